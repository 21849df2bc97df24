package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The material mall, material/* (each call carries the runner's town token in header t-token):
 * the on-sale rows of "products" with their "suppliers" and SKUs, each runner's cart
 * ("material_cart"), checkout, orders ("material_orders": one row per supplier, joined by
 * combine_order_sn; /stub/pay completes the payment), delivery addresses ("material_addresses")
 * and the "regions" they are picked from. A product with SKUs is multi-spec (spec_type 2) and
 * costs what its SKU costs; cart lines, totals and orders follow today's prices. A supplier's
 * min_order_amount and a product's min_order_quantity bound what checks out.
 */
final class MaterialArea implements StubServer.Area {
    /** An order is paid within this time of its creation or it closes. */
    private static final long PAY_SECONDS = 15 * 60;

    /** A refusal the app shows: code 0 and the message. */
    private static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    @Override
    public void register(StubServer s) {
        mall(s, "material/list", r -> page(r, products(r)));
        mall(s, "material/detail", this::detail);
        mall(s, "material/cart/add", this::addToCart);
        mall(s, "material/cart/count", r -> ok(obj("cart_count", cart(r).size())));
        mall(s, "material/cart/list", this::cartList);
        mall(s, "material/cart/update", this::updateCart);
        mall(s, "material/cart/delete", this::deleteFromCart);
        mall(s, "material/checkout", r -> ok(settle(r)));
        mall(s, "material/payOptions", r -> ok(obj("list", rows(r.state.table("material_pay_options")))));
        mall(s, "material/order/create", this::createOrder);
        mall(s, "material/order/list", r -> page(r, orders(r)));
        mall(s, "material/order/detail", this::orderDetail);
        mall(s, "material/order/confirm", this::confirm);
        mall(s, "material/address/list", r -> ok(obj("list", rows(own(r, "material_addresses")))));
        mall(s, "material/address/save", this::saveAddress);
        mall(s, "material/address/delete", this::deleteAddress);
        mall(s, "material/region/provinces", r -> regions(r, "0"));
        mall(s, "material/region/cities", r -> regions(r, r.param("province_id")));
        mall(s, "material/region/districts", r -> regions(r, r.param("city_id")));
    }

    /** A mall path: the t-token header must be the runner's town token. */
    private static void mall(StubServer s, String path, StubServer.Handler handler) {
        s.run(path, r -> {
            JsonObject town = AccountArea.town(r.state, r.runner);
            if (town == null || !str(town, "t_token").equals(r.header("t-token"))) return fail(0, "站点信息已失效，请重新登录");
            try {
                return handler.handle(r);
            } catch (Refused e) {
                return fail(0, e.getMessage());
            }
        });
    }

    // Products

