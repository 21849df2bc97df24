package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * Order-taking settings on the runner row, which getRuningConfig reads back: play_mode (1 loop,
 * 2 three times, 0 once, the values the app's voice mode dialog sends), nav_type (0 built-in, 1 Baidu, 2 Amap) and order_acceptance_type
 * (1 slide to confirm). WeChat official-account order notices: the runner's row of
 * "wechat_bindings" {runner_id, status 1 bound / 0 or 2 not, subscription_type [codes]}, the codes
 * being ids of "notice_types"; the QR code to follow is the town's wechat_qrcode picture.
 */
final class SettingsArea implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.run("editPlayMode", this::editPlayMode);
        s.run("updateAcceptanceType", this::updateAcceptanceType);
        s.run("messageSubscription", this::subscription);
        s.run("updateMessageSubscription", this::updateSubscription);
        s.run("messageUnsubscription", this::unbind);
    }

    private MockResponse editPlayMode(Req r) {
        String mode = r.param("play_mode");
        if (!List.of("0", "1", "2").contains(mode)) return fail(0, "请选择播报方式");
        r.runner.addProperty("play_mode", Integer.parseInt(mode));
        return ok(obj("play_mode", r.runner.get("play_mode")));
    }

    /** Sets nav_type or order_acceptance_type, whichever is sent; with neither it only reads. */
    private MockResponse updateAcceptanceType(Req r) {
        if (r.form.containsKey("nav_type")) {
            if (!List.of("0", "1", "2").contains(r.param("nav_type"))) return fail(0, "请选择导航方式");
            r.runner.addProperty("nav_type", r.param("nav_type"));
        }
        if (r.form.containsKey("order_acceptance_type")) {
            if (!List.of("0", "1").contains(r.param("order_acceptance_type"))) return fail(0, "接单方式错误");
            r.runner.addProperty("order_acceptance_type", r.param("order_acceptance_type"));
        }
        return ok(obj("nav_type", str(r.runner, "nav_type"), "order_acceptance_type", str(r.runner, "order_acceptance_type")));
    }

    private MockResponse subscription(Req r) {
        JsonObject binding = binding(r, false);
        JsonObject town = AccountArea.town(r.state, r.runner);
        return ok(obj("status", binding == null ? 0 : binding.get("status").getAsInt(),
                "qrcode_url", r.server.picUrl(str(town, "wechat_qrcode")),
                "subscription_type", binding == null ? new JsonArray() : binding.get("subscription_type")));
    }

    /** subscription_type: the chosen codes as a JSON array, e.g. [2,1]. */
    private MockResponse updateSubscription(Req r) {
        JsonArray codes;
        try {
            JsonElement sent = JsonParser.parseString(r.param("subscription_type"));
            codes = sent.getAsJsonArray();
            for (JsonElement code : codes) {
                if (r.state.find("notice_types", "id", code.getAsString()) == null) return fail(0, "通知类型错误");
            }
        } catch (RuntimeException e) {
            return fail(0, "通知类型错误");
        }
        binding(r, true).add("subscription_type", codes);
        return ok(null);
    }

    private MockResponse unbind(Req r) {
        JsonObject binding = binding(r, false);
        if (binding == null || binding.get("status").getAsInt() != 1) return fail(0, "尚未绑定公众号");
        binding.addProperty("status", 2);
        return ok(null);
    }

    private static JsonObject binding(Req r, boolean create) {
        JsonObject row = r.state.find("wechat_bindings", "runner_id", str(r.runner, "id"));
        if (row == null && create) {
            row = obj("runner_id", r.runner.get("id"), "status", 0, "subscription_type", new JsonArray());
            r.state.table("wechat_bindings").add(row);
        }
        return row;
    }
}
