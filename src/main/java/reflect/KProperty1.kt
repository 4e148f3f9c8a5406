/*
 * Describes a property read through a receiver of type T. Getting its delegate takes that
 * receiver.
 */
package reflect

import p7.l_2

interface KProperty1<T,V> : KProperty<V> ,l_2<T ,V>{

    fun getDelegate(receiver: T):Any

    interface Getter<T,V> : KProperty.Getter<V> ,l_2<T,V>
    val getter : Getter<T,V>
}
