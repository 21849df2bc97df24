package com.weltavel.stubserver;

import app.crypto.HashUtils;
import com.google.gson.JsonObject;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Replacement for the app's backend (its company's server, which can't be had here): a small
 * working server on 127.0.0.1 that serves the app's API under /run/, uploads, the chat WebSocket
 * at /ws and a control API under /stub/, all on one port, computed from the in-memory {@link State}.
 * Each area of the API is one {@link Area} class that registers its paths (see {@link #AREAS}).
 * Start: {@code StubServer.start(0)} in-process, or {@code main} with a port.
 */
public final class StubServer implements Closeable {
    /** A path's handler. */
    public interface Handler {
        MockResponse handle(Req req) throws Exception;
    }

    /** One area of the API: registers its paths with {@link #run} and {@link #open}. */
    public interface Area {
        void register(StubServer server);
    }

    /** The areas the server serves; an area adds its class here. */
    private static final List<Supplier<Area>> AREAS = List.of(
            AccountArea::new,
            HomeArea::new,
            UploadArea::new,
            ChatArea::new,
            VerifyArea::new,
            InsureArea::new,
            WagesArea::new,
            RecordArea::new,
            WalletArea::new,
            HelpArea::new,
            SettingsArea::new,
            OrderArea::new,
            NoticeArea::new,
            MaterialArea::new,
            ControlArea::new);

    /** The last path segments that the app signs with the timestamp and sends without a session. */
    static final Set<String> PUBLIC_PATHS = Set.of("getAccountCode", "newLogin", "aliLogin", "appRegister", "getConfig");

    public static final Path DEFAULT_SEED = Paths.get("stubs/server/seed.json");

    private final MockWebServer web = new MockWebServer();
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(State state) {
        this.state = state;
    }

    /** Starts a server seeded from {@link #DEFAULT_SEED} on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public static StubServer start(int port, Path seed) throws IOException {
        StubServer server = new StubServer(new State(seed));
        for (Supplier<Area> area : AREAS) area.get().register(server);
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return server.dispatch(request);
            }
        });
        server.web.start(InetAddress.getByName("127.0.0.1"), port);
        return server;
    }

    /** The API base the app's setting takes: http://127.0.0.1:port/run/ */
    public String baseUrl() {
        return rootUrl() + "run/";
    }

    /** http://127.0.0.1:port/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public int port() {
        return web.getPort();
    }

    public State state() {
        return state;
    }

    @Override
    public void close() throws IOException {
        web.shutdown();
    }

    /**
     * An app path, /run/ + path: a url-encoded POST must carry a valid signature, and every path but
     * the public ones needs a session (token header); otherwise the reply is code 401.
     */
    public void run(String path, Handler handler) {
        boolean isPublic = PUBLIC_PATHS.contains(path.substring(path.lastIndexOf('/') + 1));
        routes.put("/run/" + path, req -> {
            boolean form = req.header("Content-Type").startsWith("application/x-www-form-urlencoded");
            if (form && !signatureValid(req, isPublic)) return Req.fail(401, "签名错误");
            if (!isPublic && req.runner == null) return Req.fail(401, "登录已失效，请重新登录");
            return handler.handle(req);
        });
    }

    /** Any other path, served without checks; a path ending in / also serves the paths below it. */
    public void open(String fullPath, Handler handler) {
        routes.put(fullPath, handler);
    }

    /** A stored picture value as the app shows it: an upload id becomes the URL it is served under. */
    public String picUrl(String value) {
        if (state.find("uploads", "id", value) == null) return value;
        return rootUrl() + "uploads/" + URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private MockResponse dispatch(RecordedRequest request) {
        try {
            synchronized (state) {
                Req req = new Req(this, request);
                Handler handler = routes.get(req.path);
                if (handler == null) {
                    int slash = req.path.lastIndexOf('/', req.path.length() - 2);
                    if (slash >= 0) handler = routes.get(req.path.substring(0, slash + 1));
                }
                if (handler == null) return json(404, Req.envelope(404, "no such path: " + req.path));
                return handler.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, Req.envelope(500, String.valueOf(e)));
        }
    }

    /**
     * The app's signature (SignInterceptor): MD5 over the sorted, encoded fields plus pathinfo,
     * timestamp and (off the public paths) token, keyed by the session's randKey (sign-type 2) or
     * by the timestamp (sign-type 0).
     */
    private static boolean signatureValid(Req req, boolean isPublic) {
        String timestamp = req.header("timestamp");
        TreeMap<String, String> params = new TreeMap<>(req.form);
        params.put("pathinfo", req.target);
        params.put("timestamp", timestamp);
        String token = req.header("token");
        if (!isPublic && !token.isEmpty()) params.put("token", token);
        StringBuilder signParam = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = trim(e.getValue());
            if (value.isEmpty()) continue;
            String clean = value.replaceAll("[\\u00A0\\u2000-\\u200F\\u2028\\u2029\\uFEFF]", "");
            signParam.append(e.getKey()).append('=')
                    .append(URLEncoder.encode(clean, StandardCharsets.UTF_8).replace("*", "%2A")).append('&');
        }
        String key;
        if (isPublic || !"2".equals(req.header("sign-type"))) {
            key = timestamp;
        } else if (req.runner != null) {
            key = State.str(req.runner, "randKey");
        } else {
            return false;
        }
        return HashUtils.hashEncrypt(signParam + HashUtils.encodeKey(key), "MD5").equals(req.header("sign"));
    }

    /** Kotlin's trim(): strips whitespace and space characters at both ends. */
    private static String trim(String s) {
        int a = 0, b = s.length();
        while (a < b && isSpace(s.charAt(a))) a++;
        while (b > a && isSpace(s.charAt(b - 1))) b--;
        return s.substring(a, b);
    }

    private static boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    static MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    /** Runs the server until it is killed: StubServer [port [seed.json]]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port, args.length > 1 ? Paths.get(args[1]) : DEFAULT_SEED);
        System.out.println("STUB_READY " + server.baseUrl());
        Thread.currentThread().join();
    }
}
