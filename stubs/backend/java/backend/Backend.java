package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

/**
 * The backend stand-in: a small working replacement of the app's server, which can't be had.
 * HTTPS on {backend.ip}:443 and plain HTTP on {backend.ip}:80, one handler for both, any host.
 * - a path with /Api/ or /api/ (not /api/pincode/) runs the endpoint named by its last segment,
 *   looked up in {@link #routes} (filled by the six area files); unknown names answer 404 JSON;
 * - /api/pincode/{pin} plays the outside pin-code service (pin codes from seed.json);
 * - a path with /assets/ serves a picture by file name from {backend.data}/pictures or the uploads.
 * Form, multipart (file parts saved under a new name, which goes into the fields) and query
 * fields arrive as one map in which an absent field reads as "". Answers are JSON (Gson of the
 * Map/List an endpoint returns, or its String as is), application/json; charset=utf-8.
 * Settings (system properties): backend.ip (127.0.0.1), tls.dir (target/tls), tls.pass (changeit),
 * backend.data (stubs/backend), backend.uploads (a new temp folder), backend.verbose (log requests).
 * Hooks for test code (plain java.* types in System.getProperties()): "backend.routes" (the route
 * map), "backend.reset" (Runnable: reload the seed), "backend.otps" (mobile -> one-time code).
 */
public final class Backend {

    /** Endpoint name -> endpoint. Area files fill it; tests may look at or replace a route. */
    public static final ConcurrentHashMap<String, Function<Map<String, String>, Object>> routes = new ConcurrentHashMap<>();
    static Store store;
    static Path uploads;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final AtomicLong uploadCount = new AtomicLong();
    private static final String JVM_KEY = "backend.Backend.instance";
    private static boolean verbose;

    private final HttpsServer https;
    private final HttpServer http;
    private final ExecutorService pool;

    private Backend(HttpsServer https, HttpServer http, ExecutorService pool) {
        this.https = https;
        this.http = http;
        this.pool = pool;
    }

