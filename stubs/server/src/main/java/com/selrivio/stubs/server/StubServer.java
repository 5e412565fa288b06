/*
 * REPLACEMENT monitoring server for tests and development - NOT the real service.
 * It answers the app's SDK calls (/?svc=...) and push calls (/?svc=pushs, /index.php?svc=pushs) on
 * 127.0.0.1 from the data in stubs/stub-data.json, using only the JDK HttpServer and Gson.
 */
package com.selrivio.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the monitoring server. Tests: {@code StubServer s = new StubServer(dataFile); int port = s.start(0);}
 * then point the app at {@link #baseUrl()}, call {@link #expireSessions()} to make every sid invalid, and
 * {@link #stop()} at the end.
 */
public class StubServer {

    /** Error codes as the app reads them. */
    public static final int ERR_UNKNOWN = 1, ERR_INPUT = 2, ERR_AUTH = 3, ERR_SESSION = 4, ERR_NOT_FOUND = 6;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] ICON_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final JsonObject data;
    private final long loadTime = System.currentTimeMillis() / 1000;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();     // sid -> account
    private final Map<String, JsonArray> geoItems = new ConcurrentHashMap<>();      // login -> items
    private final Map<String, Set<String>> pushTokens = new ConcurrentHashMap<>();  // login -> tokens
    private final AtomicLong nextGeoId = new AtomicLong(1);
    private final AtomicInteger logins = new AtomicInteger();
    private HttpServer server;
    private ExecutorService executor;

    /** Loads the data file (format of stubs/stub-data.json). */
    public StubServer(Path dataFile) throws IOException {
        this(Files.newBufferedReader(dataFile, StandardCharsets.UTF_8));
    }

    /** Uses the data bundled with this module (a copy of stubs/stub-data.json). */
    public StubServer() throws IOException {
        this(new InputStreamReader(StubServer.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8));
    }

    private StubServer(Reader reader) throws IOException {
        try (Reader r = reader) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("geoitems").entrySet()) {
            JsonArray items = e.getValue().getAsJsonArray().deepCopy();
            geoItems.put(e.getKey(), items);
            for (JsonElement item : items) {
                nextGeoId.set(Math.max(nextGeoId.get(), item.getAsJsonObject().get("id").getAsLong() + 1));
            }
        }
    }

    /** Listens on 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** "http://127.0.0.1:port/" - the SDK and the push base URL alike. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Forgets every sid, so the next call with one answers {"error":4,...}. */
    public void expireSessions() {
        sessions.clear();
    }

    /** Number of successful svc=login calls so far. */
    public int loginCount() {
        return logins.get();
    }

    /** Push tokens recorded by add_push (and not removed by del_push) for a login. */
    public Set<String> pushTokens(String login) {
        return new LinkedHashSet<>(pushTokens.getOrDefault(login, Set.of()));
    }

    /** Usage: StubServer [port] [dataFile]; or -Dstub.port=... -Dstub.data=... (port 0 = free port). */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        String file = args.length > 1 ? args[1] : System.getProperty("stub.data");
        StubServer stub = file != null ? new StubServer(Paths.get(file)) : new StubServer();
        stub.start(port);
        System.out.println("Stub monitoring server (test replacement) at " + stub.baseUrl()
                + " - run the app with -Dsdk.server=" + stub.baseUrl() + " -Dpush.server=" + stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A downloaded file (reports). */
    static final class FileBody {
        final String contentType;
        final byte[] bytes;

        FileBody(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/icons/")) {
                send(ex, 200, "image/png", ICON_PNG);
                return;
            }
            if (!path.equals("/") && !path.equals("/index.php")) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Object answer;
            try {
                answer = call(q, ex.getRequestHeaders().getFirst("Host"));
            } catch (ApiError e) {
                answer = error(e.code, e.getMessage());
            } catch (RuntimeException e) {
                answer = error(ERR_UNKNOWN, String.valueOf(e));
            }
            if (answer instanceof FileBody) {
                send(ex, 200, ((FileBody) answer).contentType, ((FileBody) answer).bytes);
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);   // sets Content-Length
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("data_error", message);
        return o;
    }

    private Object call(Map<String, String> q, String host) throws ApiError {
        String svc = q.getOrDefault("svc", "");
        boolean open = svc.equals("list_servers") || svc.equals("login") || svc.equals("pushs");
        JsonObject acc = open ? null : session(q);   // an unknown sid wins over any other error
        JsonObject p;
        try {
            p = q.containsKey("params") ? JsonParser.parseString(q.get("params")).getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(ERR_INPUT, "Invalid params: " + e.getMessage());
        }
        switch (svc) {
            case "list_servers": return obj("servers", data.get("servers"));
            case "login": return login(q, p);
            case "pushs": return push(q, p);
        }
        switch (svc) {
            case "logout": sessions.remove(q.get("sid")); return obj("result", new JsonPrimitive(1));
            case "groups": return groups(acc, host);
            case "unit_info": return unitInfo(acc, p);
            case "msgs": return messages(acc, p);
            case "exec_cmd": return execCommand(acc, p);
            case "driver_quality": return DriverQuality.compute(inRange(unit(acc, str(p, "unit_id")), p), p);
            case "reports": return obj("reports", templates("unit", false));
            case "reports_group": return obj("reports", templates("group", false));
            case "exec_report": return report(acc, p, false);
            case "exec_report_group": return report(acc, p, true);
            case "geoitems": return obj("geoitems", geoItems.computeIfAbsent(str(acc, "login"), k -> new JsonArray()));
            case "create_geozone": return createGeozone(acc, p);
            default: throw new ApiError(ERR_UNKNOWN, "Unknown svc '" + svc + "'");
        }
    }

    // ---------------------------------------------------------------- sessions and accounts

    private JsonObject login(Map<String, String> q, JsonObject p) throws ApiError {
        JsonObject acc = account(str(p, "login"), str(p, "pass"), q.get("dns"));
        if (acc == null) {
            throw new ApiError(ERR_AUTH, "Invalid user name, password or server");
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, acc);
        logins.incrementAndGet();
        JsonObject s = new JsonObject();
        s.addProperty("sid", sid);
        s.addProperty("banner", acc.has("banner") ? str(acc, "banner") : "");
        s.addProperty("lang", acc.has("lang") ? str(acc, "lang") : q.getOrDefault("lang", "en"));
        s.addProperty("server_time", System.currentTimeMillis() / 1000);
        s.add("tzOffset", acc.get("tzOffset"));
        return s;
    }

    /** Password accounts: login + pass; token accounts: the token as pass (or as login). dns must match if both given. */
    private JsonObject account(String login, String pass, String dns) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject acc = e.getAsJsonObject();
            if (dns != null && !dns.isEmpty() && acc.has("dns") && !host(dns).equals(host(str(acc, "dns")))) {
                continue;
            }
            String password = str(acc, "password"), token = str(acc, "token");
            if (password != null && password.equals(pass) && str(acc, "login").equalsIgnoreCase(login == null ? "" : login)) {
                return acc;
            }
            if (token != null && (token.equals(pass) || token.equals(login))) {
                return acc;
            }
        }
        return null;
    }

    private static String host(String dns) {
        return dns.trim().toLowerCase().replaceFirst("^[a-z]+://", "").replaceAll("/+$", "");
    }

    private JsonObject session(Map<String, String> q) throws ApiError {
        String sid = q.get("sid");
        JsonObject acc = sid == null ? null : sessions.get(sid);
        if (acc == null) {
            throw new ApiError(ERR_SESSION, "Invalid session");
        }
        return acc;
    }

    // ---------------------------------------------------------------- units and groups

    private List<JsonObject> groupsOf(JsonObject acc) {
        List<JsonObject> result = new ArrayList<>();
        Set<String> ids = new LinkedHashSet<>();
        acc.getAsJsonArray("groups").forEach(id -> ids.add(id.getAsString()));
        for (JsonElement g : data.getAsJsonArray("groups")) {
            if (ids.contains(str(g.getAsJsonObject(), "id"))) {
                result.add(g.getAsJsonObject());
            }
        }
        return result;
    }

    JsonObject unit(JsonObject acc, String unitId) throws ApiError {
        for (JsonObject g : groupsOf(acc)) {
            for (JsonElement id : g.getAsJsonArray("units")) {
                if (id.getAsString().equals(unitId)) {
                    for (JsonElement u : data.getAsJsonArray("units")) {
                        if (str(u.getAsJsonObject(), "id").equals(unitId)) {
                            return u.getAsJsonObject();
                        }
                    }
                }
            }
        }
        throw new ApiError(ERR_NOT_FOUND, "Unknown unit " + unitId);
    }

    private JsonObject group(JsonObject acc, String groupId) throws ApiError {
        for (JsonObject g : groupsOf(acc)) {
            if (str(g, "id").equals(groupId)) {
                return g;
            }
        }
        throw new ApiError(ERR_NOT_FOUND, "Unknown group " + groupId);
    }

    List<JsonObject> messagesOf(JsonObject unit) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray msgs = data.getAsJsonObject("messages").getAsJsonArray(str(unit, "id"));
        if (msgs != null) {
            msgs.forEach(m -> list.add(m.getAsJsonObject()));
        }
        return list;
    }

    /** The unit's messages with from <= time <= to (params "from"/"to", Unix seconds). */
    List<JsonObject> inRange(JsonObject unit, JsonObject p) throws ApiError {
        long from = num(p, "from"), to = num(p, "to");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messagesOf(unit)) {
            long t = m.get("time").getAsLong();
            if (t >= from && t <= to) {
                list.add(m);
            }
        }
        return list;
    }

    private JsonObject lastMessage(JsonObject unit) {
        List<JsonObject> msgs = messagesOf(unit);
        return msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
    }

    private JsonObject groups(JsonObject acc, String host) throws ApiError {
        JsonArray groups = new JsonArray();
        for (JsonObject g : groupsOf(acc)) {
            JsonArray units = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("units")) {
                JsonObject u = unit(acc, id.getAsString()), last = lastMessage(u);
                JsonObject o = new JsonObject();
                o.addProperty("id", str(u, "id"));
                o.addProperty("name", str(u, "name"));
                o.addProperty("icon", "http://" + (host != null ? host : "127.0.0.1") + str(u, "icon"));
                o.addProperty("time", last == null ? 0 : last.get("time").getAsLong());
                o.addProperty("speed", last == null ? 0 : last.get("speed").getAsInt());
                o.addProperty("lat", last == null ? 0 : last.get("lat").getAsDouble());
                o.addProperty("lon", last == null ? 0 : last.get("lon").getAsDouble());
                o.addProperty("sats", last == null ? 0 : last.get("sats").getAsInt());
                o.addProperty("course", last == null ? 0 : last.get("course").getAsInt());
                units.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(g, "id"));
            o.addProperty("name", str(g, "name"));
            o.add("units", units);
            groups.add(o);
        }
        return obj("groups", groups);
    }

    private JsonObject unitInfo(JsonObject acc, JsonObject p) throws ApiError {
        JsonObject u = unit(acc, str(p, "unit_id")), last = lastMessage(u);
        JsonObject info = new JsonObject();
        info.addProperty("name", str(u, "name"));
        info.addProperty("address", str(u, "address"));
        if (last != null) {
            JsonObject pos = new JsonObject();
            pos.add("t", last.get("time"));
            pos.add("s", last.get("speed"));
            pos.add("sc", last.get("sats"));
            pos.add("x", last.get("lon"));
            pos.add("y", last.get("lat"));
            pos.addProperty("l", str(u, "address"));
            info.add("pos", pos);
        }
        info.addProperty("phone", str(u, "phone"));
        info.addProperty("phone2", str(u, "phone2"));
        info.addProperty("sensors", GSON.toJson(u.get("sensors")));   // a string holding [{"name","value"},...]
        StringBuilder params = new StringBuilder();                      // a string of "name = value" lines
        for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("params").entrySet()) {
            params.append(params.length() > 0 ? "\n" : "").append(e.getKey()).append(" = ").append(e.getValue().getAsString());
        }
        info.addProperty("params", params.toString());
        info.add("driver", u.get("driver"));
        JsonArray cmd = new JsonArray();
        u.getAsJsonArray("commands").forEach(c -> cmd.add(str(c.getAsJsonObject(), "name")));
        info.add("cmd", cmd);
        return obj("info", info);
    }

    private JsonObject messages(JsonObject acc, JsonObject p) throws ApiError {
        List<JsonObject> msgs = inRange(unit(acc, str(p, "unit_id")), p);
        JsonArray arr = new JsonArray();
        msgs.forEach(m -> arr.add(m.deepCopy()));
        JsonObject o = obj("msgs", arr);
        o.addProperty("distance", Math.round(distanceKm(msgs) * 1000) / 1000.0);
        return o;
    }

    private JsonObject execCommand(JsonObject acc, JsonObject p) throws ApiError {
        JsonObject u = unit(acc, str(p, "unit_id"));
        String name = str(p, "cmd"), extra = str(p, "data"), reply = "";
        for (JsonElement c : u.getAsJsonArray("commands")) {
            if (str(c.getAsJsonObject(), "name").equals(name)) {
                reply = str(c.getAsJsonObject(), "reply") + (extra == null || extra.isEmpty() ? "" : " (" + extra + ")");
            }
        }
        return obj("execCmd", new JsonPrimitive(reply));    // "" = the unit has no such command
    }

    // ---------------------------------------------------------------- geo items

    private JsonObject createGeozone(JsonObject acc, JsonObject p) throws ApiError {
        String name = str(p, "name");
        JsonArray points = p.has("points") && p.get("points").isJsonArray() ? p.getAsJsonArray("points") : new JsonArray();
        if (name == null || name.trim().isEmpty() || points.size() == 0) {
            throw new ApiError(ERR_INPUT, "A geozone needs a name and at least one point");
        }
        JsonArray pts = new JsonArray();
        for (JsonElement e : points) {
            JsonObject pt = new JsonObject();
            pt.addProperty("lat", coord(e.getAsJsonObject(), "lat"));
            pt.addProperty("lon", coord(e.getAsJsonObject(), "lon"));
            pts.add(pt);
        }
        JsonObject zone = new JsonObject();
        zone.addProperty("type", "zone");
        zone.addProperty("id", String.valueOf(nextGeoId.getAndIncrement()));
        zone.addProperty("name", name.trim());
        zone.add("points", pts);
        if (p.has("radius") && !p.get("radius").isJsonNull()) {
            zone.add("radius", p.get("radius"));
        }
        geoItems.computeIfAbsent(str(acc, "login"), k -> new JsonArray()).add(zone);
        return obj("id", zone.get("id"));
    }

    // ---------------------------------------------------------------- reports

    private JsonArray templates(String kind, boolean withKind) {
        JsonArray out = new JsonArray();
        for (JsonElement t : data.getAsJsonObject("reports").getAsJsonArray(kind)) {
            JsonObject o = t.getAsJsonObject().deepCopy();
            if (!withKind) {
                o.remove("kind");
            }
            out.add(o);
        }
        return out;
    }

    private FileBody report(JsonObject acc, JsonObject p, boolean forGroup) throws ApiError {
        JsonObject template = null;
        for (JsonElement t : templates(forGroup ? "group" : "unit", true)) {
            JsonObject o = t.getAsJsonObject();
            if (str(o, "id").equals(str(p, "report_id")) && str(o, "resource_id").equals(str(p, "resource_id"))) {
                template = o;
            }
        }
        if (template == null) {
            throw new ApiError(ERR_NOT_FOUND, "Unknown report template " + str(p, "report_id") + "/" + str(p, "resource_id"));
        }
        String format = String.valueOf(str(p, "format"));
        if (!format.equals("pdf") && !format.equals("xlsx") && !format.equals("html")) {
            throw new ApiError(ERR_INPUT, "Unknown report format " + format);
        }
        ZoneOffset zone = ZoneOffset.ofTotalSeconds((int) num(p, "tzOffset", 0));
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(zone);
        String target;
        List<String> header;
        List<List<Object>> rows = new ArrayList<>();
        if (forGroup) {
            JsonObject g = group(acc, str(p, "unit_id"));
            target = "Group: " + str(g, "name");
            header = List.of("Unit", "Messages", "Trips", "Mileage, km", "Max speed, km/h", "Moving time");
            for (JsonElement id : g.getAsJsonArray("units")) {
                JsonObject u = unit(acc, id.getAsString());
                List<JsonObject> msgs = inRange(u, p);
                List<long[]> trips = trips(msgs);
                long moving = trips.stream().mapToLong(t -> t[1] - t[0]).sum();
                rows.add(List.of(str(u, "name"), msgs.size(), trips.size(), round2(distanceKm(msgs)), maxSpeed(msgs), duration(moving)));
            }
        } else {
            JsonObject u = unit(acc, str(p, "unit_id"));
            target = "Unit: " + str(u, "name");
            List<JsonObject> msgs = inRange(u, p);
            if ("messages".equals(str(template, "kind"))) {
                header = List.of("Time", "Latitude", "Longitude", "Speed, km/h", "Course", "Altitude, m", "Satellites");
                for (JsonObject m : msgs) {
                    rows.add(List.of(fmt.format(Instant.ofEpochSecond(m.get("time").getAsLong())), m.get("lat").getAsDouble(),
                            m.get("lon").getAsDouble(), m.get("speed").getAsInt(), m.get("course").getAsInt(),
                            m.get("alt").getAsInt(), m.get("sats").getAsInt()));
                }
            } else {
                header = List.of("Start", "End", "Duration", "Mileage, km", "Max speed, km/h", "Avg speed, km/h");
                for (long[] t : trips(msgs)) {
                    List<JsonObject> part = new ArrayList<>();
                    msgs.forEach(m -> { long mt = m.get("time").getAsLong(); if (mt >= t[0] && mt <= t[1]) part.add(m); });
                    double km = distanceKm(part);
                    rows.add(List.of(fmt.format(Instant.ofEpochSecond(t[0])), fmt.format(Instant.ofEpochSecond(t[1])),
                            duration(t[1] - t[0]), round2(km), maxSpeed(part), Math.round(km * 3600 / Math.max(1, t[1] - t[0]))));
                }
            }
        }
        List<String> title = List.of(str(template, "name"), target,
                "Period: " + fmt.format(Instant.ofEpochSecond(num(p, "from"))) + " - " + fmt.format(Instant.ofEpochSecond(num(p, "to")))
                        + " (UTC" + zone.getId().replace("Z", "+00:00") + ")",
                rows.isEmpty() ? "No data for the period" : "Rows: " + rows.size());
        switch (format) {
            case "html": return new FileBody("text/html; charset=utf-8", ReportFiles.html(title, header, rows));
            case "pdf": return new FileBody("application/pdf", ReportFiles.pdf(title, header, rows));
            default: return new FileBody("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ReportFiles.xlsx(title, header, rows));
        }
    }

    /** Trips as [start, end] times: runs of message pairs in which the unit moves (speed > 0 at either end). */
    static List<long[]> trips(List<JsonObject> msgs) {
        List<long[]> trips = new ArrayList<>();
        long[] cur = null;
        for (int i = 1; i < msgs.size(); i++) {
            JsonObject a = msgs.get(i - 1), b = msgs.get(i);
            if (a.get("speed").getAsInt() > 0 || b.get("speed").getAsInt() > 0) {
                if (cur == null) {
                    cur = new long[]{a.get("time").getAsLong(), 0};
                    trips.add(cur);
                }
                cur[1] = b.get("time").getAsLong();
            } else {
                cur = null;
            }
        }
        return trips;
    }

    static double distanceKm(List<JsonObject> msgs) {
        double km = 0;
        for (int i = 1; i < msgs.size(); i++) {
            km += haversineKm(msgs.get(i - 1), msgs.get(i));
        }
        return km;
    }

    static double haversineKm(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(a.get("lat").getAsDouble()), la2 = Math.toRadians(b.get("lat").getAsDouble());
        double dLat = la2 - la1, dLon = Math.toRadians(b.get("lon").getAsDouble() - a.get("lon").getAsDouble());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }

    private static int maxSpeed(List<JsonObject> msgs) {
        return msgs.stream().mapToInt(m -> m.get("speed").getAsInt()).max().orElse(0);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String duration(long s) {
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    // ---------------------------------------------------------------- push server

    private JsonElement push(Map<String, String> q, JsonObject p) throws ApiError {
        String mode = String.valueOf(str(p, "mode"));
        if (mode.equals("list_push")) {
            JsonObject acc = session(q);
            long from = num(p, "from", 0), to = num(p, "to", Long.MAX_VALUE);
            JsonArray list = new JsonArray();
            JsonElement items = data.getAsJsonObject("notifications").get(str(acc, "login"));
            if (items != null) {
                for (JsonElement e : items.getAsJsonArray()) {
                    long time = loadTime - e.getAsJsonObject().get("ago").getAsLong();
                    if (time >= from && time <= to) {
                        JsonObject n = new JsonObject();
                        n.addProperty("time", time);
                        n.addProperty("msg", str(e.getAsJsonObject(), "msg"));
                        list.add(n);
                    }
                }
            }
            return list;   // a top-level array, newest first as in the data
        }
        if (!mode.equals("add_push") && !mode.equals("del_push")) {
            throw new ApiError(ERR_INPUT, "Unknown mode " + mode);
        }
        JsonObject acc = q.get("sid") != null ? sessions.get(q.get("sid")) : null;
        if (acc == null) {
            acc = account(str(p, "login"), str(p, "pass"), q.get("dns"));
        }
        if (acc == null) {
            throw new ApiError(ERR_AUTH, "Invalid user name or password");
        }
        String token = str(p, "token");
        if (token == null || token.isEmpty()) {
            throw new ApiError(ERR_INPUT, "No token");
        }
        Set<String> tokens = pushTokens.computeIfAbsent(str(acc, "login"), k -> ConcurrentHashMap.newKeySet());
        if (mode.equals("add_push")) {
            tokens.add(token);
        } else {
            tokens.remove(token);
        }
        return obj("result", new JsonPrimitive(1));
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) throws ApiError {
        JsonElement e = o.get(key);
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            throw new ApiError(ERR_INPUT, "Parameter '" + key + "' is missing or not a number");
        }
    }

    static long num(JsonObject o, String key, long fallback) throws ApiError {
        return o.has(key) && !o.get(key).isJsonNull() ? num(o, key) : fallback;
    }

    static double coord(JsonObject o, String key) throws ApiError {
        try {
            return o.get(key).getAsDouble();
        } catch (RuntimeException ex) {
            throw new ApiError(ERR_INPUT, "Parameter '" + key + "' is missing or not a number");
        }
    }
}
