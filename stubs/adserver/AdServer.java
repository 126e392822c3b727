package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the app's own ad-settings and device server, which can't be had. On this machine's
 * loopback it answers the app's three requests (webapi.ApiInterface) from its data file
 * (stubs/adserver/ads.json): the ad flags, the ad units of the asked application id, and the
 * device registrations, which it records and prints.
 */
public class AdServer {
    public final List<String> devices = Collections.synchronizedList(new ArrayList<String>());
    private final JsonObject data;
    private final HttpServer server;

    public AdServer(File dataFile, int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8")) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject answer = answer(exchange.getRequestURI().getPath(),
                        form(exchange.getRequestURI().getRawQuery()), form(read(exchange.getRequestBody())));
                byte[] bytes = String.valueOf(answer).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    /** The base URL that the app's ApiClient setting takes. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject answer(String path, Map<String, String> query, Map<String, String> form) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        if (path.equals("/getAdsStatus")) {
            answer.add("ad_status", data.get("ad_status"));
        } else if (path.equals("/getAdsIdsList")) {
            JsonArray units = new JsonArray();
            for (JsonElement unit : data.getAsJsonArray("ad_units")) {
                if (unit.getAsJsonObject().get("application_id").getAsString().equals(query.get("application_id"))) {
                    units.add(unit);
                }
            }
            answer.addProperty("status", units.size() > 0 ? "1" : "0");
            answer.add("ad_units", units);
        } else if (path.equals("/updateUserDevice")) {
            devices.add(form.toString());
            System.out.println("AdServer: device registered " + form);
        } else {
            return null;
        }
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, length);
        }
        return bytes.toString("UTF-8");
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return values;
    }
}
