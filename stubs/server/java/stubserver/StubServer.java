// Stand-in for the app's backend (the real one is not available), written for local runs and tests.
// Transport, sessions, SMS codes, RSA key pair, uploads and the test-only routes; the API itself is in Api.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String API = "/server-app/";
    static final long SMS_TTL_MS = 5 * 60_000L;

    /** Per-token state: anonymous until a login binds a user and enterprise to it. */
    static final class Session {
        String user, enterprise, project;
    }

    static final class Sms {
        String code;
        long expires;
        boolean used;
    }

    record StoredFile(String name, String type, byte[] bytes) {}

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(boolean auth, Handler handler) {}

    /** Business error: HTTP 200, success:false, the message shown as a toast. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** No logged-in session behind the request's token: HTTP 401, which the app treats as invalid login. */
    static final class Unauthorized extends RuntimeException {}

    /** A reply whose envelope message is not the default one. */
    record Reply(Object data, String message) {}

    /** One API request as the handlers see it. */
    final class Req {
        final HttpExchange ex;
        final String token;
        final Map<String, String> query;
        final byte[] raw;
        Session session;
        private JsonObject body;

        Req(HttpExchange ex, byte[] raw) {
            this.ex = ex;
            this.raw = raw;
            this.token = header(ex.getRequestHeaders(), "Token");
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
        }

        String text() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        /** The JSON object body; an empty body counts as {}. */
        JsonObject body() {
            if (body == null) {
                String s = text().trim();
                try {
                    JsonElement e = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
                    if (!e.isJsonObject()) throw new Fail("参数格式错误");
                    body = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw e instanceof Fail f ? f : new Fail("参数格式错误");
                }
            }
            return body;
        }

        /** The body of a pre-login call, RSA-decrypted and parsed. */
        JsonObject decrypted() {
            try {
                JsonElement e = JsonParser.parseString(decrypt(text()));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // falls through to the failure below
            }
            throw new Fail("参数解密失败");
        }

        String user() {
            return session == null ? null : session.user;
        }

        /** Absolute URL for a server-relative path such as /files/...; other values are returned as is. */
        String abs(String url) {
            if (url == null || !url.startsWith("/")) return url;
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + port();
            return "http://" + host + url;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    final JsonObject db;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    final String publicKey;
    /** The folder seed/ beside the data file: the files that the data's /files/seed/... URLs name. */
    private final Path seedDir;

    private StubServer(int port, Path dataFile) throws Exception {
        db = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        seedDir = dataFile.toAbsolutePath().getParent().resolve("seed");
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048, random);
        keys = gen.generateKeyPair();
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        new Api(this).register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port, Path dataFile) {
        try {
            return new StubServer(port, dataFile);
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = 8765;
        Path data = Path.of("stubs/server/data.json");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = Path.of(args[i + 1]);
        }
        StubServer s = start(port, data);
        System.out.println("[stub] listening on http://127.0.0.1:" + s.port() + API);
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/__stub/")) {
                testRoute(ex, path);
            } else if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith(API)) {
                api(ex, ex.getRequestMethod() + " " + path.substring(API.length()), raw);
            } else {
                sendJson(ex, 404, envelope(false, "404", "接口不存在", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void api(HttpExchange ex, String key, byte[] raw) throws IOException {
        Route route = routes.get(key);
        if (route == null) {
            sendJson(ex, 404, envelope(false, "404", "接口不存在", null));
            return;
        }
        Req r = new Req(ex, raw);
        try {
            Object out;
            synchronized (this) {
                r.session = r.token.isEmpty() ? null : sessions.get(r.token);
                if (route.auth() && r.user() == null) throw new Unauthorized();
                out = route.handler().handle(r);
            }
            if (out instanceof Reply reply) sendJson(ex, 200, envelope(true, "200", reply.message(), reply.data()));
            else sendJson(ex, 200, envelope(true, "200", "操作成功", out));
        } catch (Fail f) {
            sendJson(ex, 200, envelope(false, "400", f.getMessage(), null));
        } catch (Unauthorized u) {
            sendJson(ex, 401, envelope(false, "401", "token过期，请重新登录", null));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(false, "500", "服务器异常", null));
        }
    }

    static Map<String, Object> envelope(boolean success, String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("code", code);
        m.put("message", message);
        m.put("msg", message);
        m.put("data", data);
        return m;
    }

    static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** First non-empty value of a request header (GETs from the app may carry a header twice). */
    static String header(Headers h, String name) {
        for (String v : h.getOrDefault(name, java.util.List.of())) if (v != null && !v.isBlank()) return v.trim();
        return "";
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ------------------------------------------------------------------ tokens, SMS, RSA

    String newId(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newAnonymousToken() {
        String token = newId(16);
        sessions.put(token, new Session());
        return token;
    }

    String issueSms(String phone) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.expires = System.currentTimeMillis() + SMS_TTL_MS;
        sms.put(phone, s);
        System.out.println("[sms] phone=" + phone + " code=" + s.code);
        return s.code;
    }

    /** True when the code is the phone's last code, unused and not expired; consume marks it used. */
    boolean checkSms(String phone, String code, boolean consume) {
        Sms s = sms.get(phone);
        if (s == null || s.used || code == null || System.currentTimeMillis() > s.expires || !s.code.equals(code.trim())) return false;
        if (consume) s.used = true;
        return true;
    }

    /** RSA/ECB/PKCS1Padding, modulus-sized ciphertext blocks, the whole Base64 encoded. */
    String decrypt(String body) {
        try {
            byte[] ct = Base64.getDecoder().decode(body.trim());
            int block = (((RSAPublicKey) keys.getPublic()).getModulus().bitLength() + 7) / 8;
            if (ct.length == 0 || ct.length % block != 0) throw new IllegalArgumentException("bad length");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < ct.length; i += block) out.write(cipher.doFinal(ct, i, block));
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("参数解密失败");
        }
    }

    // ------------------------------------------------------------------ uploads and files

    /** Parts of a multipart/form-data body that carry a file name, stored under new keys. */
    Map<String, StoredFile> storeUploads(HttpExchange ex, byte[] body) {
        String type = "";
        for (String v : ex.getRequestHeaders().getOrDefault("Content-Type", java.util.List.of())) if (v.contains("multipart/")) type = v;
        int b = type.indexOf("boundary=");
        if (b < 0) throw new Fail("请选择要上传的文件");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, StoredFile> stored = new LinkedHashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                String name = disposition(head, "filename");
                if (name != null) {
                    int end = next - 2; // CRLF before the next delimiter
                    byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
                    String guessed = URLConnection.guessContentTypeFromName(name);
                    String key = newId(12);
                    StoredFile f = new StoredFile(name.isEmpty() ? key : name, guessed == null ? "application/octet-stream" : guessed, content);
                    files.put(key, f);
                    stored.put(key, f);
                }
            }
            pos = next;
        }
        if (stored.isEmpty()) throw new Fail("请选择要上传的文件");
        return stored;
    }

    private static String disposition(String head, String attr) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;)\\s*" + attr + "=\"([^\"]*)\"").matcher(line);
            if (m.find()) return m.group(1);
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * /files/{key}/{name}: uploaded files; /files/seed/{name}: the file of that name in seed/ beside the data file, or
     * for a .png that isn't there a generated placeholder image.
     */
    private void serveFile(HttpExchange ex, String rest) throws IOException {
        String key = rest.split("/")[0];
        StoredFile f;
        synchronized (this) {
            f = files.get(key);
        }
        Path seed = key.equals("seed") ? seedDir.resolve(Path.of(rest).getFileName()) : null;
        if (f != null) {
            send(ex, 200, f.type(), f.bytes());
        } else if (seed != null && Files.isRegularFile(seed)) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(seed));
        } else if (key.equals("seed") && rest.endsWith(".png")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x808080 | (rest.hashCode() & 0x7f7f7f)));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ test-only routes

    private void testRoute(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
        synchronized (this) {
            if (path.equals("/__stub/sms")) {
                Sms s = sms.get(q.getOrDefault("phone", ""));
                if (s == null) {
                    sendJson(ex, 404, Map.of("phone", q.getOrDefault("phone", ""), "error", "no code sent"));
                } else {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("phone", q.get("phone"));
                    m.put("code", s.code);
                    m.put("used", s.used);
                    m.put("expiresAt", s.expires);
                    sendJson(ex, 200, m);
                }
            } else if (path.equals("/__stub/lock/records")) {
                sendJson(ex, 200, db.get("lockRecords"));
            } else {
                sendJson(ex, 404, Map.of("error", "unknown test route"));
            }
        }
    }
}
