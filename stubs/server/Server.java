/*
 * Stand-in for the app's outside servers (the broadcaster's API, push, stream, news feeds, the YouTube
 * Data API and the gallery feed). One small HTTP(S) server on ports 80 and 443 of this machine; the app's
 * fixed host names reach it through the JVM hosts file stubs/hosts. Answers are worked out from the data
 * files in stubs/data. Start: java -cp <class path with Gson> stubs/server/Server.java (the tests and the
 * start do that through StubServer); it makes its own TLS certificate (target/tls) for the https hosts.
 */
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {
    static final Path DATA = Paths.get(System.getenv().getOrDefault("STUBS_DATA", "stubs/data"));
    static final Path TLS = Paths.get(System.getenv().getOrDefault("STUBS_TLS", "target/tls"));
    static final String PASSWORD = "changeit";
    static final Gson GSON = new Gson();

    /** One request: host (without port), path, decoded query parameters. */
    static class Req {
        String host, path;
        Map<String, String> query = new LinkedHashMap<>();
    }

    /** An answer: status, content type and body. */
    static class Res {
        int status;
        String type;
        byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Route {
        /** Returns null when the route does not answer this request. */
        Res answer(Req req) throws IOException;
    }

    static final java.util.List<Route> ROUTES = new java.util.ArrayList<>();

    static Res json(Object value) {
        String text = value instanceof JsonElement ? value.toString() : GSON.toJson(value);
        return new Res(200, "application/json", text.getBytes(StandardCharsets.UTF_8));
    }

    static Res error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new Res(status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Reads stubs/data/NAME as JSON. */
    static JsonElement data(String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8));
    }

    /** A file under stubs/data/files/HOST/PATH, as it is (images, pages). */
    static Res file(Req req) throws IOException {
        Path p = DATA.resolve("files").resolve(req.host).resolve(req.path.substring(1)).normalize();
        if (!p.startsWith(DATA.resolve("files")) || !Files.isRegularFile(p)) return null;
        String name = p.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".json") ? "application/json" : "application/octet-stream";
        return new Res(200, type, Files.readAllBytes(p));
    }

    static void routes() {
        ROUTES.add(Server::file);
        ROUTES.add(Server::mainData);
        ROUTES.add(Server::status);
        ROUTES.add(Server::pushToken);
        ROUTES.add(Server::news);
        ROUTES.add(Server::gallery);
        ROUTES.add(Server::youtube);
        ROUTES.add(Server::timestamp);
        ROUTES.add(Server::stream);
    }

    /**
     * The main data of a broadcaster (api/broadcasters/ID/newapilist): one key of MainData a file,
     * stubs/data/broadcasters/ID/KEY.json, else the shared stubs/data/broadcasters/common/KEY.json.
     * An unknown ID gets 404.
     */
    static Res mainData(Req req) throws IOException {
        if (!req.host.equals("broadcast-api.example") || !req.path.matches("/api/broadcasters/[^/]+/newapilist")) return null;
        Path dir = broadcaster(req.path.split("/")[3]);
        if (dir == null) return error(404, "Unknown broadcaster");
        JsonObject main = new JsonObject();
        for (Path d : new Path[]{DATA.resolve("broadcasters/common"), dir}) {
            try (java.util.stream.Stream<Path> files = Files.list(d)) {
                for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                    String name = f.getFileName().toString();
                    if (name.endsWith(".json") && !name.equals("status.json"))
                        main.add(name.substring(0, name.length() - 5), data(DATA.relativize(f).toString()));
                }
            }
        }
        today(main);
        main.addProperty("update_available", updateAvailable(dir, req.query.get("currentAppVersion")));
        return json(main);
    }

    // Login: status of a User ID, push token, update flag

    /**
     * Status of a User ID (api/broadcasters/ID/status): its status.json; an unknown ID gets status 0 and a
     * message; a broadcaster whose folder holds a file "down" answers 500 (its server is down).
     */
    static Res status(Req req) throws IOException {
        if (!req.host.equals("broadcast-api.example") || !req.path.matches("/api/broadcasters/[^/]+/status")) return null;
        Path dir = broadcaster(req.path.split("/")[3]);
        if (dir != null && Files.exists(dir.resolve("down"))) return error(500, "Server down");
        if (dir == null || !Files.isRegularFile(dir.resolve("status.json"))) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("message", "Invalid User ID");
            return json(o);
        }
        return json(data(DATA.relativize(dir.resolve("status.json")).toString()));
    }

    /** The push token (token/generate?token=&app_id=): success when app_id is a known broadcaster. */
    static Res pushToken(Req req) {
        if (!req.host.equals("push.service.example") || !req.path.equals("/token/generate")) return null;
        JsonObject o = new JsonObject();
        o.addProperty("success", broadcaster(req.query.getOrDefault("app_id", "")) != null);
        return json(o);
    }

    /** True when the version sent is lower than the broadcaster's latest_version.txt (else common's). */
    static boolean updateAvailable(Path dir, String sent) throws IOException {
        Path f = dir.resolve("latest_version.txt");
        if (!Files.exists(f)) f = DATA.resolve("broadcasters/common/latest_version.txt");
        String[] a = String.valueOf(sent).trim().split("\\."), b = new String(Files.readAllBytes(f)).trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    /** The data folder of a broadcaster, or null for an unknown User ID. */
    static Path broadcaster(String id) {
        Path dir = DATA.resolve("broadcasters").resolve(id).normalize();
        return id.equals("common") || !dir.getParent().equals(DATA.resolve("broadcasters"))
                || !Files.isDirectory(dir) ? null : dir;
    }

    // ---- News feeds ----
    static final java.time.format.DateTimeFormatter NEWS_DATE = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * News feeds of stubs/data/news.json on http://api.example/news/SOURCE/: recent (all articles), categories
     * (NewsNrn: data.sidenav of menu_title, link), category/ID (its articles), article/ID (a list holding the
     * article, content = its HTML body). Newest first; an article's date is now minus its age_days, so the
     * app's relative date labels stay right.
     */
    static Res news(Req req) throws IOException {
        String[] p = req.path.split("/");
        if (!req.host.equals("api.example") || p.length < 4 || p.length > 5 || !p[1].equals("news")) return null;
        JsonElement source = data("news.json").getAsJsonObject().get(p[2]);
        if (source == null) return error(404, "Unknown news source");
        String base = "http://api.example/news/" + p[2] + "/", what = p[3], id = p.length == 5 ? p[4] : "";
        boolean list = what.equals("recent") && id.isEmpty(), known = list;
        JsonArray sidenav = new JsonArray();
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement c : source.getAsJsonObject().getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            String catId = cat.get("id").getAsString(), title = cat.get("title").getAsString();
            JsonObject nav = new JsonObject();
            nav.addProperty("menu_title", title);
            nav.addProperty("link", base + "category/" + catId);
            sidenav.add(nav);
            boolean inCat = what.equals("category") && catId.equals(id);
            known |= inCat;
            for (JsonElement a : cat.getAsJsonArray("articles")) {
                JsonObject art = a.getAsJsonObject();
                String artId = art.get("id").getAsString();
                if (!(list || inCat || artId.equals(id) && what.equals("article"))) continue;
                known = true;
                JsonObject d = new JsonObject();
                d.addProperty("title", art.get("title").getAsString());
                d.addProperty("content", art.get(list || inCat ? "summary" : "body").getAsString());
                d.addProperty("img", "http://api.example/images/news/" + catId + ".png");
                d.addProperty("date", java.time.LocalDateTime.now().minusDays(art.get("age_days").getAsInt()).format(NEWS_DATE));
                d.addProperty("linkhtml", base + "article/" + artId);
                d.addProperty("url", base + "page/" + artId);
                d.addProperty("tags", title);
                found.add(d);
            }
        }
        if (what.equals("categories") && id.isEmpty()) {
            JsonObject data = new JsonObject(), nrn = new JsonObject();
            data.add("sidenav", sidenav);
            nrn.add("data", data);
            return json(nrn);
        }
        if (!known) return error(404, "Not found: " + req.path);
        found.sort((x, y) -> y.get("date").getAsString().compareTo(x.get("date").getAsString()));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return json(out);
    }
    // ---- end of news feeds ----

    // ---- Photo gallery feed ----
    static final int GALLERY_PAGE = 18;

    /**
     * https://www.instagram.com/examplemedia/media/[?max_id=ID]: GALLERY_PAGE items of stubs/data/gallery.json,
     * from the first, or after the item whose id is max_id; an empty list past the last item or for an unknown id.
     */
    static Res gallery(Req req) throws IOException {
        if (!req.host.equals("www.instagram.com") || !req.path.equals("/examplemedia/media/")) return null;
        JsonArray all = data("gallery.json").getAsJsonObject().getAsJsonArray("items");
        String maxId = req.query.get("max_id");
        int from = maxId == null ? 0 : all.size();
        for (int i = 0; maxId != null && i < all.size(); i++)
            if (all.get(i).getAsJsonObject().get("id").getAsString().equals(maxId)) from = i + 1;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + GALLERY_PAGE); i++) page.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("items", page);
        return json(o);
    }
    // ---- end of photo gallery feed ----

    // ---- YouTube Data API v3 ----
    /** The API key the app sends: its R.string.youtube_api_key. */
    static final String YOUTUBE_KEY = "uba-youtube-data-key";

    /**
     * www.googleapis.com/youtube/v3/playlists?channelId= (a channel's playlists) and playlistItems?playlistId=
     * (a playlist's videos) from stubs/data/youtube.json (channels -> playlists -> videos), up to maxResults
     * (default 5), only the top-level fields named in "fields" when given; a wrong key gets 400.
     */
    static Res youtube(Req req) throws IOException {
        if (!req.host.equals("www.googleapis.com") || !req.path.startsWith("/youtube/v3/")) return null;
        if (!YOUTUBE_KEY.equals(req.query.get("key")))
            return youtubeError(400, "badRequest", "API key not valid. Please pass a valid API key.");
        boolean lists = req.path.equals("/youtube/v3/playlists");
        String parent = req.query.get(lists ? "channelId" : "playlistId");
        if (!lists && !req.path.equals("/youtube/v3/playlistItems")) return null;
        if (parent == null) return youtubeError(400, "missingRequiredParameter", "No filter selected.");
        JsonArray items = new JsonArray();
        boolean found = lists;
        for (Map.Entry<String, JsonElement> ch : data("youtube.json").getAsJsonObject().getAsJsonObject("channels").entrySet()) {
            for (JsonElement e : ch.getValue().getAsJsonObject().getAsJsonArray("playlists")) {
                JsonObject pl = e.getAsJsonObject();
                String id = pl.get("id").getAsString(), thumb = "http://broadcast-api.example/images/vod/" + id + ".png";
                if (lists && ch.getKey().equals(parent)) items.add(youtubeItem("playlist", id, pl, ch.getKey(), thumb));
                if (lists || !id.equals(parent)) continue;
                found = true;
                for (JsonElement v : pl.getAsJsonArray("videos")) {
                    String videoId = v.getAsJsonObject().get("id").getAsString();
                    JsonObject item = youtubeItem("playlistItem", java.util.Base64.getUrlEncoder().withoutPadding()
                            .encodeToString((id + "." + videoId).getBytes(StandardCharsets.UTF_8)), v.getAsJsonObject(), ch.getKey(), thumb);
                    JsonObject snippet = item.getAsJsonObject("snippet"), resource = new JsonObject();
                    snippet.addProperty("playlistId", id);
                    snippet.addProperty("position", items.size());
                    resource.addProperty("kind", "youtube#video");
                    resource.addProperty("videoId", videoId);
                    snippet.add("resourceId", resource);
                    items.add(item);
                }
            }
        }
        if (!found) return youtubeError(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
        int max = req.query.getOrDefault("maxResults", "").matches("\\d+") ? Integer.parseInt(req.query.get("maxResults")) : 5;
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(max, items.size()); i++) page.add(items.get(i));
        JsonObject out = new JsonObject(), info = new JsonObject();
        out.addProperty("kind", "youtube#" + (lists ? "playlist" : "playlistItem") + "ListResponse");
        out.addProperty("etag", Integer.toHexString(items.toString().hashCode()));
        info.addProperty("totalResults", items.size());
        info.addProperty("resultsPerPage", max);
        out.add("pageInfo", info);
        out.add("items", page);
        if (req.query.getOrDefault("fields", "").isEmpty()) return json(out);
        JsonObject some = new JsonObject();
        for (String f : req.query.get("fields").split(",")) if (out.has(f.trim())) some.add(f.trim(), out.get(f.trim()));
        return json(some);
    }

    /** One resource of kind youtube#KIND with its snippet (title, publishedAt, a high thumbnail). */
    static JsonObject youtubeItem(String kind, String id, JsonObject from, String channelId, String thumb) {
        JsonObject item = new JsonObject(), snippet = new JsonObject(), thumbs = new JsonObject(), high = new JsonObject();
        item.addProperty("kind", "youtube#" + kind);
        item.addProperty("etag", Integer.toHexString((id + from).hashCode()));
        item.addProperty("id", id);
        snippet.addProperty("publishedAt", from.get("publishedAt").getAsString());
        snippet.addProperty("channelId", channelId);
        snippet.addProperty("title", from.get("title").getAsString());
        high.addProperty("url", thumb);
        high.addProperty("width", 480);
        high.addProperty("height", 360);
        thumbs.add("high", high);
        snippet.add("thumbnails", thumbs);
        item.add("snippet", snippet);
        return item;
    }

    /** An error in the API's shape: {"error": {code, message, errors: [{message, domain, reason}], status}}. */
    static Res youtubeError(int code, String reason, String message) {
        JsonObject o = new JsonObject(), err = new JsonObject(), one = new JsonObject();
        one.addProperty("message", message);
        one.addProperty("domain", "global");
        one.addProperty("reason", reason);
        JsonArray errors = new JsonArray();
        errors.add(one);
        err.addProperty("code", code);
        err.addProperty("message", message);
        err.add("errors", errors);
        err.addProperty("status", code == 400 ? "INVALID_ARGUMENT" : "NOT_FOUND");
        o.add("error", err);
        return new Res(code, "application/json; charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- Live streams: timestamp, signed stream requests, the channels' day ----
    static final long STREAM_MAX_AGE = 300;

    /** http://stream-api.example/api/timestamp: the current UTC seconds (TimeStamp). */
    static Res timestamp(Req req) {
        if (!req.host.equals("stream-api.example") || !req.path.equals("/api/timestamp")) return null;
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return json(o);
    }

    /**
     * http://stream-api.example/api/streams/NAME?hash=&utc=: the media URL of NAME (Streaming) when hash is
     * md5(secret + utc), the secret of stream/secret.txt, and utc is within STREAM_MAX_AGE s of now; else 403.
     */
    static Res stream(Req req) throws IOException {
        if (!req.host.equals("stream-api.example") || !req.path.matches("/api/streams/[\\w-]+")) return null;
        String utc = req.query.getOrDefault("utc", ""), secret = new String(Files.readAllBytes(DATA.resolve("stream/secret.txt"))).trim();
        String hash;
        try {
            hash = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
                    .digest((secret + utc).getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        if (!hash.equals(req.query.get("hash"))) return error(403, "Wrong hash");
        if (!utc.matches("\\d{1,12}") || Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(utc)) > STREAM_MAX_AGE)
            return error(403, "Expired timestamp");
        JsonObject o = new JsonObject();
        o.addProperty("stream", "http://stream-api.example/media/" + req.path.substring(13) + ".m3u8");
        return json(o);
    }

    /** A channel without "today" gets this server's day of the week, 1 = Sunday. */
    static void today(JsonObject main) {
        if (!main.has("channels")) return;
        int day = java.time.LocalDate.now().getDayOfWeek().getValue() % 7 + 1;
        for (JsonElement c : main.getAsJsonArray("channels"))
            if (!c.getAsJsonObject().has("today")) c.getAsJsonObject().addProperty("today", day);
    }
    // ---- end of live streams ----

    static void handle(HttpExchange ex) throws IOException {
        Req req = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        req.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        req.path = ex.getRequestURI().getPath();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                req.query.put(k, v);
            }
        }
        Res res = null;
        try {
            for (Route r : ROUTES) {
                res = r.answer(req);
                if (res != null) break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = error(500, String.valueOf(e));
        }
        if (res == null) res = error(404, "Not found: " + req.host + req.path);
        System.out.println(res.status + " " + req.host + ex.getRequestURI());
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    /** A self-made certificate for the https hosts, and a trust store holding it for the app's JVM. */
    static SSLContext tls() throws Exception {
        File keys = TLS.resolve("server.p12").toFile(), trust = TLS.resolve("trust.p12").toFile();
        if (!trust.exists()) {
            Files.createDirectories(TLS);
            keys.delete();
            run("keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "stubs", "-dname", "CN=www.instagram.com",
                    "-ext", "SAN=dns:www.instagram.com,dns:www.googleapis.com,dns:localhost", "-validity", "3650",
                    "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
            run("keytool", "-exportcert", "-alias", "stubs", "-keystore", keys.getPath(), "-storepass", PASSWORD,
                    "-file", TLS.resolve("stubs.crt").toString());
            File tmp = TLS.resolve("trust.tmp").toFile();
            run("keytool", "-importcert", "-noprompt", "-alias", "stubs", "-file", TLS.resolve("stubs.crt").toString(),
                    "-storetype", "PKCS12", "-keystore", tmp.getPath(), "-storepass", PASSWORD);
            tmp.renameTo(trust);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("--certificates")) { // only make them, before the app's JVM starts
            tls();
            return;
        }
        routes();
        HttpHandler h = Server::handle;
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", h);
        http.setExecutor(Executors.newFixedThreadPool(8));
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", h);
        https.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        https.start();
        System.out.println("stubs server ready");
    }
}
