/*
 * Stores the "qid" string with identity encoding. The empty-string default written on the first
 * read tells QidCreator to generate a new identifier.
 */
package com.qb.report;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class QidStore extends PreferenceStore<String> {

    public QidStore(Future<SharedPreferences> preferences) {
        super(preferences, "qid", new StoreAdapter<String>() {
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
