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
 * The message centre: the notices of the runner's town (table "notices"), read per runner
 * (the runner's "read_notices", a notice is read once its detail is fetched or all are marked read) and voted on
 * per runner ("notice_votes", 1 good, 2 bad; 0 takes the vote back), and the unread counts of the
 * message centre: notices, safety articles (help category 31 not in the runner's "read_articles"), customers'
 * chat messages ("chat_messages") and comments on the runner ("comments" not is_read).
 */
final class NoticeArea implements StubServer.Area {
    private static final String SAFETY_CATEGORY = "31";

    @Override
    public void register(StubServer s) {
        s.run("townMsgList", this::list);
        s.run("townMsgInfo", this::info);
        s.run("editVote", this::vote);
        s.run("townMsgReadAll", this::readAll);
        s.run("getUnreadMsgCount", this::unreadCount);
    }

    /** The notices of the runner's town, newest first. */
    private static List<JsonObject> notices(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : r.state.table("notices")) {
            if (str(n, "town_id").equals(str(r.runner, "town_id"))) list.add(n);
        }
        list.sort(Comparator.comparingLong((JsonObject n) -> n.get("update_time").getAsLong()).reversed());
        return list;
    }

    /** The runner's read notice ids ("read_notices", as the account and home areas count them), created empty on first use. */
    private static JsonArray readIds(Req r) {
        if (!r.runner.has("read_notices") || !r.runner.get("read_notices").isJsonArray()) r.runner.add("read_notices", new JsonArray());
        return r.runner.getAsJsonArray("read_notices");
    }

    private static boolean read(Req r, JsonObject notice) {
        return readIds(r).contains(notice.get("id"));
    }

    private static void markRead(Req r, JsonObject notice) {
        if (!read(r, notice)) readIds(r).add(notice.get("id"));
    }

    private static JsonObject voteOf(Req r, String noticeId) {
        for (JsonObject row : r.state.table("notice_votes")) {
            if (str(row, "notice_id").equals(noticeId) && str(row, "runner_id").equals(str(r.runner, "id"))) return row;
        }
        return null;
    }

    private static JsonObject notice(Req r) {
        for (JsonObject n : notices(r)) {
            if (str(n, "id").equals(r.param("id"))) return n;
        }
        return null;
    }

    /** page, perPage (20): {total, data:[{id, title, update_time, status "0" unread / "1" read}]}. */
    private MockResponse list(Req r) {
        List<JsonObject> all = notices(r);
        int page = Math.max(1, parseInt(r.param("page"), 1));
        int perPage = Math.max(1, parseInt(r.param("perPage"), 20));
        JsonArray data = new JsonArray();
        all.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(n -> data.add(obj("id", str(n, "id"),
                "title", str(n, "title"), "update_time", State.format(n.get("update_time").getAsLong()),
                "status", read(r, n) ? "1" : "0")));
        return ok(obj("total", all.size(), "data", data));
    }

    /** id: the notice, now read, with the runner's vote. */
    private MockResponse info(Req r) {
        JsonObject n = notice(r);
        if (n == null) return fail(0, "通知不存在");
        markRead(r, n);
        JsonObject vote = voteOf(r, str(n, "id"));
        return ok(obj("id", str(n, "id"), "title", str(n, "title"), "update_time", State.format(n.get("update_time").getAsLong()),
                "content", str(n, "content"), "is_open_vote", str(n, "is_open_vote"),
                "vote_type", vote == null ? "0" : str(vote, "vote_type")));
    }

    /** id, vote_type (0 none, 1 good, 2 bad) on a notice that takes votes. */
    private MockResponse vote(Req r) {
        JsonObject n = notice(r);
        if (n == null) return fail(0, "通知不存在");
        if (!str(n, "is_open_vote").equals("1")) return fail(0, "该通知未开启投票");
        String type = r.param("vote_type");
        if (!List.of("0", "1", "2").contains(type)) return fail(0, "投票类型错误");
        JsonObject vote = voteOf(r, str(n, "id"));
        if (vote == null) {
            vote = obj("notice_id", n.get("id"), "runner_id", r.runner.get("id"));
            r.state.table("notice_votes").add(vote);
        }
        vote.addProperty("vote_type", Integer.parseInt(type));
        vote.addProperty("vote_time", r.state.now());
        return ok(obj("id", str(n, "id"), "vote_type", type));
    }

    private MockResponse readAll(Req r) {
        int count = 0;
        for (JsonObject n : notices(r)) {
            if (!read(r, n)) {
                markRead(r, n);
                count++;
            }
        }
        return ok(obj("count", count));
    }

    private MockResponse unreadCount(Req r) {
        String runnerId = str(r.runner, "id");
        long notices = notices(r).stream().filter(n -> !read(r, n)).count();
        long help = 0;
        for (JsonObject a : r.state.table("articles")) {
            if (!str(a, "c_id").equals(SAFETY_CATEGORY) || !str(a, "town_id").equals(str(r.runner, "town_id"))) continue;
            if (!AccountArea.array(r.runner, "read_articles").contains(a.get("id"))) help++;
        }
        long chat = r.state.table("chat_messages").stream()
                .filter(m -> ChatArea.unread(m) && str(m, "to_user_id").equals(runnerId)).count();
        long comments = r.state.table("comments").stream()
                .filter(c -> str(c, "runner_id").equals(runnerId) && !str(c, "is_read").equals("1")).count();
        return ok(obj("new_unread_count", notices + help + chat, "msg_unread_count", notices, "help_unread_count", help,
                "chat_msg_unread_count", chat, "running_unread_comment_count", comments));
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
