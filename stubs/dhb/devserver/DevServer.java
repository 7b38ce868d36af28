// Stand-in for the shop's backend (outside server): answers the app's api.php RPC and the auth key request on 127.0.0.1.
package dhb.devserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public final class DevServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static HttpServer http;
    private static ShopState state;
    private static KeyPair keys;

    private DevServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) with fresh seed data; returns the bound port. */
    public static synchronized int start(int port) throws Exception {
        stop();
        state = new ShopState();
        AreaIm.start(state);
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        keys = gen.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", DevServer::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "dev-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static synchronized int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    private static int holds;

    /**
     * Holds the answers (at most 10 s) until release(): a real server answers after the screen that asked is up, this one at
     * once, which can land before the window is attached (the app drops answers for pages not yet visible).
     */
    public static synchronized void hold() {
        holds++;
    }

    public static synchronized void release() {
        if (holds > 0) holds--;
        DevServer.class.notifyAll();
    }

    private static synchronized void awaitRelease() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (holds > 0 && System.currentTimeMillis() < end) DevServer.class.wait(Math.max(1, end - System.currentTimeMillis()));
    }

    /** The address to put into C.BaseUrl. */
    public static String apiUrl() {
        return "http://127.0.0.1:" + port() + "/api.php";
    }

    /** The address the auth key request must reach. */
    public static String authUrl() {
        return "http://127.0.0.1:" + port() + "/login/mConf";
    }

    /** The address of a page the server serves (pagePath): the shop's store, share and H5 pages. */
    public static String pageUrl(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** Pages the server serves as HTML: the store, share links and the H5 pages the app builds on C.H5Url. */
    static boolean pagePath(String path) {
        return path.startsWith("/store") || path.startsWith("/share/") || path.startsWith("/html/") || path.startsWith("/mobile-index/");
    }

    /** For the app's OkHttp client: sends every request for another host to this server, path and query kept. */
    public static okhttp3.Interceptor redirect() {
        return chain -> {
            okhttp3.Request r = chain.request();
            String h = r.url().host();
            if (port() < 0 || "127.0.0.1".equals(h) || "localhost".equals(h)) return chain.proceed(r);
            return chain.proceed(r.newBuilder().url(r.url().newBuilder().scheme("http").host("127.0.0.1").port(port()).build()).build());
        };
    }

    public static ShopState state() {
        return state;
    }

    public static void main(String[] args) throws Exception {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("dev server on " + apiUrl() + "  (auth " + authUrl() + ")");
        System.out.println("accounts: buyer/buyer123 (client), manager/manager123 (manager)");
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) {
        String out;
        boolean html = false;
        int status = 200;
        try {
            awaitRelease();
            String path = ex.getRequestURI().getPath();
            Map<String, String> f = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), f);
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> files = new HashMap<>();
            if ("POST".equals(ex.getRequestMethod()) && ctype != null && ctype.contains("multipart/form-data")) {
                parseMultipart(readAll(ex.getRequestBody()), ctype.substring(ctype.indexOf("boundary=") + 9), f, files);
            } else if ("POST".equals(ex.getRequestMethod()) && (ctype == null || !ctype.contains("json"))) {
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), f);
            }
            if ("PUT".equals(ex.getRequestMethod()) && (ctype == null || !ctype.contains("json"))) {
                byte[] body = readAll(ex.getRequestBody());
                synchronized (state) {
                    state.objects.put(path.substring(1), body);
                }
                out = "{}";
            } else if (path.endsWith("/login/mConf")) {
                out = GSON.toJson(Api.m("code", "200", "message", "success",
                        "data", Api.m("key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()))));
            } else if ("GET".equals(ex.getRequestMethod()) && pagePath(path)) {
                synchronized (state) {
                    out = "<html><head><title>" + state.companyName + "</title></head><body>" + path + "</body></html>";
                }
                html = true;
            } else if ("GET".equals(ex.getRequestMethod()) && path.endsWith(".apk")) { // it holds no app package
                status = 404;
                out = "";
            } else if (!path.endsWith(".php")) {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                JsonObject body = new JsonObject();
                if (ct != null && ct.contains("json") && f.isEmpty()) {
                    JsonElement e = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                }
                for (Map.Entry<String, String> q : f.entrySet()) body.addProperty(q.getKey(), q.getValue());
                synchronized (state) {
                    out = GSON.toJson(new Api(state).rest(path, ex.getRequestHeaders().getFirst("Authorization"), body));
                }
            } else {
                String c = f.containsKey("c") ? f.get("c") : f.get("controller");
                String a = f.containsKey("a") ? f.get("a") : f.get("action");
                JsonObject val = new JsonObject();
                String raw = f.get("val");
                if (raw != null && !raw.isEmpty()) {
                    JsonElement e = JsonParser.parseString(raw);
                    if (e.isJsonObject()) val = e.getAsJsonObject();
                }
                for (Map.Entry<String, String> file : files.entrySet()) val.addProperty(file.getKey(), file.getValue());
                synchronized (state) {
                    out = GSON.toJson(new Api(state).call(c, a, val));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(Api.m("code", "500", "message", String.valueOf(e)));
        }
        try {
            byte[] b = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
            ex.sendResponseHeaders(status, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** Undoes the app's password encryption: RSA/ECB/PKCS1Padding over UTF-8, sent as Base64 or as hex. */
    static String decryptPassword(String s) {
        if (s == null) return null;
        try {
            String t = s.trim().replaceAll("\\s", "");
            byte[] data;
            if (t.matches("[0-9a-fA-F]+") && t.length() % 2 == 0 && t.length() >= 128) {
                data = new byte[t.length() / 2];
                for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(t.substring(2 * i, 2 * i + 2), 16);
            } else {
                data = Base64.getMimeDecoder().decode(t.replace('-', '+').replace('_', '/'));
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body: text fields into f, each file into the object store (its key into files by field name). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> f, Map<String, String> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary.replace("\"", "")))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                synchronized (state) {
                    String key = "upload/" + state.nextId() + "/" + new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    state.objects.put(key, bytes);
                    files.put(name.group(1), key);
                }
            } else {
                f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static Map<String, Object> linked() {
        return new LinkedHashMap<>();
    }
}
