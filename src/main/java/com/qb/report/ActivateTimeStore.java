/*
 * Keeps the activation time under the key activate_time as a decimal string and reads it back as a
 * Long.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/** When the activation report succeeded; 0 until then. */
public class ActivateTimeStore extends PreferenceStore<Long> {
    public ActivateTimeStore(Future<SharedPreferences> preferences) {
        super(preferences, "activate_time", new StoreAdapter<Long>() {
            @Override
            public Long createDefault() {
                return 0L;
            }

            @Override
            public Long fromString(String value) {
                try {
                    return Long.valueOf(value);
                } catch (NumberFormatException e) {
                    // A stored value that cannot be parsed reads as 0, the same as the default.
                    return 0L;
                }
            }

            @Override
            public String encode(Long value) {
                return String.valueOf(value);
            }
        });
    }

    public Long get() {
        return getValue();
    }

    /**
     * The primitive argument is boxed into the Long that the store holds.
     */
    public void set(long value) {
        setValue(value);
    }
}
