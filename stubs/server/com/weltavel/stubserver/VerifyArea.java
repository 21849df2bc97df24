package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * Applicant verification and the runner's profile: the towns around a location (getTown, from table
 * "town_bounds"), the ID-card reading (idcardDiscern), the application (submitRuningApply), its
 * review state (getRuningApplyStatus) and profile edits (editRuningInformation).
 * idcardDiscern stands in for the OCR host, which can't be had: it can't read the picture, so it
 * answers code 3 (no ID card in the picture) unless POST /stub/ocr {phone, side, name, idcard,
 * begin_time, end_time} has said what that runner's next picture of that side (0 front, 1 back)
 * reads; that reading is answered once.
 */
final class VerifyArea implements StubServer.Area {
    /** Card readings a runner may ask for in one day (the OCR host's quota). */
    private static final int READINGS_PER_DAY = 10;
    private static final String NO_CARD = "上传的图片中不包含身份证";

    @Override
    public void register(StubServer s) {
        s.run("getTown", this::getTown);
        s.run("idcardDiscern", this::idcardDiscern);
        s.run("submitRuningApply", this::submitApply);
        s.run("getRuningApplyStatus", this::applyStatus);
        s.run("editRuningInformation", this::editInfo);
        s.open("/stub/ocr", this::ocr);
    }

    /** The towns whose bounds hold the point, nearest centre first, with the distance in km. */
    private MockResponse getTown(Req r) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.param("lat"));
            lng = Double.parseDouble(r.param("lng"));
        } catch (NumberFormatException e) {
            return fail(0, "定位信息无效");
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject b : r.state.table("town_bounds")) {
            JsonObject town = r.state.find("towns", "id", str(b, "town_id"));
            if (town != null && lat >= num(b, "min_lat") && lat <= num(b, "max_lat")
                    && lng >= num(b, "min_lng") && lng <= num(b, "max_lng")) {
                near.add(town);
            }
        }
        near.sort(Comparator.comparingDouble(t -> km(lat, lng, t)));
        JsonArray list = new JsonArray();
        for (JsonObject t : near) {
            list.add(obj("id", t.get("id"), "name", str(t, "name"), "t_token", str(t, "t_token"),
                    "town_juli_num", String.format(Locale.ROOT, "%.1f", km(lat, lng, t))));
        }
        return ok(obj("town_list", list));
    }

    private MockResponse idcardDiscern(Req r) {
        JsonObject me = r.runner;
        String day = day(r.state.now());
        int used = day.equals(str(me, "reading_day")) ? me.get("reading_count").getAsInt() : 0;
        if (used >= READINGS_PER_DAY) return fail(0, "今日身份证识别次数已达上限，请明天重试");
        me.addProperty("reading_day", day);
        me.addProperty("reading_count", used + 1);
        if (!r.param("image").startsWith("data:image/")) return fail(3, NO_CARD);
        Iterator<JsonObject> readings = r.state.table("ocr_readings").iterator();
        while (readings.hasNext()) {
            JsonObject reading = readings.next();
            if (str(reading, "runner_id").equals(str(me, "id")) && str(reading, "side").equals(r.param("id_card_side"))) {
                readings.remove();
                return ok(obj("name", str(reading, "name"), "idcard", str(reading, "idcard"),
                        "begin_time", str(reading, "begin_time"), "end_time", str(reading, "end_time")));
            }
        }
        return fail(3, NO_CARD);
    }

    /** A new application (or one again after a refusal) for the town whose t_token is sent. */
    private MockResponse submitApply(Req r) {
        JsonObject me = r.runner;
        if ("1".equals(str(me, "run_user_info_status"))) return fail(0, "您已通过审核，无需重复提交");
        if ("2".equals(str(me, "exam"))) return fail(0, "资料审核中，请耐心等待");
        JsonObject town = r.state.find("towns", "t_token", r.param("t_token"));
        if (town == null) return fail(0, "请选择附近小镇");
        String problem = identityProblem(r);
        if (problem != null) return fail(0, problem);
        copyIdentity(r, me);
        if (!r.param("out_register_id").isEmpty()) me.addProperty("ali_verify_id", r.param("out_register_id"));
        me.add("town_id", town.get("id"));
        me.addProperty("exam", "2");
        me.addProperty("apply_time", r.state.now());
        return ok(null);
    }

    /** exam: 2 waiting, 3 passed, 4 refused (set by /stub/review). */
    private MockResponse applyStatus(Req r) {
        JsonObject town = AccountArea.town(r.state, r.runner);
        if (town == null) return fail(0, "您还未提交认证资料");
        return ok(obj("run_id", str(r.runner, "id"), "t_token", str(town, "t_token"),
                "exam", str(r.runner, "exam"), "username", str(r.runner, "username")));
    }

    private MockResponse editInfo(Req r) {
        JsonObject me = r.runner;
        if (!r.param("id").isEmpty() && !r.param("id").equals(str(me, "id"))) return fail(0, "无权修改他人资料");
        if (r.form.containsKey("nickname") && r.param("nickname").trim().isEmpty()) return fail(0, "请输入昵称");
        String problem = identityProblem(r);
        if (problem != null) return fail(0, problem);
        copyIdentity(r, me);
        for (String f : new String[] {"headimgurl", "nickname"}) {
            if (!r.param(f).isEmpty()) me.addProperty(f, r.param(f).trim());
        }
        return ok(null);
    }

    /** What is wrong with the sent identity, or null: pictures are uploads, the number has 18 places. */
    private static String identityProblem(Req r) {
        if (!uploaded(r, "card_up") || !uploaded(r, "card_down")) return "请上传身份证正反面照片";
        if (!r.param("health_prove").isEmpty() && !uploaded(r, "health_prove")) return "请上传健康证明";
        if (r.param("username").trim().isEmpty()) return "请输入真实姓名";
        if (!r.param("card_number").matches("\\d{17}[\\dXx]")) return "身份证号格式错误";
        if (r.param("card_valid_time_begin").isEmpty() || r.param("card_valid_time").isEmpty()) return "请填写证件有效期";
        return null;
    }

    private static boolean uploaded(Req r, String field) {
        return r.state.find("uploads", "id", r.param(field)) != null;
    }

    private static void copyIdentity(Req r, JsonObject me) {
        for (String f : new String[] {"card_up", "card_down", "username", "card_number", "card_valid_time_begin",
                "card_valid_time"}) {
            me.addProperty(f, r.param(f).trim());
        }
        me.addProperty("is_long", "1".equals(r.param("is_long")) ? "1" : "0");
        if (!r.param("health_prove").isEmpty()) me.addProperty("health_prove", r.param("health_prove"));
    }

    private MockResponse ocr(Req r) {
        JsonObject body = r.json();
        JsonObject runner = r.state.find("runners", "phone", str(body, "phone"));
        if (runner == null) return fail(404, "no runner with this phone");
        JsonObject reading = obj("runner_id", str(runner, "id"), "side", str(body, "side"), "name", str(body, "name"),
                "idcard", str(body, "idcard"), "begin_time", str(body, "begin_time"), "end_time", str(body, "end_time"));
        r.state.table("ocr_readings").add(reading);
        return ok(reading);
    }

    /** The date of an epoch-second time in China, "yyyy-MM-dd". */
    static String day(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate().toString();
    }

    private static double num(JsonObject row, String field) {
        return row.get(field).getAsDouble();
    }

    /** Great-circle distance from the point to the town's centre. */
    private static double km(double lat, double lng, JsonObject town) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(num(town, "lat"));
        double dp = p2 - p1, dl = Math.toRadians(num(town, "lng") - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
