package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;
import static com.weltavel.stubserver.WagesArea.ledger;
import static com.weltavel.stubserver.WagesArea.money;
import static com.weltavel.stubserver.WagesArea.sum;
import static com.weltavel.stubserver.WagesArea.today;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * Records and rankings, counted from the delivered orders in "wage_ledger" (see WagesArea); the
 * runner's reviews from table "comments" {runner_id, comment_type 1 satisfied / 2 not, content
 * ("/"-separated tags), remarks, addtime}; riders' states and positions from the runners of the
 * town: work ("1" resting, "2" working), is_disable ("1" disabled) and the last location that
 * addpoint reported, fields lat and lng.
 */
final class RecordArea implements StubServer.Area {
    private static final int PAGE_SIZE = 10;
    /** Bounds of "every date" for the ledger. */
    private static final LocalDate FIRST = LocalDate.of(1, 1, 1), LAST = LocalDate.of(9999, 12, 31);

    @Override
    public void register(StubServer s) {
        s.run("historyRecord", this::historyRecord);
        s.run("orderCount", this::orderCount);
        s.run("runingSecond", this::runingSecond);
        s.run("getRunnerComment", this::getRunnerComment);
        s.run("runnerMap", this::runnerMap);
        s.run("runnerState", this::runnerState);
    }

