/*
 * Stand-in for the app's server at http://service.example (its API under /multiopen/api/).
 * It runs on this machine, and start() points the JVM's HTTP proxy (http.proxyHost/http.proxyPort)
 * at it, so the app's own URLs reach it unchanged. Form-encoded POST in, JSON out, result_code "000"
 * for success, any other code with a msg. OrderQuery.aspx is the billing stand-in: every order is
 * unpaid until a test's own call to payOrder() marks one paid.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceStandIn {
    public static final String HOST = "http://service.example";
    private static final String API = "/multiopen/api/";

    private HttpServer server;
    private int versionCode = 1;
    private String versionName = "1.0";
    private String content = "";
    private byte[] apk = new byte[0];
    /** each device report, by client id */
    public final Map<String, Map<String, String>> reports = new HashMap<>();
    /** each request's path and form, in order */
    public final List<String> requests = new ArrayList<>();
    private final Map<String, List<String>> paidOrders = new HashMap<>();
    private final Set<String> usedOrders = new HashSet<>();
    private final List<String> shortUrls = new ArrayList<>();
    private int orders;

    public ServiceStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** the newest release the server holds, served at its downloadurl */
    public synchronized void release(int versionCode, String versionName, String content, byte[] apk) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.content = content;
        this.apk = apk;
    }

    public String downloadUrl() {
        return HOST + "/multiopen/download/multiopen-" + versionCode + ".apk";
    }

    /** what a payment would do: a paid order for this client, not yet used */
    public synchronized String payOrder(String clientId) {
        String orderNo = "P" + (++orders);
        paidOrders.computeIfAbsent(clientId, k -> new ArrayList<>()).add(orderNo);
        return orderNo;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
        requests.add(path + " " + form);
        if (path.equals(new java.net.URL(downloadUrl()).getPath())) {
            send(exchange, 200, "application/vnd.android.package-archive", apk);
        } else if (path.startsWith("/s/")) {
            int i = Integer.parseInt(path.substring(3));
            exchange.getResponseHeaders().add("Location", shortUrls.get(i));
            send(exchange, 302, "text/plain", new byte[0]);
        } else if (path.startsWith(API)) {
            JSONObject answer = api(path.substring(API.length()), form);
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes("UTF-8"));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private JSONObject api(String name, Map<String, String> form) {
        String clientId = form.get("client_id");
        try {
            switch (name) {
                case "version.aspx":
                    return ok().put("versioncode", String.valueOf(versionCode)).put("versionname", versionName)
                            .put("downloadurl", downloadUrl()).put("content", content);
                case "ClientReport.aspx":
                    if (clientId == null || clientId.isEmpty()) {
                        return refuse("001", "缺少client_id");
                    }
                    reports.put(clientId, form);
                    return ok();
                case "AppMake.aspx":
                    return make(clientId, form);
                case "OrderQuery.aspx":
                    String orderNo = unusedOrder(clientId, null);
                    return orderNo == null ? refuse("002", "没有已支付的订单") : ok().put("order_no", orderNo);
                case "ShortUrl.aspx":
                    shortUrls.add(form.get("url_long"));
                    return ok().put("url_short", HOST + "/s/" + (shortUrls.size() - 1));
                default:
                    return refuse("404", "未知接口");
            }
        } catch (Exception e) {
            return refuse("500", e.toString());
        }
    }

    private JSONObject make(String clientId, Map<String, String> form) throws Exception {
        int n = Integer.parseInt(form.get("n"));
        if (n > 20) {
            return refuse("003", "已达到分身最大支持数:20");
        }
        if (n > 1) {
            String orderNo = unusedOrder(clientId, form.get("order_no"));
            if (orderNo == null) {
                return refuse("002", "请先支付");
            }
            usedOrders.add(orderNo);
        }
        String base = "qq".equals(form.get("app")) ? "com.tencent.mobileqq" : "com.tencent.mm";
        return ok().put("data", base + ".clone" + n);
    }

    /** a paid order of this client not yet used; the given one only, when one is given */
    private String unusedOrder(String clientId, String wanted) {
        for (String orderNo : paidOrders.getOrDefault(clientId, new ArrayList<String>())) {
            if (!usedOrders.contains(orderNo) && (wanted == null || wanted.equals(orderNo))) {
                return orderNo;
            }
        }
        return null;
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("result_code", "000");
    }

    private static JSONObject refuse(String code, String msg) {
        try {
            return new JSONObject().put("result_code", code).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return form;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
