/*
 * Shared callback that does nothing when invoked, for optional actions.
 */
package com.qb.zjz.module.order.adapter

/**
 * 空操作函数（无参数无返回值）
 */
object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
