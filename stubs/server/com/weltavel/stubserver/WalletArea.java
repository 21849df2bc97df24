package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The wallet: the balance is the sum of the runner's rows in "wage_ledger" {runner_id, order_id,
 * amount, date yyyy-MM-dd} (the orders area credits them on delivery) less the runner's rows in
 * "withdrawals" that wait (cash_status "0") or were paid ("1"); a refused one ("2") gives its amount
 * back. The town's rules are its row of "cash_settings"; the Alipay account is the runner's row of
 * "cash_accounts", saved with the SMS code that getCashCode sent. Control: POST /stub/withdrawal
 * {id, pass, reason} (the company pays or refuses a withdrawal).
 */
final class WalletArea implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.run("getRunnerAccountCashInfo", this::cashInfo);
        s.run("getRunnerAccountCashList", this::cashList);
        s.run("applyCash", this::applyCash);
        s.run("getRunnerAccountLog", this::accountLog);
        s.run("getRunnerCashConfig", this::cashConfig);
        s.run("getCashCode", this::cashCode);
        s.run("saveRunnerCashConfig", this::saveCashConfig);
        s.open("/stub/withdrawal", this::review);
    }

    private MockResponse cashInfo(Req r) {
        JsonObject rules = rules(r);
        BigDecimal balance = balance(r.state, str(r.runner, "id"));
        return ok(obj("can_cash_money", money(balance), "apple_cash_money", money(withdrawn(r, "0")),
                "before_cash_money", money(withdrawn(r, "1")),
                "max_amount", money(balance.min(amount(str(rules, "max_amount"))).max(BigDecimal.ZERO)),
                "min_amount", money(amount(str(rules, "min_amount"))),
                "runner_commission", money(amount(str(rules, "runner_commission"))),
                "runner_underline_commission", money(amount(str(rules, "runner_underline_commission")))));
    }

    /** A withdrawal of cash_amount to the saved account; the town's fee comes off what is paid out. */
    private MockResponse applyCash(Req r) {
        JsonObject rules = rules(r);
        BigDecimal cash;
        try {
            cash = new BigDecimal(r.param("cash_amount").trim());
        } catch (NumberFormatException e) {
            return fail(0, "请输入正确的提现金额");
        }
        if (cash.signum() <= 0 || cash.scale() > 2) return fail(0, "请输入正确的提现金额");
        JsonObject account = r.state.find("cash_accounts", "runner_id", str(r.runner, "id"));
        if (account == null) return fail(0, "请先配置提现账号");
        BigDecimal min = amount(str(rules, "min_amount"));
        BigDecimal max = amount(str(rules, "max_amount"));
        if (cash.compareTo(min) < 0) return fail(0, "最低提现金额为" + money(min) + "元");
        if (cash.compareTo(max) > 0) return fail(0, "单笔最多提现" + money(max) + "元");
        if (cash.compareTo(balance(r.state, str(r.runner, "id"))) > 0) return fail(0, "可提现金额不足");
        BigDecimal fee = amount(str(rules, "runner_commission"));
        if (cash.compareTo(fee) <= 0) return fail(0, "提现金额需大于手续费");
        r.state.table("withdrawals").add(obj("id", r.state.nextId("withdrawals"), "runner_id", r.runner.get("id"),
                "account_money", money(cash), "commission", money(fee), "cash_final_amount", money(cash.subtract(fee)),
                "cash_status", "0", "add_time", r.state.now(), "cash_ali_username", str(account, "cash_ali_username"),
                "cash_ali_num", str(account, "cash_ali_num")));
        return ok(null);
    }

    /** page, perPage (20): the runner's withdrawals, newest first. */
    private MockResponse cashList(Req r) {
        List<JsonObject> mine = withdrawals(r);
        mine.sort(Comparator.comparingLong((JsonObject w) -> w.get("id").getAsLong()).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject w : page(r, mine)) {
            data.add(obj("id", str(w, "id"), "account_money", str(w, "account_money"), "commission", str(w, "commission"),
                    "cash_final_amount", str(w, "cash_final_amount"), "cash_status", str(w, "cash_status"),
                    "add_time", State.format(w.get("add_time").getAsLong()),
                    "cash_do_time", w.has("cash_do_time") ? State.format(w.get("cash_do_time").getAsLong()) : "",
                    "cancel_text", str(w, "cancel_text")));
        }
        return ok(obj("total", mine.size(), "data", data));
    }

    /**
     * page, perPage, begin_time and end_time (yyyy-MM-dd, inclusive; empty = open), type ("1" income,
     * "2" expense, else all): the ledger's credits (act_type 1), withdrawals (2) and refused
     * withdrawals given back (3), newest first, with the signed total of the whole range.
     */
    private MockResponse accountLog(Req r) {
        String runnerId = str(r.runner, "id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.state.table("wage_ledger")) {
            if (!runnerId.equals(str(row, "runner_id"))) continue;
            JsonObject order = r.state.find("orders", "id", str(row, "order_id"));
            rows.add(entry("1", amount(str(row, "amount")), order == null ? str(row, "order_id") : str(order, "order_sn"),
                    day(str(row, "date"))));
        }
        for (JsonObject w : withdrawals(r)) {
            BigDecimal cash = amount(str(w, "account_money"));
            rows.add(entry("2", cash.negate(), str(w, "cash_ali_num"), State.format(w.get("add_time").getAsLong())));
            if ("2".equals(str(w, "cash_status"))) {
                rows.add(entry("3", cash, str(w, "cash_ali_num"), State.format(w.get("cash_do_time").getAsLong())));
            }
        }
        String begin = r.param("begin_time");
        String end = r.param("end_time");
        String type = r.param("type");
        List<JsonObject> shown = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject e : rows) {
            String day = day(str(e, "addtime"));
            boolean income = !"2".equals(str(e, "act_type"));
            if ((!begin.isEmpty() && day.compareTo(begin) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)
                    || ("1".equals(type) && !income) || ("2".equals(type) && income)) continue;
            total = total.add(amount(str(e, "account_money")));
            shown.add(e);
        }
        shown.sort(Comparator.comparing((JsonObject e) -> str(e, "addtime")).reversed());
        JsonArray list = new JsonArray();
        page(r, shown).forEach(list::add);
        return ok(obj("total_amount", signed(total), "total", shown.size(), "list_data", list));
    }

    private MockResponse cashConfig(Req r) {
        JsonObject account = r.state.find("cash_accounts", "runner_id", str(r.runner, "id"));
        return ok(obj("cash_ali_username", str(account, "cash_ali_username"), "cash_ali_num", str(account, "cash_ali_num"),
                "mobile", str(r.runner, "phone")));
    }

    private MockResponse cashCode(Req r) {
        String phone = r.param("phone");
        if (!phone.matches("1\\d{10}")) return fail(0, "请输入正确的手机号");
        r.state.codes.put(phone, r.state.digits(6));
        r.runner.addProperty("cash_code_phone", phone);
        return ok(null);
    }

    /** The account is saved with the code last sent by getCashCode, which is then used up. */
    private MockResponse saveCashConfig(Req r) {
        String name = r.param("cash_ali_username").trim();
        String num = r.param("cash_ali_num").trim();
        if (name.isEmpty()) return fail(0, "请输入真实姓名");
        if (num.isEmpty()) return fail(0, "请输入支付宝账号");
        String phone = str(r.runner, "cash_code_phone");
        if (r.param("verify_code").isEmpty() || !r.param("verify_code").equals(r.state.codes.get(phone))) {
            return fail(0, "验证码错误");
        }
        r.state.codes.remove(phone);
        JsonObject account = r.state.find("cash_accounts", "runner_id", str(r.runner, "id"));
        if (account == null) {
            account = obj("runner_id", r.runner.get("id"));
            r.state.table("cash_accounts").add(account);
        }
        account.addProperty("cash_ali_username", name);
        account.addProperty("cash_ali_num", num);
        account.addProperty("update_time", r.state.now());
        return ok(null);
    }

    /** {id, pass, reason}: a waiting withdrawal is paid (status 1) or refused (2, reason as cancel_text). */
    private MockResponse review(Req r) {
        JsonObject body = r.json();
        JsonObject w = r.state.find("withdrawals", "id", str(body, "id"));
        if (w == null) return fail(404, "no such withdrawal");
        if (!"0".equals(str(w, "cash_status"))) return fail(0, "该提现已处理");
        boolean pass = body.has("pass") && body.get("pass").getAsBoolean();
        w.addProperty("cash_status", pass ? "1" : "2");
        w.addProperty("cash_do_time", r.state.now());
        if (!pass) w.addProperty("cancel_text", str(body, "reason"));
        return ok(w);
    }

    /** The ledger's credits less the withdrawals that wait or were paid. */
    static BigDecimal balance(State state, String runnerId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : state.table("wage_ledger")) {
            if (runnerId.equals(str(row, "runner_id"))) sum = sum.add(amount(str(row, "amount")));
        }
        for (JsonObject w : state.table("withdrawals")) {
            if (runnerId.equals(str(w, "runner_id")) && !"2".equals(str(w, "cash_status"))) {
                sum = sum.subtract(amount(str(w, "account_money")));
            }
        }
        return sum;
    }

    private static BigDecimal withdrawn(Req r, String status) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject w : withdrawals(r)) {
            if (status.equals(str(w, "cash_status"))) sum = sum.add(amount(str(w, "account_money")));
        }
        return sum;
    }

    private static List<JsonObject> withdrawals(Req r) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject w : r.state.table("withdrawals")) {
            if (str(w, "runner_id").equals(str(r.runner, "id"))) mine.add(w);
        }
        return mine;
    }

    private static JsonObject rules(Req r) {
        return r.state.find("cash_settings", "town_id", str(r.runner, "town_id"));
    }

    /** A ledger date as yyyy-MM-dd, also from epoch seconds. */
    private static String day(String date) {
        return date.matches("\\d{9,}") ? State.format(Long.parseLong(date)).substring(0, 10)
                : date.substring(0, Math.min(10, date.length()));
    }

    private static JsonObject entry(String actType, BigDecimal money, String info, String time) {
        return obj("act_type", actType, "account_money", signed(money), "account_info", info, "addtime", time);
    }

    private static List<JsonObject> page(Req r, List<JsonObject> rows) {
        int page = Math.max(1, toInt(r.param("page"), 1));
        int perPage = Math.max(1, toInt(r.param("perPage"), 20));
        return rows.subList(Math.min(rows.size(), (page - 1) * perPage), Math.min(rows.size(), page * perPage));
    }

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String signed(BigDecimal v) {
        return (v.signum() < 0 ? "-" : "+") + money(v.abs());
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
