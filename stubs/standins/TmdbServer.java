// Stand-in for the TMDB web API (api.themoviedb.org/3) and TMDB's image server (image.tmdb.org),
// which can't be reached here. It answers the endpoints the app's loaders call from the data set
// in tmdb.json beside it (read again when the file changes): search/tv, trending/tv/{window},
// tv/{id} (external_ids appended), tv/{id}/season/{n}, tv/{id}/aggregate_credits and
// tv/{id}/images; an unknown id or path gets TMDB's 404 answer. Any image path (/t/p/{size}/...)
// gets a small placeholder PNG, one solid colour per file name; each image request is printed.
// start() points the app at it through the system properties showtracker.tmdb.url and
// showtracker.tmdb.images.
package standins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class TmdbServer {

    private static final Pattern RELATIVE_DATE = Pattern.compile("today(?:([+-])(\\d+))?");
    private static final int PAGE_SIZE = 20;

    private static HttpServer server;
    private static int port;
    private static File dataFile;
    private static long dataModified = -1;
    private static JsonArray shows;

    /**
     * Starts the stand-in on a free local port (started again, on the port it had) and points the
     * app's TMDB settings at it.
     */
    public static synchronized String start(File data) throws IOException {
        stop();
        dataFile = data;
        dataModified = -1;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", TmdbServer::handle);
        server.start();
        port = server.getAddress().getPort();
        String base = "http://127.0.0.1:" + port;
        System.setProperty("showtracker.tmdb.url", base + "/3/");
        System.setProperty("showtracker.tmdb.images", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/t/p/")) {
                System.out.println("(tmdb stand-in: GET " + path + ")");
                send(exchange, 200, "image/png", placeholder(path.substring(path.lastIndexOf('/') + 1)));
                return;
            }
            JsonElement answer = path.startsWith("/3/") ? answer(path.substring(3).split("/"),
                    query(exchange.getRequestURI().getRawQuery())) : null;
            if (answer == null) {
                JsonObject notFound = new JsonObject();
                notFound.addProperty("success", false);
                notFound.addProperty("status_code", 34);
                notFound.addProperty("status_message", "The resource you requested could not be found.");
                send(exchange, 404, "application/json", notFound.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer to an API path (its segments after /3/), or null where TMDB answers 404. */
    private static synchronized JsonElement answer(String[] segments, Map<String, String> query) throws IOException {
        load();
        String route = String.join("/", segments).replaceAll("/\\d+", "/#");
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        switch (route) {
            case "search/tv":
                String words = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
                return resultsPage(show -> show.get("name").getAsString().toLowerCase(Locale.ROOT).contains(words), page);
            case "trending/tv/day":
            case "trending/tv/week":
                return resultsPage(show -> true, page);
            default:
                break;
        }
        JsonObject show = segments.length > 1 && segments[0].equals("tv") ? show(segments[1]) : null;
        if (show == null) {
            return null;
        }
        switch (route) {
            case "tv/#":
                return details(show, query.getOrDefault("append_to_response", ""));
            case "tv/#/season/#":
                return season(show, Integer.parseInt(segments[3]));
            case "tv/#/aggregate_credits":
                JsonObject credits = new JsonObject();
                credits.addProperty("id", show.get("id").getAsInt());
                credits.add("cast", show.get("cast"));
                credits.add("crew", new JsonArray());
                return credits;
            case "tv/#/images":
                JsonObject images = new JsonObject();
                images.addProperty("id", show.get("id").getAsInt());
                images.add("posters", show.get("posters"));
                images.add("backdrops", new JsonArray());
                return images;
            default:
                return null;
        }
    }

    /** Reads the data set again when its file has changed, resolving its relative dates. */
    private static void load() throws IOException {
        if (dataFile.lastModified() == dataModified) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            shows = resolveDates(data).getAsJsonObject().getAsJsonArray("shows");
        }
        dataModified = dataFile.lastModified();
    }

    private static JsonElement resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject resolved = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> resolved.add(e.getKey(), resolveDates(e.getValue())));
            return resolved;
        }
        if (element.isJsonArray()) {
            JsonArray resolved = new JsonArray();
            element.getAsJsonArray().forEach(e -> resolved.add(resolveDates(e)));
            return resolved;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher relative = RELATIVE_DATE.matcher(element.getAsString());
            if (relative.matches()) {
                long days = relative.group(1) == null ? 0 : Long.parseLong(relative.group(2));
                LocalDate date = LocalDate.now().plusDays("-".equals(relative.group(1)) ? -days : days);
                return new com.google.gson.JsonPrimitive(date.toString());
            }
        }
        return element;
    }

    private static JsonObject show(String id) {
        for (JsonElement show : shows) {
            if (show.getAsJsonObject().get("id").getAsString().equals(id)) {
                return show.getAsJsonObject();
            }
        }
        return null;
    }

    /** A show as search and trending list it. */
    private static JsonObject summary(JsonObject show) {
        JsonObject summary = new JsonObject();
        for (String field : new String[] {"id", "name", "original_name", "original_language", "overview",
                "first_air_date", "poster_path", "backdrop_path", "popularity", "vote_average", "vote_count",
                "origin_country"}) {
            if (show.has(field)) {
                summary.add(field, show.get(field));
            }
        }
        return summary;
    }

    private static JsonObject resultsPage(Predicate<JsonObject> matches, int page) {
        JsonArray found = new JsonArray();
        shows.forEach(show -> {
            if (matches.test(show.getAsJsonObject())) {
                found.add(summary(show.getAsJsonObject()));
            }
        });
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            results.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.add("results", results);
        answer.addProperty("total_results", found.size());
        answer.addProperty("total_pages", Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return answer;
    }

    private static JsonObject details(JsonObject show, String append) {
        JsonObject details = summary(show);
        for (String field : new String[] {"status", "episode_run_time", "genres", "networks"}) {
            details.add(field, show.get(field));
        }
        JsonArray seasons = new JsonArray();
        int episodes = 0;
        for (JsonElement element : show.getAsJsonArray("seasons")) {
            JsonObject season = seasonSummary(show, element.getAsJsonObject());
            episodes += season.get("episode_count").getAsInt();
            seasons.add(season);
        }
        details.add("seasons", seasons);
        details.addProperty("number_of_seasons", seasons.size());
        details.addProperty("number_of_episodes", episodes);
        if (append.contains("external_ids")) {
            details.add("external_ids", show.get("external_ids"));
        }
        return details;
    }

    private static JsonObject seasonSummary(JsonObject show, JsonObject season) {
        JsonObject summary = new JsonObject();
        int number = season.get("season_number").getAsInt();
        JsonArray episodes = season.getAsJsonArray("episodes");
        summary.addProperty("id", show.get("id").getAsInt() * 100 + number);
        summary.addProperty("season_number", number);
        summary.add("name", season.get("name"));
        summary.addProperty("episode_count", episodes.size());
        if (episodes.size() > 0) {
            summary.add("air_date", episodes.get(0).getAsJsonObject().get("air_date"));
        }
        return summary;
    }

    private static JsonObject season(JsonObject show, int number) {
        for (JsonElement element : show.getAsJsonArray("seasons")) {
            JsonObject season = element.getAsJsonObject();
            if (season.get("season_number").getAsInt() == number) {
                JsonObject answer = seasonSummary(show, season);
                JsonArray episodes = new JsonArray();
                season.getAsJsonArray("episodes").forEach(e -> {
                    JsonObject episode = e.getAsJsonObject().deepCopy();
                    episode.addProperty("season_number", number);
                    episodes.add(episode);
                });
                answer.add("episodes", episodes);
                return answer;
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** A 100 x 150 PNG of one colour, taken from the file name. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(100, 150, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xbfbfbf);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
