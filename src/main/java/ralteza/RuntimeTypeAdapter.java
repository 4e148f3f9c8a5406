/*
 * Wraps a delegate adapter so that writing can follow the value's actual class instead of the
 * declared type, while reading always goes straight to the delegate.
 */
package ralteza;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import reflect.TypeToken;
import stream.JsonReader;
import stream.JsonWriter;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader in) {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, T value) {
        // Use the runtime type when the declared type is Object, a type variable or a class
        Type type = declaredType;
        // Object.class is itself a Class, so any Class-typed declaration qualifies. Parameterized
        // types, wildcards and null values keep the declared type.
        if (value != null && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)) {
            type = value.getClass();
        }

        TypeAdapter<T> chosen = delegate;
        // For a declared Animal.class and a Dog value, Gson's Dog adapter is used. If that adapter
        // is the reflective one while delegate is not, delegate is kept instead.
        if (type != declaredType) {
            chosen = gson.getAdapter(new TypeToken<T>(type));
            // Keep the declared adapter when only the runtime type's adapter is the reflective one
            if (chosen instanceof ReflectiveAdapterFactory.Adapter && !(delegate instanceof ReflectiveAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }
        chosen.write(out, value);
    }
}
