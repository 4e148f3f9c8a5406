/*
 * Describes a property whose delegate and getter are read without any receiver.
 */
package reflect

import p7.a_2

interface KProperty0<out V> : KProperty<V>, a_2<V>
{
    val delegate:Any
    interface Getter<out V> : KProperty.Getter<V> ,a_2<V>
    val getter: Getter<V>
}
