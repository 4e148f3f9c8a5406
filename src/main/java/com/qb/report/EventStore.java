package com.qb.report;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The event queue, kept through the SDK's provider so every process shares it. */
public class EventStore {
    private final ContentResolver resolver;
    private final Uri events;

    public EventStore(Context context, ConfigStore configStore) {
        this.resolver = context.getContentResolver();
        this.events = configStore.getEventsUri();
    }

    /** Queues an event; the number now queued, or -1 when it could not be stored. */
    public int add(JSONObject event) {
        ContentValues values = new ContentValues();
        values.put("event", event.toString());
        values.put("ts", event.optLong("ts", System.currentTimeMillis()));
        Uri uri = resolver.insert(events, values);
        if (uri == null || uri.equals(events) || uri.getLastPathSegment().equals("-1")) return -1;
        return count();
    }

    /** Up to limit queued events, oldest first: the last one's id and the events as a JSON array. */
    public String[] take(String table, int limit) {
        try (Cursor cursor = resolver.query(events, new String[]{"_id", "event"}, null, null, "_id ASC")) {
            if (cursor == null || !cursor.moveToFirst()) return null;
            JSONArray array = new JSONArray();
            String lastId = null;
            do {
                lastId = cursor.getString(0);
                try {
                    array.put(new JSONObject(cursor.getString(1)));
                } catch (JSONException e) {
                    ReportLog.error(e, "");
                }
            } while (array.length() < limit && cursor.moveToNext());
            return new String[]{lastId, array.toString()};
        }
    }

    /** Drops the events up to and including id; the number left. */
    public int remove(String id) {
        resolver.delete(events, "_id <= ?", new String[]{id});
        return count();
    }

    private int count() {
        try (Cursor cursor = resolver.query(events, new String[]{"_id"}, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
