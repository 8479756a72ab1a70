// Stand-in for the TMDB web API (api.themoviedb.org/3) and TMDB's image server (image.tmdb.org),
// which can't be reached here. It answers the endpoints the app's loaders call from the data set
// in tmdb.json beside it (read again when the file changes): search/tv, trending/tv/{window},
// tv/{id} (external_ids appended), tv/{id}/season/{n}, tv/{id}/aggregate_credits,
// tv/{id}/images and find/{external id}; an unknown id or path gets TMDB's 404 answer. set() and
// remove() change the served data, as TMDB's data changes (until the file changes), and
// tv/changes, tv/{id}/changes and tv/season/{id}/changes list those changes. Any image path
// (/t/p/{size}/...) gets a small placeholder PNG, one solid colour per file name; each image
// request is printed. start() points the app at it through the system properties
// showtracker.tmdb.url and showtracker.tmdb.images.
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
    /** What set() and remove() changed, as TMDB's change lists give it. */
    private static final java.util.List<JsonObject> changes = new java.util.ArrayList<>();

    /**
     * Starts the stand-in on a free local port (started again, on the port it had) and points the
     * app's TMDB settings at it.
     */
    public static synchronized String start(File data) throws IOException {
        stop();
        dataFile = data;
        dataModified = -1;
        changes.clear();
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

    /**
     * Sets a field of a show ("9001"), a season ("9001/season/2"), an episode
     * ("9001/season/2/episode/3", added when the season has none of that number) or a cast member
     * ("9001/cast/80001", added likewise) in the served data; a number is stored as a number, a
     * date as today[+-N] is resolved. TMDB's change lists record it, as of now.
     */
    public static synchronized void set(String target, String field, String value) throws IOException {
        load();
        String[] path = target.split("/");
        JsonObject show = show(path[0]);
        JsonElement newValue = value.matches("-?\\d+(\\.\\d+)?") ? new com.google.gson.JsonPrimitive(new java.math.BigDecimal(value))
                : resolveDates(new com.google.gson.JsonPrimitive(value));
        JsonObject node = show;
        if (path.length == 1) {
            record(show, null, field.equals("networks") ? "network" : field, "updated", newValue, show.get(field));
        } else if (path[1].equals("cast")) {
            node = member(show, Integer.parseInt(path[2]), true);
        } else {
            node = child(show.getAsJsonArray("seasons"), "season_number", path[2]);
            if (path.length > 4) {
                node = episode(show, node, Integer.parseInt(path[4]), true);
            }
        }
        node.add(field, newValue);
    }

    /** Removes an episode ("9001/season/2/episode/3") or a cast member ("9001/cast/80001"). */
    public static synchronized void remove(String target) throws IOException {
        load();
        String[] path = target.split("/");
        JsonObject show = show(path[0]);
        if (path[1].equals("cast")) {
            show.getAsJsonArray("cast").remove(member(show, Integer.parseInt(path[2]), false));
        } else {
            JsonObject season = child(show.getAsJsonArray("seasons"), "season_number", path[2]);
            season.getAsJsonArray("episodes").remove(episode(show, season, Integer.parseInt(path[4]), false));
        }
    }

    /** The season's episode of that number, added when missing and asked to; its change recorded. */
    private static JsonObject episode(JsonObject show, JsonObject season, int number, boolean set) {
        JsonArray episodes = season.getAsJsonArray("episodes");
        JsonObject episode = null;
        for (JsonElement item : episodes) {
            if (item.getAsJsonObject().get("episode_number").getAsInt() == number) {
                episode = item.getAsJsonObject();
            }
        }
        if (episode == null && !set) {
            throw new IllegalArgumentException("No episode " + number);
        }
        String action = episode == null ? "added" : set ? "updated" : "deleted";
        if (episode == null) {
            episode = new JsonObject();
            // Ids are built from the show id, season number and episode number (show 9001, season
            // 2, episode 3 gives 9001203), while TMDB assigns episode ids of its own.
            episode.addProperty("id", show.get("id").getAsInt() * 1000 + season.get("season_number").getAsInt() * 100 + number);
            episode.addProperty("episode_number", number);
            episodes.add(episode);
        }
        JsonObject seasonValue = new JsonObject();
        seasonValue.addProperty("season_id", seasonId(show, season));
        seasonValue.addProperty("season_number", season.get("season_number").getAsInt());
        record(show, null, "season", "updated", seasonValue, null);
        JsonObject episodeValue = new JsonObject();
        episodeValue.addProperty("episode_id", episode.get("id").getAsInt());
        episodeValue.addProperty("episode_number", number);
        record(show, seasonId(show, season), "episode", action, episodeValue, null);
        return episode;
    }

    /** The cast member of that person id, added when missing and asked to; its change recorded. */
    private static JsonObject member(JsonObject show, int personId, boolean set) {
        JsonObject member = null;
        for (JsonElement item : show.getAsJsonArray("cast")) {
            if (item.getAsJsonObject().get("id").getAsInt() == personId) {
                member = item.getAsJsonObject();
            }
        }
        if (member == null && !set) {
            throw new IllegalArgumentException("No cast member " + personId);
        }
        String action = member == null ? "added" : set ? "updated" : "deleted";
        if (member == null) {
            member = new JsonObject();
            member.addProperty("id", personId);
            member.addProperty("known_for_department", "Acting");
            member.addProperty("total_episode_count", 1);
            member.add("roles", new JsonArray());
            show.getAsJsonArray("cast").add(member);
        }
        JsonObject value = new JsonObject();
        value.addProperty("person_id", personId);
        record(show, null, "season_regular", action, value, null);
        return member;
    }

    private static int seasonId(JsonObject show, JsonObject season) {
        return show.get("id").getAsInt() * 100 + season.get("season_number").getAsInt();
    }

    /** A change as TMDB lists it: of a show (season id null) or of a season, dated now. */
    private static void record(JsonObject show, Integer seasonId, String key, String action, JsonElement value,
                               JsonElement originalValue) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Long.toHexString(System.nanoTime()));
        item.addProperty("action", action);
        item.addProperty("time", java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss 'UTC'")));
        item.addProperty("iso_639_1", "en");
        item.add("value", value);
        if (originalValue != null) {
            item.add("original_value", originalValue);
        }
        JsonObject change = new JsonObject();
        change.addProperty("show", show.get("id").getAsInt());
        if (seasonId != null) {
            change.addProperty("season", seasonId);
        }
        change.addProperty("key", key);
        change.add("item", item);
        changes.add(change);
    }

    /** The changes dated within the request's start_date and end_date (days, both included). */
    private static java.util.List<JsonObject> changesBetween(Map<String, String> query, Predicate<JsonObject> of) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject change : changes) {
            String day = change.getAsJsonObject("item").get("time").getAsString().substring(0, 10);
            // A request with no start_date or end_date gets every recorded change, whereas TMDB
            // returns only the last day's changes by default.
            if (of.test(change) && day.compareTo(query.getOrDefault("start_date", "0000-00-00")) >= 0
                    && day.compareTo(query.getOrDefault("end_date", "9999-99-99")) <= 0) {
                found.add(change);
            }
        }
        return found;
    }

    /** A changes answer: the items grouped by their key. */
    private static JsonObject changeList(java.util.List<JsonObject> found) {
        Map<String, JsonArray> byKey = new java.util.LinkedHashMap<>();
        for (JsonObject change : found) {
            byKey.computeIfAbsent(change.get("key").getAsString(), key -> new JsonArray()).add(change.get("item"));
        }
        JsonArray entries = new JsonArray();
        byKey.forEach((key, items) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("key", key);
            entry.add("items", items);
            entries.add(entry);
        });
        JsonObject answer = new JsonObject();
        answer.add("changes", entries);
        return answer;
    }

    private static JsonObject child(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No " + key + " " + value);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/t/p/")) {
                System.out.println("(tmdb stand-in: GET " + path + ")");
                // The size segment of the path is ignored, so every image is 100 x 150, while TMDB
                // serves the size that was asked for.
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
                // Both windows return the same list, which is every show in data-set order; TMDB
                // orders trending shows by current popularity, and the day and week lists differ.
                return resultsPage(show -> true, page);
            case "find/#":
                JsonObject found = new JsonObject();
                JsonArray tv = new JsonArray();
                shows.forEach(show -> {
                    JsonElement id = show.getAsJsonObject().getAsJsonObject("external_ids").get(query.get("external_source"));
                    if (id != null && id.getAsString().equals(segments[1])) {
                        // The answer holds only tv_results; TMDB's find answer also has lists for
                        // movies, people, seasons and episodes.
                        tv.add(summary(show.getAsJsonObject()));
                    }
                });
                found.add("tv_results", tv);
                return found;
            case "tv/changes":
                JsonArray changed = new JsonArray();
                changesBetween(query, change -> change.has("show")).stream().map(change -> change.get("show").getAsInt())
                        .distinct().forEach(id -> {
                            JsonObject result = new JsonObject();
                            result.addProperty("id", id);
                            result.addProperty("adult", false);
                            changed.add(result);
                        });
                JsonObject answer = new JsonObject();
                answer.add("results", changed);
                // The list of changed shows always comes back as one page, however long it is,
                // while TMDB splits it into pages.
                answer.addProperty("page", 1);
                answer.addProperty("total_pages", 1);
                answer.addProperty("total_results", changed.size());
                return answer;
            case "tv/season/#/changes":
                return changeList(changesBetween(query, change -> change.has("season")
                        && change.get("season").getAsString().equals(segments[2])));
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
            case "tv/#/changes":
                return changeList(changesBetween(query, change -> !change.has("season")
                        && change.get("show").getAsInt() == show.get("id").getAsInt()));
            case "tv/#/season/#":
                return season(show, Integer.parseInt(segments[3]));
            case "tv/#/aggregate_credits":
                JsonObject credits = new JsonObject();
                credits.addProperty("id", show.get("id").getAsInt());
                credits.add("cast", show.get("cast"));
                // The crew list is always empty here, unlike TMDB, which lists the show's crew
                // alongside the cast.
                credits.add("crew", new JsonArray());
                return credits;
            case "tv/#/images":
                JsonObject images = new JsonObject();
                images.addProperty("id", show.get("id").getAsInt());
                images.add("posters", show.get("posters"));
                // The backdrops list is always empty here; TMDB also returns the show's backdrops
                // (and logos).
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
        // External IDs are the only extra response honoured; any other name in append_to_response
        // is ignored, where TMDB would append that response as well.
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

    /** The parameters of a raw query string (the Trakt and Drive stand-ins read their requests' with it too). */
    static Map<String, String> query(String raw) {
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
