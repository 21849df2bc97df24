package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The home dashboard: order counts per kind, unread counts, going on duty or resting, the location
 * the runner reports (kept as lat, lng on the runner row), the weather there, the banners of the
 * runner's town (table "banners") and the town notice that pops up once.
 * The weather stands in for a weather host: it is derived from the position and the server clock
 * (season by latitude, time of day by longitude, sky and wind by a hash of the place and the hour).
 */
final class HomeArea implements StubServer.Area {
    /** getOrderCount's type: 1 take-out, 2 errand, 3 service. */
    private static final Map<String, String> KINDS = Map.of("1", "takeout", "2", "errand", "3", "service");
    private static final String[] SKIES = {"晴", "多云", "阴", "小雨", "中雨"};
    private static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};

    @Override
    public void register(StubServer s) {
        s.run("getOrderCount", this::getOrderCount);
        s.run("getNewTownMsg", this::getNewTownMsg);
        s.run("isOpen", this::isOpen);
        s.run("addpoint", this::addpoint);
        s.run("getWeather", this::getWeather);
        s.run("getSwiperList", this::getSwiperList);
    }

    /**
     * For the requested kind: the town's pool orders and the runner's own orders by status; the
     * runner's active orders of each kind; and per kind the pool orders placed after the runner's
     * last look at the new-order list (runner field seen_<kind>, epoch seconds).
     */
    private MockResponse getOrderCount(Req r) {
        String kind = KINDS.get(r.param("type"));
        if (kind == null) return fail(400, "订单类型错误");
        JsonObject me = r.runner;
        JsonObject d = obj("new_orders_count", pool(r.state, me, kind, 0),
                "grad_orders_count", String.valueOf(mine(r.state, me, kind, 2)),
                "get_orders_count", String.valueOf(mine(r.state, me, kind, 3)),
                "end_orders_count", String.valueOf(mine(r.state, me, kind, 4)));
        for (String[] k : new String[][] {{"takeout", "waimai"}, {"errand", "run"}, {"service", "service"}}) {
            d.addProperty(k[1] + "_count", String.valueOf(mine(r.state, me, k[0], 2) + mine(r.state, me, k[0], 3)));
            d.addProperty(k[1] + "_new_count", pool(r.state, me, k[0], (long) num(me, "seen_" + k[0])));
        }
        return ok(d);
    }

    private static int pool(State state, JsonObject me, String kind, long after) {
        int n = 0;
        for (JsonObject o : state.table("orders")) {
            if (kind.equals(str(o, "kind")) && str(o, "town_id").equals(str(me, "town_id")) && "1".equals(str(o, "status"))
                    && "0".equals(str(o, "runner_id")) && num(o, "addtime") > after) n++;
        }
        return n;
    }

    private static int mine(State state, JsonObject me, String kind, int status) {
        int n = 0;
        for (JsonObject o : state.table("orders")) {
            if (kind.equals(str(o, "kind")) && str(o, "runner_id").equals(str(me, "id")) && String.valueOf(status).equals(str(o, "status"))) n++;
        }
        return n;
    }

    /** The newest pop-up notice of the town that this runner has not been shown yet (status 1), once. */
    private MockResponse getNewTownMsg(Req r) {
        JsonObject me = r.runner, town = AccountArea.town(r.state, me);
        JsonArray shown = AccountArea.array(me, "popped_notices");
        JsonObject newest = null;
        for (JsonObject n : r.state.table("notices")) {
            if (str(n, "town_id").equals(str(me, "town_id")) && "1".equals(str(n, "is_popup")) && !shown.contains(n.get("id"))
                    && (newest == null || num(n, "update_time") > num(newest, "update_time"))) newest = n;
        }
        JsonObject d = obj("status", newest == null ? 0 : 1, "unread_count", AccountArea.unread(r.state, me, town, "notices", "read_notices"),
                "help_unread_count", AccountArea.unread(r.state, me, town, "articles", "read_articles"),
                "running_unread_comment_count", comments(r.state, me));
        if (newest != null) {
            shown.add(newest.get("id"));
            me.add("popped_notices", shown);
            for (String f : new String[] {"id", "title", "abstract"}) d.addProperty(f, str(newest, f));
        }
        return ok(d);
    }

    /** Customers' comments on this runner (table "comments") not read yet. */
    private static int comments(State state, JsonObject me) {
        int n = 0;
        for (JsonObject c : state.table("comments")) {
            if (str(c, "runner_id").equals(str(me, "id")) && !"1".equals(str(c, "is_read"))) n++;
        }
        return n;
    }

    /** status "2" goes on duty, "1" rests; a disabled runner can do neither. */
    private MockResponse isOpen(Req r) {
        String status = r.param("status");
        if (!status.equals("1") && !status.equals("2")) return fail(400, "状态错误");
        if ("1".equals(str(r.runner, "is_disable")) || "0".equals(str(r.runner, "work"))) return fail(307, "账号已被禁用，请联系站长");
        r.runner.addProperty("work", status);
        return ok(obj("status", status));
    }

    private MockResponse addpoint(Req r) {
        double[] at = position(r);
        if (at == null) return fail(400, "位置错误");
        r.runner.addProperty("lat", at[0]);
        r.runner.addProperty("lng", at[1]);
        r.runner.addProperty("point_time", r.state.now());
        return ok(null);
    }

    private MockResponse getWeather(Req r) {
        double[] at = position(r);
        if (at == null) return fail(400, "位置错误");
        long now = r.state.now();
        double lat = at[0];
        double day = Instant.ofEpochSecond(now).atZone(ZoneOffset.UTC).getDayOfYear();
        double solarHour = ((now % 86400) / 3600.0 + at[1] / 15 + 48) % 24;
        double temp = 28 - 0.45 * Math.abs(lat) + 0.3 * lat * Math.cos(2 * Math.PI * (day - 200) / 365)
                + 5 * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
        int hash = Math.floorMod((int) Math.round(lat * 10) * 31 + (int) Math.round(at[1] * 10) * 17 + (int) (now / 10800) * 13, 1009);
        String sky = SKIES[hash % SKIES.length];
        if (temp < 0 && hash % SKIES.length >= 3) sky = "小雪";
        return ok(obj("realtime", obj("temperature", String.valueOf(Math.round(temp)), "info", sky,
                "wind_direction", WINDS[hash / 7 % WINDS.length], "wind_power", (1 + hash / 3 % 4) + "级")));
    }

    /** lat and lng sent, on the globe and not 0; null otherwise. */
    private static double[] position(Req r) {
        try {
            double lat = Double.parseDouble(r.param("lat")), lng = Double.parseDouble(r.param("lng"));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || lat == 0 || lng == 0) return null;
            return new double[] {lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Shown banners (status 1) of the runner's town or of every town (town_id 0), by sort. */
    private MockResponse getSwiperList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : r.state.table("banners")) {
            String town = str(b, "town_id");
            if ("1".equals(str(b, "status")) && (town.equals("0") || town.equals(str(r.runner, "town_id")))) rows.add(b);
        }
        rows.sort(Comparator.comparingDouble((JsonObject b) -> num(b, "sort")).thenComparingDouble(b -> num(b, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject b : rows) {
            list.add(obj("id", b.get("id"), "title", str(b, "title"), "img_url", r.server.picUrl(str(b, "img_url")),
                    "url", str(b, "url"), "atype", b.get("atype")));
        }
        return ok(list);
    }

    private static double num(JsonObject row, String field) {
        try {
            return Double.parseDouble(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
