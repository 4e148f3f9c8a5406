/*
 * Gives Gson one fixed adapter for one raw class and declines every other type by returning null,
 * which lets Gson move on to its next factory.
 */
package ralteza;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import reflect.TypeToken;

/**
 * Returns the given adapter only for exactly the given type.
 */
public final class ExactTypeFactory implements TypeAdapterFactory {
    public final Class rawType;
    public final TypeAdapter adapter;

    public ExactTypeFactory(Class type, TypeAdapter adapter) {
        this.rawType = type;
        this.adapter = adapter;
    }

    /**
     * The unchecked cast rests on identity of the raw class. With rawType Number, a request for
     * Integer gets null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Match the exact concrete type (no subclasses)
        return type.rawType == rawType ? (TypeAdapter<T>) adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + rawType.getName() + ",adapter=" + adapter + "]";
    }
}
