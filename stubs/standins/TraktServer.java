// Stand-in for the Trakt API (api.trakt.tv) and Trakt's OAuth authorization page (trakt.tv), which
// can't be reached here. One account, read from trakt.json beside it (the user, its watched
// history, and "locked" / "list_limit" for Trakt's 423 and 420 answers), lives in memory and keeps
// what the app sends: oauth/authorize (the signed-in user approves at once: a redirect to the
// redirect URI with a code and the state), oauth/token (code or refresh token), users/settings,
// sync/last_activities, the user's lists and their items (add, remove), users/{user}/history,
// sync/history and sync/history/remove. A call without a token that it issued (or after revoke())
// gets 401.
// start() points the app at it through the system property showtracker.trakt.url.
package standins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Serves every request on one local HttpServer through handle(), which turns the authorize call
 * into an immediate redirect and the token call into new tokens. Every other call, once its bearer
 * token checks out and the account is not locked, becomes a read or change of the static in-memory
 * account. All state lives in shared static fields, so start() must run before any request, and
 * each start() replaces everything the previous run held.
 */
public class TraktServer {

    private static HttpServer server;
    private static JsonObject user;
    private static JsonArray history;
    private static JsonArray lists;
    private static final Map<String, String> codes = new HashMap<>();
    private static final Set<String> accessTokens = new HashSet<>();
    private static final Set<String> refreshTokens = new HashSet<>();
    private static long nextId;
    private static String episodesWatchedAt;
    private static String listsUpdatedAt;

