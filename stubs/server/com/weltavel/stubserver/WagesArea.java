package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * Wages: the month's day list, one day's detail, range statistics and a day's order counts. A wage
 * is the sum of the runner's rows in table "wage_ledger" {runner_id, order_id, amount, date
 * yyyy-MM-dd}, which the orders area credits when an order is delivered; the rules shown are the
 * town's open rows of "salary_templates" (t_id = town id).
 */
final class WagesArea implements StubServer.Area {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    @Override
    public void register(StubServer s) {
        s.run("runSalaryMonth", this::runSalaryMonth);
        s.run("salaryDetail", this::salaryDetail);
        s.run("runSalary", this::runSalary);
        s.run("runSalaryDetail", this::runSalaryDetail);
    }

    /** select_month yyyy-MM: one row per day with wages, newest first; a day is settled once it is over. */
    private MockResponse runSalaryMonth(Req r) {
        YearMonth month;
        try {
            month = YearMonth.parse(r.param("select_month"));
        } catch (DateTimeParseException e) {
            return fail(0, "请选择月份");
        }
        JsonObject town = AccountArea.town(r.state, r.runner);
        JsonObject tpl = template(r.state, town);
        LocalDate today = today(r.state);
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (List<JsonObject> day : byDay(ledger(r.state, str(r.runner, "id"), month.atDay(1), month.atEndOfMonth())).descendingMap().values()) {
            LocalDate date = LocalDate.parse(date(day.get(0)));
            list.add(obj("use_id", tpl == null ? 0 : tpl.get("id").getAsInt(), "date", date.toString(),
                    "is_ok", date.isBefore(today) ? 1 : 0, "money", money(sum(day)), "order_count", day.size()));
            total = total.add(sum(day));
            count += day.size();
        }
        JsonArray templates = new JsonArray();
        for (JsonObject row : r.state.table("salary_templates")) {
            if (str(row, "t_id").equals(str(town, "id")) && "1".equals(str(row, "is_open"))) templates.add(row);
        }
        return ok(obj("base_rule_type", ruleType(town, tpl),
                "overview", obj("money", money(total), "total_order_count", count,
                        "is_ok", month.isBefore(YearMonth.from(today)) ? "1" : "0"),
                "list", list, "template", templates));
    }

    /** date, use_id (the template): the day's ledger split into the base orders and those beyond. */
    private MockResponse salaryDetail(Req r) {
        JsonObject tpl = r.state.find("salary_templates", "id", r.param("use_id"));
        if (tpl == null) return fail(0, "工资模板不存在");
        LocalDate date;
        try {
            date = LocalDate.parse(r.param("date"));
        } catch (DateTimeParseException e) {
            return fail(0, "请选择日期");
        }
        List<JsonObject> rows = ledger(r.state, str(r.runner, "id"), date, date);
        int base = Math.min(rows.size(), tpl.get("base_count").getAsInt());
        // The ledger amounts already hold every subsidy, so the subsidy lines stay at zero.
        JsonObject detail = obj("base_price", money(sum(rows.subList(0, base))),
                "beyond_base_price", money(sum(rows.subList(base, rows.size()))),
                "on_time_price", "0.00", "bad_weather_price", "0.00", "special_period_price", "0.00");
        return ok(obj("template", tpl, "salary_detail", detail, "order_total", totals(r.state, r.runner, date, date, tpl)));
    }

    /**
     * begin_time, end_time (yyyy-MM-dd, both empty: this month to today), within one month. Month
     * rules (base_rule_type 1) answer the range's totals, day rules today's, the range's and each day's.
     */
    private MockResponse runSalary(Req r) {
        LocalDate today = today(r.state);
        LocalDate from, to;
        try {
            boolean none = r.param("begin_time").isEmpty() && r.param("end_time").isEmpty();
            from = none ? today.withDayOfMonth(1) : LocalDate.parse(r.param("begin_time"));
            to = none ? today : LocalDate.parse(r.param("end_time"));
        } catch (DateTimeParseException e) {
            return fail(0, "请选择时间");
        }
        if (!YearMonth.from(from).equals(YearMonth.from(to))) return fail(0, "不可以跨月查询");
        if (to.isBefore(from)) return fail(0, "开始时间不能大于结束时间");
        JsonObject town = AccountArea.town(r.state, r.runner);
        JsonObject tpl = template(r.state, town);
        int ruleType = ruleType(town, tpl);
        JsonObject data = obj("base_rule_type", ruleType);
        if (tpl != null) {
            JsonObject shown = tpl.deepCopy();
            if (tpl.has("extra_rule")) shown.addProperty("extra_rule", tpl.get("extra_rule").toString());
            data.add("runing_salary_template", shown);
        }
        List<JsonObject> rows = ledger(r.state, str(r.runner, "id"), from, to);
        if (ruleType == 1) {
            JsonObject totals = totals(r.state, r.runner, from, to, tpl);
            totals.addProperty("money", money(sum(rows)));
            totals.addProperty("is_reach", reached(rows, tpl));
            data.add("data", totals);
            return ok(data);
        }
        List<JsonObject> todays = ledger(r.state, str(r.runner, "id"), today, today);
        JsonArray history = new JsonArray();
        for (List<JsonObject> day : byDay(rows).descendingMap().values()) {
            history.add(obj("date", date(day.get(0)), "total_completed_orders", day.size(), "money", money(sum(day))));
        }
        data.add("data", obj("today_date", obj("total_completed_orders", String.valueOf(todays.size()),
                        "is_reach", reached(todays, tpl), "money", money(sum(todays))),
                "count_date", obj("total_completed_orders", rows.size(), "money", money(sum(rows))),
                "history_date", history));
        return ok(data);
    }

