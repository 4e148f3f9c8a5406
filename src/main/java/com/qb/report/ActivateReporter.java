/*
 * Reports a one-time device activation and caches the activation time the server returns.
 * ensureActivated checks activateTimeStore and, unless forced or a nonzero time is already stored,
 * starts a background thread that calls doReportActivate through reportActivate. That method sends
 * device and install details, reads the JSON reply, and on success writes activeDate into both
 * activateTimeStore and the "$activateTime" property. getActivateTime reads the same store, so it
 * returns 0 until a report has succeeded.
 */
package com.qb.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

import httpclient.Request;

/**
 * 激活上报
 */
public class ActivateReporter {
    Context context;
    ActivateTimeStore activateTimeStore;

    public ActivateReporter(Context context) {
        this.context = context;
        // The store is fetched once under "activate_time" and is shared by ensureActivated,
        // doReportActivate and getActivateTime.
        activateTimeStore = (ActivateTimeStore) ComponentRegistry.get("activate_time");
    }

    public static void reportActivate(ActivateReporter activateReporter) {
        activateReporter.doReportActivate();
    }

    private void doReportActivate() {

        String json = "";
        String reportUrl = ReportCore.getInstance().getDeviceInfoUrl();
        String isUpgradeUser = "";
        try {
            // isUpgradeUser is sent twice, as a body field and as a request header.
            isUpgradeUser = ReportCore.getInstance().getUpgradeFlag(context);
            String osVersion = Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", Properties.getProperty("$appId", ""));
            jsonObject.put("appVersion", Properties.getProperty("$appVersion", ""));
            jsonObject.put("channel", Properties.getProperty("$channel", ""));
            jsonObject.put("deviceId", Properties.getProperty("$deviceId", ""));
            jsonObject.put("appType", "android");
            jsonObject.put("osVersion", osVersion);
            jsonObject.put("androidid", DeviceConfigure.getAndroidID(context));
            jsonObject.put("oaid", DeviceConfigure.getOaid());
            jsonObject.put("imei", DeviceConfigure.getImei(context));
            jsonObject.put("model", DeviceConfigure.getModel());
            jsonObject.put("isUpgradeUser", isUpgradeUser);
            try {
                String qid = DeviceConfigure.getQID();
                // smDid is added only for a non-empty QID, and a throwing lookup is swallowed so
                // the rest of the report still goes out.
                if (!TextUtils.isEmpty(qid)) {
                    jsonObject.put("smDid", qid);
                }
            } catch (Exception e) {
            }
            String sCreateTime = Properties.getProperty("$createTime", "");
            // installDate falls back to 0 both when "$createTime" is empty and when it does not
            // parse as a long, e.g. "abc" gives 0 while "12345" gives 12345.
            if (TextUtils.isEmpty(sCreateTime)) {
                jsonObject.put("installDate", 0L);
            } else {
                try {
                    jsonObject.put("installDate", Long.parseLong(sCreateTime));
                } catch (Exception e) {
                    jsonObject.put("installDate", 0L);
                }
            }

            json = jsonObject.toString();
            if (ReportLog.isDebugEnabled()) {
                ReportLog.info("NewUserReporter#reportActivate url {} body {}", reportUrl, json);
            }
            Request request = new Request();
            Request.Options options = new Request.Options();
            options.url = reportUrl;
            options.method = 1;
            HashMap<String, String> headers = new HashMap<>(1);
            headers.put("isUpgradeUser", isUpgradeUser);
            options.setHeaders(headers);
            options.body = json.getBytes();
            Request.Response response = request.execute(options);
            String body = "";
            // A null stream leaves body empty; the finally closes both streams even if reading
            // throws.
            InputStream inputStream = response.inputStream;
            if (inputStream != null) {
                ByteArrayOutputStream os = null;
                try {
                    os = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int count = -1;
                    while ((count = inputStream.read(buffer)) != -1) {
                        os.write(buffer, 0, count);
                    }
                    byte[] data = os.toByteArray();
                    body = new String(data, "UTF-8");
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                        }
                    }
                    try {
                        inputStream.close();
                    } catch (Exception e) {

                    }
                }
            }
            ReportLog.info("NewUserReporter#reportActivate: code = {} body = {}", response.statusCode, body);

            // An empty or non-JSON body makes this constructor throw, so control jumps to the
            // outer catch and nothing is stored.
            JSONObject resobj = new JSONObject(body);
            int code = resobj.optInt("code", 0);
            // Only code 1 with a data object stores a time; a missing activeDate stores 0, which
            // ensureActivated and getActivateTime treat as not yet activated.
            if (code == 1) {
                JSONObject data = resobj.optJSONObject("data");
                if (data != null) {
                    long activateTime = data.optLong("activeDate", 0);
                    ReportLog.info("NewUserReporter#reportActivate: activateTime = {} ", activateTime);
                    activateTimeStore.set(activateTime);
                    Properties.setProperty("$activateTime", String.valueOf(activateTime));
                }
            }
        } catch (Exception e) {
            // Every failure in the report ends here and is logged only when debug logging is on;
            // the caller is never told.
            if (ReportLog.isDebugEnabled()) {
                ReportLog.error(e, "NewUserReporter#reportActivate ");
            }
        }
    }

    /**
     * With force false, a stored nonzero time means activation is done and nothing is sent; force
     * true sends again regardless.
     */
    public void ensureActivated(boolean force) {
        Long aLong = activateTimeStore.get();
        if (!force) {
            if (aLong != null && aLong != 0) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty QID here triggers a poll of up to 10 tries at 500 ms (about 5 seconds
                // at most), then a second report whether or not a QID appeared, so that report can
                // carry smDid.
                String qid = DeviceConfigure.getQID();
                reportActivate(ActivateReporter.this);
                if (TextUtils.isEmpty(qid)) {
                    int i = 10;
                    while (i > 0) {
                        qid = DeviceConfigure.getQID();
                        if (!TextUtils.isEmpty(qid)) {
                            break;
                        }
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                        i--;
                    }
                    reportActivate(ActivateReporter.this);
                }
            }
        }).start();

    }

    /**
     * Null and 0 both mean no activation has been recorded, so both return 0.
     */
    public long getActivateTime() {
        Long aLong = activateTimeStore.get();
        if (aLong == null) {
            return 0;
        }

        if (aLong == 0) {
            return 0;
        }

        return aLong;
    }
}
