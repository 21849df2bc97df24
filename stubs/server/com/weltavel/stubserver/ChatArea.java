package com.weltavel.stubserver;

import static com.weltavel.stubserver.Req.fail;
import static com.weltavel.stubserver.Req.obj;
import static com.weltavel.stubserver.Req.ok;
import static com.weltavel.stubserver.State.str;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Part of the replacement for the app's backend (see StubServer).
 * The chat socket at /ws. Frames are JSON: in, {seq, cmd, data} with cmd "login" (data userId,
 * appId, token), "heartbeat" (flat) or "sendMsg" (data orderId, msgType, content, chatType); each is
 * answered {seq, cmd, response:{code (200 = ok), codeMsg, data}}. A customer's message is pushed flat
 * as cmd "receiveMsg" to the order's runner. Messages are kept in table "chat_messages".
 * Control: POST /stub/chat {order_id, msg, msg_type} is a message from the order's customer.
 */
final class ChatArea implements StubServer.Area {
    /** Chat type of an order kind: 1 take-out, 2 errand, 3 service. */
    private static final Map<String, Integer> TYPES = Map.of("takeout", 1, "errand", 2, "service", 3);
    /** Logged-in sockets by runner id. */
    private final Map<String, Set<WebSocket>> online = new HashMap<>();
    private State state;

    @Override
    public void register(StubServer s) {
        state = s.state();
        s.open("/ws", r -> new MockResponse().withWebSocketUpgrade(new Session()));
        s.open("/stub/chat", this::customerSends);
    }

    private MockResponse customerSends(Req r) {
        JsonObject body = r.json();
        JsonObject order = state.find("orders", "id", str(body, "order_id"));
        if (order == null) return fail(404, "no such order");
        JsonObject message = store(order, false, str(body, "msg"), str(body, "msg_type").isEmpty() ? "0" : str(body, "msg_type"));
        int type = TYPES.get(str(order, "kind"));
        JsonObject push = obj("cmd", "receiveMsg", "seq", str(message, "id"), "msg", str(message, "msg"),
                "user_name", str(order, "customer_name"), "msg_type", message.get("msg_type"),
                "msg_id", str(message, "msg_id"), "send_time", State.format(state.now()), "chat_type", type,
                "order_type", type, "order_id", order.get("id"),
                "from_user", obj("user_id", str(order, "customer_id"), "app_id", customerApp(type)));
        if (order.has("runing_type")) push.add("runing_type", order.get("runing_type"));
        Set<WebSocket> sockets = online.getOrDefault(str(order, "runner_id"), Set.of());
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
                } else if (cmd.equals("sendMsg")) {
                    JsonObject order = state.find("orders", "id", str(data, "orderId"));
                    if (order == null || !runnerId.equals(str(order, "runner_id"))) {
                        reply(ws, frame, 403, "not your order", null);
                    } else {
                        String msgType = str(data, "msgType").isEmpty() ? "0" : str(data, "msgType");
                        reply(ws, frame, 200, "ok", store(order, true, str(data, "content"), msgType));
                    }
                } else {
                    reply(ws, frame, 404, "unknown cmd", null);
                }
            }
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

        private void reply(WebSocket ws, JsonObject frame, int code, String codeMsg, JsonObject data) {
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
                if (runnerId != null && online.containsKey(runnerId)) online.get(runnerId).remove(ws);
            }
        }
    }
}
