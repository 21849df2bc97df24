package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The help centre and training: categories ("help_categories"), the articles of the runner's town
 * ("articles", town_id 0 for every town), read once their detail is fetched (ids in the runner's
 * "read_articles", which getRuningConfig counts); the town's safety training ("safety_trainings")
 * and the order-taking tutorial page ("tutorials", GET runReceiveVideo, also opened in a WebView
 * without a session); updateTrainingStatus marks a training done on the runner row (type 1 the
 * tutorial: is_experience, type 2 the safety training: is_safety_training).
 */
final class HelpArea implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.run("categoryList", this::categories);
        s.run("helpCenterList", this::list);
        s.run("helpCenterDetail", this::detail);
        s.run("safetyKnowledge", this::safetyKnowledge);
        s.run("updateTrainingStatus", this::trainingDone);
        s.open("/run/runReceiveVideo", this::tutorialPage);
    }

    private MockResponse categories(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : r.state.table("help_categories")) data.add(obj("id", c.get("id"), "name", str(c, "name")));
        return ok(data);
    }

    /** page, c_id, perPage (20): the category's articles, newest first; status 1 once read. */
    private MockResponse list(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.state.table("articles")) {
            if (visible(r, a) && str(a, "c_id").equals(r.param("c_id"))) rows.add(a);
        }
        rows.sort(Comparator.comparingLong((JsonObject a) -> a.get("add_time").getAsLong()).reversed());
        int page = Math.max(1, toInt(r.param("page"), 1));
        int perPage = Math.max(1, toInt(r.param("perPage"), 20));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(a -> list.add(obj("id", a.get("id"),
                "title", str(a, "title"), "add_time", State.format(a.get("add_time").getAsLong()),
                "status", read(r).contains(a.get("id")) ? 1 : 0)));
        return ok(obj("total", rows.size(), "list", list));
    }

    private MockResponse detail(Req r) {
        JsonObject a = r.state.find("articles", "id", r.param("id"));
        if (a == null || !visible(r, a)) return fail(0, "该内容不存在");
        if (!read(r).contains(a.get("id"))) read(r).add(a.get("id"));
        return ok(obj("id", a.get("id"), "title", str(a, "title"), "desc", str(a, "desc"),
                "video_url_id", str(a, "video_url_id"), "add_time", State.format(a.get("add_time").getAsLong())));
    }

    private MockResponse safetyKnowledge(Req r) {
        JsonObject t = r.state.find("safety_trainings", "town_id", str(r.runner, "town_id"));
        if (t == null) return fail(0, "暂无安全培训内容");
        return ok(obj("title", str(t, "title"), "desc", str(t, "desc")));
    }

    private MockResponse trainingDone(Req r) {
        String field = "1".equals(r.param("type")) ? "is_experience" : "2".equals(r.param("type")) ? "is_safety_training" : null;
        if (field == null) return fail(0, "培训类型错误");
        r.runner.addProperty(field, "1");
        return ok(null);
    }

    /** The tutorials of the runner's town (all of them without a session) as one HTML page. */
    private MockResponse tutorialPage(Req r) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        for (JsonObject t : r.state.table("tutorials")) {
            if (r.runner != null && !str(t, "town_id").equals(str(r.runner, "town_id"))) continue;
            html.append("<h3>").append(str(t, "title").replace("&", "&amp;").replace("<", "&lt;")).append("</h3>")
                    .append(str(t, "desc"));
            if (!str(t, "video").isEmpty()) {
                html.append("<video controls width=\"100%\" src=\"").append(r.server.picUrl(str(t, "video"))).append("\"></video>");
            }
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html.append("</body></html>").toString());
    }

    private static boolean visible(Req r, JsonObject article) {
        String town = str(article, "town_id");
        return town.isEmpty() || town.equals("0") || town.equals(str(r.runner, "town_id"));
    }

    /** The runner's read article ids, created empty on first use. */
    private static JsonArray read(Req r) {
        if (!r.runner.has("read_articles") || !r.runner.get("read_articles").isJsonArray()) {
            r.runner.add("read_articles", new JsonArray());
        }
        return r.runner.getAsJsonArray("read_articles");
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