    /** date: the day's order counts. */
    private MockResponse runSalaryDetail(Req r) {
        LocalDate date;
        try {
            date = LocalDate.parse(r.param("date"));
        } catch (DateTimeParseException e) {
            return fail(0, "请选择日期");
        }
        JsonObject tpl = template(r.state, AccountArea.town(r.state, r.runner));
        return ok(totals(r.state, r.runner, date, date, tpl));
    }

    /**
     * The order counts of a span: completed (ledger rows), delivering (the runner's orders taken,
     * status 2 or 3, placed in the span), and the completed ones by the template's special periods
     * (by the order's delivery time; the rest are default).
     */
    private static JsonObject totals(State state, JsonObject me, LocalDate from, LocalDate to, JsonObject tpl) {
        List<JsonObject> rows = ledger(state, str(me, "id"), from, to);
        int delivering = 0;
        for (JsonObject order : state.table("orders")) {
            String status = str(order, "status");
            if (!str(order, "runner_id").equals(str(me, "id")) || !("2".equals(status) || "3".equals(status))
                    || !order.has("addtime")) continue;
            LocalDate placed = day(order.get("addtime").getAsLong());
            if (!placed.isBefore(from) && !placed.isAfter(to)) delivering++;
        }
        int[] periods = new int[4];
        int inPeriods = 0;
        JsonArray rules = tpl != null && "1".equals(str(tpl, "is_special_period")) && tpl.has("special_period_rule")
                ? tpl.getAsJsonArray("special_period_rule") : new JsonArray();
        for (JsonObject row : rows) {
            JsonObject order = state.find("orders", "id", str(row, "order_id"));
            if (order == null || !order.has("endtime")) continue;
            LocalTime at = Instant.ofEpochSecond(order.get("endtime").getAsLong()).atZone(ZONE).toLocalTime();
            for (int i = 0; i < Math.min(4, rules.size()); i++) {
                JsonObject rule = rules.get(i).getAsJsonObject();
                if (!at.isBefore(LocalTime.parse(str(rule, "start"))) && at.isBefore(LocalTime.parse(str(rule, "end")))) {
                    periods[i]++;
                    inPeriods++;
                    break;
                }
            }
        }
        return obj("total_count", String.valueOf(rows.size() + delivering),
                "total_completed_orders", String.valueOf(rows.size()), "total_delivering_orders", String.valueOf(delivering),
                "total_timeout_orders", "0", "total_refunded_orders", "0", "total_weather_orders", 0,
                "total_default_orders", String.valueOf(rows.size() - inPeriods),
                "total_time_period_one_orders", String.valueOf(periods[0]),
                "total_time_period_two_orders", String.valueOf(periods[1]),
                "total_time_period_three_orders", String.valueOf(periods[2]),
                "total_time_period_four_orders", String.valueOf(periods[3]),
                "total_exceeded_distance_orders", "0", "total_diff_len", "0", "total_money", money(sum(rows)));
    }

    /** The town's open template that began most recently (begin_month yyyy-MM); null if none. */
    static JsonObject template(State state, JsonObject town) {
        JsonObject found = null;
        for (JsonObject row : state.table("salary_templates")) {
            if (!str(row, "t_id").equals(str(town, "id")) || !"1".equals(str(row, "is_open"))) continue;
            if (found == null || str(row, "begin_month").compareTo(str(found, "begin_month")) > 0) found = row;
        }
        return found;
    }

    /** 1 per month, 2 per day: the template's, else the town's current rule. */
    private static int ruleType(JsonObject town, JsonObject tpl) {
        String type = tpl != null ? str(tpl, "base_rule_type") : str(town, "current_base_rule_type");
        return "1".equals(type) ? 1 : 2;
    }

    /** 1 when the orders reach the template's base count. */
    private static int reached(List<JsonObject> rows, JsonObject tpl) {
        return tpl != null && rows.size() >= tpl.get("base_count").getAsInt() ? 1 : 0;
    }

    static LocalDate today(State state) {
        return day(state.now());
    }

    static LocalDate day(long epochSeconds) {
        return Instant.ofEpochSecond(epochSeconds).atZone(ZONE).toLocalDate();
    }

    /** A ledger row's day, yyyy-MM-dd. */
    static String date(JsonObject row) {
        String d = str(row, "date");
        return d.length() > 10 ? d.substring(0, 10) : d;
    }

    /** The ledger rows of a runner (every runner when runnerId is null) dated from..to, inclusive, by order id. */
    static List<JsonObject> ledger(State state, String runnerId, LocalDate from, LocalDate to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : state.table("wage_ledger")) {
            String d = date(row);
            if ((runnerId == null || runnerId.equals(str(row, "runner_id")))
                    && d.compareTo(from.toString()) >= 0 && d.compareTo(to.toString()) <= 0) rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(a.get("order_id").getAsLong(), b.get("order_id").getAsLong()));
        return rows;
    }

    static TreeMap<String, List<JsonObject>> byDay(List<JsonObject> rows) {
        TreeMap<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject row : rows) days.computeIfAbsent(date(row), k -> new ArrayList<>()).add(row);
        return days;
    }

    static BigDecimal sum(List<JsonObject> rows) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) total = total.add(new BigDecimal(str(row, "amount")));
        return total;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
