/*
 * A shared Serializable supertype, so subclasses can be put into Intent extras.
 */
package com.qb.zjz.module.base

import java.io.Serializable

open class BaseEntity : Serializable
