// Stand-in for the app's API server (which can't be had): a small HTTP server on this machine that speaks the app's
// protocol (form bodies and answers AES/ECB/Base64 with the keys ApiClient and DecryptConverterFactory use) and does
// the work of the endpoints the jobs call from stubs/apiserver/catalog.json and what the app sends; it also serves the
// songs' and movies' media (stubs/apiserver/media) at addresses built from its own address.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {

    /** Both directions use md5("69")'s first 16 hex digits, as EventCodes.requestKey and ApiClient derive it. */
    static final String KEY = md5Hex("69").substring(0, 16);

    /** The paths of AppNetApi (AppNetApiHelper.postRequestServer reads its answers as plain JSON; the others are sealed). */
    static final Set<String> PLAIN = new HashSet<>(Arrays.asList(
            "/add_collection/", "/add_recent_play/", "/bind_gp/", "/del_collection/", "/del_recent_play/",
            "/feedback_list/", "/get_mydl_info/", "/get_recent_play_collection/", "/get_recently_played_info/",
            "/get_share_interface/", "/get_song_play_list_info/", "/get_substitution/", "/get_substitution2/",
            "/get_user_info/", "/get_user_playlist_info/", "/gethistorical/", "/iap_vertify_gp/", "/log_out/",
            "/real_user_auth/", "/report_tool_use/", "/strip_product/", "/sync_fav_radio/",
            "/sync_recent_play_collection/", "/to_sync_mydl_info/", "/to_sync_playlist_data/",
            "/to_sync_recently_played_info/", "/to_user_add_collections/", "/to_user_add_song_to_collections/",
            "/to_user_create_playlist/", "/to_user_del_collections/", "/to_user_song_fav_operation/", "/upgrade_gp/",
            "/user_fav_radio_oper/", "/verify_sharelink/", "/report_point/"));

    private final JsonObject catalog;
    private final JsonArray playlists;
    private final JsonObject users = new JsonObject();
    private final File dir;
    private HttpServer server;
    private String base;

    public ApiServer(File catalogFile) throws IOException {
        dir = catalogFile.getAbsoluteFile().getParentFile();
        catalog = JsonParser.parseString(new String(Files.readAllBytes(catalogFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        playlists = catalog.getAsJsonArray("playlists");
    }

    /** Starts on 127.0.0.1 at a free port and returns the base address the app's settings point at. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/media/")) {
            File media = new File(dir, "media/" + new File(path).getName());
            send(exchange, media.isFile() ? 200 : 404, media.isFile() ? Files.readAllBytes(media.toPath()) : new byte[0]);
            return;
        }
        Map<String, String> fields = new HashMap<>();
        if (exchange.getRequestURI().getRawQuery() != null) {
            readForm(exchange.getRequestURI().getRawQuery(), fields);
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // xUtils sends a field with an empty name as the whole body, typed JSON: ApiHelper.requestPost's sealed fields,
        // or the value of AppNetApiHelper's public fields (AppNetApi's own fields come in the query)
        String sealed = null;
        if (!String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json")) {
            readForm(body, fields);
            sealed = fields.remove("");
        } else if (!PLAIN.contains(path)) {
            sealed = body;
        }
        if (sealed != null) {
            JsonObject json = JsonParser.parseString(decrypt(sealed)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                fields.put(e.getKey(), e.getValue().getAsString());
            }
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(path, fields);
        }
        String json = new Gson().toJson(answer);
        send(exchange, 200, (PLAIN.contains(path) ? json : encrypt(json)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject answer(String path, Map<String, String> f) {
        switch (path) {
            case "/317/":
                return chart();
            case "/user_playlist_list/":
                return userPlaylists();
            case "/add_playlist_songs/":
                return addSong(f.get("playlist_id"), f.get("youtube_ids"), f.get("song_name"), f.get("duration"), f.get("views"));
            case "/21/":
                return "1".equals(f.get("fav_flag"))
                        ? addSong(f.get("pl_id"), f.get("yid"), f.get("song_name"), f.get("song_length"), f.get("song_views"))
                        : removeSong(f.get("pl_id"), f.get("yid"));
            case "/mp4_link/":
                return mp4Link(find(catalog.getAsJsonArray("songs"), "yid", f.get("yid")));
            case "/lyrics/":
                return lyrics(find(catalog.getAsJsonArray("songs"), "yid", f.get("yid")));
            case "/movie_detail/":
            case "/movie_link/":
                return movie(find(catalog.getAsJsonArray("movies"), "id", f.get("movie_id")));
            case "/season_list/":
                return seasons(find(catalog.getAsJsonArray("series"), "id", f.get("series_id")));
            case "/suggest/":
                return suggest(f.get("command"));
            case "/search_home/":
                return searchHome();
            case "/home/":
                // the main screen reads only the status
                return ok(null);
            case "/user_update/":
                return updateUser(f);

            // search, home and online playlists (RadioApi)

            // radio lists and favourite stations (RadioApi, AppNetApi)
            case "/radio_list/":
                return radioList(f.get("id"), Integer.parseInt(f.get("page")), Integer.parseInt(f.get("page_size")));
            case "/more_radio_list/":
                return ok(catalog.get("radio_genres"));
            case "/country_top_list/":
                return countryTopList();
            case "/favorite_radios/":
                return favoriteRadios(f.get("uid"));
            case "/user_fav_radio_oper/":
                return addFavoriteRadios(f.get("uid"), f.get("radio_id"));
            case "/sync_fav_radio/":
                return addFavoriteRadios(f.get("uid"), f.get("ids").split(","));
            case "/remove_favorite_radio/":
                return removeFavoriteRadio(f.get("uid"), f.get("radio_id"));

            // account, config, movies, sync, share, purchases (RadioApi, AppNetApi, ApiClient)

            // replay player (ApiService)

            default:
                // requests whose path and field names are hidden strings (ApiRequests) can't be told apart: refused with no message
                return fail(404, "");
        }
    }

    private JsonObject chart() {
        JsonArray global = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonElement c : catalog.getAsJsonArray("charts")) {
            JsonObject chart = c.getAsJsonObject();
            JsonObject g = new JsonObject();
            for (String k : new String[]{"id", "name", "cover", "update_str"}) {
                g.add(k, chart.get(k));
            }
            global.add(g);
            JsonObject h = g.deepCopy();
            JsonArray songs = new JsonArray();
            for (JsonElement id : chart.getAsJsonArray("songs")) {
                JsonObject song = find(catalog.getAsJsonArray("songs"), "id", id.getAsString());
                JsonObject s = new JsonObject();
                s.add("id", song.get("id"));
                s.addProperty("name", song.get("name").getAsString() + " - " + song.get("artist").getAsString());
                songs.add(s);
            }
            h.add("songs", songs);
            hot.add(h);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", 0);
        data.add("global_charts", global);
        data.add("hot_songs", hot);
        return ok(data);
    }

    private JsonObject userPlaylists() {
        JsonArray list = new JsonArray();
        String favorites = null;
        for (JsonElement p : playlists) {
            JsonObject playlist = p.getAsJsonObject();
            JsonArray songs = playlist.getAsJsonArray("songs");
            JsonObject item = new JsonObject();
            item.add("playlist_id", playlist.get("playlist_id"));
            item.add("name", playlist.get("name"));
            item.addProperty("type", playlist.get("type").getAsInt());
            item.addProperty("songs_cnts", songs.size());
            item.addProperty("cover", songs.size() > 0 ? songs.get(0).getAsJsonObject().get("cover").getAsString() : "");
            list.add(item);
            if (playlist.get("type").getAsInt() == 2) {
                favorites = playlist.get("playlist_id").getAsString();
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("fav_flag", favorites);
        data.add("playlists", list);
        return ok(data);
    }

    private JsonObject addSong(String playlistId, String yid, String name, String length, String views) {
        JsonObject playlist = find(playlists, "playlist_id", playlistId);
        if (playlist == null) {
            return fail(404, "no playlist " + playlistId);
        }
        removeSong(playlistId, yid);
        JsonObject song = find(catalog.getAsJsonArray("songs"), "yid", yid);
        JsonObject entry = song != null ? song.deepCopy() : new JsonObject();
        entry.addProperty("yid", yid);
        entry.addProperty("name", name != null ? name : entry.get("name").getAsString());
        entry.addProperty("length", length);
        entry.addProperty("views", views);
        if (!entry.has("cover")) {
            entry.addProperty("cover", "");
        }
        playlist.getAsJsonArray("songs").add(entry);
        return ok(null);
    }

    private JsonObject removeSong(String playlistId, String yid) {
        JsonObject playlist = find(playlists, "playlist_id", playlistId);
        if (playlist == null) {
            return fail(404, "no playlist " + playlistId);
        }
        JsonArray songs = playlist.getAsJsonArray("songs");
        for (int i = songs.size() - 1; i >= 0; i--) {
            if (songs.get(i).getAsJsonObject().get("yid").getAsString().equals(yid)) {
                songs.remove(i);
            }
        }
        return ok(null);
    }


    /** The song's media address on this server, shaped as the app's Mp4LinkBean reads it. */
    private JsonObject mp4Link(JsonObject song) {
        if (song == null) {
            return fail(404, "");
        }
        JsonObject link = new JsonObject();
        link.addProperty("mp4", base + song.get("media").getAsString());
        JsonObject item = new JsonObject();
        item.add("link", link);
        JsonArray data = new JsonArray();
        data.add(item);
        return ok(data);
    }

    private JsonObject lyrics(JsonObject song) {
        if (song == null) {
            return fail(404, "");
        }
        JsonObject data = new JsonObject();
        data.add("lyric", song.get("lyric"));
        return ok(data);
    }

    /** A movie's detail (MovieDetailBean) with its m3u8 list on this server as play and download link (cflink). */
    private JsonObject movie(JsonObject movie) {
        if (movie == null) {
            return fail(404, "");
        }
        JsonObject data = movie.deepCopy();
        data.addProperty("source_link", base + data.remove("media").getAsString());
        data.add("cflink", data.get("source_link"));
        return ok(data);
    }

    private JsonObject seasons(JsonObject series) {
        if (series == null) {
            return fail(404, "");
        }
        JsonObject data = new JsonObject();
        data.add("ssn_list", series.get("seasons"));
        return ok(data);
    }

    /** Each uid's favourite station ids. */
    private final JsonObject radioFavorites = new JsonObject();

    /** A station as RadioBean reads it, with its stream on this server. */
    private JsonObject station(JsonElement radio) {
        JsonObject station = radio.getAsJsonObject().deepCopy();
        JsonArray stream = new JsonArray();
        stream.add(base + station.remove("media").getAsString());
        station.add("stream", stream);
        return station;
    }

    /** One page of a genre's stations (ZykiBean.data.radiolist); a genre it does not hold is refused. */
    private JsonObject radioList(String genreId, int page, int pageSize) {
        if (find(catalog.getAsJsonArray("radio_genres"), "id", genreId) == null) {
            return fail(404, "no genre " + genreId);
        }
        JsonArray list = new JsonArray();
        for (JsonElement r : catalog.getAsJsonArray("radios")) {
            if (r.getAsJsonObject().get("genre_id").getAsString().equals(genreId)) {
                list.add(station(r));
            }
        }
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) {
            shown.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("radiolist", shown);
        return ok(data);
    }

    /** All stations as ChartResponse's data.top_data.info. */
    private JsonObject countryTopList() {
        JsonArray info = new JsonArray();
        for (JsonElement r : catalog.getAsJsonArray("radios")) {
            info.add(station(r));
        }
        JsonObject top = new JsonObject();
        top.add("info", info);
        JsonObject data = new JsonObject();
        data.add("top_data", top);
        return ok(data);
    }

    /** The stations kept as the uid's favourites. */
    private JsonObject favoriteRadios(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement id : favorites(uid)) {
            list.add(station(find(catalog.getAsJsonArray("radios"), "id", id.getAsString())));
        }
        return ok(list);
    }

    /** Keeps the stations among the uid's favourites; a station it does not hold is refused. */
    private JsonObject addFavoriteRadios(String uid, String... ids) {
        for (String id : ids) {
            if (find(catalog.getAsJsonArray("radios"), "id", id) == null) {
                return fail(404, "no station " + id);
            }
            if (!favorites(uid).contains(new JsonPrimitive(id))) {
                favorites(uid).add(id);
            }
        }
        return ok(null);
    }

    private JsonObject removeFavoriteRadio(String uid, String id) {
        return favorites(uid).remove(new JsonPrimitive(id)) ? ok(null) : fail(404, "no favourite station " + id);
    }

    private JsonArray favorites(String uid) {
        if (!radioFavorites.has(uid)) {
            radioFavorites.add(uid, new JsonArray());
        }
        return radioFavorites.getAsJsonArray(uid);
    }

    /** Song and movie titles that hold the typed word, as SuggestionBean's gossip.results. */
    private JsonObject suggest(String word) {
        JsonArray keys = new JsonArray();
        for (String list : new String[]{"songs", "movies"}) {
            for (JsonElement e : catalog.getAsJsonArray(list)) {
                JsonElement title = e.getAsJsonObject().has("name") ? e.getAsJsonObject().get("name") : e.getAsJsonObject().get("title");
                if (title.getAsString().toLowerCase().contains(word.toLowerCase())) {
                    JsonObject key = new JsonObject();
                    key.add("key", title);
                    keys.add(key);
                }
            }
        }
        JsonObject gossip = new JsonObject();
        gossip.add("results", keys);
        JsonObject o = ok(null);
        o.add("gossip", gossip);
        return o;
    }

    /** The search screen's start (SearchHomeBean): the charts as playlists, the most viewed songs as trending words. */
    private JsonObject searchHome() {
        List<JsonElement> songs = new ArrayList<>(catalog.getAsJsonArray("songs").asList());
        songs.sort(Comparator.comparingLong((JsonElement s) -> -s.getAsJsonObject().get("views").getAsLong()));
        JsonArray trending = new JsonArray();
        for (JsonElement s : songs) {
            JsonObject t = new JsonObject();
            t.add("key_word", s.getAsJsonObject().get("name"));
            t.add("title", s.getAsJsonObject().get("name"));
            t.add("yid", s.getAsJsonObject().get("yid"));
            trending.add(t);
        }
        JsonObject o = ok(null);
        o.add("playlist", chart().getAsJsonObject("data").get("global_charts"));
        o.add("trending_search", trending);
        return o;
    }

    /** Keeps the profile the app saves under its uid; a save without a uid is refused. */
    private JsonObject updateUser(Map<String, String> f) {
        String uid = f.get("uid");
        if (uid == null || uid.isEmpty()) {
            return fail(400, "no uid");
        }
        JsonObject user = new JsonObject();
        f.forEach(user::addProperty);
        users.add(uid, user);
        return ok(new JsonPrimitive(uid));
    }

    /** The profile last saved under the uid, or null. */
    public synchronized JsonObject user(String uid) {
        return users.getAsJsonObject(uid);
    }

    /** The first entry of the list whose field has the value, or null. */
    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("msg", "ok");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject fail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static void readForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server alone: java apiserver.ApiServer [catalog.json] */
    public static void main(String[] args) throws Exception {
        System.out.println(new ApiServer(new File(args.length > 0 ? args[0] : "stubs/apiserver/catalog.json")).start());
    }
}
