/*
 * Adds the lateinit and const flags and a getter type to a callable.
 */
package reflect

interface KProperty<out V> : KCallable<V> {

    val isLateinit: Boolean

    val isConst: Boolean

    interface Getter<out V> : KFunction<V>
}
