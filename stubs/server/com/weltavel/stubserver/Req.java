package com.weltavel.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * One request as the handlers see it: its path, headers, form fields (url-encoded body or query),
 * multipart parts, the runner its token belongs to, and the server with its state.
 */
public final class Req {
    /** One part of a multipart body. */
    public static final class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final StubServer server;
    public final State state;
    public final RecordedRequest raw;
    /** The request target as sent: path and "?query" if any, e.g. /run/newLogin. */
    public final String target;
    public final String path;
    public final byte[] body;
    /** The url-encoded fields of the body, then of the query (later duplicates win). */
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, Part> parts = new HashMap<>();
    /** The runner whose session the token header names; null without a valid token. */
    public final JsonObject runner;

    Req(StubServer server, RecordedRequest raw) {
        this.server = server;
        this.state = server.state();
        this.raw = raw;
        this.target = raw.getPath() == null ? "/" : raw.getPath();
        int q = target.indexOf('?');
        this.path = q < 0 ? target : target.substring(0, q);
        this.body = raw.getBody().readByteArray();
        String type = header("Content-Type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type);
        }
        if (q >= 0) decode(target.substring(q + 1));
        String token = header("token");
        this.runner = token.isEmpty() ? null : state.find("runners", "token", token);
    }

    public String header(String name) {
        String v = raw.getHeader(name);
        return v == null ? "" : v;
    }

    /** A form field or part text; "" when absent. */
    public String param(String name) {
        if (form.containsKey(name)) return form.get(name);
        Part p = parts.get(name);
        return p == null ? "" : p.text().trim();
    }

    /** The body as a JSON object (control API); empty when there is no body. */
    public JsonObject json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private void decode(String encoded) {
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body at its boundary; ISO-8859-1 keeps one char per byte. */
    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int start = all.indexOf(boundary);
        while (start >= 0) {
            int headStart = start + boundary.length() + 2;
            int next = all.indexOf("\r\n" + boundary, headStart);
            int headEnd = all.indexOf("\r\n\r\n", headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = all.substring(headStart, headEnd);
            String name = attr(head, "name"), filename = null, contentType = "";
            if (head.contains("filename=")) filename = new String(attr(head, "filename").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) contentType = line.substring(13).trim();
            }
            byte[] bytes = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            if (name != null) parts.put(name, new Part(filename, contentType, bytes));
            start = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    /** The reply envelope {"code":1,"info":"ok","msg":"ok","data":data}. */
    public static okhttp3.mockwebserver.MockResponse ok(JsonElement data) {
        JsonObject o = envelope(1, "ok");
        if (data != null) o.add("data", data);
        return StubServer.json(200, o);
    }

    /** A refusal the app reads from code and info (msg carries the same text). */
    public static okhttp3.mockwebserver.MockResponse fail(int code, String info) {
        return StubServer.json(200, envelope(code, info));
    }

    public static JsonObject envelope(int code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        o.addProperty("msg", info);
        return o;
    }

    /** A JSON object from name/value pairs: obj("id", 1, "name", "x"); values are strings, numbers, booleans or JSON. */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String k = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }
}
