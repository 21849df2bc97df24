/*
 * Serves the account and session actions of the stub backend: register binds each action name to a
 * handler and three control paths to test hooks. Verification codes go into the shared codes store
 * keyed by phone, where appRegister and newLogin consume them. Each successful registration or
 * login ends in login, which writes a fresh token and randKey into the runner row. Later handlers
 * read the runner row given as r.runner and its town through town, so their answers depend on what
 * login and the control paths stored earlier. The version control path fills the app record that
 * checkVersion answers from.
 */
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
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * Accounts and sessions: config, verification codes, registration, the logins, logout, account
 * cancellation requests, version check, device sync and the runner's config and profile. Control: /stub/code (the last code sent
 * to ?phone=), /stub/review (an applicant is reviewed), /stub/version (a new app version).
 */
final class AccountArea implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.run("getConfig", this::getConfig);
        s.run("getAccountCode", this::getAccountCode);
        s.run("appRegister", this::appRegister);
        s.run("newLogin", this::newLogin);
        s.run("aliLogin", this::aliLogin);
        s.run("logout", this::logout);
        s.run("unreg", this::unreg);
        s.run("checkVersion", this::checkVersion);
        s.run("syncDeviceInfo", this::syncDeviceInfo);
        s.run("getRuningConfig", this::getRuningConfig);
        s.run("getRuningInfo", this::getRuningInfo);
        s.open("/stub/code", this::code);
        s.open("/stub/review", this::review);
        s.open("/stub/version", this::version);
    }

    private MockResponse getConfig(Req r) {
        return ok(obj("android_hide_register_version", str(r.state.app, "android_hide_register_version")));
    }

    private MockResponse getAccountCode(Req r) {
        String phone = r.param("phone");
        // validPhone runs first, so later lookups and the codes store only see 11-digit numbers
        // starting with 1.
        if (!validPhone(phone)) return fail(301, "请输入正确的手机号");
        // send_type "2" refuses a phone that already has a runner row; other send types get a code
        // whether or not the phone is registered.
        if ("2".equals(r.param("send_type")) && r.state.find("runners", "phone", phone) != null) {
            return fail(301, "该手机号已注册");
        }
        // A fresh 6-digit code is stored under the phone, and /stub/code reads the same entry back
        // for tests.
        r.state.codes.put(phone, r.state.digits(6));
        return ok(null);
    }

    /** register_type "2": phone + SMS code; otherwise Alipay, with the Alipay identity in verify_code. */
    private MockResponse appRegister(Req r) {
        String phone = r.param("phone");
        String code = r.param("verify_code");
        boolean sms = "2".equals(r.param("register_type"));
        // The checks run in this order, so an invalid phone answers before a taken one, and a
        // missing password before a wrong code.
        if (!validPhone(phone)) return fail(301, "请输入正确的手机号");
        if (r.state.find("runners", "phone", phone) != null) return fail(301, "该手机号已注册");
        if (r.param("password").isEmpty()) return fail(307, "请输入密码");
        // For SMS the code must equal the one stored for the phone; if none was stored the
        // comparison is with null and fails. For Alipay any non-empty identity passes here.
        if (sms ? !code.equals(r.state.codes.get(phone)) : code.isEmpty()) return fail(303, "验证码错误");
        if (!sms && r.state.find("runners", "ali_id", code) != null) return fail(301, "该支付宝账号已注册");
        // The SMS code is removed only after every check has passed, so a failed attempt can retry
        // with the same code.
        if (sms) r.state.codes.remove(phone);
        // The nickname ends with the last four digits: phone 13812345678 gives substring(7) =
        // "5678", and validPhone guarantees the 11 characters this needs.
        JsonObject runner = obj("id", r.state.nextId("runners"), "phone", phone, "password", r.param("password"),
                "nickname", "骑手" + phone.substring(7), "run_user_info_status", "2", "town_id", 0,
                "work", "1", "reg_time", r.state.now());
        if (!sms) runner.addProperty("ali_id", code);
        r.state.table("runners").add(runner);
        return login(r, runner);
    }

    /** login_type "2": phone + password; "1": phone + SMS code, which also sets the password. */
    private MockResponse newLogin(Req r) {
        String phone = r.param("phone");
        if (!validPhone(phone)) return fail(301, "请输入正确的手机号");
        JsonObject runner = r.state.find("runners", "phone", phone);
        // With login_type "1" the code is checked before the runner is looked at, so an unknown
        // phone with a wrong code answers 303, not 301.
        if ("1".equals(r.param("login_type"))) {
            if (!r.param("verify_code").equals(r.state.codes.get(phone))) return fail(303, "验证码错误");
            if (runner == null) return fail(301, "该手机号未注册");
            r.state.codes.remove(phone);
            // An empty password leaves the stored one in place.
            if (!r.param("password").isEmpty()) runner.addProperty("password", r.param("password"));
        } else {
            // Every login_type other than "1" takes this password path, not only "2".
            if (runner == null) return fail(301, "该手机号未注册");
            if (!str(runner, "password").equals(r.param("password"))) return fail(302, "密码错误");
        }
        return login(r, runner);
    }

    /** An Alipay identity not yet registered answers 306 with it as verify_code, for registration. */
    private MockResponse aliLogin(Req r) {
        String id = r.param("out_register_id");
        if (id.isEmpty()) return fail(307, "支付宝认证失败");
        JsonObject runner = r.state.find("runners", "ali_id", id);
        if (runner == null) {
            // The refusal is built by hand so it can carry the Alipay identity as verify_code,
            // where appRegister's Alipay path reads it; it still goes out with HTTP status 200.
            JsonObject refusal = Req.envelope(306, "该支付宝账号未注册，请先注册");
            refusal.addProperty("phone", "");
            refusal.addProperty("verify_code", id);
            return StubServer.json(200, refusal);
        }
        return login(r, runner);
    }

    /** A new session: token and sign key replace the runner's previous ones. */
    private MockResponse login(Req r, JsonObject runner) {
        // A disabled runner is refused before any session field is written, so its earlier token
        // and randKey stay.
        if ("1".equals(str(runner, "is_disable"))) return fail(307, "账号已被禁用");
        long now = r.state.now();
        runner.addProperty("token", r.state.secret(16));
        runner.addProperty("randKey", r.state.secret(8));
        // login_time is kept as the epoch-second number from now(); the response carries it
        // formatted, and timestamp as the same number in a string.
        runner.addProperty("login_time", now);
        runner.addProperty("device_id", r.param("device_id"));
        // runappid is replaced only when the request sends one.
        if (!r.param("runappid").isEmpty()) runner.addProperty("runappid", r.param("runappid"));
        JsonObject town = town(r.state, runner);
        return ok(obj("id", str(runner, "id"), "token", str(runner, "token"), "t_token", str(town, "t_token"),
                "randKey", str(runner, "randKey"), "headimgurl", r.server.picUrl(str(runner, "headimgurl")),
                "username", str(runner, "username"), "nickname", str(runner, "nickname"),
                "mobile", str(runner, "phone"), "openid", str(runner, "openid"), "run_type", str(runner, "run_type"),
                "is_open", str(town, "is_open"), "run_user_info_status", str(runner, "run_user_info_status"),
                "apply_id", str(runner, "apply_id"), "content", str(town, "content"),
                "login_time", State.format(now), "device_id", r.param("device_id"),
                "timestamp", String.valueOf(now), "take_num", str(runner, "take_num")));
    }

    private MockResponse logout(Req r) {
        r.runner.remove("token");
        r.runner.remove("randKey");
        return ok(null);
    }

    /** A request to cancel the account, for staff to handle later (table unreg_requests); one per runner. */
    private MockResponse unreg(Req r) {
        String id = str(r.runner, "id");
        // The check is by runner id, so every request after the first answers 307.
        if (r.state.find("unreg_requests", "runner_id", id) != null) return fail(307, "注销申请已提交，请勿重复提交");
        r.state.table("unreg_requests").add(obj("id", r.state.nextId("unreg_requests"), "runner_id", id,
                "addtime", r.state.now()));
        return ok(null);
    }

    /** status "1" when the published version code is above the sent one; randKey is the session's. */
    private MockResponse checkVersion(Req r) {
        JsonObject app = r.state.app;
        // toInt turns a non-numeric version into 0: with version_code 12 published, sent "11"
        // gives status "1", "12" gives "0", and "abc" counts as 0, so any positive published code
        // is newer.
        int sent = toInt(r.param("version"));
        boolean newer = toInt(str(app, "version_code")) > sent;
        JsonElement content = app.has("content") ? app.get("content") : new JsonArray();
        // url comes from the apk field, which the version control path sets to an upload id.
        return ok(obj("status", newer ? "1" : "0", "is_force_update", str(app, "is_force_update"),
                "url", r.server.picUrl(str(app, "apk")), "version_name", str(app, "version_name"),
                "content", content, "randKey", str(r.runner, "randKey")));
    }

    private MockResponse syncDeviceInfo(Req r) {
        r.runner.addProperty("dev_type", r.param("dev_type"));
        r.runner.addProperty("runappid", r.param("runappid"));
        return ok(null);
    }

    private MockResponse getRuningConfig(Req r) {
        JsonObject me = r.runner;
        JsonObject town = town(r.state, me);
        JsonObject d = profile(r, me, town);
        for (String f : new String[] {"is_open_chat_msg", "is_calculate_salary", "current_base_rule_type", "t_type",
                "is_open_insure", "phone"}) {
            d.addProperty(f, str(town, f));
        }
        // array gives an empty array when the town row is missing or the field is not an array.
        d.add("cancel_reason", array(town, "cancel_reason"));
        d.add("contact_phone_list", array(town, "contact_phone_list"));
        for (String f : new String[] {"work", "auto_delivery", "auto_runing_dispatch", "is_experience",
                "is_safety_training", "is_can_cancel"}) {
            d.addProperty(f, str(me, f));
        }
        // Settings the runner has not set yet answer the value a new runner starts with.
        for (String[] f : new String[][] {{"audio_type", "1"}, {"nav_type", "0"}, {"order_acceptance_type", "1"}}) {
            // A runner with no nav_type gets "0"; one that has the field gets its own value, even
            // an empty one.
            d.addProperty(f[0], me.has(f[0]) ? str(me, f[0]) : f[1]);
        }
        // play_mode goes out as a number, and non-numeric values give 0 through toInt.
        d.addProperty("play_mode", toInt(str(me, "play_mode")));
        // This needs the login_time number that login writes; it is formatted for the response.
        d.addProperty("login_time", State.format(me.get("login_time").getAsLong()));
        int notices = unread(r.state, me, town, "notices", "read_notices");
        int help = unread(r.state, me, town, "articles", "read_articles");
        // The notice count is sent twice, as a number in unread_count and as a string in
        // msg_unread_count.
        d.addProperty("unread_count", notices);
        d.addProperty("msg_unread_count", String.valueOf(notices));
        d.addProperty("help_unread_count", String.valueOf(help));
        return ok(d);
    }

    private MockResponse getRuningInfo(Req r) {
        JsonObject d = profile(r, r.runner, town(r.state, r.runner));
        d.addProperty("health_prove", str(r.runner, "health_prove"));
        d.addProperty("health_prove_img", r.server.picUrl(str(r.runner, "health_prove")));
        for (String f : new String[] {"order_sn", "flow_order_sn"}) d.addProperty(f, str(r.runner, f));
        return ok(d);
    }

    /** The profile fields that getRuningConfig and getRuningInfo share; insured means a policy for today. */
    private static JsonObject profile(Req r, JsonObject me, JsonObject town) {
        // Today is now() read as epoch seconds in the Asia/Shanghai zone and written as ISO
        // year-month-day, so insure_date must use that form to match.
        String today = Instant.ofEpochSecond(r.state.now()).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate().toString();
        boolean insured = today.equals(str(me, "insure_date"));
        // insure_buy is "1" only when the town requires insurance and the runner has none for
        // today.
        boolean mustInsure = "1".equals(str(town, "is_open_insure")) && !insured;
        JsonObject d = obj("id", str(me, "id"), "t_token", str(town, "t_token"), "town_name", str(town, "name"),
                "headimgurl", r.server.picUrl(str(me, "headimgurl")), "mobile", str(me, "phone"),
                "card_up_img", r.server.picUrl(str(me, "card_up")), "card_down_img", r.server.picUrl(str(me, "card_down")),
                "is_open", str(town, "is_open"), "content", str(town, "content"),
                "insure", insured ? "1" : "0", "insure_buy", mustInsure ? "1" : "0");
        for (String f : new String[] {"nickname", "username", "run_type", "is_disable", "card_up", "card_down",
                "card_number", "card_valid_time_begin", "card_valid_time", "is_long", "insure_sign_name"}) {
            d.addProperty(f, str(me, f));
        }
        return d;
    }

    /** Rows of the runner's town in the table whose ids are not in the runner's read list. */
    static int unread(State state, JsonObject me, JsonObject town, String table, String readList) {
        // A runner without the read list gets an empty one, so every row of its town counts.
        JsonArray read = array(me, readList);
        int n = 0;
        for (JsonObject row : state.table(table)) {
            // JsonArray.contains compares JSON elements, so a read entry must have the same type
            // as the row id: the string "5" does not match a numeric id 5.
            if (str(row, "town_id").equals(str(town, "id")) && !read.contains(row.get("id"))) n++;
        }
        return n;
    }

    private MockResponse code(Req r) {
        String code = r.state.codes.get(r.param("phone"));
        // 404 means nothing is stored for the phone: no code was sent, or a successful
        // registration or SMS login used it.
        return code == null ? fail(404, "no code sent to this phone") : ok(obj("phone", r.param("phone"), "verify_code", code));
    }

    /** {phone, pass}: a passed applicant becomes a verified runner (exam 3), a refused one exam 4. */
    private MockResponse review(Req r) {
        JsonObject body = r.json();
        JsonObject runner = r.state.find("runners", "phone", str(body, "phone"));
        // A runner without a matching town row counts as having no application.
        if (runner == null || town(r.state, runner) == null) return fail(404, "no application from this phone");
        boolean pass = body.has("pass") && body.get("pass").getAsBoolean();
        runner.addProperty("exam", pass ? "3" : "4");
        // Only passing changes run_user_info_status; a refusal keeps the status the runner had.
        if (pass) runner.addProperty("run_user_info_status", "1");
        return ok(runner);
    }

    /** ?version_code=&version_name=&is_force_update=&content=line1%0Aline2 with the APK bytes as the body. */
    private MockResponse version(Req r) {
        // The APK bytes become an upload row plus a files entry under the id as a string, the same
        // id later stored as apk.
        long id = r.state.nextId("uploads");
        r.state.table("uploads").add(obj("id", id, "name", "runner-" + r.param("version_name") + ".apk",
                "content_type", "application/vnd.android.package-archive", "size", r.body.length, "addtime", r.state.now()));
        r.state.files.put(String.valueOf(id), r.body);
        JsonArray content = new JsonArray();
        // Content splits on newlines and drops empty lines: "a\n\nb" gives ["a", "b"].
        for (String line : r.param("content").split("\n")) if (!line.isEmpty()) content.add(line);
        JsonObject app = r.state.app;
        // A non-numeric version_code is stored as 0, so checkVersion then reports no update for
        // any sent version of 0 or more.
        app.addProperty("version_code", toInt(r.param("version_code")));
        app.addProperty("version_name", r.param("version_name"));
        app.addProperty("is_force_update", r.param("is_force_update"));
        app.add("content", content);
        app.addProperty("apk", String.valueOf(id));
        return ok(app);
    }

    static JsonObject town(State state, JsonObject runner) {
        return state.find("towns", "id", str(runner, "town_id"));
    }

    static JsonArray array(JsonObject row, String field) {
        // When the field is an array the row's own array is returned, so changing it changes the
        // row; otherwise a new empty array.
        return row != null && row.has(field) && row.get(field).isJsonArray() ? row.getAsJsonArray(field) : new JsonArray();
    }

    private static boolean validPhone(String phone) {
        // Exactly 11 digits with a leading 1: "13800000000" passes, while "+8613800000000" and
        // 10-digit numbers do not.
        return phone.matches("1\\d{10}");
    }

    private static int toInt(String s) {
        try {
            // Surrounding spaces are trimmed, so " 12 " gives 12, while "1.5", "" or values beyond
            // int range give 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
