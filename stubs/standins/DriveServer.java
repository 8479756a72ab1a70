// Stand-in for the Google Drive API v3 (www.googleapis.com/drive/v3 and its upload address), which
// can't be reached here. It keeps the files that the app sends in memory, with their metadata (name,
// parents, properties, mime type, created time) and content: files.list by space (a file whose
// parents hold "appDataFolder" is in the app-data space, any other in "drive"), files.create with a
// resumable upload (metadata first, then the content in one or more pieces), files.get (metadata, or
// the content with alt=media) and files.delete. A call without a bearer token gets 401; Google's
// token service can't be had either, so any token that the sign-in stand-in hands out is taken.
// start() points the app at it through the system property showtracker.drive.url.
package standins;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class DriveServer {

    private static HttpServer server;
    private static final Map<String, JsonObject> files = new LinkedHashMap<>();
    private static final Map<String, byte[]> contents = new HashMap<>();
    private static final Map<String, JsonObject> uploads = new HashMap<>();
    private static final Map<String, ByteArrayOutputStream> received = new HashMap<>();

    /** Starts the stand-in, with no files, on a free local port and points the app at it. */
    public static synchronized String start() throws IOException {
        stop();
        files.clear();
        contents.clear();
        uploads.clear();
        received.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", DriveServer::handle);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("showtracker.drive.url", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = TmdbServer.query(exchange.getRequestURI().getRawQuery());
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        synchronized (DriveServer.class) {
            try {
                if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() <= 7) {
                    send(exchange, 401, error(401, "Request is missing required authentication credential."));
                } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                    startUpload(exchange);
                } else if (path.equals("/upload/drive/v3/files") && method.equals("PUT")) {
                    receive(exchange, query.get("upload_id"));
                } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                    list(exchange, query.getOrDefault("spaces", "drive"));
                } else if (path.startsWith("/drive/v3/files/") && files.containsKey(path.substring(16))) {
                    String id = path.substring(16);
                    if (method.equals("DELETE")) {
                        files.remove(id);
                        contents.remove(id);
                        send(exchange, 204, null);
                    } else if ("media".equals(query.get("alt"))) {
                        sendBytes(exchange, 200, "application/octet-stream", contents.get(id));
                    } else {
                        send(exchange, 200, files.get(id));
                    }
                } else {
                    send(exchange, 404, error(404, "File not found: " + path));
                }
            } catch (RuntimeException e) {
                send(exchange, 500, error(500, String.valueOf(e)));
            }
        }
    }

    /** A resumable upload's first request: the file's metadata. The answer names the address of its content. */
    private static void startUpload(HttpExchange exchange) throws IOException {
        JsonObject metadata = JsonParser.parseString(new String(body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!metadata.has("mimeType") && exchange.getRequestHeaders().containsKey("X-Upload-Content-Type")) {
            metadata.addProperty("mimeType", exchange.getRequestHeaders().getFirst("X-Upload-Content-Type"));
        }
        String upload = UUID.randomUUID().toString();
        uploads.put(upload, metadata);
        received.put(upload, new ByteArrayOutputStream());
        exchange.getResponseHeaders().set("Location", "http://127.0.0.1:" + server.getAddress().getPort()
                + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + upload);
        send(exchange, 200, null);
    }

    /** A piece of an upload's content ("Content-Range: bytes FIRST-LAST/TOTAL"); the last one creates the file. */
    private static void receive(HttpExchange exchange, String upload) throws IOException {
        ByteArrayOutputStream content = received.get(upload);
        if (content == null) {
            send(exchange, 404, error(404, "No such upload"));
            return;
        }
        content.write(body(exchange));
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        String total = range == null ? "*" : range.substring(range.indexOf('/') + 1);
        if (total.equals("*") || content.size() < Long.parseLong(total)) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (content.size() - 1));
            send(exchange, 308, null);
            return;
        }
        JsonObject file = uploads.remove(upload);
        received.remove(upload);
        String id = UUID.randomUUID().toString().replace("-", "");
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        file.addProperty("createdTime", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString());
        file.addProperty("size", String.valueOf(content.size()));
        files.put(id, file);
        contents.put(id, content.toByteArray());
        System.out.println("(drive stand-in: stored " + file + ")");
        send(exchange, 200, file);
    }

    private static void list(HttpExchange exchange, String spaces) throws IOException {
        JsonArray found = new JsonArray();
        for (JsonObject file : files.values()) {
            boolean appData = file.has("parents") && file.getAsJsonArray("parents").toString().contains("\"appDataFolder\"");
            if (List.of(spaces.split(",")).contains(appData ? "appDataFolder" : "drive")) {
                found.add(file);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "drive#fileList");
        answer.add("files", found);
        send(exchange, 200, answer);
    }

    /** The request's body, unpacked when the client sent it gzipped. */
    private static byte[] body(HttpExchange exchange) throws IOException {
        boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        try (InputStream in = gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("code", code);
        detail.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.add("error", detail);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        sendBytes(exchange, status, "application/json", body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        System.out.println("(drive stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status + ")");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }
}
