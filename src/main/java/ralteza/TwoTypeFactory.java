/*
 * Gives Gson one fixed adapter for two raw classes and returns null for every other type, so Gson
 * tries its next factory for those.
 */
package ralteza;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import reflect.TypeToken;

/**
 * Returns the given adapter only for exactly one of the two given types.
 */
public final class TwoTypeFactory implements TypeAdapterFactory {
    public final Class firstType, secondType;
    public final TypeAdapter adapter;

    public TwoTypeFactory(Class firstType, Class secondType, TypeAdapter adapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }

    /**
     * Both checks compare class identity. With Integer and int registered, a request for Number or
     * Object still gets null, and the same adapter instance serves both matches.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Match the exact concrete type (no subclasses)
        return type.rawType == firstType || type.rawType == secondType ? (TypeAdapter<T>) adapter : null;
    }

    /**
     * The description lists secondType before firstType.
     */
    @Override
    public String toString() {
        return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
    }
}