    private List<JsonObject> products(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : r.state.table("products")) {
            if (onSale(p)) list.add(listProduct(r, p));
        }
        return list;
    }

    private JsonObject listProduct(Req r, JsonObject p) {
        JsonObject supplier = r.state.find("suppliers", "id", str(p, "supplier_id"));
        JsonArray images = new JsonArray();
        for (JsonElement image : array(p, "images")) images.add(r.server.picUrl(image.getAsString()));
        return obj("id", num(p, "id"), "supplier_id", num(p, "supplier_id"), "supplier_name", str(supplier, "name"),
                "shipping_type", num(supplier, "shipping_type"), "name", str(p, "name"), "images", images,
                "image_ids", array(p, "image_ids"), "price", price(p).toPlainString(), "unit", str(p, "unit"),
                "spec_type", array(p, "skus").size() > 0 ? 2 : 0, "min_order_quantity", num(p, "min_order_quantity"),
                "spec_tags", array(p, "spec_tags"), "description", str(p, "description"));
    }

    private MockResponse detail(Req r) throws Refused {
        JsonObject p = product(r, r.param("id"));
        JsonObject d = listProduct(r, p);
        long inCart = 0;
        for (JsonObject row : cart(r)) {
            if (str(row, "material_id").equals(str(p, "id"))) inCart += num(row, "number");
        }
        JsonArray skus = new JsonArray();
        for (JsonElement e : array(p, "skus")) {
            JsonObject sku = e.getAsJsonObject().deepCopy();
            sku.addProperty("material_id", num(p, "id"));
            sku.addProperty("spec_combination", specTag(p, sku));
            sku.addProperty("price", money(str(sku, "price")).toPlainString());
            skus.add(sku);
        }
        d.addProperty("in_cart_quantity", inCart);
        d.add("specs_group", array(p, "specs_group"));
        d.add("skus", skus);
        return ok(d);
    }

    /** An on-sale product by id. */
    private static JsonObject product(Req r, String id) throws Refused {
        JsonObject p = r.state.find("products", "id", id);
        if (p == null || !onSale(p)) throw new Refused("商品已下架");
        return p;
    }

    private static boolean onSale(JsonObject productOrSku) {
        return "1".equals(str(productOrSku, "status"));
    }

    /** A SKU that can be bought: on sale and priced (as the app filters them). */
    private static boolean available(JsonObject sku) {
        return sku != null && onSale(sku) && money(str(sku, "price")).signum() > 0;
    }

    /** The lowest price of the available SKUs; the product's own price when it has none. */
    private static BigDecimal price(JsonObject p) {
        BigDecimal lowest = null;
        for (JsonElement e : array(p, "skus")) {
            JsonObject sku = e.getAsJsonObject();
            if (available(sku) && (lowest == null || money(str(sku, "price")).compareTo(lowest) < 0)) lowest = money(str(sku, "price"));
        }
        return lowest != null ? lowest : money(str(p, "price"));
    }

    private static JsonObject sku(JsonObject p, String id) {
        for (JsonElement e : array(p, "skus")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The SKU's values in spec-group order ("黄色 M"); a product without SKUs shows its spec tags. */
    private static String specTag(JsonObject p, JsonObject sku) {
        List<String> parts = new ArrayList<>();
        if (sku == null) {
            for (JsonElement tag : array(p, "spec_tags")) parts.add(tag.getAsString());
            return String.join(" ", parts);
        }
        JsonArray groups = array(p, "specs_group");
        JsonElement values = sku.get("spec_values");
        for (int i = 0; i < groups.size(); i++) {
            String value = "";
            if (values != null && values.isJsonObject()) value = str(values.getAsJsonObject(), str(groups.get(i).getAsJsonObject(), "name"));
            else if (values != null && values.isJsonArray() && i < values.getAsJsonArray().size()) value = values.getAsJsonArray().get(i).getAsString();
            if (!value.isEmpty()) parts.add(value);
        }
        return String.join(" ", parts);
    }

    // Cart

    /** One cart row as it stands today: its product and SKU, price, and whether it can still be bought. */
    private static final class Line {
        final JsonObject row;
        final JsonObject product;
        final JsonObject sku;
        final BigDecimal price;
        final boolean invalid;
        final long number;

        Line(Req r, JsonObject row) {
            this.row = row;
            product = r.state.find("products", "id", str(row, "material_id"));
            boolean multi = product != null && array(product, "skus").size() > 0;
            sku = multi ? sku(product, str(row, "sku_id")) : null;
            invalid = product == null || !onSale(product) || (multi ? !available(sku) : num(row, "sku_id") != 0);
            price = sku != null ? money(str(sku, "price")) : product != null ? money(str(product, "price")) : money(str(row, "price"));
            number = num(row, "number");
        }

        String name() {
            return product != null ? str(product, "name") : str(row, "name");
        }

        BigDecimal total() {
            return price.multiply(BigDecimal.valueOf(number));
        }
    }

    private static List<JsonObject> cart(Req r) {
        return own(r, "material_cart");
    }

    private MockResponse addToCart(Req r) throws Refused {
        JsonObject p = product(r, r.param("material_id"));
        long number = num(r.param("number"));
        long skuId = num(r.param("sku_id"));
        if (number < 1) throw new Refused("购买数量有误");
        if (array(p, "skus").size() > 0) {
            JsonObject sku = sku(p, String.valueOf(skuId));
            if (sku == null) throw new Refused("请选择商品规格");
            if (!available(sku)) throw new Refused("该规格已售罄");
        } else if (skuId != 0) {
            throw new Refused("商品规格有误");
        }
        JsonObject row = null;
        for (JsonObject c : cart(r)) {
            if (str(c, "material_id").equals(str(p, "id")) && num(c, "sku_id") == skuId) row = c;
        }
        if (row == null) {
            row = obj("id", r.state.nextId("material_cart"), "runner_id", num(r.runner, "id"), "material_id", num(p, "id"),
                    "sku_id", skuId, "number", 0, "name", str(p, "name"), "add_time", r.state.now());
            r.state.table("material_cart").add(row);
        }
        row.addProperty("number", num(row, "number") + number);
        row.addProperty("price", new Line(r, row).price.toPlainString());
        return ok(obj("cart_count", cart(r).size()));
    }

    /** The cart, newest first; a line whose price moved since it was last shown says so once. */
    private MockResponse cartList(Req r) {
        List<JsonObject> rows = new ArrayList<>(cart(r));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        boolean anyChanged = false;
        for (JsonObject row : rows) {
            Line line = new Line(r, row);
            boolean changed = !line.invalid && money(str(row, "price")).compareTo(line.price) != 0;
            anyChanged |= changed;
            row.addProperty("price", line.price.toPlainString());
            JsonObject item = obj("id", num(row, "id"), "material_id", num(row, "material_id"), "name", line.name(),
                    "spec_tag", line.product == null ? "" : specTag(line.product, line.sku), "sku_id", num(row, "sku_id"),
                    "price", line.price.toPlainString(), "number", line.number, "total_price", line.total().toPlainString(),
                    "invalid", line.invalid ? 1 : 0, "price_changed", changed ? 1 : 0);
            if (line.product != null) item.add("material", listProduct(r, line.product));
            list.add(item);
        }
        return ok(obj("list", list, "price_changed", anyChanged ? 1 : 0));
    }

    private MockResponse updateCart(Req r) throws Refused {
        JsonObject row = mine(r, "material_cart", r.param("id"), "购物车商品不存在");
        long number = num(r.param("number"));
        if (number < 1) throw new Refused("数量不能小于1");
        if (new Line(r, row).invalid) throw new Refused("商品已失效");
        row.addProperty("number", number);
        return ok(obj("cart_count", cart(r).size(), "total_price", new Line(r, row).total().toPlainString()));
    }

    private MockResponse deleteFromCart(Req r) throws Refused {
        Set<String> ids = ids(r.param("ids"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : cart(r)) {
            if (ids.contains(str(row, "id"))) rows.add(row);
        }
        if (rows.isEmpty()) throw new Refused("购物车商品不存在");
        r.state.table("material_cart").removeAll(rows);
        return ok(obj("cart_count", cart(r).size()));
    }

    // Checkout and orders

    /**
     * The checkout of the runner's cart lines in cart_ids: every line still on sale, each product
     * at its minimum quantity, each supplier at its minimum amount; items and amounts by supplier.
     */
    private JsonObject settle(Req r) throws Refused {
        Set<String> ids = ids(r.param("cart_ids"));
        List<Line> lines = new ArrayList<>();
        for (JsonObject row : cart(r)) {
            if (ids.contains(str(row, "id"))) lines.add(new Line(r, row));
        }
        if (ids.isEmpty()) throw new Refused("请选择商品");
        if (lines.size() != ids.size()) throw new Refused("购物车已变更，请刷新后重试");
        Map<String, Long> quantities = new LinkedHashMap<>();
        Map<String, JsonObject> subs = new LinkedHashMap<>();
        Map<String, BigDecimal> amounts = new LinkedHashMap<>();
        JsonArray items = new JsonArray();
        Set<String> shipping = new LinkedHashSet<>();
        for (Line line : lines) {
            if (line.invalid) throw new Refused("【" + line.name() + "】已失效，请删除后重试");
            quantities.merge(str(line.product, "id"), line.number, Long::sum);
            String supplierId = str(line.product, "supplier_id");
            JsonObject supplier = r.state.find("suppliers", "id", supplierId);
            JsonArray images = array(line.product, "images");
            JsonObject item = obj("material_id", num(line.product, "id"), "sku_id", num(line.row, "sku_id"),
                    "material_name", line.name(), "spec_tag", specTag(line.product, line.sku), "unit", str(line.product, "unit"),
                    "price", line.price.toPlainString(), "quantity", line.number, "total_amount", line.total().toPlainString(),
                    "supplier_id", num(supplier, "id"), "supplier_name", str(supplier, "name"),
                    "shipping_type", num(supplier, "shipping_type"),
                    "image", images.size() > 0 ? r.server.picUrl(images.get(0).getAsString()) : "");
            items.add(item);
            subs.computeIfAbsent(supplierId, k -> obj("supplier_id", num(supplier, "id"), "supplier_name", str(supplier, "name"),
                    "shipping_type", num(supplier, "shipping_type"), "shipping_text", str(supplier, "shipping_text"),
                    "items", new JsonArray())).getAsJsonArray("items").add(item);
            amounts.merge(supplierId, line.total(), BigDecimal::add);
            shipping.add(str(supplier, "shipping_text"));
        }
        for (Map.Entry<String, Long> q : quantities.entrySet()) {
            JsonObject p = r.state.find("products", "id", q.getKey());
            long min = num(p, "min_order_quantity");
            if (q.getValue() < min) throw new Refused("【" + str(p, "name") + "】起购数量为" + min + "份");
        }
        BigDecimal goods = BigDecimal.ZERO.setScale(2);
        JsonArray subOrders = new JsonArray();
        for (Map.Entry<String, JsonObject> sub : subs.entrySet()) {
            BigDecimal amount = amounts.get(sub.getKey());
            BigDecimal min = money(str(r.state.find("suppliers", "id", sub.getKey()), "min_order_amount"));
            if (amount.compareTo(min) < 0) {
                throw new Refused("【" + str(sub.getValue(), "supplier_name") + "】满" + min.toPlainString() + "元起送");
            }
            sub.getValue().addProperty("goods_amount", amount.toPlainString());
            sub.getValue().addProperty("total_amount", amount.toPlainString());
            subOrders.add(sub.getValue());
            goods = goods.add(amount);
        }
        shipping.remove("");
        return obj("items", items, "goods_amount", goods.toPlainString(), "shipping_text", String.join("，", shipping),
                "sub_orders", subOrders);
    }

    /** One order row per supplier under a new combine_order_sn; the lines leave the cart. */
    private MockResponse createOrder(Req r) throws Refused {
        JsonObject checkout = settle(r);
        JsonObject address = mine(r, "material_addresses", r.param("address_id"), "请选择收货地址");
        if (r.state.find("material_pay_options", "pay_id", r.param("pay_id")) == null) throw new Refused("请选择支付方式");
        long now = r.state.now();
        String stamp = State.format(now).replaceAll("\\D", "");
        String combine = "MC" + stamp + r.state.nextId("material_orders");
        JsonArray orderIds = new JsonArray();
        for (JsonElement e : checkout.getAsJsonArray("sub_orders")) {
            JsonObject sub = e.getAsJsonObject();
            long id = r.state.nextId("material_orders");
            r.state.table("material_orders").add(obj("id", id, "order_sn", "MS" + stamp + id, "combine_order_sn", combine,
                    "runner_id", num(r.runner, "id"), "supplier_id", num(sub, "supplier_id"), "pay_id", num(r.param("pay_id")),
                    "pay_status", 0, "create_time", now, "pay_end_time", now + PAY_SECONDS,
                    "receiver_name", str(address, "consignee"), "receiver_mobile", str(address, "mobile"),
                    "receiver_address", str(address, "province") + str(address, "city") + str(address, "district") + str(address, "address"),
                    "goods_amount", str(sub, "goods_amount"), "total_amount", str(sub, "total_amount"), "items", sub.get("items")));
            orderIds.add(id);
        }
        Set<String> ids = ids(r.param("cart_ids"));
        r.state.table("material_cart").removeIf(row -> ids.contains(str(row, "id")) && str(row, "runner_id").equals(str(r.runner, "id")));
        return ok(obj("combine_order_sn", combine, "order_ids", orderIds, "pay_end_time", now + PAY_SECONDS));
    }

    /** The runner's orders, newest first, each with its supplier orders. */
    private List<JsonObject> orders(Req r) {
        Map<String, List<JsonObject>> bySn = new LinkedHashMap<>();
        for (JsonObject o : own(r, "material_orders")) {
            bySn.computeIfAbsent(str(o, "combine_order_sn"), k -> new ArrayList<>()).add(o);
        }
        List<JsonObject> list = new ArrayList<>();
        for (List<JsonObject> subs : bySn.values()) list.add(0, order(r, subs));
        return list;
    }

    private MockResponse orderDetail(Req r) throws Refused {
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject o : own(r, "material_orders")) {
            if (str(o, "combine_order_sn").equals(r.param("combine_order_sn"))) subs.add(o);
        }
        if (subs.isEmpty()) throw new Refused("订单不存在");
        return ok(order(r, subs));
    }

    /** 0 waiting for payment, 3 closed unpaid, 2 paid and waiting for receipt, 4 received. */
    private static int status(Req r, JsonObject o) {
        if ("1".equals(str(o, "pay_status"))) return o.has("confirm_time") ? 4 : 2;
        return r.state.now() < num(o, "pay_end_time") ? 0 : 3;
    }

    private static String statusText(int status) {
        switch (status) {
            case 0: return "待支付";
            case 2: return "待收货";
            case 3: return "已关闭";
            default: return "已完成";
        }
    }

    private JsonObject order(Req r, List<JsonObject> subs) {
        JsonArray views = new JsonArray();
        JsonArray items = new JsonArray();
        BigDecimal goods = BigDecimal.ZERO.setScale(2);
        boolean paid = true, open = false, received = true;
        long paytime = 0;
        for (JsonObject o : subs) {
            int status = status(r, o);
            paid &= status == 2 || status == 4;
            open |= status == 0;
            received &= status == 4;
            paytime = Math.max(paytime, num(o, "paytime"));
            goods = goods.add(money(str(o, "goods_amount")));
            JsonObject supplier = r.state.find("suppliers", "id", str(o, "supplier_id"));
            array(o, "items").forEach(items::add);
            views.add(obj("order_id", num(o, "id"), "order_sn", str(o, "order_sn"), "combine_order_sn", str(o, "combine_order_sn"),
                    "supplier_id", num(o, "supplier_id"), "supplier_name", str(supplier, "name"), "order_status", status,
                    "status_text", statusText(status), "pay_status", num(o, "pay_status"), "goods_amount", str(o, "goods_amount"),
                    "total_amount", str(o, "total_amount"), "shipping_type", num(supplier, "shipping_type"),
                    "shipping_text", str(supplier, "shipping_text"), "logistics_company", str(o, "logistics_company"),
                    "logistics_no", str(o, "logistics_no"), "can_confirm", status == 2 ? 1 : 0, "items", array(o, "items")));
        }
        int status = paid ? (received ? 4 : 2) : open ? 0 : 3;
        JsonObject first = subs.get(0);
        JsonObject pay = r.state.find("material_pay_options", "pay_id", str(first, "pay_id"));
        return obj("id", num(first, "id"), "order_id", num(first, "id"), "order_sn", str(first, "order_sn"),
                "combine_order_sn", str(first, "combine_order_sn"), "goods_amount", goods.toPlainString(),
                "total_amount", goods.toPlainString(), "order_status", status, "status_text", statusText(status),
                "pay_status", paid ? 1 : 0, "pay_id", num(first, "pay_id"), "pay_type", str(pay, "name"),
                "pay_end_time", num(first, "pay_end_time"), "pay_time", paid && paytime > 0 ? State.format(paytime) : "",
                "refund_text", "", "create_time", State.format(num(first, "create_time")), "can_pay", status == 0 ? 1 : 0,
                "receiver_name", str(first, "receiver_name"), "receiver_mobile", str(first, "receiver_mobile"),
                "receiver_address", str(first, "receiver_address"), "items", items, "sub_orders", views);
    }

    /** A paid supplier order not yet received becomes received. */
    private MockResponse confirm(Req r) throws Refused {
        JsonObject o = mine(r, "material_orders", r.param("order_id"), "订单不存在");
        if (status(r, o) != 2) throw new Refused("该订单当前不能确认收货");
        o.addProperty("confirm_time", r.state.now());
        return ok(null);
    }

    // Addresses and regions

    /** id 0 adds an address; the province, city and district must be one chain of the regions. */
    private MockResponse saveAddress(Req r) throws Refused {
        String consignee = r.param("consignee").trim(), mobile = r.param("mobile").trim(), detail = r.param("address").trim();
        if (consignee.isEmpty()) throw new Refused("请输入姓名");
        if (!mobile.matches("\\d{11}")) throw new Refused("请输入11位手机号");
        if (detail.isEmpty()) throw new Refused("请输入详细地址");
        JsonObject province = region(r, r.param("province"), "0");
        JsonObject city = province == null ? null : region(r, r.param("city"), str(province, "id"));
        if (city == null || region(r, r.param("district"), str(city, "id")) == null) throw new Refused("请选择正确的省市区");
        JsonObject row;
        if (num(r.param("id")) > 0) {
            row = mine(r, "material_addresses", r.param("id"), "地址不存在");
        } else {
            row = obj("id", r.state.nextId("material_addresses"), "runner_id", num(r.runner, "id"), "create_time", r.state.now());
            r.state.table("material_addresses").add(row);
        }
        for (String f : new String[] {"province", "city", "district"}) row.addProperty(f, r.param(f));
        row.addProperty("consignee", consignee);
        row.addProperty("mobile", mobile);
        row.addProperty("address", detail);
        return ok(obj("id", num(row, "id")));
    }

    private MockResponse deleteAddress(Req r) throws Refused {
        r.state.table("material_addresses").remove(mine(r, "material_addresses", r.param("id"), "地址不存在"));
        return ok(null);
    }

    private static JsonObject region(Req r, String name, String parentId) {
        for (JsonObject region : r.state.table("regions")) {
            if (str(region, "name").equals(name) && str(region, "parent_id").equals(parentId)) return region;
        }
        return null;
    }

    private static MockResponse regions(Req r, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject region : r.state.table("regions")) {
            if (str(region, "parent_id").equals(parentId)) {
                list.add(obj("id", num(region, "id"), "name", str(region, "name"), "code", str(region, "code")));
            }
        }
        return ok(obj("list", list));
    }

    // Helpers

    /** A page of the list: page and per_page as sent (page 1, 20 rows when absent). */
    private static MockResponse page(Req r, List<JsonObject> all) {
        int per = (int) Math.max(1, r.param("per_page").isEmpty() ? 20 : num(r.param("per_page")));
        int page = (int) Math.max(1, num(r.param("page")));
        JsonArray list = new JsonArray();
        for (long i = (long) (page - 1) * per; i < Math.min(all.size(), (long) page * per); i++) list.add(all.get((int) i));
        return ok(obj("current_page", page, "list_data", list, "last_page", Math.max(1, (all.size() + per - 1) / per),
                "per_page", per, "total", all.size()));
    }

    /** The table's rows that belong to the runner. */
    private static List<JsonObject> own(Req r, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.state.table(table)) {
            if (str(row, "runner_id").equals(str(r.runner, "id"))) rows.add(row);
        }
        return rows;
    }

    /** The runner's row with this id, else the refusal. */
    private static JsonObject mine(Req r, String table, String id, String refusal) throws Refused {
        for (JsonObject row : own(r, table)) {
            if (str(row, "id").equals(id)) return row;
        }
        throw new Refused(refusal);
    }

    private static JsonArray rows(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static JsonArray array(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    private static Set<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static long num(JsonObject row, String field) {
        return num(str(row, field));
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount with two decimals; "" or unreadable is 0.00. */
    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }
}
