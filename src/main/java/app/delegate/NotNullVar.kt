/*
 * Backs a non-null property that has to be written before it is read.
 */
package app.delegate

import reflection.Property

class NotNullVar<T : Any> : ReadWriteProperty<Any, T> {

    @JvmField
    var value: T? = null

    override fun setValue(property: Property, value: Any) {
        this.value = value as T
    }

    /**
     * Reading before any setValue throws IllegalStateException naming the property.
     */
    override fun getValue(property: Property): T =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
}
