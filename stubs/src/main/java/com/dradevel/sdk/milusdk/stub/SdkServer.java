/*
 * STAND-IN for the SDK's server (sign-in, billing, game operator data), which can't be had here.
 * A plain HTTP server on 127.0.0.1 that answers the paths the SDK asks, in the same JSON shape
 * ({"code": 0 for success, "msg", "data"}), from what it keeps in memory: accounts, sign-ins,
 * roles, sent codes, orders, vouchers and rebate records. Billing charges nothing: an order is
 * paid only when a caller of markPaid says so. Vouchers and rebate records are whatever the
 * caller adds: "voucher" is one list for all, "myvoucher" and "myrebate" are kept per account and
 * answered only to the account that the username and sign headers show signed in; a voucher row
 * that states is_expired or is_used is left out of a request that asks for the other value.
 */
package com.dradevel.sdk.milusdk.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> ages = new HashMap<>();
    private final Map<String, String> signs = new HashMap<>();
    private final Map<String, Map<String, String>> roles = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** order id to "account|extend" (the game's order it bills) and whether it is paid */
    private final Map<String, String> orderKeys = new LinkedHashMap<>();
    private final Map<String, Boolean> paid = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
    /** the paths asked, in order; readable while the server adds to it */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addAccount(String username, String password) {
        passwords.put(username, password);
    }

    /** Real-name verification: the account's age becomes known. */
    public synchronized void verify(String username, int age) {
        ages.put(username, age);
    }

    public synchronized boolean hasAccount(String username, String password) {
        return password.equals(passwords.get(username));
    }

    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    public synchronized Map<String, String> role(String username) {
        return roles.get(username);
    }

    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orderKeys.keySet()) {
            last = id;
        }
        return last;
    }

    public synchronized void addOrder(String orderId) {
        orderKeys.put(orderId, "");
        paid.put(orderId, false);
    }

    /** The billing's word that the order was paid. */
    public synchronized void markPaid(String orderId) {
        orderKeys.putIfAbsent(orderId, "");
        paid.put(orderId, true);
    }

    /** Adds a row to the shared list "voucher" (account null), or to account's "myvoucher" or "myrebate". */
    public synchronized void addRow(String list, String account, Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        lists.computeIfAbsent(account == null ? list : list + "/" + account, k -> new ArrayList<>()).add(row);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        calls.add(path);
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.equals("logo.png")) {
            out = Files.readAllBytes(Paths.get("src/main/res/mipmap/view_icon.png"));
            type = "image/png";
        } else if (path.equals("contract.html")) {
            out = "<html><body><h1>服务条款</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
            String sign = exchange.getRequestHeaders().getFirst("sign");
            String username = exchange.getRequestHeaders().getFirst("username");
            Map<String, Object> answer;
            synchronized (this) {
                String account = username != null && username.equals(signs.get(sign)) ? username : null;
                answer = answer(path, request, account);
            }
            out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** account: the one the request's headers show signed in, or null */
    private Map<String, Object> answer(String path, JsonObject request, String account) {
        String missing = missing(request, fieldsOf(path));
        if (missing != null) {
            return fail(1000, "缺少参数 " + missing);
        }
        String user = signs.get(string(request, "sign"));
        if ((path.equals("account/setRole") || path.equals("account/getUserInfo") || path.equals("pay/index"))
                && (user == null || !user.equals(string(request, "username")))) {
            return fail(1001, "未登录");
        }
        switch (path) {
            case "basic/getMaterial":
                return ok("", map("logo", url() + "logo.png", "appName", "米露游戏", "contractUrl", url() + "contract.html"));
            case "account/getRandUsername": {
                String name;
                do {
                    name = "mi" + (100000 + random.nextInt(900000));
                } while (passwords.containsKey(name));
                return ok("", map("username", name));
            }
            case "account/login": {
                String username = string(request, "username");
                if (!hasAccount(username, string(request, "password"))) {
                    return fail(1002, "用户名或密码错误");
                }
                String sign = UUID.randomUUID().toString().replace("-", "");
                signs.put(sign, username);
                return ok("登录成功", map("altUsername", username,
                        "logintime", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign));
            }
            case "account/register": {
                String username = string(request, "username");
                if ("2".equals(string(request, "type")) && !string(request, "code").equals(codes.get(username))) {
                    return fail(1004, "验证码错误");
                }
                if (passwords.containsKey(username)) {
                    return fail(1003, "用户名已存在");
                }
                passwords.put(username, string(request, "password"));
                codes.remove(username);
                return ok("注册成功", null);
            }
            case "public/send_verify_code": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(string(request, "phone"), code);
                return ok("验证码已发送", null);
            }
            case "account/setRole": {
                Map<String, String> role = new HashMap<>();
                for (String key : request.keySet()) {
                    role.put(key, string(request, key));
                }
                roles.put(user, role);
                return ok("角色上报成功", null);
            }
            case "account/getUserInfo": {
                int age = ages.getOrDefault(user, 0);
                return ok("", map("isOversea", "0", "isAuth", age > 0 ? "1" : "0", "age", String.valueOf(age),
                        "isAdult", age >= 18 ? "1" : "0"));
            }
            case "pay/index": {
                String key = user + "|" + string(request, "extend");
                String id = null;
                for (Map.Entry<String, String> order : orderKeys.entrySet()) {
                    if (order.getValue().equals(key)) {
                        id = order.getKey();
                    }
                }
                if (id == null) {
                    id = "AS_" + UUID.randomUUID().toString().substring(0, 17).replace("-", "").toUpperCase();
                    orderKeys.put(id, key);
                    paid.put(id, false);
                }
                return ok(paid.get(id) ? "支付成功" : "订单未支付", map("orderId", id, "status", paid.get(id) ? 1 : 0));
            }
            case "basic/getPayResultList": {
                String id = string(request, "order_id");
                if (!paid.containsKey(id)) {
                    return fail(1005, "订单不存在");
                }
                return ok("", map("orderId", id, "status", paid.get(id) ? 1 : 0));
            }
            case "voucher/getList":
            case "rebate/getList": {
                String type = string(request, "type");
                if (type.startsWith("my")) {
                    if (account == null) {
                        return fail(1001, "未登录");
                    }
                    type += "/" + account;
                }
                List<Map<String, Object>> list = new ArrayList<>(lists.getOrDefault(type, new ArrayList<>()));
                // a request that asks for is_expired or is_used gets no row that states the other value
                for (String state : new String[]{"is_expired", "is_used"}) {
                    list.removeIf(row -> request.has(state) && row.containsKey(state) && !row.get(state).equals(string(request, state)));
                }
                JsonObject pagination = request.getAsJsonObject("pagination");
                int page = pagination.get("page").getAsInt();
                int count = pagination.get("count").getAsInt();
                int from = Math.min((page - 1) * count, list.size());
                return ok("", map("list", new ArrayList<>(list.subList(from, Math.min(page * count, list.size()))),
                        "pagination", map("currentPage", page, "perPage", count, "totalCount", list.size())));
            }
            default:
                return fail(404, "没有这个接口 " + path);
        }
    }

    private static String[] fieldsOf(String path) {
        switch (path) {
            case "account/login":
                return new String[]{"username", "password"};
            case "account/register":
                return new String[]{"type", "username", "password"};
            case "public/send_verify_code":
                return new String[]{"phone"};
            case "account/setRole":
                return new String[]{"role_id", "role_name", "role_level", "zone_name", "server_name"};
            case "pay/index":
                return new String[]{"role_id", "money", "product_name", "extend"};
            case "basic/getPayResultList":
                return new String[]{"order_id"};
            case "voucher/getList":
            case "rebate/getList":
                return new String[]{"type", "pagination"};
            default:
                return new String[0];
        }
    }

    private static String missing(JsonObject request, String... keys) {
        for (String key : keys) {
            if (!request.has(key) || request.get(key).isJsonNull()
                    || request.get(key).isJsonPrimitive() && request.get(key).getAsString().isEmpty()) {
                return key;
            }
        }
        return null;
    }

    private static String string(JsonObject request, String key) {
        return request.has(key) && request.get(key).isJsonPrimitive() ? request.get(key).getAsString() : "";
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return map("code", 0, "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg, "data", null);
    }
}
