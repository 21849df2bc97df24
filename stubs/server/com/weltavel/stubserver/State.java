package com.weltavel.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The backend's state, in memory: named tables of JSON rows (towns, runners, orders, products, ...)
 * seeded from the data file, the "app" settings, verification codes, uploaded files and the clock.
 * Callers hold the state's lock (synchronized on it) while they read or change it.
 */
public final class State {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.of("Asia/Shanghai"));
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** The company's settings for the app (version, config values), the seed's "app" object. */
    public final JsonObject app;
    /** The last verification code sent to each phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded file bytes by upload id; the rows are in table "uploads". */
    public final Map<String, byte[]> files = new HashMap<>();
    private long clockOffset;

    /** Reads the seed file, then every "seed-<area>.json" beside it (an area's own tables), in name order. */
    State(Path seed) throws IOException {
        JsonObject root = read(seed);
        app = root.has("app") ? root.getAsJsonObject("app") : new JsonObject();
        List<Path> files = new ArrayList<>();
        files.add(seed);
        Path dir = seed.toAbsolutePath().getParent();
        try (java.util.stream.Stream<Path> s = Files.list(dir)) {
            s.filter(f -> f.getFileName().toString().matches("seed-.+\\.json")).sorted().forEach(files::add);
        }
        for (Path file : files) {
            for (Map.Entry<String, JsonElement> e : read(file).entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                List<JsonObject> rows = table(e.getKey());
                e.getValue().getAsJsonArray().forEach(row -> rows.add(row.getAsJsonObject()));
            }
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The rows of a table; an unknown name gives a new empty table. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Every table by name. */
    public Map<String, List<JsonObject>> tables() {
        return tables;
    }

    /** The first row of the table whose field, read as text, equals value; null if none. */
    public JsonObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JsonObject row : table(table)) {
            if (value.equals(str(row, field))) return row;
        }
        return null;
    }

    /** A new row id for the table: one more than the largest id in it. */
    public long nextId(String table) {
        long max = 0;
        for (JsonObject row : table(table)) {
            if (row.has("id")) max = Math.max(max, row.get("id").getAsLong());
        }
        return max + 1;
    }

    /** Now, in epoch seconds, on the backend's clock (real time plus what the clock was moved by). */
    public long now() {
        return Instant.now().getEpochSecond() + clockOffset;
    }

    public void advanceClock(long seconds) {
        clockOffset += seconds;
    }

    /** An epoch-second time as "yyyy-MM-dd HH:mm:ss" (China time, as the app shows it). */
    public static String format(long epochSeconds) {
        return TIME.format(Instant.ofEpochSecond(epochSeconds));
    }

    /** A random hex string of the given number of bytes (tokens, sign keys). */
    public String secret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) hex.append(String.format("%02x", x));
        return hex.toString();
    }

    /** A random decimal code of the given length (verification codes). */
    public String digits(int length) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    /** A row's field as text: "" when it is absent or null. */
    public static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
