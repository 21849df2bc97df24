package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The control API for what other programs do in real life, JSON in and out:
 * POST /stub/order (a customer places an order), POST /stub/pay (a payment completes),
 * POST /stub/clock (the clock moves), GET /stub/table/<name> (what the server holds).
 */
final class ControlArea implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.open("/stub/order", this::placeOrder);
        s.open("/stub/pay", this::pay);
        s.open("/stub/clock", this::clock);
        s.open("/stub/table/", this::table);
    }

    /**
     * {kind: takeout|errand|service, customer_id, customer_name, ...}: a new order in the pool
     * (status 1, no runner) of the first town unless town_id is given; the other fields as sent.
     */
    private MockResponse placeOrder(Req r) {
        JsonObject order = r.json();
        if (!List.of("takeout", "errand", "service").contains(str(order, "kind"))) {
            return fail(400, "kind must be takeout, errand or service");
        }
        long id = r.state.nextId("orders");
        long now = r.state.now();
        order.addProperty("id", id);
        order.addProperty("order_sn", State.format(now).replaceAll("\\D", "") + id);
        order.addProperty("status", 1);
        order.addProperty("runner_id", 0);
        order.addProperty("addtime", now);
        if (!order.has("town_id")) order.add("town_id", r.state.table("towns").get(0).get("id"));
        r.state.table("orders").add(order);
        return ok(order);
    }

    /** {order_sn}: every row whose order_sn or combine_order_sn it is becomes paid (pay_status 1). */
    private MockResponse pay(Req r) {
        String sn = str(r.json(), "order_sn");
        JsonArray paid = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> table : r.state.tables().entrySet()) {
            for (JsonObject row : table.getValue()) {
                if (!sn.isEmpty() && (sn.equals(str(row, "order_sn")) || sn.equals(str(row, "combine_order_sn")))) {
                    row.addProperty("pay_status", 1);
                    row.addProperty("paytime", r.state.now());
                    paid.add(row);
                }
            }
        }
        return paid.size() == 0 ? fail(404, "no order with this order_sn") : ok(paid);
    }

    /** {seconds}: the backend's clock moves on. */
    private MockResponse clock(Req r) {
        JsonElement seconds = r.json().get("seconds");
        if (seconds == null) return fail(400, "seconds missing");
        r.state.advanceClock(seconds.getAsLong());
        return ok(obj("now", r.state.now(), "time", State.format(r.state.now())));
    }

    private MockResponse table(Req r) {
        JsonArray rows = new JsonArray();
        r.state.table(r.path.substring("/stub/table/".length())).forEach(rows::add);
        return ok(rows);
    }
}
