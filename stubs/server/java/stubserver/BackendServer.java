package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * Stand-in for the app's REST backend (net/API.java), which can't be had here: a small working
 * replacement on the JDK's HTTP server, state in memory. Answers {code, msg, data}; "0000" ok,
 * "0015" for a request without a known token. Operator data comes from seed.json beside it.
 * Run alone: java stubserver.BackendServer [port]; tests and the start run it in-process.
 */
public class BackendServer {
    static final Logger LOG = Logger.getLogger("stubserver");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** An answer with a code other than "0000". */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One uploaded file of a multipart request. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /**
     * A signed-in account. `phone` is the number it was made with and stays its key in the area
     * classes' state; `mobile` is its number now (a phone change moves it in `accounts`).
     */
    public static class Account {
        public final String phone;
        public String mobile;
        public String password;
        public String unionid;
        public String name = "";
        public final JsonObject profile = new JsonObject();

        Account(String phone, String mobile) {
            this.phone = phone;
            this.mobile = mobile;
        }
    }

    /** One request as the handlers see it. */
    public class Call {
        public final String path;
        public final JsonObject body;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();
        public Account user;
        String token;
        final Map<String, String> headers = new HashMap<>();
        final String base;

        Call(String path, JsonObject body, String base) {
            this.path = path;
            this.body = body;
            this.base = base;
        }

        public String str(String key) {
            if (fields.containsKey(key)) {
                return fields.get(key);
            }
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int num(String key, int def) {
            String s = str(key);
            try {
                return s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Keeps an upload and returns the URL it is served back from. */
        public String keep(Upload upload) {
            String id = UUID.randomUUID().toString().replace("-", "");
            String name = upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            stored.put(id + "/" + name, upload.bytes);
            return base + "files/" + id + "/" + name;
        }

        public List<String> keepAll(String field) {
            List<String> urls = new ArrayList<>();
            for (Upload u : files) {
                if (u.field.equals(field)) {
                    urls.add(keep(u));
                }
            }
            return urls;
        }

        public void header(String name, String value) {
            headers.put(name, value);
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> signedIn = new HashMap<>();
    final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Account> tokens = new ConcurrentHashMap<>();
    public final JsonObject seed;
    AccountApi accountApi;

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        CaseApi.register(this);
        ArticleApi.register(this);
        MentorApi.register(this);
        DoctorApi.register(this);
    }

    public BackendServer start() {
        http.start();
        LOG.info("backend stand-in on " + url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's Constants.BASE_URL is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers a path that needs no sign-in. */
    public void open(String path, Handler h) {
        open.put(path, h);
    }

    /** Registers a path that answers "0015" without a known token. */
    public void signedIn(String path, Handler h) {
        signedIn.put(path, h);
    }

    public synchronized Account account(String phone) {
        Account a = accounts.get(phone);
        if (a == null) {
            a = new Account(byId(phone) == null ? phone : phone + "#" + accounts.size(), phone);
            accounts.put(phone, a);
        }
        return a;
    }

    /** The account made with this phone, whatever its number is now. */
    public Account byId(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    /** Issues a new session token for the account and sends it in the `token` response header. */
    public void signIn(Call call, Account a) {
        tokens.values().removeIf(x -> x == a);
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        call.header("token", token);
    }

    public void signOut(Account a) {
        tokens.values().removeIf(x -> x == a);
    }

    /** The SMS code last sent to a phone: purpose "sms1" login, "sms2" reset, "wx" bind, "phone" change. */
    public String smsCode(String purpose, String phone) {
        return accountApi.code(purpose, phone);
    }

    public static String code6() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The rows of one page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("files/")) {
                byte[] bytes = stored.get(path.substring(6));
                String ext = path.substring(path.lastIndexOf('.') + 1);
                String type = ext.equals("html") ? "text/html;charset=utf-8" : ext.equals("png") ? "image/png"
                        : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : "application/octet-stream";
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, type);
                return;
            }
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = new JsonObject();
            if (!type.startsWith("multipart/") && raw.length > 0) {
                JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                body = e.isJsonObject() ? e.getAsJsonObject() : body;
            }
            Call call = new Call(path, body, base);
            if (type.startsWith("multipart/")) {
                Multipart.parse(raw, type.substring(type.indexOf("boundary=") + 9), call);
            }
            Object data;
            String code = "0000";
            String msg = "成功";
            try {
                Handler h = open.get(path);
                if (h == null) {
                    h = signedIn.get(path);
                    call.token = String.valueOf(ex.getRequestHeaders().getFirst("token"));
                    call.user = tokens.get(call.token);
                    if (h != null && call.user == null) {
                        throw new Fail("0015", "登录已失效，请重新登录");
                    }
                }
                if (h == null) {
                    send(ex, 404, new byte[0], "text/plain");
                    return;
                }
                data = h.handle(call);
            } catch (Fail f) {
                data = null;
                code = f.code;
                msg = f.getMessage();
            }
            if (data instanceof Fail) {
                code = ((Fail) data).code;
                msg = ((Fail) data).getMessage();
                data = null;
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", code);
            out.addProperty("msg", msg);
            out.add("data", GSON.toJsonTree(data));
            LOG.info(path + " -> " + code);
            for (Map.Entry<String, String> h : call.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            send(ex, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            LOG.warning(path + ": " + e);
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        new BackendServer(port).start();
    }
}