    /**
     * status 1: a row per day, 2: per month; type 1: take-out orders, 2: the others; newest first,
     * by page, or within search_date (the month yyyy-MM, or the year yyyy) in pages of pagesize.
     */
    private MockResponse historyRecord(Req r) {
        boolean byMonth = "2".equals(r.param("status"));
        String within = r.param("search_date");
        TreeMap<String, List<JsonObject>> periods = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject row : ledger(r.state, str(r.runner, "id"), FIRST, LAST)) {
            String day = WagesArea.date(row);
            if (!day.startsWith(within) || takeout(r.state, row) != "1".equals(r.param("type"))) continue;
            periods.computeIfAbsent(byMonth ? day.substring(0, 7) : day, k -> new ArrayList<>()).add(row);
        }
        List<JsonObject> rows = new ArrayList<>();
        periods.forEach((period, orders) ->
                rows.add(obj("date", period, "order_count", String.valueOf(orders.size()), "order_money", money(sum(orders)))));
        int size = within.isEmpty() ? PAGE_SIZE : number(r.param("pagesize"), PAGE_SIZE);
        return ok(obj("is_profit", profit(r), "data", page(rows, number(r.param("page"), 1), size)));
    }

    /** type 1: today, 2: this month; take-out and other orders apart; is_empty_data "0" while nothing was ever delivered. */
    private MockResponse orderCount(Req r) {
        LocalDate today = today(r.state);
        List<JsonObject> takeout = new ArrayList<>(), run = new ArrayList<>();
        for (JsonObject row : ledger(r.state, str(r.runner, "id"), "2".equals(r.param("type")) ? today.withDayOfMonth(1) : today, today)) {
            (takeout(r.state, row) ? takeout : run).add(row);
        }
        boolean never = ledger(r.state, str(r.runner, "id"), FIRST, LAST).isEmpty();
        return ok(obj("is_profit", profit(r), "is_empty_data", never ? "0" : "1",
                "order", obj("order_money", money(sum(takeout)), "total_count", String.valueOf(takeout.size())),
                "run_order", obj("order_money", money(sum(run)), "total_count", String.valueOf(run.size()))));
    }

    /** ranking_type 1: the runner's town, else every town; status 0 today, 1 yesterday, 2 this month; most orders first. */
    private MockResponse runingSecond(Req r) {
        LocalDate today = today(r.state);
        String status = r.param("status");
        LocalDate from = "1".equals(status) ? today.minusDays(1) : "2".equals(status) ? today.withDayOfMonth(1) : today;
        LocalDate to = "1".equals(status) ? from : today;
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject row : ledger(r.state, null, from, to)) counts.merge(str(row, "runner_id"), 1, Integer::sum);
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject runner : r.state.table("runners")) {
            boolean inScope = !"1".equals(r.param("ranking_type")) || str(runner, "town_id").equals(str(r.runner, "town_id"));
            if (inScope && counts.containsKey(str(runner, "id"))) ranked.add(runner);
        }
        ranked.sort(Comparator.comparing((JsonObject x) -> -counts.get(str(x, "id"))).thenComparing(x -> x.get("id").getAsLong()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject runner : ranked) {
            rows.add(obj("username", name(runner), "headimgurl", r.server.picUrl(str(runner, "headimgurl")),
                    "order_count", String.valueOf(counts.get(str(runner, "id"))),
                    "town_name", str(AccountArea.town(r.state, runner), "name")));
        }
        return ok(obj("data", page(rows, number(r.param("page"), 1), PAGE_SIZE)));
    }

    /** The runner's reviews of comment_type, newest first. */
    private MockResponse getRunnerComment(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : r.state.table("comments")) {
            if (str(c, "runner_id").equals(str(r.runner, "id")) && str(c, "comment_type").equals(r.param("comment_type"))) mine.add(c);
        }
        mine.sort(Comparator.comparing((JsonObject c) -> -c.get("addtime").getAsLong()));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : mine) {
            rows.add(obj("addtime", State.format(c.get("addtime").getAsLong()), "content", str(c, "content"),
                    "remarks", str(c, "remarks")));
        }
        return ok(obj("data", page(rows, number(r.param("page"), 1), PAGE_SIZE)));
    }

    /** The town's centre and its riders that reported a location (is_disable "2" marks a disabled one). */
    private MockResponse runnerMap(Req r) {
        JsonObject town = AccountArea.town(r.state, r.runner);
        JsonArray riders = new JsonArray();
        for (JsonObject runner : townRunners(r)) {
            if (str(runner, "lat").isEmpty() || str(runner, "lng").isEmpty()) continue;
            riders.add(obj("id", str(runner, "id"), "lat", str(runner, "lat"), "lng", str(runner, "lng"),
                    "username", name(runner), "run_type", str(runner, "work"),
                    "is_disable", "1".equals(str(runner, "is_disable")) ? "2" : "1"));
        }
        return ok(obj("town_location", obj("latitude", str(town, "lat"), "longitude", str(town, "lng")),
                "town_runner_location", riders));
    }

    /**
     * The town's riders by page: state "0" disabled, else their work; today's orders (delivered
     * today plus those in hand, status 2 or 3) and today's delivered ones.
     */
    private MockResponse runnerState(Req r) {
        LocalDate today = today(r.state);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject runner : townRunners(r)) {
            int finished = ledger(r.state, str(runner, "id"), today, today).size();
            int inHand = 0;
            for (JsonObject order : r.state.table("orders")) {
                String status = str(order, "status");
                if (str(order, "runner_id").equals(str(runner, "id")) && ("2".equals(status) || "3".equals(status))) inHand++;
            }
            rows.add(obj("id", str(runner, "id"), "username", name(runner), "mobile", str(runner, "phone"),
                    "state", "1".equals(str(runner, "is_disable")) ? "0" : str(runner, "work").isEmpty() ? "1" : str(runner, "work"),
                    "order_count", String.valueOf(finished + inHand), "finish_order_count", String.valueOf(finished),
                    "run_type", str(runner, "run_type"), "is_disable", str(runner, "is_disable"),
                    "t_token", str(AccountArea.town(r.state, runner), "t_token")));
        }
        int page = number(r.param("page"), 1);
        return ok(obj("page", String.valueOf(page), "pagesize", String.valueOf(PAGE_SIZE), "total", String.valueOf(rows.size()),
                "total_page", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE), "data", page(rows, page, PAGE_SIZE)));
    }

    private static List<JsonObject> townRunners(Req r) {
        List<JsonObject> runners = new ArrayList<>();
        for (JsonObject runner : r.state.table("runners")) {
            if (str(runner, "town_id").equals(str(r.runner, "town_id"))) runners.add(runner);
        }
        return runners;
    }

    /** The ledger row's order is a take-out one (an order the table no longer holds counts as take-out). */
    private static boolean takeout(State state, JsonObject row) {
        JsonObject order = state.find("orders", "id", str(row, "order_id"));
        return order == null || "takeout".equals(str(order, "kind"));
    }

    /** The town's is_profit setting ("1" shows earnings), "1" when it has none. */
    private static String profit(Req r) {
        String p = str(AccountArea.town(r.state, r.runner), "is_profit");
        return p.isEmpty() ? "1" : p;
    }

    private static String name(JsonObject runner) {
        return str(runner, "username").isEmpty() ? str(runner, "nickname") : str(runner, "username");
    }

    private static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
