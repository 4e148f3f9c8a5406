/*
 * Describes something that can be invoked, together with what reflection can read about it: its
 * name, parameters, return type, type parameters, modifier flags and a visibility that may be
 * null.
 */
package reflect

/**
 * R is covariant, so both call, which takes positional arguments, and callBy, which takes a map of
 * arguments, return it.
 */
interface KCallable<out R> : KAnnotatedElement {

    /** callable的名字  */
    val name: String

    /** callable的参数  */
    val parameters: List<Any>

    /** callable的返回类型  */
    val returnType: KType

    /** callable的类型参数  */
    val typeParameters: List<Any>

    /** callable的可见性  */
    val visibility: KVisibility?

    /** callable是挂起函数的时候返回true  */
    val isSuspend: Boolean

    /** callable是抽象的时候返回true  */
    val isAbstract: Boolean

    /** callable是final的时候返回true  */
    val isFinal: Boolean

    /** callable是open的时候返回true  */
    val isOpen: Boolean

    /**
     * 使用给定的入参调用此callable并返回结果
     */
    fun call(vararg args: Any?): R

    /**
     * 使用命名参数调用此callable
     */
    fun callBy(args: Map<Any, Any?>): R
}
