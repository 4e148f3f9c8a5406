// Stand-in for the app's server (https://api.service.example/svc/zjz/), which can't be had here: a small
// HTTP server on this machine that answers the app's routes under /svc/zjz/ in the server's wrapper
// {code, result, message}, from the data files in stubs/backend/data and from what the app sent.
// Runs and tests point the app at it with the system property app.baseUrl.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendStandIn {
    public static final String BASE_PATH = "/svc/zjz/";

    private final HttpServer server;
    private final Path data;
    /** Requests seen, by route, with their headers: what a test or run can read back. */
    public final Map<String, Map<String, String>> lastHeaders = new ConcurrentHashMap<>();
    /** The reporting SDK's uploads as they arrived (event batches, activations, emergencies), newest last. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public BackendStandIn(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port, serving the data files under stubs/backend/data. */
    public static BackendStandIn start() throws IOException {
        return new BackendStandIn(0, Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith(BASE_PATH)) {
            handleReport(exchange, path);
            return;
        }
        String route = path.substring(BASE_PATH.length());
        Map<String, String> headers = new ConcurrentHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        lastHeaders.put(route, headers);
        try {
            switch (route) {
                case "imageTemplate/list":
                    reply(exchange, 200, wrap("200", Files.readString(data.resolve("templates.json")), "success"));
                    break;
                default:
                    reply(exchange, 404, wrap("404", "null", "no route " + route));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, wrap("500", "null", String.valueOf(e.getMessage())));
        }
    }

    /** The reporting SDK's routes: uploads are kept and acknowledged with code 1. */
    private void handleReport(HttpExchange exchange, String path) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        switch (path) {
            case "/sdkdata/api/action/post":
            case "/report/api/app/device/reportAccountEmergency":
                reports.add(path + " " + body);
                reply(exchange, 200, "{\"code\":1}");
                break;
            case "/adsdk/api/device/deviceInfo":
                reports.add(path + " " + body);
                reply(exchange, 200, "{\"code\":1,\"data\":{\"activeDate\":" + System.currentTimeMillis() + "}}");
                break;
            default:
                reply(exchange, 404, wrap("404", "null", "no route " + path));
        }
    }

    static String wrap(String code, String resultJson, String message) {
        return "{\"code\":\"" + code + "\",\"result\":" + resultJson + ",\"message\":\"" + message.replace("\"", "'") + "\"}";
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendStandIn backend = new BackendStandIn(port, Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
        System.out.println("backend stand-in at " + backend.baseUrl());
    }
}
