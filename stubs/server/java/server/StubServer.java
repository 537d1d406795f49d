/*
 * Stand-in for the app's back end, a server of JSP endpoints that can't be had here: a small HTTP
 * server (the JDK's HttpServer) on loopback that serves every command of the app from its own data
 * file, server-data.json, computing each answer from that data, and the PNGs that its image paths
 * name.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    /** The data that the answers are computed from; a test may change it. */
    public final JSONObject data;
    /** How many requests have been answered. */
    public final AtomicInteger answered = new AtomicInteger();
    private final HttpServer http;

    /** Starts on the given loopback port, or a free one for 0. */
    public StubServer(int port) throws IOException {
        data = JSON.parseObject(new String(resource("server-data.json"), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public String rootUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            if (path.startsWith("img/")) {
                body = resource(path);
                type = "image/png";
                if (body == null) {
                    throw new Refusal(404, "no such image: " + path);
                }
            } else {
                Map<String, String> params = new HashMap<>();
                parseForm(exchange.getRequestURI().getRawQuery(), params);
                parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
                body = JSON.toJSONString(answer(path, params)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            type = "text/plain; charset=UTF-8";
            body = refusal.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        answered.incrementAndGet();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
    }

    private Object answer(String cmd, Map<String, String> params) throws Refusal {
        switch (cmd) {
            case "app/sys/selectIndexModel.jsp":
                return data.get("home");
            case "app/sys/selectIndexTop.jsp":
                return data.get("1".equals(params.get("type")) ? "banners" : "top");
            case "app/item/selectHotBaseInfo.jsp":
                return select("services", "hot", "1");
            case "app/item/selectHotThemeInfo.jsp":
                return select("themes", "hot", "1");
            case "app/item/selectThemeInfo.jsp":
                return select("themes", "type", params.get("type"));
            case "app/item/selectBaseInfo.jsp":
                String text = params.getOrDefault("searchText", "").trim();
                if (!text.isEmpty()) {
                    List<Map<String, Object>> found = new ArrayList<>();
                    for (Map<String, Object> service : select("services", null, null)) {
                        if (((String) service.get("item_name")).contains(text)) {
                            found.add(service);
                        }
                    }
                    return found;
                }
                String field = "deptId".equals(params.get("QUERYTYPE")) ? "orgid" : "catalog_id";
                return select("services", field, params.get("queryID"));
            case "app/item/selectItemGuide.jsp":
                List<Map<String, Object>> guides = select("services", "id", params.get("id"));
                if (guides.isEmpty()) {
                    throw new Refusal(404, "没有该事项");
                }
                return guides.get(0);
            case "app/bm/selectBmList.jsp":
                return data.getJSONObject("lists").get("bm");
            case "app/public/selectPublicList.jsp":
                return data.getJSONObject("lists").get(params.get("type"));
            case "app/sys/login.jsp":
                for (Object user : data.getJSONArray("users")) {
                    Map<String, Object> candidate = (Map<String, Object>) user;
                    if (candidate.get("userName").equals(params.get("userName"))
                            && candidate.get("password").equals(params.get("password"))) {
                        return Map.of("user_id", candidate.get("user_id"), "type", candidate.get("type"));
                    }
                }
                throw new Refusal(401, "用户名或密码错误");
            default:
                throw new Refusal(404, "no such command: " + cmd);
        }
    }

    /** The records of a data list whose field has the value, or all for a null field. */
    private List<Map<String, Object>> select(String list, String field, String value) {
        List<Map<String, Object>> selected = new ArrayList<>();
        for (Object record : data.getJSONArray(list)) {
            Map<String, Object> map = (Map<String, Object>) record;
            if (field == null || map.get(field) != null && map.get(field).equals(value)) {
                selected.add(map);
            }
        }
        return selected;
    }

    private static class Refusal extends Exception {
        final int status;

        Refusal(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }
}
