/*
 * Describes a property read through a receiver T that also exposes a setter.
 */
package reflect

import p7.p_2

//表示可变属性
interface KMutableProperty<T,V> : KProperty1<T,V>, KProperty<V>{




        public interface Setter<T, V> : KUnitFunction<V>,
            p_2<T, V, Unit> {

        }


        public val setter: Setter<T, V>
    }
