// Stand-in for the app's server (https://api.service.example/svc/zjz/), which can't be had here: a small
// HTTP server on this machine that answers the app's routes under /svc/zjz/ in the server's wrapper
// {code, result, message}, from the data files in stubs/backend/data and from what the app sent.
// Runs and tests point the app at it with the system property app.baseUrl. Uploaded photos are kept in a
// temporary folder and served back by URL; the face box is worked out from the photo's size (no face
// detection here), and orders live while it runs.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendStandIn {
    public static final String BASE_PATH = "/svc/zjz/";

    private final HttpServer server;
    private final Path data;
    /** Requests seen, by route, with their headers: what a test or run can read back. */
    public final Map<String, Map<String, String>> lastHeaders = new ConcurrentHashMap<>();
    /** The reporting SDK's uploads as they arrived (event batches, activations, emergencies), newest last. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    /** Orders placed while it runs, by order number. */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Path uploads = Files.createTempDirectory("backend-uploads");
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Gson gson = new Gson();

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
                case "user/file/operation/add":
                    reply(exchange, 200, wrap("200", addPhoto(multipart(exchange)), "success"));
                    break;
                case "user/file/operation/save":
                case "user/file/operation/saveByOrder":
                    reply(exchange, 200, wrap("200", savePhotos(multipart(exchange)), "success"));
                    break;
                case "product/listProduct": {
                    JsonObject all = JsonParser.parseString(Files.readString(data.resolve("products.json"))).getAsJsonObject();
                    String scene = query(exchange).getOrDefault("productScene", "");
                    reply(exchange, 200, wrap("200", all.has(scene) ? all.get(scene).toString() : "[]", "success"));
                    break;
                }
                case "order/placeOrder":
                    reply(exchange, 200, wrap("200", placeOrder(body(exchange)), "success"));
                    break;
                default:
                    if (route.startsWith("files/")) {
                        serveFile(exchange, uploads.resolve(route.substring("files/".length()).replace("/", "")));
                    } else {
                        reply(exchange, 404, wrap("404", "null", "no route " + route));
                    }
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, wrap("500", "null", String.valueOf(e.getMessage())));
        }
    }

    /**
     * Keeps the photo and answers with its cut-out (served by URL), the face box and the neck point. The box is the largest one of the asked width:height
     * ratio centred in the photo, as {left, top, width, height}; the neck lies on its centre line at
     * seven tenths of its height.
     */
    private String addPhoto(Map<String, byte[]> parts) throws IOException {
        String name = keep(parts.get("file"));
        BufferedImage image = ImageIO.read(uploads.resolve(name).toFile());
        if (image == null) throw new IllegalArgumentException("not an image");
        int w = image.getWidth(), h = image.getHeight();
        double ratio = Double.parseDouble(text(parts, "width", "1")) / Double.parseDouble(text(parts, "height", "1"));
        int boxW = w, boxH = (int) Math.round(w / ratio);
        if (boxH > h) {
            boxH = h;
            boxW = (int) Math.round(h * ratio);
        }
        int left = (w - boxW) / 2, top = (h - boxH) / 2;
        JsonObject item = new JsonObject();
        item.addProperty("imageUrl", baseUrl() + "files/" + cutOut(image));
        item.add("faceRectangles", gson.toJsonTree(new int[]{left, top, boxW, boxH}));
        item.add("neckPoint", gson.toJsonTree(new int[]{w / 2, top + boxH * 7 / 10}));
        return item.toString();
    }

    /** Keeps the made photo's files; answers with the id they are kept under. */
    private String savePhotos(Map<String, byte[]> parts) throws IOException {
        String id = String.valueOf(ids.incrementAndGet());
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (part.getKey().endsWith("ile")) Files.write(uploads.resolve(id + "_" + part.getKey()), part.getValue());
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return result.toString();
    }

    /** Places an unpaid order for a product, SKU and pay way; the pay body is what the pay SDK gets. */
    private String placeOrder(JsonObject request) throws IOException {
        JsonObject all = JsonParser.parseString(Files.readString(data.resolve("products.json"))).getAsJsonObject();
        String productId = request.has("productId") ? request.get("productId").getAsString() : "";
        String skuId = request.has("skuId") ? request.get("skuId").getAsString() : "";
        JsonObject sku = null;
        for (String scene : all.keySet()) {
            for (var product : all.getAsJsonArray(scene)) {
                if (!product.getAsJsonObject().get("id").getAsString().equals(productId)) continue;
                for (var s : product.getAsJsonObject().getAsJsonArray("skuList")) {
                    if (s.getAsJsonObject().get("id").getAsString().equals(skuId)) sku = s.getAsJsonObject();
                }
            }
        }
        if (sku == null) throw new IllegalArgumentException("no such product or sku");
        String orderNo = "ZJZ" + ids.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("orderPrice", sku.get("sellPrice").getAsString());
        order.addProperty("orderStatus", "0");
        order.addProperty("payWayCode", request.has("payWayCode") ? request.get("payWayCode").getAsString() : "");
        order.addProperty("payBody", "orderNo=" + orderNo + "&amount=" + sku.get("sellPrice").getAsString());
        order.addProperty("productId", productId);
        order.addProperty("skuId", skuId);
        order.addProperty("makeId", request.has("makeId") ? request.get("makeId").getAsString() : "");
        orders.put(orderNo, order);
        return order.toString();
    }

    /** The stand-in's matting: the pixels near the top-left corner's colour (the backdrop) become transparent; a PNG. */
    private String cutOut(BufferedImage image) throws IOException {
        int w = image.getWidth(), h = image.getHeight(), back = image.getRGB(0, 0);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y), distance = 0;
                for (int shift = 0; shift <= 16; shift += 8) distance += Math.abs((rgb >> shift & 255) - (back >> shift & 255));
                out.setRGB(x, y, distance < 48 ? 0 : rgb | 0xFF000000);
            }
        }
        String name = ids.incrementAndGet() + ".png";
        ImageIO.write(out, "png", uploads.resolve(name).toFile());
        return name;
    }

    private String keep(byte[] bytes) throws IOException {
        if (bytes == null) throw new IllegalArgumentException("no file");
        String name = ids.incrementAndGet() + (bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' ? ".png" : ".jpg");
        Files.write(uploads.resolve(name), bytes);
        return name;
    }

    private void serveFile(HttpExchange exchange, Path file) throws IOException {
        if (!Files.exists(file)) {
            reply(exchange, 404, wrap("404", "null", "no file"));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", file.toString().endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(Map<String, byte[]> parts, String name, String fallback) {
        byte[] value = parts.get(name);
        return value == null ? fallback : new String(value, StandardCharsets.UTF_8);
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> out = new HashMap<>();
        String q = exchange.getRequestURI().getRawQuery();
        if (q == null) return out;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A multipart/form-data body as part name -> bytes. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, byte[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) return parts;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2; // past the boundary and its CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                ByteArrayOutputStream value = new ByteArrayOutputStream();
                value.write(body, headerEnd + 4, next - 2 - (headerEnd + 4)); // less the CRLF before the boundary
                parts.put(name, value.toByteArray());
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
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
