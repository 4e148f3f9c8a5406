package com.qb.report;

import android.net.Uri;

/** Where the SDK's provider keeps the remote config, and the column it travels in. */
public class ConfigStore {
    public static final String CONFIG_COLUMN = "config";
    public static final String CONFIG_VALUE = CONFIG_COLUMN;

    private final String authority;

    public ConfigStore(String packageName) {
        this.authority = packageName + ".QBDataContentProvider";
    }

    public Uri getUri() {
        return Uri.parse("content://" + authority + "/configs");
    }

    public Uri getEventsUri() {
        return Uri.parse("content://" + authority + "/events");
    }
}
