/*
 * Lists four visibility levels. KCallable.visibility holds one of them or null.
 */
package reflect

/**
 * 指示函数的可见性和其他声明的可见性层次结构
 */

enum class KVisibility{
    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE
}
