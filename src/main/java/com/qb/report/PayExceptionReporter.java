/*
 * Sends payment error reports to one URL off the calling thread. report queues reportSync on
 * TaskPool, which calls sendReport; that builds a small JSON body with the four codes and
 * messages, puts app and device identity into request headers, executes the request and only logs
 * the reply. Nothing is returned or retried, and every failure is swallowed.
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
import tasks.TaskPool;

public class PayExceptionReporter {
    final Context context;
    /**
     * The endpoint given at construction; every report from this instance goes there.
     */
    final String url;

    public PayExceptionReporter(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    private void sendReport(String code, String msg, String subCode, String subMsg) {
        String json = "";
        try {
            String osVersion = Build.BRAND + "-" + Build.MODEL + "-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", Properties.getProperty("$appId", ""));
            // Any of the four values may be null; JSONObject.put with a null value removes the
            // key, so that field is simply absent from the body.
            jsonObject.put("code", code);
            jsonObject.put("msg", msg);
            jsonObject.put("subCode", subCode);
            jsonObject.put("subMsg", subMsg);
            json = jsonObject.toString();
            if (ReportLog.isDebugEnabled()) {
                ReportLog.info("PayExceptionReporter#report url {} body {}", url, json);
            }
            Request request = new Request();
            Request.Options options = new Request.Options();
            options.url = url;
            options.method = 1;
            // Device identity travels in headers, while the body carries only the error fields.
            HashMap<String, String> headers = new HashMap<>(11);
            headers.put("appId", Properties.getProperty("$appId", ""));
            headers.put("appVersion", Properties.getProperty("$appVersion", ""));
            headers.put("channel", Properties.getProperty("$channel", ""));
            headers.put("deviceId", Properties.getProperty("$deviceId", ""));
            headers.put("appType", "android");
            headers.put("osVersion", osVersion);
            headers.put("androidid", DeviceConfigure.getAndroidID(context));
            headers.put("oaid", DeviceConfigure.getOaid());
            headers.put("imei", DeviceConfigure.getImei(context));
            headers.put("model", DeviceConfigure.getModel());
            try {
                String qid = DeviceConfigure.getQID();
                // did is set only for a non-empty QID, and a throwing lookup is ignored so the
                // report still goes out.
                if (!TextUtils.isEmpty(qid)) {
                    headers.put("did", qid);
                }
            } catch (Exception e) {
            }
            options.setHeaders(headers);
            options.body = json.getBytes();
            Request.Response response = request.execute(options);
            String body = "";

            InputStream inputStream = response.inputStream;
            // The body is read fully and both streams are closed in the finally even if reading
            // fails; the content only feeds the log line below.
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
            ReportLog.info("PayExceptionReporter#report: statusCode = {} body = {}", response.statusCode, body);

        } catch (Exception e) {
            // Any failure ends here and is logged only when debug logging is on.
            if (ReportLog.isDebugEnabled()) {
                ReportLog.error(e, "PayExceptionReporter#report ");
            }
        }
    }

    /**
     * Returns at once; the send runs on a TaskPool thread, so callers learn nothing about success.
     */
    public void report(String code, String msg, String sub_code, String sub_msg) {
        TaskPool.get().execute(() -> reportSync(code, msg, sub_code, sub_msg));
    }

    private void reportSync(String code, String msg, String sub_code, String sub_msg) {
        sendReport(code, msg, sub_code, sub_msg);
    }
}
