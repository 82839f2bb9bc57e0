/*
 * Stand-in for the chain's servers (the .aspx/.ashx endpoints the app calls), for tests and the start command.
 * A small working replacement: com.sun.net.httpserver on 127.0.0.1 and a free port; the JVM proxy setting
 * (http.proxyHost/http.proxyPort, see start()) sends all of the app's HTTP here, and requests are routed by the
 * last segment of the path (and the "action" parameter of GetShareInfo.ashx). Each endpoint answers from the
 * store (seed.json beside this file, then what the requests themselves write), in the JSON shape the app parses.
 */
package com.jalnevio.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChainServer {

    /** A request as the endpoints see it: the query and form parameters together. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Endpoint {
        Object answer(Request request, JSONObject store);
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private JSONObject store;
    private HttpServer server;

    public ChainServer(JSONObject store) {
        this.store = store;
        Endpoints.register(this);
        FeedEndpoints.register(this);
        WorkEndpoints.register(this);
        FunctionEndpoints.register(this);
        ReportEndpoints.register(this);
        MessageTabEndpoints.register(this);
        PersonEndpoints.register(this);
        OrphanEndpoints.register(this);
        OldEndpoints.register(this);
    }

    /** The server with the seed data of stubs/server/seed*.json (each file adds its tables). */
    public static ChainServer withSeed() throws IOException {
        JSONObject store = new JSONObject(true);
        File[] seeds = new File("stubs/server").listFiles((dir, name) -> name.startsWith("seed") && name.endsWith(".json"));
        java.util.Arrays.sort(seeds);
        for (File seed : seeds) {
            store.putAll(JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)));
        }
        return new ChainServer(store);
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name.toLowerCase(), endpoint);
    }

    public JSONObject store() {
        return store;
    }

    /** Paths (with action) of the requests received, in order. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Starts on 127.0.0.1 and a free port, and points the JVM's HTTP proxy at it. */
    public ChainServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Request request = new Request(path);
        parse(uri.getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, request.params);
        } else if (body.length > 0) {
            parse(new String(body, StandardCharsets.UTF_8), request.params);
        }
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        String action = request.params.get("action");
        Endpoint endpoint = endpoints.get(action == null ? name : name + "?" + action.toLowerCase());
        synchronized (this) {
            log.add(action == null ? path : path + "?action=" + action);
        }
        Object answer;
        int status = 200;
        if (endpoint == null) {
            status = 404;
            answer = fail("no such endpoint: " + path);
        } else {
            synchronized (this) {
                answer = endpoint.answer(request, store);
            }
        }
        byte[] out = (answer instanceof byte[]) ? (byte[]) answer
                : (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** {"resultCode":1,"content":content} */
    public static JSONObject ok(Object content) {
        JSONObject o = new JSONObject(true);
        o.put("resultCode", 1);
        o.put("reason", "");
        o.put("content", content);
        return o;
    }

    /** {"resultCode":-1,"reason":reason} */
    public static JSONObject fail(String reason) {
        JSONObject o = new JSONObject(true);
        o.put("resultCode", -1);
        o.put("reason", reason);
        return o;
    }

    /** The rows of a table of the store (created empty when missing). */
    public static JSONArray table(JSONObject store, String name) {
        JSONArray rows = store.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            store.put(name, rows);
        }
        return rows;
    }

    /** The rows of a table whose field equals the value. */
    public static JSONArray where(JSONObject store, String name, String field, String value) {
        JSONArray out = new JSONArray();
        for (Object o : table(store, name)) {
            if (value.equals(((JSONObject) o).getString(field))) {
                out.add(o);
            }
        }
        return out;
    }
}
