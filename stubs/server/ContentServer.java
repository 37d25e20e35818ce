// Stand-in for the app's content and face-processing server (not available here). It answers from the data files
// under stubs/server/data: GET /a/b?k=v reads data/a/b/v.json (data/a/b.json without parameters), GET /files/x
// sends data/files/x, POST /face/task returns the uploaded image as the result (a 400 error without one).
// A missing file is a 404.
// Start: java stubs/server/ContentServer.java PORT [DATA_DIR]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {
    private final Path data;

    private ContentServer(Path data) {
        this.data = data;
    }

    public static HttpServer start(int port, Path data) throws IOException {
        ContentServer content = new ContentServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", content::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/server/data");
        start(Integer.parseInt(args[0]), data.toAbsolutePath());
        System.out.println("content server on 127.0.0.1:" + args[0] + " serving " + data.toAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/face/task")) {
            faceTask(exchange);
            return;
        }
        Path file = data.resolve(path.substring(1)).normalize();
        if (!path.startsWith("/files/")) {
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String value = pair.substring(pair.indexOf('=') + 1);
                    file = file.resolve(URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
            file = Paths.get(file.normalize() + ".json");
        }
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(exchange, 404, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, Files.readAllBytes(file));
        }
    }

    private static void faceTask(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher image = Pattern.compile("\"image\"\\s*:\\s*\"([^\"]+)\"").matcher(body);
        if (image.find()) {
            send(exchange, 200, ("{\"image\":\"" + image.group(1) + "\"}").getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 400, ("{\"code\":\"InvalidParameter.NoImage\",\"message\":\"no image\",\"requestId\":\""
                + UUID.randomUUID() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
