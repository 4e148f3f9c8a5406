/*
 * Stores the "oaid" string unchanged in both directions. A missing entry defaults to the empty
 * string, and OaidCreator treats that as having no cached value.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class OaidStore extends PreferenceStore<String> {

    public OaidStore(Future<SharedPreferences> preferences) {
        super(preferences, "oaid", new StoreAdapter<String>() {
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
