/*
 * Contract for a delegate that accepts any value and reads back a V.
 */
package app.delegate

import reflection.Property

interface ReadWriteProperty<T : Any, V : Any> {
    fun setValue(property: Property, value: Any)
    fun getValue(property: Property): V
}
