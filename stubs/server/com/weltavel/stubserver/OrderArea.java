package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiFunction;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The orders of table "orders" (kind takeout, errand or service; status 1 in the town's pool, 2 taken,
 * 3 picked up or in service, 4 done; runner_id the owner): lists by status, page by page; grabbing;
 * pickup and delivery, where a delivered order credits the runner's "wage_ledger"; cancelling back
 * to the pool; transfers to a working colleague of the town (answered within TRANSFER_SECONDS);
 * privacy numbers ("privacy_bindings"); details; and the order's message (text and upload ids).
 */
final class OrderArea implements StubServer.Area {
    static final int PAGE_SIZE = 10;
    /** How long a transfer waits for the colleague's answer. */
    static final long TRANSFER_SECONDS = 300;
    /** Minutes from an order's addtime to its promised delivery. */
    static final long DELIVERY_MINUTES = 45;

    @Override
    public void register(StubServer s) {
        s.run("getOrderList", r -> list(r, true, this::takeoutRow));
        s.run("getRunOrderList", r -> list(r, false, this::runRow));
        s.run("getServiceOrderList", r -> list(r, false, this::runRow));
        s.run("grad", r -> grab(r, true));
        s.run("runGrad", r -> grab(r, false));
        s.run("getitorder", r -> advance(r, true));
        s.run("updateRunOrder", r -> advance(r, false));
        s.run("runnerCancelOrder", r -> cancel(r, true));
        s.run("cancelRunOrder", r -> cancel(r, false));
        s.run("getPrivacyPhone", this::privacyPhone);
        s.run("orderDetail", r -> detail(r, true, this::takeoutRow));
        s.run("runOrderDetail", r -> detail(r, false, this::runDetail));
        s.run("serviceOrderDetail", r -> detail(r, false, this::runDetail));
        s.run("getRunnerList", this::runnerList);
        s.run("postTransferOrder", r -> transfer(r, true));
        s.run("errand/postTransferOrder", r -> transfer(r, false));
        s.run("updateTransferOrder", r -> answerTransfer(r, true));
        s.run("errand/updateTransferOrder", r -> answerTransfer(r, false));
        s.run("editMessage", r -> message(r, true));
        s.run("editRunMessage", r -> message(r, false));
        s.run("getMessageContent", this::messagePresets);
    }

    /** getOrderList takes take-out orders; the run paths take errands on getRunOrderList, services on getServiceOrderList. */
    private static boolean kindOf(Req r, JsonObject order, boolean takeout) {
        String kind = str(order, "kind");
        if (takeout) return kind.equals("takeout");
        if (r.path.endsWith("getRunOrderList")) return kind.equals("errand");
        if (r.path.endsWith("getServiceOrderList")) return kind.equals("service");
        return kind.equals("errand") || kind.equals("service");
    }

    private static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    private static boolean isMine(Req r, JsonObject order) {
        return str(order, "runner_id").equals(str(r.runner, "id"));
    }

    /** A transfer nobody answered in time lapses (z_status 3) and the order stays with its runner. */
    private static void lapse(Req r, JsonObject order) {
        if (str(order, "z_status").equals("0") && r.state.now() >= order.get("z_etime").getAsLong()) {
            order.addProperty("z_status", "3");
        }
    }

