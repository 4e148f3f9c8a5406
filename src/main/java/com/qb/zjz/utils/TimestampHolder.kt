/*
 * A process-wide mutable timestamp that stays zero until a caller sets it.
 */
package com.qb.zjz.utils

object TimestampHolder {
    var timestamp: Long = 0
}