    /** Starts the stand-in on a free local port with the account in the data file and points the app at it. */
    public static synchronized String start(File data) throws IOException {
        stop();
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            JsonObject account = JsonParser.parseReader(reader).getAsJsonObject();
            user = account.getAsJsonObject("user");
            history = new JsonArray();
            lists = new JsonArray();
            nextId = 1;
            for (JsonElement entry : account.getAsJsonArray("history")) {
                JsonObject watched = entry.getAsJsonObject().deepCopy();
                watched.addProperty("id", nextId++);
                watched.addProperty("watched_at", date(watched.get("watched_at").getAsString()));
                watched.addProperty("action", "watch");
                watched.addProperty("type", "episode");
                history.add(watched);
            }
        }
        codes.clear();
        accessTokens.clear();
        refreshTokens.clear();
        episodesWatchedAt = now();
        listsUpdatedAt = now();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", TraktServer::handle);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("showtracker.trakt.url", base);
        return base;
    }

    /** The user withdraws the app's access on Trakt's website: the tokens issued so far stop working. */
    public static synchronized void revoke() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Requests are answered without looking at the trakt-api-key or trakt-api-version headers,
     * which the Trakt API requires on every call.
     */
    private static void handle(HttpExchange exchange) throws IOException {
        exchange.setAttribute("body", "");
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = TmdbServer.query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/oauth/authorize")) {
                String code = UUID.randomUUID().toString();
                // Any redirect_uri is accepted and redirected to here, while Trakt only redirects
                // to a URI registered for the app's client_id and refuses others.
                String redirect = query.get("redirect_uri");
                synchronized (TraktServer.class) {
                    codes.put(code, redirect);
                }
                exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?")
                        + "code=" + code + "&state=" + java.net.URLEncoder.encode(query.getOrDefault("state", ""), StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            JsonObject body = exchange.getRequestMethod().equals("POST") ? JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            exchange.setAttribute("body", body == null ? "" : " " + body);
            if (path.equals("/oauth/token")) {
                JsonObject token = token(body);
                send(exchange, token == null ? 401 : 200, token == null ? error("invalid_grant") : token);
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (TraktServer.class) {
                if (authorization == null || !accessTokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
                    send(exchange, 401, error("invalid_token"));
                } else if (user.has("locked") && user.get("locked").getAsBoolean()) {
                    send(exchange, 423, error("locked"));
                } else {
                    answer(exchange, exchange.getRequestMethod() + " " + path.substring(1), query, body);
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        }
    }

    /**
     * The client_id and client_secret in the request body are never checked, so any client gets
     * tokens, whereas Trakt answers wrong client credentials with 401.
     */
    private static JsonObject token(JsonObject request) {
        synchronized (TraktServer.class) {
            boolean granted = "refresh_token".equals(string(request, "grant_type"))
                    ? refreshTokens.remove(string(request, "refresh_token"))
                    : codes.containsKey(string(request, "code"))
                            && codes.remove(string(request, "code")).equals(string(request, "redirect_uri"));
            if (!granted) {
                return null;
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("token_type", "bearer");
            token.addProperty("expires_in", 7776000);
            token.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("scope", "public");
            token.addProperty("created_at", Instant.now().getEpochSecond());
            accessTokens.add(token.get("access_token").getAsString());
            refreshTokens.add(token.get("refresh_token").getAsString());
            return token;
        }
    }

    /** Answers an API call of the signed-in user ("METHOD path"). */
    private static void answer(HttpExchange exchange, String call, Map<String, String> query, JsonObject body) throws IOException {
        String slug = user.get("slug").getAsString();
        String[] segments = call.split("/");
        boolean ownUser = segments.length > 1 && segments[0].endsWith("users")
                && (segments[1].equals("me") || segments[1].equals(slug));
        String route = ownUser ? call.replaceFirst("/[^/]+", "/me").replaceFirst("/lists/[^/]+/", "/lists/#/") : call;
        JsonObject list = ownUser && segments.length > 3 ? list(segments[3]) : null;
        switch (route) {
            case "GET users/settings":
                JsonObject settings = new JsonObject();
                JsonObject profile = user.deepCopy();
                profile.remove("locked");
                profile.remove("list_limit");
                JsonObject ids = new JsonObject();
                ids.add("slug", profile.remove("slug"));
                profile.add("ids", ids);
                settings.add("user", profile);
                send(exchange, 200, settings);
                return;
            case "GET sync/last_activities":
                JsonObject activities = new JsonObject();
                activities.addProperty("all", episodesWatchedAt.compareTo(listsUpdatedAt) > 0 ? episodesWatchedAt : listsUpdatedAt);
                activities.add("episodes", object("watched_at", episodesWatchedAt));
                activities.add("lists", object("updated_at", listsUpdatedAt));
                send(exchange, 200, activities);
                return;
            case "GET users/me/lists":
                JsonArray summaries = new JsonArray();
                lists.forEach(each -> summaries.add(withoutItems(each.getAsJsonObject())));
                send(exchange, 200, summaries);
                return;
            case "POST users/me/lists":
                int limit = user.has("list_limit") ? user.get("list_limit").getAsInt() : Integer.MAX_VALUE;
                if (lists.size() >= limit) {
                    send(exchange, 420, error("account limit exceeded"));
                    return;
                }
                JsonObject created = new JsonObject();
                created.addProperty("name", string(body, "name"));
                created.addProperty("privacy", body.has("privacy") ? string(body, "privacy") : "private");
                created.add("ids", object("trakt", nextId++));
                created.getAsJsonObject("ids").addProperty("slug", string(body, "name").toLowerCase().replaceAll("[^a-z0-9]+", "-"));
                created.addProperty("item_count", 0);
                created.addProperty("created_at", now());
                created.add("items", new JsonArray());
                lists.add(created);
                listChanged(created);
                send(exchange, 201, withoutItems(created));
                return;
            default:
                break;
        }
        if (route.startsWith("GET users/me/history")) {
            history(exchange, query);
            return;
        }
        if (route.startsWith("POST sync/history")) {
            int[] counts = new int[2];
            if (route.endsWith("/remove")) {
                Set<Integer> shows = ids(body, "shows");
                Set<Integer> episodes = ids(body, "episodes");
                counts[1] = removeWhere(history, entry -> shows.contains(tmdb(entry.getAsJsonObject("show")))
                        || episodes.contains(tmdb(entry.getAsJsonObject("episode"))));
            } else if (body.has("episodes")) {
                for (JsonElement sent : body.getAsJsonArray("episodes")) {
                    history.add(watched(sent.getAsJsonObject()));
                    counts[1]++;
                }
            }
            episodesWatchedAt = now();
            send(exchange, 200, syncResponse(route.endsWith("/remove") ? "deleted" : "added", 0, counts[1]));
            return;
        }
        if (list == null || !route.startsWith("GET users/me/lists/#/items") && !route.startsWith("POST users/me/lists/#/items")) {
            send(exchange, 404, error("not found"));
            return;
        }
        JsonArray items = list.getAsJsonArray("items");
        if (route.startsWith("GET")) {
            send(exchange, 200, items);
            return;
        }
        Set<Integer> shows = ids(body, "shows");
        int changed;
        if (route.endsWith("/remove")) {
            changed = removeWhere(items, entry -> shows.contains(tmdb(entry.getAsJsonObject("show"))));
        } else {
            for (JsonElement entry : items) {
                shows.remove(tmdb(entry.getAsJsonObject().getAsJsonObject("show")));
            }
            for (Integer show : shows) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", nextId++);
                entry.addProperty("rank", items.size() + 1);
                entry.addProperty("listed_at", now());
                entry.addProperty("type", "show");
                entry.add("show", object("ids", object("tmdb", show)));
                items.add(entry);
            }
            changed = shows.size();
        }
        list.addProperty("item_count", items.size());
        listChanged(list);
        send(exchange, 201, syncResponse(route.endsWith("/remove") ? "deleted" : "added", changed, 0));
    }

    /** The user's episode history between start_at and end_at, newest first, a page at a time. */
    private static void history(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement entry : history) {
            Instant watched = watchedAt(entry);
            if ((!query.containsKey("start_at") || !watched.isBefore(OffsetDateTime.parse(query.get("start_at")).toInstant()))
                    && (!query.containsKey("end_at") || !watched.isAfter(OffsetDateTime.parse(query.get("end_at")).toInstant()))) {
                found.add(entry);
            }
        }
        found.sort(Comparator.comparing(TraktServer::watchedAt).reversed());
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        JsonArray answer = new JsonArray();
        found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit)).forEach(answer::add);
        // Only the page number and page count are sent, while Trakt also sends X-Pagination-Limit
        // and X-Pagination-Item-Count.
        exchange.getResponseHeaders().set("X-Pagination-Page", String.valueOf(page));
        exchange.getResponseHeaders().set("X-Pagination-Page-Count", String.valueOf(Math.max(1, (found.size() + limit - 1) / limit)));
        send(exchange, 200, answer);
    }

    private static Instant watchedAt(JsonElement entry) {
        return Instant.parse(entry.getAsJsonObject().get("watched_at").getAsString());
    }

    /** A history entry for an episode the app sent; its show is known when the history already holds the episode. */
    private static JsonObject watched(JsonObject sent) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId++);
        entry.addProperty("watched_at", sent.has("watched_at") ? Instant.from(OffsetDateTime.parse(string(sent, "watched_at"))).toString() : now());
        entry.addProperty("action", "watch");
        entry.addProperty("type", "episode");
        JsonObject episode = new JsonObject();
        episode.add("season", sent.get("season"));
        episode.add("number", sent.get("number"));
        episode.add("ids", sent.get("ids"));
        entry.add("episode", episode);
        Integer id = tmdb(episode);
        for (JsonElement known : history) {
            if (id != null && id.equals(tmdb(known.getAsJsonObject().getAsJsonObject("episode")))) {
                entry.add("show", known.getAsJsonObject().get("show"));
            }
        }
        return entry;
    }

    private static JsonObject list(String id) {
        for (JsonElement list : lists) {
            JsonObject ids = list.getAsJsonObject().getAsJsonObject("ids");
            if (ids.get("trakt").getAsString().equals(id) || ids.get("slug").getAsString().equals(id)) {
                return list.getAsJsonObject();
            }
        }
        return null;
    }

    private static void listChanged(JsonObject list) {
        listsUpdatedAt = now();
        list.addProperty("updated_at", listsUpdatedAt);
    }

    private static JsonObject withoutItems(JsonObject list) {
        JsonObject copy = list.deepCopy();
        copy.remove("items");
        return copy;
    }

    /** The TMDB ids of the shows or episodes in a sync body. */
    private static Set<Integer> ids(JsonObject body, String kind) {
        Set<Integer> ids = new HashSet<>();
        if (body.has(kind)) {
            for (JsonElement item : body.getAsJsonArray(kind)) {
                Integer id = tmdb(item.getAsJsonObject());
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /**
     * Shows and episodes are matched by their TMDB id alone. An item that carries only Trakt,
     * slug, IMDb or TVDB ids gets null here and is skipped, whereas Trakt accepts any of these
     * ids.
     */
    private static Integer tmdb(JsonObject item) {
        if (item == null || !item.has("ids") || !item.getAsJsonObject("ids").has("tmdb")) {
            return null;
        }
        return item.getAsJsonObject("ids").get("tmdb").getAsInt();
    }

    private static int removeWhere(JsonArray array, Predicate<JsonObject> matches) {
        int removed = 0;
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            if (matches.test(it.next().getAsJsonObject())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private static JsonObject syncResponse(String kind, int shows, int episodes) {
        JsonObject stats = object("shows", shows);
        stats.addProperty("episodes", episodes);
        JsonObject response = new JsonObject();
        response.add(kind, stats);
        return response;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            object.addProperty(key, (Number) value);
        } else {
            object.addProperty(key, String.valueOf(value));
        }
        return object;
    }

    private static JsonObject error(String message) {
        return object("error", message);
    }

    private static String string(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static String now() {
        return Instant.now().toString();
    }

    /** A date of the data file ("today" or "today-N") as the evening of that day, UTC. */
    private static String date(String value) {
        long days = value.startsWith("today-") ? Long.parseLong(value.substring(6)) : 0;
        return LocalDate.now(ZoneOffset.UTC).minusDays(days).atTime(20, 0).toInstant(ZoneOffset.UTC).toString();
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        System.out.println("(trakt stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + exchange.getAttribute("body") + " -> " + status + ")");
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
