package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import app.crypto.HashUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeMap;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The runner's daily accident insurance: the product of the runner's town (table "insure_products"),
 * orders (table "insure_orders", status 0 unpaid, 1 insured, 4 failed, 5 refunded), the H5 pay page
 * that underwriting hands out (GET /insure/h5?order_sn=, a plain page for the insurer's), native pay
 * parameters, records, refund, the signature, and the claims notice (GET /api/helpcenter/detail?id=).
 * Payment hosts can't be had: an order is settled only by POST /stub/insure {order_sn, paid}.
 */
final class InsureArea implements StubServer.Area {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer s) {
        s.run("getInsureAmount", this::amount);
        s.run("underwriting", this::underwriting);
        s.run("insureOrder", this::payParams);
        s.run("insureLogList", this::records);
        s.run("insureAnLanRefund", this::refund);
        s.run("uploadInsureSignName", this::signName);
        s.open("/insure/h5", this::payPage);
        s.open("/api/helpcenter/detail", this::notice);
        s.open("/stub/insure", this::settle);
    }

    private MockResponse amount(Req r) {
        JsonObject product = product(r.state, r.runner);
        if (product == null) return fail(0, "当前小镇暂未开通保险");
        if (insuredToday(r.state, r.runner)) return fail(0, "今天已购买保险，请去接单吧~");
        return ok(obj("insure_amount", str(product, "amount"), "name", str(product, "name")));
    }

    /** Today's unpaid order of the runner (a new one if none) and the page that pays it. */
    private MockResponse underwriting(Req r) {
        JsonObject me = r.runner;
        JsonObject product = product(r.state, me);
        if (product == null) return fail(0, "当前小镇暂未开通保险");
        if (insuredToday(r.state, me)) return fail(0, "今天已购买保险，请去接单吧~");
        for (String f : new String[] {"username", "card_number", "card_up", "card_down"}) {
            if (str(me, f).isEmpty()) return fail(0, "请先完善实名信息");
        }
        String today = VerifyArea.day(r.state.now());
        JsonObject order = null;
        for (JsonObject o : r.state.table("insure_orders")) {
            if (mine(o, me) && "0".equals(str(o, "status")) && today.equals(str(o, "day"))) order = o;
        }
        if (order == null) {
            long id = r.state.nextId("insure_orders");
            order = obj("id", id, "order_sn", State.format(r.state.now()).replaceAll("\\D", "") + id,
                    "runner_id", str(me, "id"), "product_id", str(product, "id"), "name", str(product, "name"),
                    "amount", str(product, "amount"), "status", "0", "day", today, "addtime", r.state.now());
            r.state.table("insure_orders").add(order);
        }
        String sn = str(order, "order_sn");
        return ok(obj("order_sn", sn, "payUrl", r.server.rootUrl() + "insure/h5?order_sn=" + sn));
    }

    /** paytype 1: WeChat's app-pay fields; 2: Alipay's order string; both made from the order. */
    private MockResponse payParams(Req r) {
        JsonObject order = order(r);
        if (order == null) return fail(0, "订单不存在");
        if (!"0".equals(str(order, "status"))) return fail(0, "该订单已支付或已关闭");
        String sn = str(order, "order_sn");
        String paytype = r.param("paytype");
        order.addProperty("paytype", paytype);
        if ("1".equals(paytype)) {
            TreeMap<String, String> f = new TreeMap<>();
            JsonObject product = r.state.find("insure_products", "id", str(order, "product_id"));
            f.put("appid", str(product, "appid"));
            f.put("partnerid", str(product, "partnerid"));
            f.put("prepayid", "wx" + sn);
            f.put("package", "Sign=WXPay");
            f.put("noncestr", r.state.secret(8));
            f.put("timestamp", String.valueOf(r.state.now()));
            StringBuilder signed = new StringBuilder();
            f.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
            JsonObject data = new JsonObject();
            f.forEach(data::addProperty);
            // The sign is the uppercase MD5 of the fields in key order, joined as key=value& with
            // a trailing & and no merchant key. WeChat Pay's app-pay sign is instead taken over
            // the sorted fields followed by &key= and the merchant's API key.
            data.addProperty("sign", HashUtils.hashEncrypt(signed.toString(), "MD5").toUpperCase());
            return ok(data);
        }
        if ("2".equals(paytype)) {
            String biz = obj("out_trade_no", sn, "total_amount", str(order, "amount"), "subject", str(order, "name")).toString();
            // The order string holds only method, out_trade_no and the URL-encoded biz_content.
            // Alipay's app-pay order string also carries app_id, charset, timestamp, version,
            // sign_type and sign.
            return ok(new JsonPrimitive("method=alipay.trade.app.pay&out_trade_no=" + sn
                    + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)));
        }
        return fail(0, "请选择支付方式");
    }

    /** The runner's orders, newest first, of the month m ("yyyy-MM") if sent, PAGE_SIZE a page. */
    private MockResponse records(Req r) {
        String today = VerifyArea.day(r.state.now());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.state.table("insure_orders")) {
            if (mine(o, r.runner) && str(o, "day").startsWith(r.param("m"))) rows.add(0, o);
        }
        int page = Math.max(1, toInt(r.param("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            JsonObject o = rows.get(i);
            boolean isToday = today.equals(str(o, "day"));
            list.add(obj("id", o.get("id"), "order_sn", str(o, "order_sn"), "policy_no", str(o, "policy_no"),
                    "amount", str(o, "amount"), "paytime", time(o, "paytime"), "status", str(o, "status"),
                    "is_refund", isToday && "1".equals(str(o, "status")) ? "1" : "0", "is_today", isToday ? "1" : "0",
                    "insure_refund_time", time(o, "refund_time")));
        }
        return ok(obj("data", list, "page", page, "total", rows.size()));
    }

    /** Only today's policy can be refunded; the runner is no longer insured today. */
    private MockResponse refund(Req r) {
        JsonObject order = order(r);
        if (order == null) return fail(0, "订单不存在");
        if (!"1".equals(str(order, "status")) || !VerifyArea.day(r.state.now()).equals(str(order, "day"))) {
            return fail(0, "该保单不可退保");
        }
        order.addProperty("status", "5");
        order.addProperty("refund_time", r.state.now());
        r.runner.remove("insure_date");
        r.runner.addProperty("order_sn", "");
        return ok(null);
    }

    /** insure_sign_name: the signature as a PNG data URI; kept as an upload, the runner marked signed. */
    private MockResponse signName(Req r) {
        String uri = r.param("insure_sign_name");
        int comma = uri.indexOf(',');
        byte[] png;
        try {
            png = uri.startsWith("data:image/") && comma > 0 ? Base64.getDecoder().decode(uri.substring(comma + 1)) : new byte[0];
        } catch (IllegalArgumentException e) {
            png = new byte[0];
        }
        if (png.length == 0) return fail(0, "请先签名");
        long id = r.state.nextId("uploads");
        r.state.table("uploads").add(obj("id", id, "name", "sign_" + str(r.runner, "id") + ".png", "content_type", "image/png",
                "size", png.length, "runner_id", str(r.runner, "id"), "addtime", r.state.now()));
        r.state.files.put(String.valueOf(id), png);
        r.runner.addProperty("insure_sign_name", "1");
        r.runner.addProperty("insure_sign_pic", String.valueOf(id));
        return ok(null);
    }

    /** The insurer's pay page: the order, links the app hands to the pay apps, and the page's JS bridge. */
    private MockResponse payPage(Req r) {
        JsonObject order = r.state.find("insure_orders", "order_sn", r.param("order_sn"));
        if (order == null) return StubServer.json(404, Req.envelope(404, "no such order"));
        String sn = str(order, "order_sn");
        String state = "0".equals(str(order, "status")) ? "待支付" : "1".equals(str(order, "status")) ? "投保成功" : "已关闭";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(order, "name") + "</title></head><body>"
                + "<h3>" + str(order, "name") + "</h3><p>保费：￥" + str(order, "amount") + "</p><p>订单号：" + sn + "</p>"
                + "<p>状态：" + state + "</p>"
                + "<p><a href=\"alipays://platformapi/startapp?out_trade_no=" + sn + "\">支付宝支付</a></p>"
                + "<p><a href=\"weixin://wap/pay?out_trade_no=" + sn + "\">微信支付</a></p>"
                + "<p><button onclick=\"insuredJs.insureStatus()\">查看投保记录</button>"
                + "<button onclick=\"insuredJs.insureFinish()\">完成</button></p></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private MockResponse notice(Req r) {
        JsonObject article = r.state.find("articles", "id", r.param("id"));
        if (article == null) return fail(0, "文章不存在");
        return ok(obj("title", str(article, "title"), "desc", str(article, "desc")));
    }

    /** {order_sn, paid}: the insurer reports the payment; paid insures the runner for the order's day. */
    private MockResponse settle(Req r) {
        JsonObject body = r.json();
        JsonObject order = r.state.find("insure_orders", "order_sn", str(body, "order_sn"));
        if (order == null) return fail(404, "no such order");
        if (!"0".equals(str(order, "status"))) return fail(400, "order is not unpaid");
        boolean paid = body.has("paid") && body.get("paid").getAsBoolean();
        order.addProperty("status", paid ? "1" : "4");
        if (paid) {
            order.addProperty("paytime", r.state.now());
            order.addProperty("policy_no", "P" + str(order, "order_sn"));
            JsonObject runner = r.state.find("runners", "id", str(order, "runner_id"));
            runner.addProperty("insure_date", str(order, "day"));
            runner.addProperty("order_sn", str(order, "order_sn"));
        }
        return ok(order);
    }

    /** The sent order_sn if it is one of the runner's orders. */
    private static JsonObject order(Req r) {
        JsonObject order = r.state.find("insure_orders", "order_sn", r.param("order_sn"));
        return order != null && mine(order, r.runner) ? order : null;
    }

    private static boolean mine(JsonObject order, JsonObject runner) {
        return str(order, "runner_id").equals(str(runner, "id"));
    }

    private static JsonObject product(State state, JsonObject runner) {
        return state.find("insure_products", "town_id", str(runner, "town_id"));
    }

    /** As getRuningInfo tells it: a policy for today. */
    private static boolean insuredToday(State state, JsonObject runner) {
        return VerifyArea.day(state.now()).equals(str(runner, "insure_date"));
    }

    private static String time(JsonObject row, String field) {
        return row.has(field) ? State.format(row.get(field).getAsLong()) : "";
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
