/*
 * Serves one adapter for a base class and every class assignable to it. Each request gets its own
 * wrapper, so values read back are checked against the exact class that was asked for, while
 * writes go through unchanged.
 */
package ralteza;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import reflect.TypeToken;
import stream.JsonReader;
import stream.JsonWriter;

/**
 * Applies the given adapter to the base type and all of its subtypes, checking that read values fit the requested type.
 */
public final class TypeHierarchyFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter adapter;

    public TypeHierarchyFactory(Class baseType, TypeAdapter adapter) {
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Captured by the anonymous adapter below, so the check uses the class requested in this
        // call, not baseType.
        final Class rawType = type.rawType;
        if (!baseType.isAssignableFrom(rawType)) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<Object>() {
            @Override
            public Object read(JsonReader in) {
                Object t = adapter.read(in);
                // With baseType Number and a request for Integer, an adapter that reads back a
                // Long fails here with a JsonSyntaxException naming both classes; null is always
                // let through.
                if (t != null && !rawType.isInstance(t)) {
                    throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was " + t.getClass().getName());
                }
                return t;
            }

            @Override
            public void write(JsonWriter out, Object value) {
                // No type check on write; the value goes straight to the shared adapter.
                adapter.write(out, value);
            }
        };
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + adapter + "]";
    }
}
