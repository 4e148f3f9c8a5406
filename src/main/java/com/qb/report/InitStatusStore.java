/*
 * Stores the "init_status" string as-is, since both conversions return their input unchanged. When
 * nothing is stored, the default empty string is written back on the first read.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class InitStatusStore extends PreferenceStore<String> {

    public InitStatusStore(Future<SharedPreferences> preferences) {
        super(preferences, "init_status", new StoreAdapter<String>() {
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
