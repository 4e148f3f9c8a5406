/*
 * Static facade that forwards each call to the ReportCore singleton, except setDid, which does
 * nothing. preInit and init are separate entry points into initCore and start, and init(context)
 * passes false as the flag.
 */
package com.qb.report;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class QBReporter {

    public static void preInit(Context context, boolean isTest) {
        ReportCore.getInstance().initCore(context, isTest);
    }

    public static void init(Context context) {
        init(context, false);
    }

    public static void init(Context context, boolean ss) {
        ReportCore.getInstance().start(context, ss);
    }

    /**
     * Ignores its argument; kept only so existing callers still compile.
     */
    @Deprecated
    public static void setDid(String oaid) {

    }

    public static void updateDeviceInfo() {
        ReportCore.getInstance().updateDeviceInfo();
    }

    public static void onTrace(String event) {
        ReportCore.getInstance().onTrace(event, null);
    }

    public static void onTrace(String event, Map<String, String> properties) {
        ReportCore.getInstance().onTrace(event, properties);
    }

    /**
     * Routes to trackEvent rather than onTrace.
     */
    public static void onTraceForever(final String event, Map<String, String> properties) {
        ReportCore.getInstance().trackEvent(event, properties);
    }

    public static void onLogin(String loginWay, Map<String, String> map) {
        ReportCore.getInstance().onLogin(loginWay, map);
    }

    /**
     * Forwards to initThirdParty.
     */
    public static void onActive() {
        ReportCore.getInstance().initThirdParty();
    }

    public static void setRemoteConfig(boolean outputLog, int wifiSetting, int data, List<String> unincludedList) {
        ReportCore.getInstance().setRemoteConfig(outputLog, wifiSetting, data, unincludedList);
    }

    public static void setOnHyBridChangeListener(int hyBridLabel, Runnable runnable) {
        ReportCore.getInstance().startHybrid(hyBridLabel, runnable);
    }

    /**
     * Passes the ecpm value to setHybridLevel.
     */
    public static void onActivePay(int ecpm) {
        ReportCore.getInstance().setHybridLevel(ecpm);
    }

    /**
     * Returns the int that getHybridManager gives.
     */
    public static int getHyBridLabel() {
        return ReportCore.getInstance().getHybridManager();
    }

}
