// Replacement for the app's server: answers api/queryConfigByKey from a JSON data file and serves
// the other files (article pages) from the data file's folder.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServer {

    public static HttpServer start(int port, Path dataFile) throws IOException {
        JsonObject configs;
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            configs = JsonParser.parseReader(in).getAsJsonObject();
        }
        Path root = dataFile.toAbsolutePath().getParent();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] body;
            if (path.equals("/api/queryConfigByKey")) {
                JsonElement config = configs.get(queryParam(exchange.getRequestURI().getRawQuery(), "key"));
                body = (config == null ? "{\"code\":404}" : config.toString()).getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = root.resolve(path.substring(1)).normalize();
                if (file.startsWith(root) && Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
                } else {
                    status = 404;
                    type = "text/plain; charset=utf-8";
                    body = "Not found".getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String queryParam(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name) && kv.length == 2) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/configs.json");
        start(port, dataFile);
        System.out.println("App server running at http://localhost:" + port + "/");
    }
}
