/*
 * Stores the "qb_report_configuration" string unchanged. Because the default is null, a missing
 * key leaves getValue returning null and re-reading preferences on every call.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class RemoteConfigStore extends PreferenceStore<String> {

    public RemoteConfigStore(Future<SharedPreferences> preferences) {
        super(preferences, "qb_report_configuration", new StoreAdapter<String>() {
            @Override
            public String createDefault() {
                return null;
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
