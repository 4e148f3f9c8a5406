package com.qb.report;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The reporter's socket to its server, opened once the did is known ($wsEnable = "1"). */
public class WsManager {
    private final String appId;
    private final boolean qaMode;
    private String deviceId = "";
    private WebSocket socket;

    public WsManager(String appId, boolean qaMode) {
        this.appId = appId;
        this.qaMode = qaMode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public void connect() {
        // A second call returns while a socket already exists, so later did changes never reach
        // the server.
        if (socket != null) return;
        String url = ReportCore.getInstance().getEventUrl().replaceFirst("^http", "ws")
                .replaceFirst("/sdkdata/api/action/post$", "/ws")
                + "?appId=" + appId + "&did=" + deviceId + "&qa=" + qaMode;
        OkHttpClient client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        socket = client.newWebSocket(new okhttp3.Request.Builder().url(url).build(), new WebSocketListener() { });
    }
}
