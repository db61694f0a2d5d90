/*
 * Stand-in for the app's two backend servers: server A (http://p1.service.example/, the
 * ParamsString methods under /Home/User/, protocol-A) and server B
 * (http://media.sample-app.example:81/index.php/APP, the CustomRequest actions, protocol-B),
 * plus the image/audio files and web pages their data points at. The app reaches it as an HTTP
 * proxy (http.proxyHost/http.proxyPort), so requests arrive with absolute URIs; this class
 * parses them and dispatches on host and path. Content comes from a JSON data file, state is kept
 * in memory (Store).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Answers every request on one HTTP context by routing on the host name, with any port dropped,
 * and on the decoded path. Paths under /files/ and /Uploads/ are served from the Store as files,
 * with no body for HEAD. Other requests have their query and body parameters merged into one map,
 * where the body wins on a repeated key. Server A, server B or the pay-notify handler then builds
 * a JSON reply, and for server B a JSON "data" parameter is first unpacked into separate pairs.
 * Otherwise Store.webPage gives HTML or a 404 follows, and any RuntimeException becomes a 500
 * carrying its text.
 */
public final class BackendServer {
    static final String HOST_A = "p1.service.example";
    static final String HOST_B = "media.sample-app.example";
    static final String PATH_A = "/Home/User/";
    static final String PATH_B = "/index.php/APP/";

    private final HttpServer http;
    private final Store store;
    private final ServerA serverA;
    private final ServerB serverB;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.serverA = new ServerA(store);
        this.serverB = new ServerB(store);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the content of dataFile. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        Path abs = dataFile.toAbsolutePath();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(abs), StandardCharsets.UTF_8)).getAsJsonObject();
        Store store = new Store(data, abs.getParent().resolve("files"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, store);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code verCode issued for this phone (null if none). */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java standin.server.BackendServer <port> <data.json>");
            System.exit(2);
        }
        BackendServer s = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("backend stand-in listening on 127.0.0.1:" + s.port()
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            }
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
            String path = uri.getRawPath() == null ? "/" : decode(uri.getRawPath());
            if (path.startsWith("/files/") || path.startsWith("/Uploads/")) {
                byte[] file = store.file(path);
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), ex.getRequestMethod().equals("HEAD") ? null : file);
                }
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), params);
            Map<String, byte[]> files = new LinkedHashMap<>();
            if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            JsonObject reply = null;
            if (host.equals(HOST_A) && path.startsWith(PATH_A)) {
                reply = serverA.call(path.substring(PATH_A.length()), params, files);
            } else if (host.equals(HOST_B) && path.startsWith(PATH_B)) {
                if (params.containsKey("data") && params.get("data").trim().startsWith("{")) {
                    // BaseRequest.processWithJSON form: the pairs travel as one JSON object.
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(params.remove("data")).getAsJsonObject().entrySet()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
                reply = serverB.call(path.substring(PATH_B.length() - 1), params, files);
            } else if (host.equals(HOST_A) && path.equals("/Home/Pay/notify")) {
                reply = serverA.payNotify(params);
            }
            if (reply != null) {
                send(ex, 200, "application/json; charset=utf-8", Store.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String html = store.webPage(host, path, params);
            if (html == null) {
                send(ex, 404, "text/plain", ("no such page: " + uri).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** key=value&... (URL-encoded); a repeated key keeps its last value, as PHP's $_POST does. */
    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts go to params, file parts (with a filename) to files. */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
