/*
 * Holds event-reporting settings parsed from a JSON string: whether reporting is open, the
 * interval, the batch size and which event names are realtime. setData overwrites all of them from
 * one payload, while the setters replace single values.
 */
package com.qb.report;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {

    private boolean open = true;
    private int internalInterval = 10;
    private int batchSize = 50;
    private List<String> realtimeEvents = new ArrayList<>();

    public void setData(String eventConfigData) {
        // Empty input or text that is not a JSON object leaves every current value unchanged.
        if (TextUtils.isEmpty(eventConfigData)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(eventConfigData);
        } catch (JSONException e) {
            ReportLog.error(e, "RemoteConfig setData json");
        }

        if (jsonObject == null) {
            return;
        }

        // In a valid object a missing key resets to its default instead of keeping the old value,
        // e.g. {"batch":20} sets batch to 20 but open back to true and internal to 10.
        this.open = jsonObject.optBoolean("open", true);
        this.internalInterval = jsonObject.optInt("internal", 10);
        this.batchSize = jsonObject.optInt("batch", 50);
        this.secret = jsonObject.optString("secret", "");
        // The list is cleared before refilling and empty entries are skipped, so ["a","","b"]
        // yields [a, b].
        this.realtimeEvents.clear();
        JSONArray array = jsonObject.optJSONArray("realtime_event");
        if (array != null) {
            for (int i = 0, size = array.length(); i < size; i++) {
                if (TextUtils.isEmpty(array.optString(i, ""))) {
                    continue;
                }
                this.realtimeEvents.add(array.optString(i));
            }
        }
    }

    private String secret;

    @Override
    public String toString() {
        return "RemoteConfig{" +
            "open=" + open +
            ", internal=" + internalInterval +
            ", batch=" + batchSize +
            ", secret='" + secret + '\'' +
            ", realtimeEvents=" + realtimeEvents +
            '}';
    }

    public int getInternalInterval() {
        return internalInterval;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setInternalInterval(int internalInterval) {
        this.internalInterval = internalInterval;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    /**
     * Replaces the list reference with the caller's instance; a later setData clears and refills
     * that same instance.
     */
    public void setRealtimeEvents(List<String> realtimeEvents) {
        this.realtimeEvents = realtimeEvents;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public List<String> getRealtimeEvents() {
        return realtimeEvents;
    }

    public boolean isOpen() {
        return open;
    }
}
