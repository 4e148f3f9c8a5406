/*
 * Stores a string under a key the caller supplies, encoded unchanged, with an empty-string
 * default. Each instance keeps its own cache, so two instances with the same key do not see each
 * other's in-memory updates.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class ZeroTimeStore extends PreferenceStore<String> {

    public ZeroTimeStore(Future<SharedPreferences> preferences, String key) {
        super(preferences, key, new StoreAdapter<String>() {
            @Override
            public String createDefault() {
                return "";
            }

            @Override
            public String fromString(String value) {
                return value;
            }

            @Override
            public String encode(String value) {
                return value;
            }
        });
    }
}
