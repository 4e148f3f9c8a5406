/*
 * Abstract FrameLayout built on the activity it is given, carrying a version string; isVersionOne
 * is true only when that string equals "v1", and false when it is null.
 */
package com.alipay.sdk.m.view;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class VersionedFrameLayout extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;

    public final Activity activity;

    public final String version;

    public VersionedFrameLayout(Activity activity, String version) {
        super(activity);
        this.activity = activity;
        this.version = version;
    }

    public final boolean isVersionOne() {
        return "v1".equals(version);
    }

}