    /** Loads the seed, registers the areas and binds both ports. */
    static Backend start() throws Exception {
        Path data = Paths.get(System.getProperty("backend.data", "stubs/backend"));
        String up = System.getProperty("backend.uploads");
        uploads = up != null ? Files.createDirectories(Paths.get(up)) : Files.createTempDirectory("backend-uploads");
        verbose = Boolean.getBoolean("backend.verbose");
        store = new Store(data.resolve("seed.json"));
        routes.clear();
        AccountApi.register(routes, store);
        BrowseApi.register(routes, store);
        SellerPageApi.register(routes, store);
        RegistrationApi.register(routes, store);
        DashboardApi.register(routes, store);
        UpdateApi.register(routes, store);
        System.getProperties().put("backend.routes", routes);
        System.getProperties().put("backend.reset", (Runnable) store::reset);
        System.getProperties().put("backend.otps", store.otps);

        char[] pass = System.getProperty("tls.pass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("tls.dir", "target/tls"), "server.p12"))) {
            ks.load(in, pass);
        }
        // Name the provider: inside Robolectric, Conscrypt may sit at provider position 1.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        warmUpSunJsse(ctx);

        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        InetAddress addr = InetAddress.getByName(System.getProperty("backend.ip", "127.0.0.1")); // a literal: no lookup
        HttpsServer https = HttpsServer.create(new InetSocketAddress(addr, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/", Backend::handle);
        https.setExecutor(pool);
        HttpServer http = HttpServer.create(new InetSocketAddress(addr, 80), 0);
        http.createContext("/", Backend::handle);
        http.setExecutor(pool);
        https.start();
        http.start();
        return new Backend(https, http, pool);
    }

    /**
     * SunJSSE's first SSLEngine runs static initialisers that ask the provider list for "EC"
     * parameters; with Conscrypt first (Robolectric) that init fails for the life of the JVM.
     * Run it now with Conscrypt moved out of the way (no-op when it is not installed).
     */
    private static void warmUpSunJsse(SSLContext ctx) {
        synchronized (Security.class) {
            java.security.Provider conscrypt = Security.getProvider("Conscrypt");
            int pos = 0;
            java.security.Provider[] all = Security.getProviders();
            for (int i = 0; i < all.length; i++) if (all[i] == conscrypt) pos = i + 1;
            if (conscrypt != null) Security.removeProvider("Conscrypt");
            try {
                ctx.createSSLEngine();
            } finally {
                if (conscrypt != null) Security.insertProviderAt(conscrypt, pos);
            }
        }
    }

    /**
     * Starts at most one stand-in per JVM, whatever class loader calls (the guard lives in the
     * system properties, which every Robolectric sandbox shares).
     */
    public static void startOncePerJvm() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(JVM_KEY) != null) return;
            Backend b = start();
            System.getProperties().put(JVM_KEY, b);
            Runtime.getRuntime().addShutdownHook(new Thread(b::close));
        }
    }

    void close() {
        https.stop(0);
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs another endpoint in-process (same fields map type); use this, not HTTP, from an endpoint. */
    static Object call(String name, Map<String, String> fields) {
        return routes.get(name).apply(fields);
    }

    /** A JSON object in key order: obj("resp", "true", "value", list). */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** A fields map in which an absent field reads as "". */
    static Map<String, String> fields() {
        return new LinkedHashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null ? "" : v;
            }
        };
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int status = 200;
            byte[] out;
            String type = "application/json; charset=utf-8";
            if (path.contains("/api/pincode/")) {
                out = json(pincode(path.substring(path.lastIndexOf('/') + 1)));
            } else if (path.contains("/Api/") || path.contains("/api/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                Function<Map<String, String>, Object> fn = routes.get(name);
                Map<String, String> fields = readFields(ex);
                if (verbose) System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + fields);
                if (fn == null) {
                    status = 404;
                    out = json(obj("resp", "false", "message", "No endpoint " + name));
                } else {
                    synchronized (store) { // one request at a time: endpoints change rows in place
                        out = json(fn.apply(fields));
                    }
                }
            } else if (path.contains("/assets/")) {
                Path file = picture(path.substring(path.lastIndexOf('/') + 1));
                if (file == null) {
                    status = 404;
                    out = json(obj("resp", "false", "message", "No picture " + path));
                } else {
                    out = Files.readAllBytes(file);
                    String f = file.getFileName().toString().toLowerCase();
                    type = f.endsWith(".png") ? "image/png" : f.endsWith(".gif") ? "image/gif" : "image/jpeg";
                }
            } else {
                status = 404;
                out = json(obj("resp", "false", "message", "Not found " + path));
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] out = json(obj("resp", "false", "message", String.valueOf(e)));
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(500, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] json(Object result) {
        String s = result instanceof String ? (String) result : GSON.toJson(result);
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** The outside pin-code service: its post offices for a known pin, Status "Error" otherwise. */
    private static Map<String, Object> pincode(String pin) {
        List<Map<String, Object>> offices = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> r : store.where("pincodes", "Pincode", pin)) offices.add(new LinkedHashMap<>(r));
        }
        if (offices.isEmpty()) return obj("Message", "No records found", "Status", "Error", "PostOffice", null);
        return obj("Message", "Number of Post office(s) found: " + offices.size(), "Status", "Success", "PostOffice", offices);
    }

    private static Path picture(String name) {
        if (name.isEmpty() || name.contains("..")) return null;
        for (Path dir : new Path[]{Paths.get(System.getProperty("backend.data", "stubs/backend"), "pictures"), uploads}) {
            Path f = dir.resolve(name);
            if (Files.isRegularFile(f)) return f;
        }
        return null;
    }

    /** Query string, then a form-encoded or multipart body, into one fields map. */
    private static Map<String, String> readFields(HttpExchange ex) throws IOException {
        Map<String, String> fields = fields();
        parseForm(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct == null) return fields;
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        } else if (ct.startsWith("multipart/")) {
            int b = ct.indexOf("boundary=");
            if (b >= 0) parseMultipart(body, ct.substring(b + 9).replace("\"", "").split(";")[0].trim(), fields);
        }
        return fields;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts become fields; a file part is saved and its new name kept. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // part ends with CRLF
            String name = param(head, "name");
            String filename = param(head, "filename");
            if (name != null) {
                if (filename != null) {
                    String safe = filename.replaceAll("[^A-Za-z0-9._-]", "_");
                    String saved = "up" + System.currentTimeMillis() + "_" + uploadCount.incrementAndGet() + "_" + safe;
                    Files.write(uploads.resolve(saved), content);
                    into.put(name, saved);
                } else {
                    into.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String param(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Standalone: prints a READY line and serves until killed (request log on unless backend.verbose=false). */
    public static void main(String[] args) throws Exception {
        if (System.getProperty("backend.verbose") == null) System.setProperty("backend.verbose", "true");
        Backend b = start();
        Runtime.getRuntime().addShutdownHook(new Thread(b::close));
        System.out.println("Backend READY https=" + b.https.getAddress() + " http=" + b.http.getAddress()
                + " data=" + Paths.get(System.getProperty("backend.data", "stubs/backend")).toAbsolutePath()
                + " uploads=" + uploads);
        System.out.flush();
        Thread.currentThread().join();
    }
}
