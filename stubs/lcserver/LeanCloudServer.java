package lcserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the LeanCloud server (a game's server, not rebuilt): in-memory HTTP on 127.0.0.1
 * with what the game reaches: sign-up, sign-in, statistics (the better score stays) and ranks.
 */
public class LeanCloudServer {
    private static final Gson gson = new Gson();
    private static HttpServer server;
    // objectId -> user, with password and sessionToken
    private static final Map<String, Map<String, Object>> users = new HashMap<>();
    // statistic name -> objectId -> best score
    private static final Map<String, Map<String, Double>> boards = new HashMap<>();

    public static synchronized void start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/1.1/", LeanCloudServer::handle);
            server.start();
        }
    }

    public static synchronized void clear() {
        users.clear();
        boards.clear();
    }

    @SuppressWarnings("unchecked")
    private static synchronized void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");
        String last = path[path.length - 1];
        Object body = gson.fromJson(new InputStreamReader(ex.getRequestBody(), UTF_8), Object.class);
        Map<String, Object> answer;
        if (last.equals("users")) {
            answer = signUp((Map<String, Object>) body);
        } else if (last.equals("login")) {
            answer = logIn((Map<String, Object>) body);
        } else if (last.equals("statistics")) {
            Map<String, Object> user = path[4].equals("self")
                    ? find("sessionToken", ex.getRequestHeaders().getFirst("X-LC-Session")) : users.get(path[4]);
            answer = user == null ? error(211, "Could not find user.") : update(user, (List<Map<String, Object>>) body);
        } else if (last.equals("ranks")) {
            answer = ranks(path[5], query(ex.getRequestURI().getRawQuery()));
        } else {
            answer = error(404, "Not found.");
        }
        byte[] bytes = gson.toJson(answer).getBytes(UTF_8);
        ex.sendResponseHeaders(answer.containsKey("error") ? 400 : last.equals("users") ? 201 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> signUp(Map<String, Object> fields) {
        Map<String, Object> user = new HashMap<>(fields);
        // Never checks that the username is free, whereas LeanCloud answers a taken one with error
        // 202.
        user.put("objectId", UUID.randomUUID().toString().substring(0, 24));
        user.put("sessionToken", UUID.randomUUID().toString());
        user.put("createdAt", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(ZoneOffset.UTC).format(Instant.now()));
        users.put((String) user.get("objectId"), user);
        return withoutPassword(user);
    }

    private static Map<String, Object> logIn(Map<String, Object> fields) {
        Map<String, Object> user = find("username", fields.get("username"));
        if (user == null || !user.get("password").equals(fields.get("password"))) {
            return error(210, "The username and password mismatch.");
        }
        return withoutPassword(user);
    }

    private static Map<String, Object> withoutPassword(Map<String, Object> user) {
        Map<String, Object> answer = new HashMap<>(user);
        answer.remove("password");
        return answer;
    }

    private static Map<String, Object> find(String key, Object value) {
        for (Map<String, Object> user : users.values()) {
            if (user.get(key).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> update(Map<String, Object> user, List<Map<String, Object>> statistics) {
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> statistic : statistics) {
            String name = (String) statistic.get("statisticName");
            // Always keeps the higher score; a LeanCloud leaderboard can instead keep the last
            // score or the sum.
            double value = boards.computeIfAbsent(name, k -> new HashMap<>())
                    .merge((String) user.get("objectId"), (Double) statistic.get("statisticValue"), Math::max);
            results.add(Map.of("statisticName", name, "statisticValue", value, "version", 0));
        }
        return Map.of("results", results);
    }

    private static Map<String, Object> ranks(String name, Map<String, String> query) {
        Map<String, Double> board = boards.get(name);
        if (board == null) {
            return error(404, "Leaderboard not found: " + name);
        }
        List<Map.Entry<String, Double>> entries = new ArrayList<>(board.entrySet());
        // Always ranks the highest first; a LeanCloud leaderboard can be set to rank ascending.
        entries.sort(Map.Entry.comparingByValue(Comparator.reverseOrder()));
        int start = Integer.parseInt(query.getOrDefault("startPosition", "0"));
        int end = Math.min(entries.size(), start + Integer.parseInt(query.getOrDefault("maxResultsCount", "20")));
        List<Object> results = new ArrayList<>();
        for (int i = start; i < end; i++) {
            Map<String, Object> stored = users.get(entries.get(i).getKey());
            Map<String, Object> user = new HashMap<>();
            user.put("objectId", stored.get("objectId"));
            for (String key : query.getOrDefault("selectKeys", "").split(",")) {
                if (stored.containsKey(key) && !key.equals("password")) {
                    user.put(key, stored.get(key));
                }
            }
            results.add(Map.of("statisticName", name, "statisticValue", entries.get(i).getValue(), "rank", i, "user", user));
        }
        return Map.of("results", results);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return query;
    }

    private static Map<String, Object> error(int code, String message) {
        return Map.of("code", code, "error", message);
    }
}
