/*
 * Buffers analytics events in an EventStore and uploads them in batches on a dedicated handler
 * thread. send adds each event under the store's lock and, in the main process after
 * initialization, posts message 256 either at once (realtime or batch full) or after the flush
 * interval. handleMessage turns that message into flushEvents, which repeatedly takes up to 50
 * stored events, wraps them with app id and common properties, and hands them to postEvents. A
 * batch is removed only after postEvents returns normally; any failure stops the flush and leaves
 * the events stored for the next one.
 */
package com.qb.report;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUploader implements Handler.Callback, ReportSender {
    private Context context;
    /**
     * The thread and handler exist only in the main process; send returns before touching
     * sendHandler elsewhere, so that check must stay ahead of any handler use.
     */
    HandlerThread sendThread;
    Handler sendHandler;
    EventStore eventStore;

    public EventUploader(Context context, ContentResolver contentResolver, EventStore eventStore) {
        this.context = context;
        this.eventStore = eventStore;
        if (ReportCore.getInstance().isMainProcess()) {
            this.sendThread = new HandlerThread("qr-send-thread");
            this.sendThread.start();
            this.sendHandler = new Handler(sendThread.getLooper(), this);
        }
    }

    @Override
    public void send(String eventName, JSONObject eventObj, boolean realtime) {
        try {
            // Locking on eventStore serializes add here with take in flushEvents.
            synchronized (eventStore) {
                int eventCount = eventStore.add(eventObj);
                // A negative count from add ends the call with nothing scheduled.
                if (eventCount < 0) {
                    return;
                }

                // Outside the main process or before initialization the event stays stored but no
                // flush is scheduled; it goes out with a later flush.
                if (!ReportCore.getInstance().isMainProcess()) {
                    return;
                }

                if (!ReportCore.getInstance().isInitialized()) {
                    return;
                }

                if (!realtime && eventCount < ReportCore.getInstance().getBatchSize()) {
                    // The hasMessages check keeps the first pending delay instead of pushing it
                    // back, so with a 15000 ms interval, events arriving at 0 ms and 10000 ms both
                    // go out at 15000 ms.
                    if (!sendHandler.hasMessages(256)) {
                        sendHandler.sendEmptyMessageDelayed(256, ReportCore.getInstance().getFlushIntervalMs());
                    }
                } else {
                    // Realtime events, or a count that has reached the batch size, flush at once;
                    // an already queued delayed message still runs later and sends whatever is
                    // left.
                    sendHandler.sendEmptyMessage(256);
                }
            }
        } catch (Exception e) {
            ReportLog.error(e, "");
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages run one by one on sendThread, so flushes never overlap.
        if (message.what == 256) {
            flushEvents();
        }
        return true;
    }

    private void flushEvents() {
        // Without network nothing is taken, so stored events wait for the next message.
        if (!DeviceUtils.isNetworkAvailable(context)) {
            return;
        }
        boolean flushResult = false;
        // flushCount starts at 100 only to enter the loop; after each successful batch it holds
        // the count remove reports, e.g. 70 runs another take while 0 ends the loop.
        int flushCount = 100;
        int left = 0;
        // keep flushing batches while events are left
        while (flushCount > 0) {
            String[] rs;
            synchronized (eventStore) {
                rs = eventStore.take("events", 50);
            }

            // A null take result means there is nothing to send.
            if (rs == null) {
                break;
            }

            flushCount = 0;
            String id = rs[0];
            String extras = rs[1];
            String flushCostMessage = "";
            StringBuilder sb = new StringBuilder();
            String commonProperties = ReportCore.getInstance().getCommonProperties().toString();
            String appId = Properties.getProperty("$appId", "");
            // The payload is a one-element JSON array holding app_id, from, common_props and the
            // stored extras text inserted verbatim, so extras must already be valid JSON for the
            // body to parse.
            sb.append("[{\"app_id\":\"");
            sb.append(appId);
            sb.append("\",\"from\":\"client\", \"common_props\": ");
            sb.append(commonProperties);
            sb.append(",\"extras\":");
            sb.append(extras);
            sb.append("}]");
            String json = sb.toString();
            ReportLog.info(json);
            try {
                postEvents(ReportCore.getInstance().getEventUrl(), json);
                flushResult = true;
            } catch (ConnectionException e) {
                flushResult = false;
                flushCostMessage = "Connection error: " + e.getMessage();
            } catch (ResponseException e) {
                flushResult = false;
                flushCostMessage = "ResponseErrorException: " + e.getMessage();
            } catch (Exception e) {
                flushResult = false;
                flushCostMessage = "Exception: " + e.getMessage();
            }

            // On any failure the method returns without removing id, so the same events are taken
            // again on the next flush.
            if (!flushResult) {
                ReportLog.info("Events flushed failure {}", flushCostMessage);
                return;
            }

            left = eventStore.remove(id);
            flushCount = left;
            ReportLog.info("Events flushed. [left = {}]", left);
        }
    }

    /**
     * Wraps IOExceptions from postEvents; flushEvents only logs its message.
     */
    public static class ConnectionException extends Exception {
        public ConnectionException(Throwable t) {
            super(t);
        }
    }

    /**
     * Signals a non-2xx status, a body whose code is not 1, or a body that is not JSON.
     */
    public static class ResponseException extends Exception {
        public ResponseException(String message, int responseCode) {
            super(message);
        }

        public ResponseException(Throwable cause, int responseCode) {
            super(cause);
        }
    }

    /**
     * Posts the data to the server and checks the server's response
     *
     * @param reportUrl the report url
     * @param data post data
     */
    private void postEvents(String reportUrl, String data) throws ConnectionException, ResponseException {
        BufferedOutputStream out = null;
        InputStream in = null;
        OutputStream os = null;
        HttpURLConnection connection = null;
        int responseCode = 200;
        try {
            // The sa query parameter is the lowercase hex MD5 of the body followed by a fixed
            // suffix, so the UTF-8 bytes written below must match data exactly.
            String dataMd5 = Md5Utils.md5Hex(data + "YOUR_SIGN_SALT");
            ReportLog.info("Response send sa {} url {}", dataMd5, reportUrl);
            URL url = new URL(reportUrl + "?gzip=0&sa=" + dataMd5);
            connection = (HttpURLConnection) url.openConnection();

            if (connection == null) {
                throw new ResponseException("can not connect " + url.toString() + ", it shouldn't happen", -1);
            }

            // Redirects are not followed, so a 3xx status falls into the error branch below.
            connection.setInstanceFollowRedirects(false);
            connection.setDoOutput(true);

            Map<String, List<String>> header = connection.getRequestProperties();
            // Content-Type is set only if the connection has none yet; userCycleType, activeDate
            // and isUpgradeUser go on every upload.
            if (!header.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", "application/json");
            }
            connection.setRequestProperty("userCycleType", "1");

            connection.setRequestProperty("activeDate", String.valueOf(ReportCore.getInstance().getInstallTime()));
            connection.setRequestProperty("isUpgradeUser", ReportCore.getInstance().getUpgradeFlag(context));
            connection.setRequestMethod("POST");
            os = connection.getOutputStream();
            out = new BufferedOutputStream(os);
            out.write(data.getBytes("UTF-8"));
            out.flush();

            responseCode = connection.getResponseCode();
            ReportLog.info("responseCode: " + responseCode);
            // HttpURLConnection throws FileNotFoundException from getInputStream on some error
            // statuses such as 404, so the error stream is read instead to still log the body.
            try {
                in = connection.getInputStream();
            } catch (FileNotFoundException e) {
                in = connection.getErrorStream();
            }
            // If the error stream is null, the failure here is not an IOException and reaches the
            // generic catch in flushEvents.
            byte[] responseBody = readFully(in);
            in.close();
            String response = new String(responseBody, "UTF-8");
            ReportLog.info("Response send body {}", response);
            // Only 200 to 299 pass; for example 302 or 500 throws with the body in the message.
            if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                throw new ResponseException(String.format("flush failure with response '%s', the response code is '%d'", response, responseCode), responseCode);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code", -1);
                    // A 2xx reply still fails unless its JSON code is 1; a missing code reads as
                    // -1.
                    if (code == 1) {
                        //success
                    } else {
                        throw new ResponseException(String.format("flush failure with response '%s', the response data code is '%d'", response, code), responseCode);
                    }
                } catch (JSONException e) {
                    throw new ResponseException(e, responseCode);
                }
            }
        } catch (IOException e) {
            // Any IOException from connecting, writing or reading becomes a ConnectionException;
            // the finally still releases every resource.
            throw new ConnectionException(e);
        } finally {
            closeQuietly(out, os, in, connection);
        }
    }

    /**
     * Reads until end of stream in 8 KB chunks; the caller closes the stream.
     */
    private static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int bytesRead;
        while ((bytesRead = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
        out.flush();
        return out.toByteArray();
    }

    /**
     * Each resource is closed in its own try so one failing close does not skip the rest; out is
     * closed before os because it wraps it.
     */
    private void closeQuietly(BufferedOutputStream out, OutputStream os, InputStream in, HttpURLConnection connection) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
                ReportLog.error(e, "");
            }
        }

        if (os != null) {
            try {
                os.close();
            } catch (Exception e) {
                ReportLog.error(e, "");
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                ReportLog.error(e, "");
            }
        }
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                ReportLog.error(e, "");
            }
        }
    }
}
