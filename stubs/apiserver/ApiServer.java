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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    private final JsonObject synced = new JsonObject();
    private final File dir;
    private final Map<String, Integer> requests = new HashMap<>();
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

    /** How many requests the path has had. */
    public synchronized int requests(String path) {
        return requests.getOrDefault(path, 0);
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
            requests.merge(path, 1, Integer::sum);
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
            case "/search_songs/":
                return searchSongs(f.get("word"), f.get("page"));
            case "/hot_search/":
                return hotSearch();
            case "/home_page/":
                return homePage(f.get("page"));
            case "/playlist_detail/":
            case "/get_song_play_list_info/":
                return playlistDetail(f.get("playlist_id"));
            case "/parse_playlist/":
                return parsePlaylist(f.get("url"));
            case "/create_playlist/":
                return createPlaylist(f.get("uid"), f.get("name"));
            case "/collect_playlist/":
            case "/uncollect_playlist/":
                return collect(f.get("uid"), f.get("playlist_id"), path.equals("/collect_playlist/"));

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
            case "/login/":
                return login(f.get("account"), f.get("password"));
            case "/reset_password/":
                return account("email", f.get("email")) != null ? ok(null) : fail(502, "no account " + f.get("email"));
            case "/user_info/":
            case "/fetch_user_info/":
            case "/request_user_info/":
                return userInfo(f.get("uid"));
            case "/config/":
            case "/invite_config/":
                return config();
            case "/invite_info/":
                return inviteInfo();
            case "/ad_config/":
            case "/request_config/":
            case "/request_ad_config/":
                // no fill, as the ad stand-in: brand ads off, no ad settings and no banners (data_5 empty)
                JsonObject adConfig = ok(JsonParser.parseString("{\"brand_ad\": 0}"));
                adConfig.add("data_5", new JsonArray());
                return adConfig;
            case "/verify_purchase/":
            case "/iap_vertify_gp/":
            case "/upgrade_gp/":
            case "/bind_gp/":
                return unpaid();
            case "/log_out/":
            case "/logout/":
            case "/report_point/":
                return ok(null);
            case "/to_sync_mydl_info/":
                return syncDownloads(f.get("uid"), f.get("list"));
            case "/get_mydl_info/":
                return downloads(f.get("uid"));
            case "/to_user_create_playlist/":
                return createPlaylist(f.get("uid"), f.get("playlist_name"));
            case "/to_user_add_song_to_collections/":
                return addSongs(f.get("playlist_id"), f.get("sids"));
            case "/to_user_add_collections/":
            case "/to_user_del_collections/":
                return collect(f.get("uid"), f.get("playlist_id"), "/to_user_add_collections/".equals(path));
            case "/get_user_playlist_info/":
                return userPlaylistInfo(f.get("uid"));

            // replay player (ApiService)
            case "/replay_info/":
                return replay(find(catalog.getAsJsonArray("replays"), "channel_id", f.get("channel_id")));
            case "/play_link/":
                return playLink(f.get("replay_id"));

            // sign-in, user info, sign-out (ApiRequests)
            case "/request_country_codes/":
                return ok(catalog.get("country_codes"));
            case "/login_by_mobile/":
                return loginWithCode(f.get("account"), f.get("password"));

            // radio search (ApiRequests)
            case "/request_search/":
                return radioSearch(f.get("keyword"), f.get("page"));

            // topics, schedule, episodes (ApiRequests)
            case "/request_topics/":
                return topics(Integer.parseInt(f.get("page")), Integer.parseInt(f.get("page_size")));
            case "/request_schedule_list/":
                return schedule(f.get("type"), f.get("category_id"), Integer.parseInt(f.get("page")), Integer.parseInt(f.get("page_size")));
            case "/request_email_reminder/":
                return emailReminder(f.get("uid"), f.get("email"), f.get("id"));
            case "/request_season_episodes/":
                return episodes(f.get("season_id"));

            // movie collections, category tabs (ApiRequests)
            case "/post_movie_filter_list/":
                return movieCollection(f.get("movie_id"), Integer.parseInt(f.get("page")), Integer.parseInt(f.get("page_size")));
            case "/post_with_flag_r0/":
                return categoryTabs(f.get("param1"));

            // home feed see-more (ApiRequests)
            case "/home_playlists/":
                return seeMoreList(path);

            // main search, search start tabs, radio player like, comment notices (ApiRequests)
            case "/search_all/":
                return searchAll(f.get("keyword"), f.get("page"));
            case "/request_by_type/":
                return byType(f.get("type"));
            case "/like_song/":
                return addFavoriteRadios(f.get("uid"), f.get("id"));
            case "/unlike_song/":
                return removeFavoriteRadio(f.get("uid"), f.get("id"));
            case "/request_comment_notices/":
                return newer("comment_notices", "date", Long.parseLong(f.get("token")), "list");

            // push messages, remote config, guide, share texts (ApiRequests)
            case "/post_with_user_id/":
                return newer("messages", "push_time", Long.parseLong(f.get("param2")), "push");
            case "/request_remote_config/":
                return ok(catalog.get("remote_config"));
            case "/request_guide/":
                return ok(catalog.get("guide"));
            case "/request_share_info/":
                return ok(catalog.get("share_info"));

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
            if (playlist.has("creator")) {
                // an online playlist of another creator is no playlist of the user's
                continue;
            }
            JsonArray songs = playlist.getAsJsonArray("songs");
            JsonObject item = new JsonObject();
            item.add("playlist_id", playlist.get("playlist_id"));
            item.add("name", playlist.get("name"));
            item.addProperty("type", playlist.get("type").getAsInt());
            item.addProperty("songs_cnts", songs.size());
            item.addProperty("cover", cover(playlist));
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
        JsonObject data = new JsonObject();
        data.add("radiolist", pageOf(list, page, pageSize));
        return ok(data);
    }

    /** The items of one page (counted from 1) of the list. */
    private static JsonArray pageOf(JsonArray list, int page, int pageSize) {
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) {
            shown.add(list.get(i));
        }
        return shown;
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

    /** The songs whose name or artist holds the word, as SearchYoutubeResponse's data.song; all on page 1, none after. */
    private JsonObject searchSongs(String word, String page) {
        JsonArray found = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("songs")) {
            JsonObject s = e.getAsJsonObject();
            String text = (s.get("name").getAsString() + " " + s.get("artist").getAsString()).toLowerCase();
            if ("1".equals(page) && text.contains(word.toLowerCase())) {
                JsonObject row = new JsonObject();
                row.add("youtube_id", s.get("yid"));
                row.add("name", s.get("name"));
                row.add("description", s.get("name"));
                row.add("artist_name", s.get("artist"));
                row.add("cover", s.get("cover"));
                row.add("browser_count", s.get("views"));
                int length = s.get("length").getAsInt();
                row.addProperty("length_formated", String.format("%d:%02d", length / 60, length % 60));
                found.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("song", found);
        return ok(data);
    }

    /** The hot words of each type (SearchHotBean's data.trending): the search start's trending words. */
    private JsonObject hotSearch() {
        JsonObject data = new JsonObject();
        data.add("trending", searchHome().get("trending_search"));
        return ok(data);
    }

    /** The home feed (HomePageBean) on page 1: the catalog's songs as one module, the online playlists (those of a creator) as another. */
    private JsonObject homePage(String page) {
        JsonArray songs = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("songs")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("name", s.get("name"));
            item.add("yid", s.get("yid"));
            item.add("artist_name", s.get("artist"));
            item.add("cover", s.get("cover"));
            item.add("play_cnts", s.get("views"));
            songs.add(item);
        }
        JsonArray lists = new JsonArray();
        for (JsonElement e : playlists) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("creator")) {
                JsonObject item = new JsonObject();
                item.add("id", p.get("playlist_id"));
                item.add("name", p.get("name"));
                item.addProperty("cover", cover(p));
                lists.add(item);
            }
        }
        JsonArray modules = new JsonArray();
        if ("1".equals(page)) {
            modules.add(module("Songs", "1", songs));
            modules.add(seeMore(module("Playlists", "2", lists), "home_playlists"));
        }
        return ok(modules);
    }

    /** One row of the home feed (PageData) shown as a grid: data type 1 plays its songs, 2 opens its playlists. */
    private static JsonObject module(String name, String dataType, JsonArray items) {
        JsonObject module = new JsonObject();
        module.addProperty("name", name);
        module.addProperty("display_type", "1");
        module.addProperty("data_type", dataType);
        module.add("data", items);
        return module;
    }

    /** A playlist's name, cover and songs (SongSheet; the favourites sync reads the same songs_info); an id it does not hold is refused. */
    private JsonObject playlistDetail(String playlistId) {
        JsonObject playlist = find(playlists, "playlist_id", playlistId);
        if (playlist == null) {
            return fail(404, "no playlist " + playlistId);
        }
        JsonArray songs = new JsonArray();
        for (JsonElement e : playlist.getAsJsonArray("songs")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("id", s.get("id"));
            info.add("yid", s.get("yid"));
            info.add("youtube_id", s.get("yid"));
            info.add("song_name", s.get("name"));
            info.add("artist_name", s.get("artist"));
            info.add("length", s.get("length"));
            info.addProperty("order", songs.size() + 1);
            songs.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("playlist_name", playlist.get("name"));
        data.add("playlist_desc", playlist.get("desc"));
        data.add("playlist_creator", playlist.get("creator"));
        data.add("playlist_cover", songs.size() > 0 ? playlist.getAsJsonArray("songs").get(0).getAsJsonObject().get("cover") : null);
        data.add("songs_info", songs);
        return ok(data);
    }

    /** A playlist link's songs (PlaylistResponse's data.song_list): the playlist the link's list= names; any other link is refused. */
    private JsonObject parsePlaylist(String url) {
        Matcher list = Pattern.compile("[?&]list=([^&#]+)").matcher(url);
        JsonObject playlist = list.find() ? find(playlists, "playlist_id", list.group(1)) : null;
        if (playlist == null) {
            return fail(404, "no playlist in " + url);
        }
        JsonArray songs = new JsonArray();
        for (JsonElement e : playlist.getAsJsonArray("songs")) {
            JsonObject song = new JsonObject();
            song.add("yid", e.getAsJsonObject().get("yid"));
            song.add("ytitle", e.getAsJsonObject().get("name"));
            songs.add(song);
        }
        JsonObject data = new JsonObject();
        data.add("pl_name", playlist.get("name"));
        data.add("song_list", songs);
        return ok(data);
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

    /** The catalog account whose field has the value, or null. */
    private JsonObject account(String field, String value) {
        return find(catalog.getAsJsonArray("accounts"), field, value);
    }

    /**
     * E-mail login (LoginResponse): an unknown address is refused with 502 and a wrong password with 503, as
     * EmailLoginActivity tells them apart.
     */
    private JsonObject login(String email, String password) {
        JsonObject account = account("email", email);
        if (account == null) {
            return fail(502, "Email has not been registered!");
        }
        if (!account.get("password").getAsString().equals(password)) {
            return fail(503, "email or password incorrect.");
        }
        JsonObject data = new JsonObject();
        data.add("uid", account.get("uid"));
        data.add("fav_plid", account.get("fav_plid"));
        return ok(data);
    }

    /** The account's profile (UserInfoBean) less its password, with the profile last saved under its uid (/user_update/). */
    private JsonObject userInfo(String uid) {
        JsonObject account = account("uid", uid);
        if (account == null) {
            return fail(404, "no account " + uid);
        }
        JsonObject data = account.deepCopy();
        data.remove("password");
        JsonObject saved = users.getAsJsonObject(uid);
        if (saved != null) {
            data.add("user_name", saved.get("nickname"));
            data.add("user_gender", saved.get("sex"));
            data.add("user_birth", saved.get("birth"));
            data.add("phone", saved.get("mobile"));
        }
        return ok(data);
    }

    /** The start config and the invite config (ConfigData), with the invite link on this server. */
    private JsonObject config() {
        JsonObject data = catalog.getAsJsonObject("config").deepCopy();
        data.addProperty("invite_link", base + data.get("invite_link").getAsString());
        data.addProperty("client_ip", "127.0.0.1");
        return ok(data);
    }

    /** How many friends an invite needs and how many came (InviteResponse): nobody came through this server. */
    private JsonObject inviteInfo() {
        JsonObject data = new JsonObject();
        data.add("cnts", catalog.getAsJsonObject("config").get("invite_cnts"));
        data.addProperty("cur_cnts", 0);
        return ok(data);
    }

    /** A purchase check answered as the billing stand-in answers: nothing paid (val and value 0), no log-out. */
    private static JsonObject unpaid() {
        JsonObject status = new JsonObject();
        status.addProperty("val", 0);
        status.addProperty("value", 0);
        status.addProperty("logout", 0);
        JsonArray data = new JsonArray();
        data.add(status);
        JsonObject o = ok(data);
        o.add("data2", status);
        return o;
    }

    /** What the app synced under an account's uid (downloads, created and collected playlists); null for no account. */
    private JsonObject synced(String uid) {
        if (account("uid", uid) == null) {
            return null;
        }
        if (!synced.has(uid)) {
            JsonObject s = new JsonObject();
            for (String list : new String[]{"dl_list", "created", "collected"}) {
                s.add(list, new JsonArray());
            }
            synced.add(uid, s);
        }
        return synced.getAsJsonObject(uid);
    }

    /** Keeps the finished downloads the app sends (MydlSyncEntry), one per song id and type. */
    private JsonObject syncDownloads(String uid, String list) {
        JsonObject s = synced(uid);
        if (s == null) {
            return fail(404, "no account " + uid);
        }
        JsonArray kept = s.getAsJsonArray("dl_list");
        for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject k = kept.get(i).getAsJsonObject();
                if (k.get("ytbid").equals(d.get("ytbid")) && k.get("video_type").equals(d.get("video_type"))) {
                    kept.remove(i);
                }
            }
            kept.add(d);
        }
        return ok(null);
    }

    private JsonObject downloads(String uid) {
        JsonObject s = synced(uid);
        if (s == null) {
            return fail(404, "no account " + uid);
        }
        JsonObject data = new JsonObject();
        data.add("dl_list", s.get("dl_list"));
        return ok(data);
    }

    /** A new empty playlist of the account among the user playlists (CreatePlaylistResponse: its id). */
    private JsonObject createPlaylist(String uid, String name) {
        JsonObject s = synced(uid);
        if (s == null) {
            return fail(404, "no account " + uid);
        }
        JsonObject playlist = new JsonObject();
        playlist.addProperty("playlist_id", "p" + (playlists.size() + 1));
        playlist.addProperty("name", name);
        playlist.addProperty("type", 1);
        playlist.add("songs", new JsonArray());
        playlists.add(playlist);
        s.getAsJsonArray("created").add(playlist.get("playlist_id"));
        JsonObject data = new JsonObject();
        data.add("playlist_id", playlist.get("playlist_id"));
        return ok(data);
    }

    /** Adds each of the comma-joined song ids to the playlist; a song the catalog does not hold is refused. */
    private JsonObject addSongs(String playlistId, String yids) {
        for (String yid : yids.split(",")) {
            JsonObject song = find(catalog.getAsJsonArray("songs"), "yid", yid);
            JsonObject answer = song == null ? fail(404, "no song " + yid)
                    : addSong(playlistId, yid, null, song.get("length").getAsString(), song.get("views").getAsString());
            if (answer.get("status").getAsInt() != 200) {
                return answer;
            }
        }
        return ok(null);
    }

    /** Adds a playlist to the account's collected playlists, or removes it; a playlist the server does not hold is refused. */
    private JsonObject collect(String uid, String playlistId, boolean add) {
        JsonObject s = synced(uid);
        if (s == null || find(playlists, "playlist_id", playlistId) == null) {
            return fail(404, "no playlist " + playlistId + " for " + uid);
        }
        JsonArray collected = s.getAsJsonArray("collected");
        collected.remove(new JsonPrimitive(playlistId));
        if (add) {
            collected.add(playlistId);
        }
        return ok(null);
    }

    /** The playlist ids the account collected. */
    public synchronized JsonArray collected(String uid) {
        return synced(uid).getAsJsonArray("collected");
    }

    /** The account's collected and created playlists (UserPlaylistResponse), each as CollectPlaylistItem reads it. */
    private JsonObject userPlaylistInfo(String uid) {
        JsonObject s = synced(uid);
        if (s == null) {
            return fail(404, "no account " + uid);
        }
        JsonObject data = new JsonObject();
        for (String[] list : new String[][]{{"collected", "fav_playlist_info"}, {"created", "own_create_playlist_info"}}) {
            JsonArray items = new JsonArray();
            for (JsonElement id : s.getAsJsonArray(list[0])) {
                JsonObject item = new JsonObject();
                item.add("playlist_id", id);
                JsonObject playlist = find(playlists, "playlist_id", id.getAsString());
                if (playlist != null) {
                    JsonArray songs = playlist.getAsJsonArray("songs");
                    item.add("name", playlist.get("name"));
                    item.addProperty("songs_cnts", songs.size());
                    item.addProperty("cover", cover(playlist));
                }
                items.add(item);
            }
            data.add(list[1], items);
        }
        return ok(data);
    }

    /**
     * A replay programme (ReplayInfoBean): its catalog entry, a list of type 1 whose ep_list the player reads; an
     * unknown channel is refused with 500, on which the player shows Retry.
     */
    private JsonObject replay(JsonObject programme) {
        if (programme == null) {
            return fail(500, "");
        }
        JsonArray data = new JsonArray();
        data.add(programme);
        return ok(data);
    }

    /** A playlist's cover: its first song's, or empty. */
    private static String cover(JsonObject playlist) {
        JsonArray songs = playlist.getAsJsonArray("songs");
        return songs.size() > 0 ? songs.get(0).getAsJsonObject().get("cover").getAsString() : "";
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

    // sign-in, user info, sign-out

    /**
     * The sign-in screen's e-mail tab (LoginActivity) sends the country code it took from /request_country_codes/
     * before the typed address: that address signs in as at /login/.
     */
    private JsonObject loginWithCode(String account, String password) {
        for (JsonElement c : catalog.getAsJsonArray("country_codes")) {
            String code = c.getAsJsonArray().get(3).getAsString();
            if (account.startsWith(code)) {
                return login(account.substring(code.length()), password);
            }
        }
        return login(account, password);
    }

    // radio search

    /** The stations whose name holds the keyword, as SearchMovieBean's data.mtt_list (all on the first page). */
    private JsonObject radioSearch(String keyword, String page) {
        JsonArray found = new JsonArray();
        // every match is on the first page, so later pages search no station
        JsonArray radios = "1".equals(page) ? catalog.getAsJsonArray("radios") : new JsonArray();
        String word = keyword.toLowerCase();
        for (JsonElement r : radios) {
            JsonObject radio = r.getAsJsonObject();
            if (radio.get("radio_name").getAsString().toLowerCase().contains(word)) {
                JsonObject row = new JsonObject();
                row.add("id", radio.get("id"));
                row.add("title", radio.get("radio_name"));
                row.add("cover", radio.get("logo300x300"));
                found.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("mtt_list", found);
        return ok(data);
    }

    // topics, schedule, episodes

    /** One page of the topics (TopicListBean), each a row whose data names the topic, its count of films (total) and its collection (new_conf_value). */
    private JsonObject topics(int page, int pageSize) {
        JsonArray list = new JsonArray();
        for (JsonElement e : pageOf(catalog.getAsJsonArray("topics"), page, pageSize)) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("name", t.get("name"));
            item.add("desc", t.get("desc"));
            item.add("cover", t.get("cover"));
            item.add("total", t.get("total"));
            item.add("new_conf_value", t.get("id"));
            JsonArray data = new JsonArray();
            data.add(item);
            JsonObject topic = new JsonObject();
            topic.add("top_coll", t.get("top_coll"));
            topic.add("data", data);
            list.add(topic);
        }
        return ok(list);
    }

    /**
     * One page of the schedule (ScheduleResponseBean): its tabs (conf), its days (the Unix second each day starts) and
     * the entries of the tab's type (100: all) on the chosen day (100: all) grouped by day, each with its movie's or
     * series' title and cover; a tab type the schedule does not hold is refused.
     */
    private JsonObject schedule(String type, String day, int page, int pageSize) {
        JsonObject schedule = catalog.getAsJsonObject("schedule");
        if (find(schedule.getAsJsonArray("conf"), "type", type) == null) {
            return fail(404, "no schedule type " + type);
        }
        JsonArray days = new JsonArray();
        JsonObject lists = new JsonObject();
        int n = 0;
        for (JsonElement e : schedule.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String d = String.valueOf(item.get("up_time").getAsLong() / 86400 * 86400);
            if (!days.contains(new JsonPrimitive(d))) {
                days.add(d);
            }
            if (("100".equals(type) || item.get("data_type").getAsString().equals(type)) && ("100".equals(day) || d.equals(day))
                    && n++ / pageSize == page - 1) {
                JsonObject shown = find(catalog.getAsJsonArray("1".equals(item.get("data_type").getAsString()) ? "movies" : "series"), "id", item.get("id").getAsString());
                item.add("title", shown.get("title"));
                item.add("cover", shown.get("cover"));
                if (!lists.has(d)) {
                    lists.add(d, new JsonArray());
                }
                lists.getAsJsonArray(d).add(item);
            }
        }
        JsonArray lst = new JsonArray();
        for (Map.Entry<String, JsonElement> e : lists.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("day", e.getKey());
            group.add("data_list", e.getValue());
            lst.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("conf", schedule.get("conf"));
        data.add("days", days);
        data.add("lst", lst);
        return ok(data);
    }

    /** An e-mail reminder for a schedule entry, for the account's own address; an unknown account, address or entry is refused. */
    private JsonObject emailReminder(String uid, String email, String id) {
        JsonObject account = account("uid", uid);
        if (account == null || !account.get("email").getAsString().equals(email)
                || find(catalog.getAsJsonObject("schedule").getAsJsonArray("items"), "id", id) == null) {
            return fail(404, "no reminder of " + id + " for " + uid);
        }
        return ok(null);
    }

    /** A season's episodes (EpisodeListBean's data.eps_list); a season with none in the catalog is refused. */
    private JsonObject episodes(String seasonId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("episodes")) {
            if (e.getAsJsonObject().get("season_id").getAsString().equals(seasonId)) {
                list.add(e);
            }
        }
        if (list.size() == 0) {
            return fail(404, "no season " + seasonId);
        }
        JsonObject data = new JsonObject();
        data.add("eps_list", list);
        return ok(data);
    }

    // movie collections, category tabs

    /**
     * One page of a movie collection (PlaylistDetailBean: its header, mlist_filter and filter_minfo). The screen reads
     * all its extras under one hidden key, so it sends as id the last one it was started with, and reaches this request
     * only when that one is empty (MovieCollectionActivity.TYPE_MOVIE): the catalog's collection has that id. An id it
     * does not hold is refused.
     */
    private JsonObject movieCollection(String id, int page, int pageSize) {
        JsonObject collection = find(catalog.getAsJsonArray("movie_collections"), "id", id);
        if (collection == null) {
            return fail(404, "no collection " + id);
        }
        JsonArray ids = collection.getAsJsonArray("movies");
        JsonObject data = new JsonObject();
        data.add("cover", collection.get("cover"));
        data.add("desc", collection.get("desc"));
        data.add("browser", collection.get("browser"));
        data.addProperty("total", ids.size());
        data.add("mlist_filter", collection.get("filter"));
        data.add("filter_minfo", movieRows(pageOf(ids, page, pageSize)));
        return ok(data);
    }

    /** A category's tabs (CategoryTabsBean): every category as a tab (conf), the asked one's movies and cover; an id it does not hold is refused. */
    private JsonObject categoryTabs(String id) {
        JsonObject category = find(catalog.getAsJsonArray("movie_categories"), "id", id);
        if (category == null) {
            return fail(404, "no category " + id);
        }
        JsonObject o = ok(movieRows(category.getAsJsonArray("movies")));
        o.add("conf", catalog.get("movie_categories"));
        o.add("bgcover", category.get("cover"));
        return o;
    }

    /** The catalog's movies of these ids as list rows (Movies20Bean), of type movie. */
    private JsonArray movieRows(JsonArray ids) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject movie = find(catalog.getAsJsonArray("movies"), "id", id.getAsString()).deepCopy();
            movie.remove("media");
            movie.addProperty("m_type_2", "movie");
            rows.add(movie);
        }
        return rows;
    }

    // home feed see-more

    /**
     * A home-feed row's see-more (PageData, as HomePageAdapter reads it): open mode 3 opens SnijActivity, which posts
     * to /path/ and lists the answer's data under playlist_key.
     */
    private static JsonObject seeMore(JsonObject module, String path) {
        module.addProperty("seeall", "1");
        module.addProperty("seeall_value", "More");
        module.addProperty("open_mode", "3");
        module.addProperty("open_mode_value", path);
        module.addProperty("module_key", module.get("data_type").getAsString());
        module.addProperty("playlist_key", "list");
        return module;
    }

    /** The items of the home-feed row whose see-more names the path, all on the first page; another path is refused. */
    private JsonObject seeMoreList(String path) {
        for (JsonElement m : homePage("1").getAsJsonArray("data")) {
            JsonObject module = m.getAsJsonObject();
            if (module.has("open_mode_value") && path.equals("/" + module.get("open_mode_value").getAsString() + "/")) {
                JsonObject data = new JsonObject();
                data.add(module.get("playlist_key").getAsString(), module.get("data"));
                return ok(data);
            }
        }
        return fail(404, "no module " + path);
    }

    /**
     * A replay's play link (PlayLinkBean): this server's media address of the programme or of one of its episodes; an
     * unknown id is refused with 500, on which the player shows its reload button.
     */
    private JsonObject playLink(String replayId) {
        for (JsonElement r : catalog.getAsJsonArray("replays")) {
            JsonObject programme = r.getAsJsonObject();
            JsonObject replay = programme.get("channel_id").getAsString().equals(replayId) ? programme
                    : find(programme.getAsJsonArray("ep_list"), "id", replayId);
            if (replay != null) {
                JsonObject data = new JsonObject();
                data.addProperty("link", base + replay.get("media").getAsString());
                return ok(data);
            }
        }
        return fail(500, "");
    }

    // main search, search start tabs, radio player like, comment notices

    /**
     * The catalog movies (data type 1) and series (2) whose title holds the keyword, as SearchResultBean's data.mtt_list
     * (all on the first page); medit 1 shows each as a card of the result list's first section.
     */
    private JsonObject searchAll(String keyword, String page) {
        JsonArray found = new JsonArray();
        // every match is on the first page, so later pages search no list
        String[] lists = "1".equals(page) ? new String[]{"movies", "series"} : new String[0];
        String word = keyword.toLowerCase();
        for (String list : lists) {
            for (JsonElement e : catalog.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("title").getAsString().toLowerCase().contains(word)) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.remove("media");
                    row.remove("seasons");
                    row.addProperty("data_type", "movies".equals(list) ? 1 : 2);
                    row.addProperty("medit", 1);
                    found.add(row);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("mtt_list", found);
        return ok(data);
    }

    /**
     * A search start tab's rows (ChartListBean's data, numbered by order): type 5 all catalog movies and series, 1 the
     * movies, 2 the series, each with the mtype its tap opens (1 movie, 2 series); other types hold none of the catalog.
     */
    private JsonObject byType(String type) {
        JsonArray rows = new JsonArray();
        for (String[] list : new String[][]{{"movies", "1"}, {"series", "2"}}) {
            for (JsonElement e : catalog.getAsJsonArray(list[0])) {
                if ("5".equals(type) || list[1].equals(type)) {
                    JsonObject row = new JsonObject();
                    row.add("id", e.getAsJsonObject().get("id"));
                    row.add("title", e.getAsJsonObject().get("title"));
                    row.add("cover", e.getAsJsonObject().get("cover"));
                    row.addProperty("mtype", list[1]);
                    row.addProperty("order", rows.size() + 1);
                    rows.add(row);
                }
            }
        }
        return ok(rows);
    }

    /** The station ids kept as the uid's favourites. */
    public synchronized JsonArray favoriteStations(String uid) {
        return favorites(uid).deepCopy();
    }

    // comment notices, push messages

    /**
     * The rows of a catalog list whose time field is after the one the app last has, under key in the answer's data:
     * the replies to the user's comments (CommentListResponse's data.list, after its token; the request names no account,
     * so these are the catalog's notices of the one signed in) and the pushed messages (PushBean's data.push, after the
     * last push time), each newest first as the catalog lists them.
     */
    private JsonObject newer(String listKey, String timeField, long after, String key) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray(listKey)) {
            if (e.getAsJsonObject().get(timeField).getAsLong() > after) {
                rows.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add(key, rows);
        return ok(data);
    }

    /** Runs the server alone: java apiserver.ApiServer [catalog.json] */
    public static void main(String[] args) throws Exception {
        System.out.println(new ApiServer(new File(args.length > 0 ? args[0] : "stubs/apiserver/catalog.json")).start());
    }
}
