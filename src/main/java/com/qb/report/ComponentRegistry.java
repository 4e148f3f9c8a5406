package com.qb.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The SDK's preference-backed components, looked up by name. */
public class ComponentRegistry {
    private static final Map<String, Object> components = new HashMap<>();

    public static synchronized void init(Context context) {
        if (!components.isEmpty()) return;
        components.put("activate_time", new ActivateTimeStore(IdCache.preferences(context, "qb_report_activate")));
        components.put("qb_report_configuration", new RemoteConfigStore(IdCache.preferences(context, "qb_report_config")));
    }

    /** The provider sets the registry up; where the reporter starts first, it does so here. */
    public static synchronized Object get(String name) {
        if (components.isEmpty() && ReportCore.getInstance().getContext() != null) {
            init(ReportCore.getInstance().getContext());
        }
        return components.get(name);
    }
}
