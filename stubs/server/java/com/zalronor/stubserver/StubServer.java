/*
 * Local stand-in for the app's back-end servers (the real ones can't be had). One server on
 * 127.0.0.1, on ports chosen at start, that speaks the app's own wire formats: WUP/JCE over HTTP
 * for the TAF servants (decoded with the project's own JCE and protocol classes), plain HTTP/JSON
 * endpoints, and the push long connection (PushServer). It answers from its State, loaded from
 * stubs/server/data/*.json and changed by the requests. Servants are added by module classes in
 * com.zalronor.stubserver.modules (one file per part), found when the server starts.
 * The app reaches it through settings only: start() makes it the JVM's HTTP proxy, so the TAF
 * config asset's test address (http://127.0.0.1:18080/, a well-known alias of this server) and
 * hosts fixed in code arrive here; after the TAF login the app uses the addresses it hands out.
 */
package com.zalronor.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velrodor.base.network.HashUtils;
import com.velrodor.taf.wup.UniPacket;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StubServer implements AutoCloseable {
    /** The HTTP port the TAF config asset's test address names; served here through the proxy. */
    public static final int ALIAS_PORT = 18080;
    /** WUP return code when no handler is registered for servant/function. */
    public static final int RET_NO_FUNCTION = -2;
    /** WUP return code when the handler threw. */
    public static final int RET_SERVER_ERROR = -1;

    private static final String RUNNING_KEY = "com.zalronor.stubserver.running";
    private static StubServer sInstance;

    /** A WUP function: reads the request packet, fills the reply (return code under ""). */
    public interface WupHandler {
        void handle(UniPacket request, UniPacket response) throws Exception;
    }

    /**
     * A plain HTTP endpoint. Returns the body: String (JSON when it starts with { or [, else text),
     * JSONObject/JSONArray, byte[] (octet-stream), a Response, or null (empty 200).
     */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A part's handler file: registers its servants and endpoints. */
    public interface Module {
        void register(StubServer server);
    }

    private final HttpServer http;
    private final PushServer push;
    private final State state;
    private final Map<String, WupHandler> wupHandlers = new ConcurrentHashMap<>();
    private final List<AutoCloseable> closeables = new ArrayList<>();

    private StubServer(int port) throws IOException {
        state = new State(dataDir());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "StubServer-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handleWup);
        push = new PushServer(this, port() + 1);
        http.start();
    }

    /**
     * Starts the server (or returns the running one) on a free port (or the one in the system
     * property stubserver.port) and makes it the JVM's HTTP proxy. A server left running by another
     * class loader in this JVM (another Robolectric sandbox) is closed first.
     */
    public static synchronized StubServer start() {
        if (sInstance == null) {
            Object old = System.getProperties().get(RUNNING_KEY);
            if (old instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) old).close();
                } catch (Exception ignored) {
                }
            }
            try {
                sInstance = new StubServer(Integer.getInteger("stubserver.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
            System.getProperties().put(RUNNING_KEY, sInstance);
            sInstance.useAsHttpProxy();
            for (Module module : findModules()) {
                try {
                    module.register(sInstance);
                } catch (RuntimeException e) {
                    log("module " + module.getClass().getSimpleName() + " failed to register: " + e);
                    e.printStackTrace();
                }
            }
        }
        return sInstance;
    }

    /** Closes a module's own resource (e.g. an extra socket) together with the server. */
    public synchronized void onClose(AutoCloseable resource) {
        closeables.add(resource);
    }

    @Override
    public synchronized void close() {
        http.stop(0);
        push.close();
        for (AutoCloseable c : closeables) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
        closeables.clear();
        synchronized (StubServer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
        System.getProperties().remove(RUNNING_KEY, this);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int pushPort() {
        return push.port();
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    public PushServer push() {
        return push;
    }

    /** Reloads the state from the data files (a fresh start of the back end). */
    public void resetState() {
        synchronized (state) {
            state.reload();
        }
    }

    /**
     * Routes every plain-http request of the JVM to this server, loopback included (the TAF test
     * address 127.0.0.1:18080 and hosts fixed in code).
     */
    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
    }

    /** Registers a WUP function of a servant (the servant key the app's request names). */
    public void wup(String servant, String function, WupHandler handler) {
        wupHandlers.put(servant + "/" + function, handler);
    }

    /** Registers a plain HTTP endpoint for a path prefix (e.g. "/api/news"). */
    public void http(String path, Endpoint endpoint) {
        http.createContext(path, exchange -> handleHttp(exchange, endpoint));
    }

    // ---- WUP ----

    /**
     * A proxied request for a loopback port that is neither this server nor its alias: nothing
     * listens there, so it fails the way a proxy reports an unreachable host.
     */
    private boolean unreachable(HttpExchange exchange) throws IOException {
        java.net.URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host != null && (host.equals("127.0.0.1") || host.equals("localhost"))) {
            int p = uri.getPort() < 0 ? 80 : uri.getPort();
            if (p != port() && p != ALIAS_PORT) {
                reply(exchange, 502, "text/plain", ("nothing listens on " + uri.getAuthority()).getBytes(StandardCharsets.UTF_8));
                return true;
            }
        }
        return false;
    }

    private void handleWup(HttpExchange exchange) throws IOException {
        if (unreachable(exchange)) {
            return;
        }
        try {
            UniPacket request = new UniPacket();
            request.decode(readAll(exchange.getRequestBody()));
            UniPacket response = new UniPacket();
            response.setServantName(request.getServantName());
            response.setFuncName(request.getFuncName());
            response.setRequestId(request.getRequestId());
            WupHandler handler = wupHandlers.get(request.getServantName() + "/" + request.getFuncName());
            if (handler == null) {
                log("WUP no handler: " + request.getServantName() + "/" + request.getFuncName());
                response.put("", RET_NO_FUNCTION);
            } else {
                try {
                    synchronized (state) {
                        handler.handle(request, response);
                    }
                } catch (Exception e) {
                    log("WUP " + request.getServantName() + "/" + request.getFuncName() + " failed: " + e);
                    e.printStackTrace();
                    response = copyHead(request);
                    response.put("", RET_SERVER_ERROR);
                }
            }
            reply(exchange, 200, "application/octet-stream", response.encode());
        } catch (Exception e) {
            log("bad WUP request: " + e);
            reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static UniPacket copyHead(UniPacket request) {
        UniPacket response = new UniPacket();
        response.setServantName(request.getServantName());
        response.setFuncName(request.getFuncName());
        response.setRequestId(request.getRequestId());
        return response;
    }

    // ---- plain HTTP ----

    /** A plain HTTP request. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final byte[] body;
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, List<String>> headers;

        Request(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            String h = exchange.getRequestHeaders().getFirst("Host");
            this.host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
            this.headers = exchange.getRequestHeaders();
            parseParams(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseParams(bodyText());
            }
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** A query or form parameter. */
        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        private void parseParams(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
    }

    /** A full HTTP answer (status, content type, body). */
    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private void handleHttp(HttpExchange exchange, Endpoint endpoint) throws IOException {
        if (unreachable(exchange)) {
            return;
        }
        Object result;
        try {
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            synchronized (state) {
                result = endpoint.handle(request);
            }
        } catch (Exception e) {
            log("HTTP " + exchange.getRequestURI() + " failed: " + e);
            e.printStackTrace();
            result = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (result instanceof Response) {
            Response r = (Response) result;
            reply(exchange, r.status, r.contentType, r.body);
        } else if (result instanceof byte[]) {
            reply(exchange, 200, "application/octet-stream", (byte[]) result);
        } else if (result == null) {
            reply(exchange, 200, "text/plain", new byte[0]);
        } else {
            String text = result.toString();
            boolean json = result instanceof JSONObject || result instanceof JSONArray
                    || text.startsWith("{") || text.startsWith("[");
            reply(exchange, 200, (json ? "application/json" : "text/plain") + "; charset=utf-8",
                    text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // a request that asks to close gets the close in the answer too (HTTP/1.1): the JDK server
        // closes the connection without saying so, and a client behind the proxy would reuse it
        if ("close".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Connection"))) {
            exchange.getResponseHeaders().set("Connection", "close");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void log(String message) {
        System.out.println("[stubserver] " + message);
    }

    // ---- set-up ----

    /** stubs/server/data under the project (system property stubserver.data overrides). */
    private static File dataDir() {
        String dir = System.getProperty("stubserver.data");
        if (dir != null) {
            return new File(dir);
        }
        File base = new File(System.getProperty("basedir", System.getProperty("user.dir")));
        return new File(base, "stubs/server/data");
    }

    /** Every class in com.zalronor.stubserver.modules that implements Module. */
    private static List<Module> findModules() {
        List<Module> modules = new ArrayList<>();
        String pkg = "com/zalronor/stubserver/modules";
        ClassLoader loader = StubServer.class.getClassLoader();
        try {
            // a set: under Robolectric the same folder is listed twice
            TreeSet<String> names = new TreeSet<>();
            Enumeration<URL> urls = loader.getResources(pkg);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            names.add(f.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.startsWith(pkg + "/") && n.indexOf('/', pkg.length() + 1) < 0) {
                            names.add(n.substring(pkg.length() + 1));
                        }
                    }
                }
            }
            for (String name : names) {
                if (name.endsWith(".class") && !name.contains("$")) {
                    Class<?> c = Class.forName(pkg.replace('/', '.') + "." + name.substring(0, name.length() - 6), true, loader);
                    if (Module.class.isAssignableFrom(c)) {
                        modules.add((Module) c.getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("loading stub server modules failed", e);
        }
        if (modules.isEmpty()) {
            log("no modules found in " + pkg);
        }
        return modules;
    }

    /** Lower-case hex of bytes ("" for null). */
    public static String hex(byte[] bytes) {
        String hex = HashUtils.toHexString(bytes);
        return hex == null ? "" : hex;
    }
}
