// Replacement for the app's own registration backend (GET /data/regs.php), which cannot be had
// here: it records each registration it is sent, prints it, and answers with all that it holds.
package backend;

import com.brilaza.lte.volte.jiophone.myjio.Design.SendModel;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegsBackend {
    private static final Gson GSON = new Gson();
    public final List<SendModel> registrations = new ArrayList<>();
    public final HttpServer server;

    public RegsBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/regs.php", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        SendModel reg = new SendModel();
        reg.name = query.get("name");
        reg.email = query.get("email");
        reg.contactno = query.get("contactno");
        reg.pincode = query.get("pincode");
        reg.pid = query.get("pid");
        byte[] body;
        synchronized (registrations) {
            registrations.add(reg);
            body = GSON.toJson(registrations).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("registered: " + GSON.toJson(reg));
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new RegsBackend(Integer.parseInt(args[0]));
        System.out.println("regs.php backend on http://127.0.0.1:" + args[0]);
    }
}
