/*
 * Stand-in: a small account (sign-in) and billing server on 127.0.0.1, plain JDK HttpServer, state in memory.
 * It replaces the SDK's real server https://user.sdk.example, which cannot be reached here: point the system
 * property sdk.server at getBaseUrl(). Every answer is computed from the request: accounts and passwords, guest
 * accounts per device_id, tokens, 6-digit SMS codes (printed, readable by getCode), phone binding, password
 * change, notices, roles and orders. Orders stay unpaid until a test calls markPaid.
 */
package com.dorvolin.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AccountServer {

    private static final String BAD_TOKEN = "登录已失效，请重新登录";
    private static final String BAD_CODE = "验证码错误";

    private static class User {
        String id, name, password, phone = "", token;
    }

    private static class Order {
        String id, amount, productName;
        boolean paid;
    }

    private final int port;
    private HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();        // username -> user
    private final Map<String, User> tokens = new HashMap<>();       // token -> user
    private final Map<String, String> guests = new HashMap<>();     // device_id -> username
    private final Map<String, String[]> codes = new HashMap<>();    // account or phone -> {code, type}
    private final List<String> roleReports = new ArrayList<>(); // "createRole user_id/role_id", in order
    private final Map<String, Order> orders = new HashMap<>();
    private int nextUserId = 10001;
    private long nextOrderId = 20240001;
    private boolean hasNotice = true;

    public AccountServer(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void addAccount(String username, String password) {
        newUser(username, password);
    }

    public synchronized String getCode(String key) {
        String[] entry = codes.get(key);
        return entry == null ? null : entry[0];
    }

    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order != null) {
            order.paid = true;
        }
    }

    public synchronized String getPhone(String username) {
        User user = users.get(username);
        return user == null ? "" : user.phone;
    }

    public synchronized List<String> getRoleReports() {
        return new ArrayList<>(roleReports);
    }

    public synchronized void setNotice(boolean hasNotice) {
        this.hasNotice = hasNotice;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            String type;
            String body;
            if ("POST".equals(ex.getRequestMethod())) {
                InputStream in = ex.getRequestBody();
                Map<String, String> form = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                type = "application/json; charset=utf-8";
                body = handle(query.getOrDefault("ct", ""), query.getOrDefault("ac", ""), form).toString();
            } else {
                type = "text/html; charset=utf-8";
                body = page(ex.getRequestURI().getPath(), query);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            ex.close();
        }
    }

    private synchronized String page(String path, Map<String, String> query) {
        String text;
        if (path.equals("/pay")) {
            Order order = orders.get(query.getOrDefault("order_id", ""));
            text = order == null ? "订单不存在"
                    : "订单 " + order.id + " " + order.productName + " 金额 " + order.amount + (order.paid ? " 已支付" : " 待支付");
        } else {
            text = "页面 " + path;
        }
        return "<html><head><meta charset=\"utf-8\"></head><body>" + text.replace("<", "&lt;") + "</body></html>";
    }

    private synchronized JSONObject handle(String ct, String ac, Map<String, String> p) throws JSONException {
        String key = ct + "/" + ac;
        User user;
        switch (key) {
            case "/login":
                user = users.get(p.get("username"));
                if (user == null || !user.password.equals(p.get("password"))) {
                    return answer("0", "账号或密码错误", null);
                }
                return answer("1", "登录成功", login(user, user.password));
            case "/guestLogin": {
                String deviceId = p.getOrDefault("device_id", "");
                String name = guests.get(deviceId);
                if (name != null) {
                    return answer("1", "登录成功", login(users.get(name), ""));
                }
                do {
                    name = "g" + (1000000 + random.nextInt(9000000));
                } while (users.containsKey(name));
                user = newUser(name, randomString(8));
                guests.put(deviceId, name);
                return answer("1", "登录成功", login(user, user.password));
            }
            case "/tokenLogin":
                user = users.get(p.get("username"));
                if (user == null || user.token == null || !user.token.equals(p.get("token"))) {
                    return answer("0", BAD_TOKEN, null);
                }
                return answer("1", "登录成功", login(user, ""));
            case "/sendCode":
                return sendCode(p.get("account"), p.getOrDefault("type", ""));
            case "/editPwdSms":
                return sendCode(p.get("account"), "edit_pwd");
            case "index/sms":
                if (!tokens.containsKey(p.get("token"))) {
                    return answer("0", BAD_TOKEN, null);
                }
                return sendCode(p.get("phone"), p.getOrDefault("type", ""));
            case "/checkEditPwdSms": {
                String account = p.get("account");
                String[] entry = codes.get(account);
                if (entry == null || !entry[0].equals(p.get("code"))) {
                    return answer("0", BAD_CODE, null);
                }
                if (entry[1].equals("change_phone")) {
                    user = tokens.get(p.get("token"));
                    if (user == null) {
                        return answer("0", BAD_TOKEN, null);
                    }
                    user.phone = account;
                }
                codes.remove(account);
                return answer("1", "验证成功", null);
            }
            case "user/bindPhone": {
                String phone = p.get("phone");
                String[] entry = codes.get(phone);
                user = tokens.get(p.get("token"));
                if (user == null || entry == null || !entry[0].equals(p.get("code"))) {
                    return answer("0", BAD_CODE, null);
                }
                user.phone = phone;
                codes.remove(phone);
                return answer("1", "验证成功", null);
            }
            case "user/editPwdByOldPassword": {
                user = tokens.get(p.get("token"));
                String password = p.getOrDefault("password", "");
                if (user == null) {
                    return answer("0", BAD_TOKEN, null);
                }
                if (!user.password.equals(p.get("old_password"))) {
                    return answer("0", "原密码错误", null);
                }
                if (password.isEmpty() || !password.equals(p.get("repassword"))) {
                    return answer("0", "两次输入的密码不一致", null);
                }
                user.password = password;
                return answer("1", "修改成功", null);
            }
            case "notice/checkUserGameNotice":
                return answer("1", "", new JSONObject().put("has_new", hasNotice ? "yes" : "no"));
            case "index/createRole":
            case "index/roleOnline":
                roleReports.add(ac + " " + p.get("user_id") + "/" + p.get("role_id"));
                return answer("1", "上报成功", null);
            case "pay/createOrder": {
                Order order = new Order();
                order.id = String.valueOf(nextOrderId++);
                order.amount = p.getOrDefault("amount", "");
                order.productName = p.getOrDefault("product_name", "");
                orders.put(order.id, order);
                return answer("1", "", new JSONObject().put("order_id", order.id)
                        .put("pay_url", getBaseUrl() + "/pay?order_id=" + order.id));
            }
            case "pay/checkOrder": {
                Order order = orders.get(p.get("order_id"));
                if (order == null) {
                    return answer("0", "订单不存在", null);
                }
                return order.paid ? answer("1", "支付成功", null) : answer("0", "订单未支付", null);
            }
            default:
                return answer("0", "未知接口", null);
        }
    }

    private User newUser(String username, String password) {
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.name = username;
        user.password = password;
        users.put(username, user);
        return user;
    }

    private JSONObject login(User user, String password) throws JSONException {
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        String base = getBaseUrl();
        return new JSONObject().put("user_id", user.id).put("username", user.name).put("password", password)
                .put("token", user.token).put("code", randomString(16)).put("phone", user.phone)
                .put("app_url", base + "/app").put("notice_url", base + "/notice")
                .put("gift_url", base + "/gift").put("kefu_url", base + "/kefu");
    }

    private JSONObject sendCode(String account, String type) throws JSONException {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(account, new String[]{code, type});
        System.out.println("[AccountServer] SMS to " + account + ": code " + code);
        return answer("1", "发送成功", null);
    }

    private String randomString(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static JSONObject answer(String state, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("state", state).put("msg", msg).put("data", data == null ? new JSONObject() : data);
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
