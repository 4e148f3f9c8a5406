/*
 * Adapts a JsonSerializer/JsonDeserializer pair into a streaming TypeAdapter. Reading parses the
 * input into a JsonElement tree before the deserializer runs. Writing turns the serializer's tree
 * back into tokens through GsonTypeAdapters.JSON_ELEMENT. When either side is null, that direction
 * falls back to the next adapter Gson finds for typeToken. That adapter is fetched on first use
 * and kept in delegate for both directions.
 */
package ralteza;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

import reflect.TypeToken;
import stream.JsonReader;
import stream.JsonWriter;
import stream.MalformedJsonException;

public final class TreeAdapter<T> extends TypeAdapter<T> {
    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public final TypeToken<T> typeToken;
    public final TypeAdapterFactory skipPast;
    /**
     * Filled lazily by whichever of read or write first needs it, then reused by both; the
     * constructor never sets it.
     */
    public TypeAdapter<T> delegate;
    public final ContextImpl context;

    public TreeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken) {
        this.context = new ContextImpl();
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        // Always null here, so the delegate lookup passes null as the factory to skip past.
        this.skipPast = null;
    }

    @Override
    public T read(JsonReader reader) {
        JsonDeserializer<T> deserializer = this.deserializer;
        if (deserializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = gson.getDelegateAdapter(skipPast, typeToken);
                this.delegate = delegate;
            }
            return delegate.read(reader);
        }

        JsonElement element;
        // Cleared only after the first reader call returns. An EOFException from that call
        // therefore means the input held nothing, while one from the element read means the input
        // ended mid-value.
        boolean empty = true;
        try {
            reader.S();
            empty = false;
            element = (JsonElement) GsonTypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            // An empty document reads as JsonNull; running out of input later is an error
            if (!empty) {
                throw new JsonSyntaxException(e);
            }
            element = JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            // Malformed input and bad numbers surface as JsonSyntaxException and other I/O
            // failures as JsonIOException, so callers only ever see Gson's unchecked exceptions.
            throw new JsonSyntaxException(e);
        } catch (java.io.IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }

        // JSON null, and an empty document, give a null result without reaching the deserializer.
        if (element instanceof JsonNull) {
            return null;
        }
        Type type = typeToken.type;
        return deserializer.deserialize(element, type, context);
    }

    @Override
    public void write(JsonWriter out, T value) {
        JsonSerializer<T> serializer = this.serializer;
        if (serializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = gson.getDelegateAdapter(skipPast, typeToken);
                this.delegate = delegate;
            }
            delegate.write(out, value);
            return;
        }

        // Null values bypass the serializer entirely.
        if (value == null) {
            out.A();
        } else {
            Type type = typeToken.type;
            JsonElement tree = serializer.serialize(value, type, context);
            GsonTypeAdapters.JSON_ELEMENT.write(out, tree);
        }
    }

    public final class ContextImpl implements JsonSerializationContext, JsonDeserializationContext {
        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) {
            return gson.fromJson(json, typeOfT);
        }
    }
}
