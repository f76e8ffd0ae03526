// Stand-in of the stats web service: a small HTTP server on loopback that answers
// ?type=kills|wins&uuid=... from the players in standin/players.tsv, in the JSON shape PlayerStats
// reads, and "Not Found" for any other player.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StatsService {
    private final Map<String, Map<String, Integer>> players = new HashMap<>();
    private final HttpServer server;
    public final AtomicInteger requests = new AtomicInteger();

    public StatsService() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StatsService.class.getResourceAsStream("/standin/players.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#") || line.trim().isEmpty()) continue;
                String[] cells = line.split("\t");
                Map<String, Integer> stats = new HashMap<>();
                stats.put("kills", Integer.parseInt(cells[1]));
                stats.put("wins", Integer.parseInt(cells[2]));
                players.put(cells[0], stats);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::answer);
        server.start();
    }

    /** The address for the cubga.stats.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/?type=%s&uuid=%s";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", "UTF-8"));
        }
        JsonObject answer = new JsonObject();
        Map<String, Integer> stats = players.get(query.get("uuid"));
        String type = query.get("type");
        if (stats == null || !stats.containsKey(type)) {
            answer.addProperty("status", false);
            answer.addProperty("detail", stats == null ? "Not Found" : "Unknown type");
        } else {
            JsonObject player = new JsonObject();
            player.addProperty(type, stats.get(type));
            JsonArray detail = new JsonArray();
            detail.add(player);
            answer.addProperty("status", true);
            answer.add("detail", detail);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
