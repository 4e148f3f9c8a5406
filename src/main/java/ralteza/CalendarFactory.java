/*
 * Hands one CalendarAdapter to Gson for requests of Calendar or GregorianCalendar and returns null
 * for every other type, leaving those to later factories.
 */
package ralteza;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.util.Calendar;
import java.util.GregorianCalendar;

import reflect.TypeToken;

/**
 * Returns the given adapter only for exactly Calendar or GregorianCalendar.
 */
public final class CalendarFactory implements TypeAdapterFactory {
    /**
     * Fixed class constants rather than constructor arguments; a request for any other Calendar
     * subclass is not matched.
     */
    public final Class calendarType = Calendar.class, gregorianType = GregorianCalendar.class;
    public final TypeAdapter adapter;

    public CalendarFactory(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * adapter is held as a raw TypeAdapter, so handing it out as TypeAdapter<T> needs this
     * unchecked cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Match the exact concrete type (no subclasses)
        return type.rawType == calendarType || type.rawType == gregorianType ? (TypeAdapter<T>) adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + calendarType.getName() + "+" + gregorianType.getName() + ",adapter=" + adapter + "]";
    }
}
