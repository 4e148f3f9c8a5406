/*
 * Converts between Timestamp and the Date handled by the delegate. Reading rebuilds a Timestamp
 * from the Date's milliseconds and keeps null as null; writing passes the Timestamp, a Date
 * subclass, through unchanged.
 */
package ralteza;

import com.google.gson.TypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

import stream.JsonReader;
import stream.JsonWriter;

public final class TimestampAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public TimestampAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader in) {
        Object date = this.delegate.read(in);
        return date != null ? new Timestamp(((Date) date).getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Object value) {
        // A value that is not a Timestamp fails here with ClassCastException.
        Timestamp timestamp = (Timestamp) value;
        this.delegate.write(out, timestamp);
    }
}