    /**
     * Status 1: the pool of the runner's town, whose serving records the runner's look at the kind's
     * new-order list (runner field seen_<kind>, which getOrderCount's new counts start from);
     * 2 to 4: the runner's own orders and those offered to them.
     */
    private MockResponse list(Req r, boolean takeout, BiFunction<Req, JsonObject, JsonObject> row) {
        String wanted = r.param("status");
        String me = str(r.runner, "id");
        if (wanted.equals("1")) {
            String kind = takeout ? "takeout" : r.path.endsWith("getRunOrderList") ? "errand" : "service";
            r.runner.addProperty("seen_" + kind, r.state.now());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : r.state.table("orders")) {
            if (!kindOf(r, order, takeout) || !String.valueOf(status(order)).equals(wanted)) continue;
            lapse(r, order);
            boolean shown = wanted.equals("1")
                    ? str(order, "runner_id").equals("0") && str(order, "town_id").equals(str(r.runner, "town_id"))
                    : isMine(r, order) || (str(order, "z_runid").equals(me) && str(order, "z_status").equals("0"));
            if (shown) rows.add(order);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        int page = Math.max(1, parseInt(r.param("page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            data.add(row.apply(r, rows.get(i)));
        }
        return ok(obj("page", String.valueOf(page), "pagesize", PAGE_SIZE, "total", rows.size(),
                "total_page", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE, "nrunid", r.runner.get("id"),
                "waimai_count", String.valueOf(active(r, "takeout")), "run_count", active(r, "errand"),
                "service_count", active(r, "service"), "data", data));
    }

    /** The runner's taken, not yet delivered orders of a kind. */
    private static int active(Req r, String kind) {
        int n = 0;
        for (JsonObject order : r.state.table("orders")) {
            if (str(order, "kind").equals(kind) && isMine(r, order) && (status(order) == 2 || status(order) == 3)) n++;
        }
        return n;
    }

    /** Grabbing needs a working runner and, where the town asks for it, today's insurance. */
    private MockResponse grab(Req r, boolean takeout) {
        JsonObject me = r.runner;
        JsonObject town = r.state.find("towns", "id", str(me, "town_id"));
        if (!str(me, "work").equals("2")) return fail(10000, "您当前处于休息状态，请先开工再抢单");
        if (str(town, "is_open_insure").equals("1") && !today(r).equals(str(me, "insure_date"))) {
            return fail(10, "请先购买今日骑手保险");
        }
        JsonObject order = r.state.find("orders", "id", r.param("id"));
        if (order == null || !kindOf(r, order, takeout)) return fail(0, "订单不存在");
        if (status(order) != 1 || !str(order, "runner_id").equals("0")) return fail(9, "订单已被抢，请刷新列表");
        order.addProperty("status", 2);
        order.add("runner_id", me.get("id"));
        order.addProperty("grad_time", r.state.now());
        return ok(null);
    }

    /**
     * The next step of a taken order: status 3 picked up (or service started), 4 delivered (or
     * finished). An agent purchase needs its voucher (message_img) at pickup, a parcel pickup
     * (runing_type 4) its pickup code, and delivery of an agent purchase the customer's payment.
     */
    private MockResponse advance(Req r, boolean takeout) {
        JsonObject order = r.state.find("orders", "id", r.param("id"));
        if (order == null || !kindOf(r, order, takeout) || !isMine(r, order)) return fail(0, "订单不存在");
        int next = parseInt(r.param("status"), 0);
        if ((next != 3 && next != 4) || status(order) != next - 1) return fail(9, "订单状态已变更，请刷新");
        boolean agent = str(order, "is_agent_order").equals("1");
        if (next == 3 && agent && r.param("message_img").isEmpty()) return fail(0, "请上传购物凭证");
        if (next == 3 && str(order, "runing_type").equals("4") && !r.param("get_code").equals(str(order, "get_code"))) {
            return fail(0, "取货码错误");
        }
        if (next == 4 && agent && str(order, "is_pay_goods_amount").equals("0")) return fail(201, "用户未支付商品金额");
        order.addProperty("status", next);
        if (!r.param("message_img").isEmpty()) order.addProperty("voucher_img", r.param("message_img"));
        order.addProperty(next == 3 ? "gettime" : "endtime", r.state.now());
        if (next == 4) {
            r.state.table("wage_ledger").add(obj("runner_id", r.runner.get("id"), "order_id", order.get("id"),
                    "amount", str(order, takeout ? "money" : "shipping_fee"), "date", today(r)));
        }
        return ok(null);
    }

    /** A taken order not yet picked up goes back to the pool, if the runner may cancel. */
    private MockResponse cancel(Req r, boolean takeout) {
        JsonObject order = r.state.find("orders", "id", r.param("id"));
        if (order == null || !kindOf(r, order, takeout) || !isMine(r, order)) return fail(0, "订单不存在");
        if (r.param("cancel_text").isEmpty()) return fail(0, "请选择取消原因");
        if (!str(r.runner, "is_can_cancel").equals("1")) return fail(99, "您暂时不能取消订单，请联系站长");
        if (status(order) != 2) return fail(9, "订单已取货，无法取消");
        order.addProperty("status", 1);
        order.addProperty("runner_id", 0);
        order.remove("z_status");
        r.state.table("order_cancels").add(obj("id", r.state.nextId("order_cancels"), "order_id", order.get("id"),
                "runner_id", r.runner.get("id"), "cancel_text", r.param("cancel_text"), "addtime", r.state.now()));
        return ok(obj("is_can_cancel", str(r.runner, "is_can_cancel")));
    }

    /**
     * A number that reaches the store (ptype 2; mobile_key picks one of its numbers) or the
     * customer (ptype 0) of the runner's order, bound in "privacy_bindings".
     */
    private MockResponse privacyPhone(Req r) {
        JsonObject order = r.state.find("orders", "order_sn", r.param("order_sn"));
        if (order == null || !isMine(r, order)) return fail(0, "订单不存在");
        String phone;
        if (r.param("ptype").equals("2")) {
            phone = storePhones(order).contains(r.param("mobile_key")) ? r.param("mobile_key") : str(order, "sendphone");
        } else {
            phone = str(order, "getphone");
        }
        long id = r.state.nextId("privacy_bindings");
        String telX = String.format("170%08d", id);
        r.state.table("privacy_bindings").add(obj("id", id, "order_id", order.get("id"), "runner_id", r.runner.get("id"),
                "phone", phone, "telX", telX, "addtime", r.state.now()));
        return ok(obj("telX", telX));
    }

    private static List<String> storePhones(JsonObject order) {
        List<String> phones = new ArrayList<>();
        if (order.has("dish_con_mobile_list")) order.getAsJsonArray("dish_con_mobile_list").forEach(p -> phones.add(p.getAsString()));
        if (phones.isEmpty() && !str(order, "sendphone").isEmpty()) phones.add(str(order, "sendphone"));
        return phones;
    }

    /** An order of the runner's pool or their own. */
    private MockResponse detail(Req r, boolean takeout, BiFunction<Req, JsonObject, JsonObject> row) {
        JsonObject order = r.state.find("orders", "id", r.param("id"));
        boolean visible = order != null && kindOf(r, order, takeout) && (isMine(r, order)
                || str(order, "z_runid").equals(str(r.runner, "id"))
                || status(order) == 1 && str(order, "town_id").equals(str(r.runner, "town_id")));
        if (!visible) return fail(0, "订单不存在");
        lapse(r, order);
        return ok(row.apply(r, order));
    }

    /** Working colleagues of the runner's town, to transfer to. */
    private MockResponse runnerList(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject runner : r.state.table("runners")) {
            if (str(runner, "town_id").equals(str(r.runner, "town_id")) && str(runner, "work").equals("2")
                    && !runner.get("id").equals(r.runner.get("id"))) {
                data.add(obj("id", str(runner, "id"), "username", str(runner, "username").isEmpty()
                        ? str(runner, "nickname") : str(runner, "username"), "mobile", str(runner, "phone")));
            }
        }
        return ok(data);
    }

    /** The runner offers a taken order to a working colleague, who has TRANSFER_SECONDS to answer. */
    private MockResponse transfer(Req r, boolean takeout) {
        JsonObject order = r.state.find("orders", "id", r.param("order_id"));
        if (order == null || !kindOf(r, order, takeout) || !isMine(r, order)) return fail(0, "订单不存在");
        lapse(r, order);
        if (status(order) != 2 && status(order) != 3 || str(order, "z_status").equals("0")) return fail(9, "订单状态已变更，请刷新");
        if (r.param("transfer_text").isEmpty()) return fail(0, "请选择转单原因");
        JsonObject to = r.state.find("runners", "id", r.param("transfer_runid"));
        if (to == null || to == r.runner || !str(to, "town_id").equals(str(r.runner, "town_id")) || !str(to, "work").equals("2")) {
            return fail(0, "该骑手当前不能接单");
        }
        order.addProperty("is_aisend", 2);
        order.addProperty("z_status", "0");
        order.add("z_runid", to.get("id"));
        order.addProperty("z_text", r.param("transfer_text"));
        order.addProperty("z_stime", r.state.now());
        order.addProperty("z_etime", r.state.now() + TRANSFER_SECONDS);
        return ok(null);
    }

    /** act 1: the colleague takes the order over; act 2: they refuse and it stays. */
    private MockResponse answerTransfer(Req r, boolean takeout) {
        JsonObject order = r.state.find("orders", "id", r.param("order_id"));
        if (order == null || !kindOf(r, order, takeout)) return fail(0, "订单不存在");
        lapse(r, order);
        if (!str(order, "z_runid").equals(str(r.runner, "id")) || !str(order, "z_status").equals("0")) {
            return fail(9, "转单已失效，请刷新");
        }
        String act = r.param("act");
        if (act.equals("1")) {
            order.add("z_from", order.get("runner_id"));
            order.add("runner_id", r.runner.get("id"));
            order.addProperty("z_status", "1");
        } else if (act.equals("2")) {
            order.addProperty("z_status", "2");
        } else {
            return fail(0, "参数错误");
        }
        order.addProperty("z_time", r.state.now());
        return ok(null);
    }

    /** type 1 reads the order's message; type 0 writes it (text and comma-joined upload ids). */
    private MockResponse message(Req r, boolean takeout) {
        JsonObject order = r.state.find("orders", "id", r.param("id"));
        if (order == null || !kindOf(r, order, takeout) || !isMine(r, order)) return fail(0, "订单不存在");
        if (r.param("type").equals("0")) {
            if (r.param("message_content").isEmpty()) return fail(0, "请选择留言内容");
            if (r.param("message_img").isEmpty()) return fail(0, "请上传图片");
            order.addProperty("message_content", r.param("message_content"));
            order.addProperty("message_img", r.param("message_img"));
            order.addProperty("is_liuyan", 1);
            return StubServer.json(200, Req.envelope(1, "留言成功"));
        }
        JsonArray urls = new JsonArray();
        for (String id : str(order, "message_img").split(",")) {
            if (!id.isEmpty()) urls.add(r.server.picUrl(id));
        }
        return ok(obj("id", str(order, "id"), "message_content", str(order, "message_content"),
                "message_img", str(order, "message_img"), "message_img_url", urls, "order_sn", str(order, "order_sn")));
    }

    /** The town's ready-made message texts. */
    private MockResponse messagePresets(Req r) {
        JsonArray texts = new JsonArray();
        for (JsonObject row : r.state.table("message_presets")) {
            if (str(row, "town_id").equals(str(r.runner, "town_id"))) texts.add(str(row, "text"));
        }
        return ok(texts);
    }

    /** A take-out order as the lists and the detail read it (send* is the store, get* the customer). */
    private JsonObject takeoutRow(Req r, JsonObject o) {
        JsonArray goods = new JsonArray();
        int count = 0;
        if (o.has("goods")) {
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                int num = parseInt(str(g, "goods_num"), 0);
                count += num;
                goods.add(obj("id", str(g, "goods_id"), "goods_id", g.get("goods_id"), "goods_name", str(g, "goods_name"),
                        "goods_num", String.valueOf(num), "goods_number", num, "goods_attr", str(g, "goods_attr"),
                        "pocket", parseInt(str(g, "pocket"), 1), "is_refund", "0", "package_id", 0));
            }
        }
        long due = o.get("addtime").getAsLong() + DELIVERY_MINUTES * 60;
        JsonObject row = common(r, o, due);
        for (String f : new String[] {"getname", "getphone", "getadress", "sendname", "sendphone", "sendadress",
                "money", "order_amount", "remark"}) {
            row.addProperty(f, str(o, f));
        }
        row.addProperty("orderstatus", String.valueOf(status(o)));
        row.addProperty("ordertype", String.valueOf(status(o)));
        row.add("runid", o.get("runner_id"));
        row.addProperty("senddis", distance(r.param("lat"), r.param("lng"), o, "send"));
        row.addProperty("getdis", distance(str(o, "send_lat"), str(o, "send_lng"), o, "get"));
        row.addProperty("goods_count", count);
        row.add("orderlist", goods);
        row.addProperty("s_number", str(o, "id"));
        row.addProperty("waimai_time", due);
        row.addProperty("is_chucan", 1);
        row.addProperty("a_status", 0);
        row.addProperty("remind_count", "0");
        row.addProperty("timeout_status", r.state.now() > due ? "1" : "0");
        row.add("dish_con_mobile_list", array(storePhones(o)));
        row.add("order_info", obj("order_id", str(o, "id"), "order_sn", str(o, "order_sn"), "takeout_time", hhmm(due),
                "send_out_time", "", "delivery_preference", str(o, "delivery_preference"),
                "unreachable_place", "", "message_content", str(o, "message_content"), "message_img", str(o, "message_img")));
        return row;
    }

    /** An errand or service order as the lists read it. */
    private JsonObject runRow(Req r, JsonObject o) {
        long due = o.get("addtime").getAsLong() + DELIVERY_MINUTES * 60;
        JsonObject row = common(r, o, due);
        for (String f : new String[] {"order_sn", "get_name", "get_phone", "get_address", "send_name", "send_phone",
                "send_address", "order_amount", "shipping_fee", "service_name", "select_time", "message_img"}) {
            row.addProperty(f, str(o, f));
        }
        row.add("order_status", o.get("status"));
        row.addProperty("runing_type", parseInt(str(o, "runing_type"), 0));
        row.add("run_id", o.get("runner_id"));
        row.addProperty("senddis", distance(r.param("lat"), r.param("lng"), o, "send"));
        row.addProperty("getdis", distance(str(o, "send_lat"), str(o, "send_lng"), o, "get"));
        row.addProperty("content", str(o, "message_content"));
        row.addProperty("message_content", str(o, "message_content"));
        row.addProperty("is_agent_order", parseInt(str(o, "is_agent_order"), 0));
        row.addProperty("is_pay_goods_amount", parseInt(str(o, "is_pay_goods_amount"), 1));
        row.addProperty("order_user_phone", str(o, "get_phone"));
        row.addProperty("takeout_time_text", hhmm(due));
        return row;
    }

    /** The errand and service detail: the list row plus coordinates, goods and times. */
    private JsonObject runDetail(Req r, JsonObject o) {
        JsonObject row = runRow(r, o);
        for (String f : new String[] {"get_lat", "get_lng", "send_lat", "send_lng"}) {
            row.addProperty(f, str(o, f));
        }
        JsonObject town = r.state.find("towns", "id", str(o, "town_id"));
        row.addProperty("town_name", str(town, "name"));
        row.addProperty("add_time", State.format(o.get("addtime").getAsLong()));
        row.addProperty("service_time", str(o, "select_time"));
        row.addProperty("end_time", o.has("endtime") ? State.format(o.get("endtime").getAsLong()) : "");
        row.addProperty("base_pack_fee", str(o, "base_pack_fee").isEmpty() ? "0.00" : str(o, "base_pack_fee"));
        row.add("goods_list", o.has("goods") ? o.get("goods") : new JsonArray());
        return row;
    }

    /** The fields every kind shares: ids, transfer state, reservation, times and chat. */
    private JsonObject common(Req r, JsonObject o, long due) {
        long now = r.state.now();
        boolean done = status(o) == 4;
        JsonObject row = obj("id", o.get("id"), "now_time", now, "is_aisend", parseInt(str(o, "is_aisend"), 0),
                "z_status", str(o, "z_status").isEmpty() ? 0 : parseInt(str(o, "z_status"), 0),
                "z_runid", parseInt(str(o, "z_runid"), 0), "z_etime", parseInt(str(o, "z_etime"), 0),
                "is_reserve", 0, "is_profit", 1, "is_liuyan", parseInt(str(o, "is_liuyan"), 0),
                "estime", hhmm(due), "difftime", done ? "已送达" : minutesLeft(due - now),
                "chat_msg_status", status(o) == 1 ? "" : done ? "1" : "0",
                "chat_msg_unread_count", String.valueOf(unread(r, o)));
        return row;
    }

    private static String minutesLeft(long seconds) {
        return seconds < 0 ? "已超时" + (-seconds / 60) + "分钟" : "剩余" + (seconds / 60) + "分钟";
    }

    /** Customer messages of the order's chat that its runner has not read. */
    private static int unread(Req r, JsonObject o) {
        int n = 0;
        for (JsonObject m : r.state.table("chat_messages")) {
            if (str(m, "order_id").equals(str(o, "id")) && str(m, "to_user_id").equals(str(o, "runner_id"))
                    && str(m, "status").equals("0")) n++;
        }
        return n;
    }

    /** Kilometres, two decimals, from a point to the order's "get" or "send" point (great circle). */
    private static String distance(String lat, String lng, JsonObject o, String point) {
        double la1 = parseDouble(lat), lo1 = parseDouble(lng);
        double la2 = parseDouble(str(o, point + "_lat")), lo2 = parseDouble(str(o, point + "_lng"));
        double dLat = Math.toRadians(la2 - la1), dLng = Math.toRadians(lo2 - lo1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(dLng / 2), 2);
        return String.format("%.2f", 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static String today(Req r) {
        return Instant.ofEpochSecond(r.state.now()).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate().toString();
    }

    private static String hhmm(long epochSeconds) {
        return State.format(epochSeconds).substring(11, 16);
    }

    private static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
