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
import java.util.UUID;
import java.time.LocalDateTime;
import java.util.ArrayList;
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
    public final Map<String, JsonObject> orders = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** The albums of the data file, then the photos the app saved, by id, oldest first; all are unpaid (payState 0): only a test marks one paid. */
    public final Map<String, JsonObject> albums = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** The products of the data file, by scene; a test may change them. */
    public final JsonObject products;
    /** The feedback sent, oldest first. */
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    /** Auto-renewing memberships; none is made here, as no payment goes through, but a test may add one. */
    public final List<JsonObject> subscriptions = new CopyOnWriteArrayList<>();
    /** The SMS codes sent, by phone: what the phone would receive. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Signed-in users, by account. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final java.time.format.DateTimeFormatter TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Path uploads = Files.createTempDirectory("backend-uploads");
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Gson gson = new Gson();

    public BackendStandIn(int port, Path data) throws IOException {
        this.data = data;
        products = JsonParser.parseString(Files.readString(data.resolve("products.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        // The albums of earlier days, from the data file; their images are served like uploads.
        for (var saved : JsonParser.parseString(Files.readString(data.resolve("albums.json"))).getAsJsonArray()) {
            JsonObject album = saved.getAsJsonObject();
            for (String field : new String[]{"inchImage", "highImage", "layoutImage"}) {
                String name = album.get(field).getAsString();
                if (name.isEmpty()) continue;
                Files.copy(data.resolve(name), uploads.resolve(name), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                album.addProperty(field, baseUrl() + "files/" + name);
            }
            albums.put(album.get("id").getAsString(), album);
        }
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
                case "user/file/operation/uploadPhoto":
                    reply(exchange, 200, wrap("200", uploadPhoto(multipart(exchange)), "success"));
                    break;
                case "user/file/operation/changeCloth":
                    reply(exchange, 200, wrap("200", changeCloth(multipart(exchange)), "success"));
                    break;
                case "product/listProduct": {
                    String scene = query(exchange).getOrDefault("productScene", "");
                    reply(exchange, 200, wrap("200", products.has(scene) ? products.get(scene).toString() : "[]", "success"));
                    break;
                }
                case "product/memberProducts": {
                    JsonObject page = new JsonObject();
                    page.add("productList", products.get("zjz_vip"));
                    page.add("retainProductList", products.get("zjz_vip_retain"));
                    reply(exchange, 200, wrap("200", page.toString(), "success"));
                    break;
                }
                case "app/config":
                    reply(exchange, 200, wrap("200", "{\"login_cb_type\":\"0\",\"subscribe_cb_type\":\"0\"}", "success"));
                    break;
                case "user/info": {
                    String token = headers.getOrDefault("token", "");
                    JsonObject user = null;
                    for (JsonObject u : users.values()) if (!token.isEmpty() && token.equals(text(u, "token"))) user = u;
                    reply(exchange, 200, user == null ? wrap("401", "null", "未登录") : wrap("200", user.toString(), "success"));
                    break;
                }
                case "order/placeOrder":
                    reply(exchange, 200, wrap("200", placeOrder(body(exchange)), "success"));
                    break;
                case "order/pay": {
                    JsonObject request = body(exchange), order = order(request);
                    order.addProperty("payWayCode", request.has("payWayCode") ? request.get("payWayCode").getAsString() : "");
                    reply(exchange, 200, wrap("200", payOrder(order).toString(), "success"));
                    break;
                }
                case "order/cancelOrder":
                    order(body(exchange)).addProperty("orderStatus", 300);
                    reply(exchange, 200, wrap("200", "true", "success"));
                    break;
                case "order/deleteOrder":
                    orders.remove(order(body(exchange)).get("orderNo").getAsString());
                    reply(exchange, 200, wrap("200", "true", "success"));
                    break;
                case "order/getOrderDetail":
                    reply(exchange, 200, wrap("200", order(query(exchange).get("orderNo")).toString(), "success"));
                    break;
                case "order/pageOrder": {
                    List<JsonObject> items;
                    synchronized (orders) {
                        items = new ArrayList<>(orders.values());
                    }
                    reply(exchange, 200, wrap("200", page(items, query(exchange)), "success"));
                    break;
                }
                case "order/listOrder": {
                    String status = query(exchange).getOrDefault("orderStatus", "0");
                    List<JsonObject> items = new ArrayList<>();
                    synchronized (orders) {
                        for (JsonObject order : orders.values()) {
                            if (status.equals("0") || status.equals(order.get("orderStatus").getAsString())) items.add(order);
                        }
                    }
                    reply(exchange, 200, wrap("200", page(items, query(exchange)), "success"));
                    break;
                }
                case "user/photo/album/list": {
                    List<JsonObject> items;
                    synchronized (albums) {
                        items = new ArrayList<>(albums.values());
                    }
                    reply(exchange, 200, wrap("200", page(items, query(exchange)), "success"));
                    break;
                }
                case "user/photo/album/getInfo": {
                    JsonObject album = albums.get(query(exchange).getOrDefault("id", ""));
                    if (album == null) throw new IllegalArgumentException("no such album");
                    reply(exchange, 200, wrap("200", album.toString(), "success"));
                    break;
                }
                case "feedback/upload": {
                    String name = keep(multipart(exchange).get("file"));
                    reply(exchange, 200, wrap("200", gson.toJson(baseUrl() + "files/" + name), "success"));
                    break;
                }
                case "feedback/submit": {
                    feedbacks.add(body(exchange));
                    reply(exchange, 200, wrap("200", "true", "success"));
                    break;
                }
                case "user/account/remove": {
                    String token = headers.getOrDefault("token", "");
                    boolean removed = !token.isEmpty() && users.values().removeIf(user -> token.equals(text(user, "token")));
                    reply(exchange, 200, removed ? wrap("200", "true", "success") : wrap("401", "null", "未登录"));
                    break;
                }
                case "user/vip/subscriptions":
                    reply(exchange, 200, wrap("200", gson.toJson(subscriptions), "success"));
                    break;
                case "user/vip/cancelAgreement": {
                    String agreement = text(body(exchange), "sysAgreementNo");
                    boolean cancelled = subscriptions.removeIf(s -> agreement.equals(text(s, "sysAgreementNo")));
                    reply(exchange, 200, cancelled ? wrap("200", "true", "success") : wrap("400", "null", "没有该续费协议"));
                    break;
                }
                case "download/app.apk": {
                    // The new version's package: bytes of an APK's size; nothing here installs it.
                    Path apk = uploads.resolve("app.apk");
                    if (!Files.exists(apk)) Files.write(apk, new byte[300 * 1024]);
                    serveFile(exchange, apk);
                    break;
                }
                case "user/login/sendCode": {
                    String phone = text(body(exchange), "phone");
                    if (!phone.matches("1\\d{10}")) {
                        reply(exchange, 200, wrap("400", "null", "手机号格式不正确"));
                        break;
                    }
                    smsCodes.put(phone, String.format("%06d", new java.util.Random().nextInt(1_000_000)));
                    reply(exchange, 200, wrap("200", "true", "success"));
                    break;
                }
                case "user/login/phone": {
                    JsonObject request = body(exchange);
                    String phone = text(request, "phone"), code = smsCodes.get(phone);
                    if (code == null || !code.equals(text(request, "code"))) {
                        reply(exchange, 200, wrap("400", "null", "验证码错误"));
                        break;
                    }
                    smsCodes.remove(phone);
                    reply(exchange, 200, wrap("200", user("phone:" + phone).toString(), "success"));
                    break;
                }
                case "user/login/oneLogin":
                    reply(exchange, 200, wrap("200", user("oneLogin:" + text(body(exchange), "token")).toString(), "success"));
                    break;
                case "user/login/thirdParty": {
                    JsonObject request = body(exchange);
                    String credential = request.has("code") ? text(request, "code") : text(request, "accessToken");
                    if (credential.isEmpty()) throw new IllegalArgumentException("no code or token");
                    reply(exchange, 200, wrap("200", user(text(request, "type") + ":" + credential).toString(), "success"));
                    break;
                }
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

    /** Keeps the made photo's files as an unpaid album; answers with the id they are kept under. */
    private String savePhotos(Map<String, byte[]> parts) throws IOException {
        String id = String.valueOf(ids.incrementAndGet());
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (part.getKey().endsWith("ile")) Files.write(uploads.resolve(id + "_" + part.getKey()), part.getValue());
        }
        albums.put(id, album(id, "证件照", id + "_inchFile", id + "_file", text(parts, "dpi", "300"), text(parts, "printSize", ""), parts.get("inchFile").length, "x"));
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return result.toString();
    }

    /**
     * Unzips the edit screen's photos ("layer_file", or "layer_garment_file" for a garment: each background
     * colour, color0 first, and each size), keeps each layer as an unpaid album (the first colour as its inch
     * image, the largest size as its high image) and answers with the made photo: the first album's id and one
     * entry per layer.
     */
    private String uploadPhoto(Map<String, byte[]> parts) throws IOException {
        Map<String, Map<String, byte[]>> layers = new java.util.TreeMap<>();
        Map<String, String> garments = new HashMap<>();
        try (var zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(parts.getOrDefault("file", new byte[0])))) {
            for (var entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                String[] name = entry.getName().split("_");
                layers.computeIfAbsent(name[0], k -> new java.util.TreeMap<>()).put(name[name.length - 1], zip.readAllBytes());
                garments.put(name[0], name.length > 2 ? name[1] : "");
            }
        }
        JsonObject template = template(text(parts, "templateId", ""));
        String printSize = template == null ? "" : template.get("printWidthSize").getAsInt() + "*" + template.get("printHeightSize").getAsInt();
        com.google.gson.JsonArray dataList = new com.google.gson.JsonArray();
        String createId = "";
        for (var layer : layers.entrySet()) {
            String id = String.valueOf(ids.incrementAndGet());
            if (createId.isEmpty()) createId = id;
            String inchName = null, highName = null;
            int highArea = -1;
            for (var file : layer.getValue().entrySet()) {
                Files.write(uploads.resolve(id + "_" + file.getKey()), file.getValue());
                if (file.getKey().startsWith("color0")) inchName = file.getKey();
                BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream(file.getValue()));
                if (!file.getKey().startsWith("color") && image != null && image.getWidth() * image.getHeight() > highArea) {
                    highArea = image.getWidth() * image.getHeight();
                    highName = file.getKey();
                }
            }
            if (inchName == null) continue;
            if (highName == null) highName = inchName;
            JsonObject album = album(id, template == null ? "证件照" : template.get("name").getAsString(), id + "_" + inchName, id + "_" + highName,
                    template == null ? "300" : template.get("printDpi").getAsString(), printSize, layer.getValue().get(inchName).length, "*");
            albums.put(id, album);
            JsonObject data = new JsonObject();
            for (String field : new String[]{"highImage", "highPixelSize", "inchImage", "pixelSize", "printSize", "layoutImage"}) {
                data.add(field, album.get(field));
            }
            data.addProperty("replacementId", garments.get(layer.getKey()));
            dataList.add(data);
        }
        JsonObject photo = new JsonObject();
        photo.addProperty("createId", createId);
        photo.add("dataList", dataList);
        photo.addProperty("isExpired", false);
        photo.addProperty("payState", 0);
        return photo.toString();
    }

    /** An unpaid album of the kept inch and high image files, its sizes written "w" + separator + "h". */
    private JsonObject album(String id, String name, String inchFile, String highFile, String dpi, String printSize, int bytes, String separator) throws IOException {
        BufferedImage inch = ImageIO.read(uploads.resolve(inchFile).toFile());
        BufferedImage high = ImageIO.read(uploads.resolve(highFile).toFile());
        JsonObject album = new JsonObject();
        album.addProperty("id", id);
        album.addProperty("name", name);
        album.addProperty("createTime", LocalDateTime.now().format(TIME));
        album.addProperty("modifyTime", LocalDateTime.now().format(TIME));
        album.addProperty("inchImage", baseUrl() + "files/" + inchFile);
        album.addProperty("highImage", baseUrl() + "files/" + highFile);
        album.addProperty("layoutImage", baseUrl() + "files/" + inchFile);
        album.addProperty("pixelSize", inch.getWidth() + separator + inch.getHeight());
        album.addProperty("highPixelSize", high.getWidth() + separator + high.getHeight());
        album.addProperty("printDpi", dpi);
        album.addProperty("printSize", printSize);
        album.addProperty("fileSize", String.valueOf(bytes / 1024));
        album.addProperty("templateType", "1");
        album.addProperty("isDeleted", "0");
        album.addProperty("orderNo", "");
        album.addProperty("payAmount", 0);
        album.addProperty("payState", 0);
        album.addProperty("userId", 0);
        return album;
    }

    /**
     * Dresses the photo: below its neck (three quarters down), the middle nine tenths of each row become the
     * garment, a plain opaque colour of its own for each garment id; answers with the dressed photo's address.
     */
    private String changeCloth(Map<String, byte[]> parts) throws IOException {
        BufferedImage photo = ImageIO.read(new java.io.ByteArrayInputStream(parts.getOrDefault("file", new byte[0])));
        if (photo == null) return "null";
        BufferedImage dressed = new BufferedImage(photo.getWidth(), photo.getHeight(), BufferedImage.TYPE_INT_ARGB);
        dressed.getGraphics().drawImage(photo, 0, 0, null);
        int garment = java.awt.Color.HSBtoRGB((Integer.parseInt(text(parts, "clothId", "0")) * 37 % 360) / 360f, 0.6f, 0.35f);
        int w = photo.getWidth(), h = photo.getHeight();
        for (int y = h * 3 / 4; y < h; y++) {
            for (int x = w / 20; x < w - w / 20; x++) dressed.setRGB(x, y, garment);
        }
        String name = ids.incrementAndGet() + "_cloth_" + text(parts, "clothClassify", "") + ".png";
        ImageIO.write(dressed, "png", uploads.resolve(name).toFile());
        JsonObject result = new JsonObject();
        result.addProperty("imageUrl", baseUrl() + "files/" + name);
        return result.toString();
    }

    /** The template of this id in the data file, or null. */
    private JsonObject template(String id) throws IOException {
        for (var category : JsonParser.parseString(Files.readString(data.resolve("templates.json"))).getAsJsonArray()) {
            for (var template : category.getAsJsonObject().getAsJsonArray("imageTemplates")) {
                if (template.getAsJsonObject().get("id").getAsString().equals(id)) return template.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of an account (a phone, or a sign-in SDK's code or token), made on its first sign-in with a new token; not a member. */
    private JsonObject user(String account) {
        JsonObject user = users.get(account);
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("id", ids.incrementAndGet());
            user.addProperty("accountUniqueId", account);
            user.addProperty("nickName", "用户" + user.get("id").getAsString());
            user.addProperty("headImage", "");
            JsonObject member = new JsonObject();
            member.addProperty("isExpired", true);
            member.addProperty("vipFlag", "0");
            user.add("memberInfo", member);
            users.put(account, user);
        }
        user.addProperty("token", "tk-" + java.util.UUID.randomUUID());
        user.addProperty("newUser", created ? 1 : 0);
        return user;
    }

    private static String text(JsonObject request, String field) {
        return request.has(field) ? request.get(field).getAsString() : "";
    }

    /** Places an unpaid order for a product, SKU and pay way; the pay body is what the pay SDK gets. */
    private String placeOrder(JsonObject request) throws IOException {
        String productId = request.has("productId") ? request.get("productId").getAsString() : "";
        String skuId = request.has("skuId") ? request.get("skuId").getAsString() : "";
        JsonObject sku = null;
        for (String scene : products.keySet()) {
            for (var product : products.getAsJsonArray(scene)) {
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
        order.addProperty("orderPrice", price(sku, request));
        order.addProperty("orderStatus", 100);
        order.addProperty("payWayCode", request.has("payWayCode") ? request.get("payWayCode").getAsString() : "");
        order.addProperty("productId", productId);
        order.addProperty("skuId", skuId);
        String makeId = request.has("makeId") ? request.get("makeId").getAsString() : "";
        order.addProperty("makeId", makeId);
        order.addProperty("albumId", makeId);
        JsonObject album = albums.getOrDefault(makeId, new JsonObject());
        for (String field : new String[]{"name", "pixelSize", "highPixelSize", "printSize", "inchImage", "highImage", "layoutImage", "fileSize", "printDpi"}) {
            order.addProperty(field, album.has(field) ? album.get(field).getAsString() : "");
        }
        LocalDateTime now = LocalDateTime.now();
        order.addProperty("createdTime", now.format(TIME));
        order.addProperty("expiredIn", now.plusMinutes(30).format(TIME));
        for (var product : products.getAsJsonArray("zjz_single_payment")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(productId)) order.add("payWays", product.getAsJsonObject().get("payWays"));
        }
        if (!order.has("payWays")) order.add("payWays", new com.google.gson.JsonArray());
        orders.put(orderNo, order);
        return payOrder(order).toString();
    }

    /** The SKU's price less the discount of each coupon sent that the SKU offers. */
    private static String price(JsonObject sku, JsonObject request) {
        java.math.BigDecimal price = new java.math.BigDecimal(sku.get("sellPrice").getAsString());
        if (!request.has("couponIds") || !sku.has("couponList")) return price.setScale(2).toPlainString();
        for (var sent : request.getAsJsonArray("couponIds")) {
            for (var coupon : sku.getAsJsonArray("couponList")) {
                JsonObject offered = coupon.getAsJsonObject();
                if (offered.get("id").getAsString().equals(sent.getAsString())) price = price.subtract(new java.math.BigDecimal(offered.get("couponDiscount").getAsString()));
            }
        }
        return price.setScale(2).toPlainString();
    }

    /**
     * What the pay SDK gets for an order: its number, price, status, pay way and pay body. WeChat's body is its
     * pay parameters as JSON, made from the order's number, amount and time; Alipay's is the order string.
     */
    private static JsonObject payOrder(JsonObject order) throws IOException {
        JsonObject pay = new JsonObject();
        for (String field : new String[]{"orderNo", "orderPrice", "orderStatus", "payWayCode"}) pay.add(field, order.get(field));
        String orderNo = order.get("orderNo").getAsString(), amount = order.get("orderPrice").getAsString();
        if (!order.get("payWayCode").getAsString().contains("WECHAT_PAY_APP")) {
            pay.addProperty("payBody", "orderNo=" + orderNo + "&amount=" + amount);
            return pay;
        }
        JsonObject wechat = new JsonObject();
        wechat.addProperty("appid", "YOUR_WX_APP_ID");
        wechat.addProperty("partnerid", "backend-stand-in");
        wechat.addProperty("prepayid", "wx" + orderNo);
        wechat.addProperty("package", "Sign=WXPay");
        wechat.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wechat.addProperty("timestamp", String.valueOf(LocalDateTime.parse(order.get("createdTime").getAsString(), TIME).toEpochSecond(java.time.ZoneOffset.UTC)));
        StringBuilder signed = new StringBuilder("amount=" + amount);
        for (String key : wechat.keySet()) signed.append('&').append(key).append('=').append(wechat.get(key).getAsString());
        try {
            wechat.addProperty("sign", String.format("%064X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-256").digest(signed.toString().getBytes(StandardCharsets.UTF_8)))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        pay.addProperty("payBody", wechat.toString());
        return pay;
    }

    private JsonObject order(JsonObject request) {
        return order(request.has("orderNo") ? request.get("orderNo").getAsString() : "");
    }

    private JsonObject order(String orderNo) {
        JsonObject order = orders.get(orderNo == null ? "" : orderNo);
        if (order == null) throw new IllegalArgumentException("no such order");
        return order;
    }

    /** One page of the items, newest first, in the server's page wrapper. */
    private String page(List<JsonObject> items, Map<String, String> query) {
        java.util.Collections.reverse(items);
        int page = Integer.parseInt(query.getOrDefault("page", "1")), size = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        int from = Math.min(items.size(), (page - 1) * size), to = Math.min(items.size(), from + size);
        int pages = (items.size() + size - 1) / size;
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(items.size()));
        result.add("list", gson.toJsonTree(items.subList(from, to)));
        result.addProperty("pageNum", String.valueOf(page));
        result.addProperty("pageSize", String.valueOf(size));
        result.addProperty("size", String.valueOf(to - from));
        result.addProperty("pages", String.valueOf(pages));
        result.addProperty("nextPage", String.valueOf(page < pages ? page + 1 : 0));
        result.addProperty("isFirstPage", page == 1);
        result.addProperty("isLastPage", page >= pages);
        result.addProperty("hasNextPage", page < pages);
        return result.toString();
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
