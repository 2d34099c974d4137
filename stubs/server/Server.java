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
        // Each part of the app adds its routes here, in its own section.
        ROUTES.add(Server::file);
        ROUTES.add(Server::mainData);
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
        return json(main);
    }

    /** The data folder of a broadcaster, or null for an unknown User ID. */
    static Path broadcaster(String id) {
        Path dir = DATA.resolve("broadcasters").resolve(id).normalize();
        return id.equals("common") || !dir.getParent().equals(DATA.resolve("broadcasters"))
                || !Files.isDirectory(dir) ? null : dir;
    }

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
