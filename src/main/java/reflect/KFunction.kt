/*
 * Adds function-only modifier flags such as inline, infix, external and operator to a callable,
 * and declares isSuspend again.
 */
package reflect

interface KFunction<out R> : Function<R>, KCallable<R> {
 /** function被标记为inline的时候，返回true */
 val isInline: Boolean

 /** function是挂起函数时，返回true */
 override val isSuspend: Boolean

 /**
  * 此function标记为infix的时候，返回true
  */
 val isInfix: Boolean

 /**
  * 此function标记为外部的时候，返回true
  */
 val isExternal: Boolean

 /**
  * 此function标记为操作符时，返回true
  */
 val isOperator: Boolean
}
