package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The chat socket at /ws. Frames are JSON: in, {seq, cmd, data} with cmd "login" (data userId,
 * appId, token), "heartbeat" (flat), "sendMsg" (data orderId, msgType, content, chatType),
 * "updateRoom" (data chatType, orderId: the runner is in that order's chat, orderId 0 = in none;
 * answers the chat's messages and marks the customer's read) or "getUser" (data chatType, orderId:
 * answers the customer and the runner); each is answered {seq, cmd, response:{code (200 = ok),
 * codeMsg, data}}. A customer's message is pushed flat as cmd "receiveMsg" to the order's runner and
 * is read at once when the runner is in that chat. Messages are kept in table "chat_messages"; the
 * chat of a finished or cancelled order takes no more messages.
 * HTTP: getChatMsgList (the runner's chats, all or those with unread messages), getChatMsgTitle (the
 * order a chat is about), getDefaultChatMsgList (quick phrases of an order type, table
 * "chat_phrases") and GET /user/online?userId=&appId= (presence: a runner with an open socket, or
 * anyone who sent a message in the last five minutes of the server's clock).
 * Control: POST /stub/chat {order_id, msg, msg_type} is a message from the order's customer.
 */
final class ChatArea implements StubServer.Area {
    /** Chat type of an order kind: 1 take-out, 2 errand, 3 service. */
    private static final Map<String, Integer> TYPES = Map.of("takeout", 1, "errand", 2, "service", 3);
    private static final Map<Integer, String> TYPE_TEXTS = Map.of(1, "外卖", 2, "跑腿", 3, "万能帮");
    private static final Map<String, String> STATUS_TEXTS =
            Map.of("1", "待接单", "2", "待取货", "3", "配送中", "4", "已完成", "6", "已取消");
    private static final long ONLINE_SECONDS = 300;
    /** Logged-in sockets by runner id. */
    private final Map<String, Set<WebSocket>> online = new HashMap<>();
    /** The order whose chat each socket is in. */
    private final Map<WebSocket, String> rooms = new HashMap<>();
    private State state;

    @Override
    public void register(StubServer s) {
        state = s.state();
        s.open("/ws", r -> new MockResponse().withWebSocketUpgrade(new Session()));
        s.open("/stub/chat", this::customerSends);
        s.run("getChatMsgList", this::chatList);
        s.run("getChatMsgTitle", this::chatTitle);
        s.run("getDefaultChatMsgList", this::phrases);
        s.open("/user/online", this::userOnline);
    }

    private MockResponse customerSends(Req r) {
        JsonObject body = r.json();
        JsonObject order = state.find("orders", "id", str(body, "order_id"));
        if (order == null) return fail(404, "no such order");
        if (closed(order)) return fail(403, "会话已结束");
        JsonObject message = store(order, false, str(body, "msg"), str(body, "msg_type").isEmpty() ? "0" : str(body, "msg_type"));
        Set<WebSocket> sockets = online.getOrDefault(str(order, "runner_id"), Set.of());
        if (sockets.stream().anyMatch(ws -> str(order, "id").equals(rooms.get(ws)))) markRead(message);
        int type = TYPES.get(str(order, "kind"));
        JsonObject push = obj("cmd", "receiveMsg", "seq", str(message, "id"), "msg", str(message, "msg"),
                "user_name", str(order, "customer_name"), "msg_type", message.get("msg_type"),
                "msg_id", str(message, "msg_id"), "send_time", State.format(state.now()), "chat_type", type,
                "order_type", type, "order_id", order.get("id"),
                "from_user", obj("user_id", str(order, "customer_id"), "app_id", customerApp(type)));
        if (order.has("runing_type")) push.add("runing_type", order.get("runing_type"));
        sockets.forEach(ws -> ws.send(push.toString()));
        return ok(obj("message", message, "delivered", sockets.size()));
    }

    /** A message of the order's chat, from its runner to its customer or the other way. */
    private JsonObject store(JsonObject order, boolean fromRunner, String msg, String msgType) {
        int type = TYPES.get(str(order, "kind"));
        String runner = str(order, "runner_id"), customer = str(order, "customer_id");
        JsonObject message = obj("id", state.nextId("chat_messages"), "msg_id", state.secret(8),
                "order_id", order.get("id"), "chat_type", type,
                "from_user_id", Long.parseLong(fromRunner ? runner : customer),
                "from_user_type", fromRunner ? runnerApp(type) : customerApp(type),
                "to_user_id", Long.parseLong(fromRunner ? customer : runner),
                "to_user_type", fromRunner ? customerApp(type) : runnerApp(type),
                "msg_type", Integer.parseInt(msgType), "msg", msg, "status", 0,
                "add_time", state.now(), "add_time_text", State.format(state.now()));
        state.table("chat_messages").add(message);
        return message;
    }

    private void markRead(JsonObject message) {
        message.addProperty("status", 1);
        message.addProperty("read_time", state.now());
    }

    /** The chat of a finished (4) or cancelled (6) order is read-only. */
    private static boolean closed(JsonObject order) {
        return str(order, "status").equals("4") || str(order, "status").equals("6");
    }

    /** The messages of an order's chat, oldest first. */
    private List<JsonObject> messages(String orderId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : state.table("chat_messages")) {
            if (str(m, "order_id").equals(orderId)) list.add(m);
        }
        list.sort(Comparator.comparingLong(m -> m.get("id").getAsLong()));
        return list;
    }

    /** A customer's message the runner has not seen. */
    static boolean unread(JsonObject message) {
        String from = str(message, "from_user_type");
        return str(message, "status").equals("0") && (from.equals("101") || from.equals("106"));
    }

    /** page, status ("1" = only chats with unread messages), perPage: the runner's chats, latest first. */
    private MockResponse chatList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        long unreadTotal = 0;
        for (JsonObject order : state.table("orders")) {
            if (!str(order, "runner_id").equals(str(r.runner, "id"))) continue;
            List<JsonObject> list = messages(str(order, "id"));
            if (list.isEmpty()) continue;
            long unread = list.stream().filter(ChatArea::unread).count();
            unreadTotal += unread;
            if (r.param("status").equals("1") && unread == 0) continue;
            JsonObject last = list.get(list.size() - 1);
            String time = str(last, "add_time_text");
            int type = TYPES.get(str(order, "kind"));
            rows.add(obj("order_id", str(order, "id"), "order_sn", str(order, "order_sn"),
                    "receipt_number", str(order, "receipt_number"), "consignee", str(order, "customer_name"),
                    "headimgurl", "", "order_type", String.valueOf(type), "runing_type", str(order, "runing_type"),
                    "chat_order_type_text", TYPE_TEXTS.get(type),
                    "order_status_txt", STATUS_TEXTS.getOrDefault(str(order, "status"), ""),
                    "last_msg", str(last, "msg"), "last_msg_type", str(last, "msg_type"),
                    "last_time", time.substring(time.indexOf(' ') + 1), "unread_count", String.valueOf(unread),
                    "chat_msg_status", closed(order) ? "1" : "0", "last_id", last.get("id")));
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("last_id").getAsLong()).reversed());
        int page = Math.max(1, parseInt(r.param("page"), 1));
        int perPage = Math.max(1, parseInt(r.param("perPage"), 20));
        JsonArray data = new JsonArray();
        rows.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(row -> {
            row.remove("last_id");
            data.add(row);
        });
        JsonObject body = Req.envelope(1, "ok");
        body.addProperty("unread_count", unreadTotal);
        body.add("data", obj("total", rows.size(), "data", data));
        return StubServer.json(200, body);
    }

    /** order_id: the runner's order a chat is about, as the chat's header shows it. */
    private MockResponse chatTitle(Req r) {
        JsonObject order = state.find("orders", "id", r.param("order_id"));
        if (order == null || !str(order, "runner_id").equals(str(r.runner, "id"))) return fail(0, "订单不存在");
        int type = TYPES.get(str(order, "kind"));
        return ok(obj("order_id", str(order, "id"), "order_sn", str(order, "order_sn"), "order_type", type,
                "runing_type", str(order, "runing_type"), "chat_order_type_text", TYPE_TEXTS.get(type),
                "consignee", str(order, "customer_name"), "headimgurl", "",
                "address", str(order, type == 1 ? "sendadress" : "send_address"), "money", str(order, "order_amount"),
                "order_status_txt", STATUS_TEXTS.getOrDefault(str(order, "status"), ""),
                "chat_msg_status", closed(order) ? "1" : "0"));
    }

    /** order_type: the quick phrases of that kind of order. */
    private MockResponse phrases(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject p : state.table("chat_phrases")) {
            if (str(p, "order_type").equals(r.param("order_type"))) data.add(obj("id", p.get("id"), "content", str(p, "content")));
        }
        return ok(data);
    }

    private MockResponse userOnline(Req r) {
        String userId = r.param("userId"), appId = r.param("appId");
        boolean isOnline = (appId.equals("2") || appId.equals("5")) && !online.getOrDefault(userId, Set.of()).isEmpty();
        for (JsonObject m : state.table("chat_messages")) {
            if (str(m, "from_user_id").equals(userId) && str(m, "from_user_type").equals(appId)
                    && m.get("add_time").getAsLong() >= state.now() - ONLINE_SECONDS) {
                isOnline = true;
            }
        }
        return ok(obj("user_id", userId, "app_id", appId, "online", isOnline ? 1 : 0));
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int runnerApp(int type) {
        return type == 1 ? 2 : 5;
    }

    private static int customerApp(int type) {
        return type == 1 ? 101 : 106;
    }

    /** One socket connection; it acts for a runner once its login frame names a valid session. */
    private final class Session extends WebSocketListener {
        private String runnerId;

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (state) {
                JsonObject frame;
                try {
                    frame = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    reply(ws, new JsonObject(), 400, "bad frame", null);
                    return;
                }
                JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
                String cmd = str(frame, "cmd");
                if (cmd.equals("login")) {
                    login(ws, frame, data);
                } else if (runnerId == null) {
                    reply(ws, frame, 401, "not logged in", null);
                } else if (cmd.equals("heartbeat")) {
                    reply(ws, frame, 200, "ok", null);
                } else if (cmd.equals("updateRoom") && str(data, "orderId").equals("0")) {
                    rooms.remove(ws);
                    reply(ws, frame, 200, "ok", null);
                } else if (List.of("sendMsg", "updateRoom", "getUser").contains(cmd)) {
                    JsonObject order = state.find("orders", "id", str(data, "orderId"));
                    if (order == null || !runnerId.equals(str(order, "runner_id"))) {
                        reply(ws, frame, 403, "not your order", null);
                    } else if (cmd.equals("updateRoom")) {
                        enterRoom(ws, frame, order);
                    } else if (cmd.equals("getUser")) {
                        reply(ws, frame, 200, "ok", users(order));
                    } else if (closed(order)) {
                        reply(ws, frame, 403, "会话已结束", null);
                    } else {
                        String msgType = str(data, "msgType").isEmpty() ? "0" : str(data, "msgType");
                        reply(ws, frame, 200, "ok", store(order, true, str(data, "content"), msgType));
                    }
                } else {
                    reply(ws, frame, 404, "unknown cmd", null);
                }
            }
        }

        private void enterRoom(WebSocket ws, JsonObject frame, JsonObject order) {
            rooms.put(ws, str(order, "id"));
            JsonArray history = new JsonArray();
            for (JsonObject m : messages(str(order, "id"))) {
                if (unread(m)) markRead(m);
                history.add(m);
            }
            reply(ws, frame, 200, "ok", history);
        }

        /** The order's customer (utype 1) and runner (utype 2) on the chat server. */
        private JsonArray users(JsonObject order) {
            int type = TYPES.get(str(order, "kind"));
            JsonArray users = new JsonArray();
            users.add(obj("user_id", order.get("customer_id"), "utype", 1, "app_id", customerApp(type),
                    "nickname", str(order, "customer_name"), "headimgurl", ""));
            users.add(obj("user_id", Long.parseLong(runnerId), "utype", 2, "app_id", runnerApp(type),
                    "nickname", str(state.find("runners", "id", runnerId), "nickname"), "headimgurl", ""));
            return users;
        }

        private void login(WebSocket ws, JsonObject frame, JsonObject data) {
            JsonObject runner = state.find("runners", "token", str(data, "token"));
            if (runner == null || !str(runner, "id").equals(str(data, "userId"))) {
                reply(ws, frame, 401, "token invalid", null);
                ws.close(1008, "unauthorized");
                return;
            }
            runnerId = str(runner, "id");
            online.computeIfAbsent(runnerId, k -> new HashSet<>()).add(ws);
            reply(ws, frame, 200, "ok", obj("nickname", str(runner, "nickname"), "user_id", runnerId, "app_id", data.get("appId")));
        }

        private void reply(WebSocket ws, JsonObject frame, int code, String codeMsg, JsonElement data) {
            JsonObject response = obj("code", code, "codeMsg", codeMsg);
            if (data != null) response.add("data", data);
            ws.send(obj("seq", str(frame, "seq"), "cmd", str(frame, "cmd"), "response", response).toString());
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(code, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            forget(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, okhttp3.Response response) {
            forget(ws);
        }

        private void forget(WebSocket ws) {
            synchronized (state) {
                rooms.remove(ws);
                if (runnerId != null && online.containsKey(runnerId)) online.get(runnerId).remove(ws);
            }
        }
    }
}
