/*
 * Sends this device's identifiers to the reporting server when no attribution SDK is packaged.
 * Both init and a later updateDeviceInfo call take the same path: wait for the did, then on a
 * TaskPool thread build a JSON body from the common params plus the identifiers and POST it
 * through the blocking Request client. Nothing is retried or returned; the status code and any
 * exception are only logged.
 */
package fallback;

import android.content.Context;

import com.qb.report.DeviceConfigure;
import com.qb.report.ReportCore;
import com.qb.report.ReportLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import httpclient.Request;
import tasks.TaskPool;
import thirdparty.CommonParams;
import thirdparty.ThirdPartySdk;

/** Used when no attribution SDK is packaged: sends the device info to the reporter's own server. */
public class FallbackSdk implements ThirdPartySdk {

    /**
     * Lazy holder: INSTANCE is created the first time Holder is accessed, by JVM class
     * initialisation.
     */
    public static final class Holder {
        public static final FallbackSdk INSTANCE = new FallbackSdk();
    }

    @Override
    public void init(Context context, boolean qaMode) {
        // init does nothing else: it only sends the device info, the same as updateDeviceInfo.
        updateDeviceInfo(context);
    }

    @Override
    public void updateDeviceInfo(Context context) {
        // The did comes from the fingerprint SDK: the device info goes once it has arrived.
        DeviceConfigure.get(DeviceConfigure.DID, did -> TaskPool.get().execute(() -> {
            // Any exception (JSON, a network IOException) ends the attempt here and is logged; it
            // is not rethrown or retried.
            try {
                JSONObject json = new JSONObject(CommonParams.Holder.INSTANCE.params);
                json.put("qid", DeviceConfigure.getQID());
                json.put("did", did);
                json.put("oaid", DeviceConfigure.getOaid());
                json.put("androidId", DeviceConfigure.getAndroidID(context));
                json.put("imei", DeviceConfigure.getImei(context));
                Request.Options options = new Request.Options();
                options.url = ReportCore.getInstance().getDeviceInfoUrl();
                // 1 selects POST in Request.execute; any other value sends a GET with no body.
                options.method = 1;
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                options.setHeaders(headers);
                options.body = json.toString().getBytes();
                // execute blocks until the reply arrives or times out, which is why this runs on a
                // TaskPool thread and not in the callback itself.
                Request.Response response = new Request().execute(options);
                // Only the status is logged; the response stream is never read.
                ReportLog.info("FallbackSdk#updateDeviceInfo: code = {}", response.statusCode);
            } catch (Exception e) {
                ReportLog.error(e, "FallbackSdk#updateDeviceInfo");
            }
        }));
    }
}
