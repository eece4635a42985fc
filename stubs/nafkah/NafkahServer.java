// Stand-in for the app's backend script nafkah.php. It answers the app's queries from the
// catalogue data file catalogue.json (the class path resource /nafkah/catalogue.json); every
// answer is computed from that data, nothing is stored per query.
package nafkah;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class NafkahServer {

    /** The path the app requests. Any other path gets a 404. */
    static final String PATH = "/mencari/nafkah.php";

    /** Row names in home order; row i of the home answer is listing query i. */
    static final String[] ROWS = {
            "latest", "featured", "horror", "action", "animation", "adventure", "thriller", "romance"
    };

    /** Keys of the eight home rows, in the same order as ROWS. */
    static final String[] HOME_KEYS = {
            "kesatu", "kedua", "ketiga", "keempat", "kelima", "keenam", "ketujuh", "kelapan"
    };

    private static final String RESOURCE = "/nafkah/catalogue.json";
    private static final String CONTENT_TYPE = "application/json; charset=utf-8";

    private static JSONObject catalogue;

    private NafkahServer() {
    }

    /** Starts the stand-in on 127.0.0.1 at the given port (0 = any free port). */
    public static HttpServer start(int port) throws IOException {
        final JSONObject data = catalogue();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    String path = exchange.getRequestURI().getPath();
                    if (!"GET".equalsIgnoreCase(exchange.getRequestMethod()) || !PATH.equals(path)) {
                        send(exchange, 404, "{\"error\":\"not found\"}");
                        return;
                    }
                    Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                    send(exchange, 200, answer(data, query).toString());
                } catch (Exception e) {
                    send(exchange, 500, "{\"error\":\"internal\"}");
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port);
        System.out.println("nafkah stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    // ----------------------------------------------------------------------------------------
    // Data

    /** Reads the catalogue from the class path once. */
    static synchronized JSONObject catalogue() throws IOException {
        if (catalogue == null) {
            InputStream in = NafkahServer.class.getResourceAsStream(RESOURCE);
            if (in == null) {
                throw new IOException("resource not found: " + RESOURCE);
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                catalogue = new JSONObject(new String(bytes.toByteArray(), "UTF-8"));
            } catch (JSONException e) {
                throw new IOException("bad catalogue: " + e.getMessage(), e);
            } finally {
                in.close();
            }
        }
        return catalogue;
    }

    // ----------------------------------------------------------------------------------------
    // Answers

    /** Picks the answer for a parsed query; tadondo is ignored. */
    static JSONObject answer(JSONObject data, Map<String, String> query) throws JSONException {
        if (query.containsKey("home")) {
            return wrap(home(data));
        }
        for (String row : ROWS) {
            if (query.containsKey(row)) {
                return wrap(row(data, row));
            }
        }
        if (query.containsKey("cat_id")) {
            Integer cid = parseInt(query.get("cat_id"));
            return wrap(cid == null ? new JSONArray() : category(data, cid.intValue()));
        }
        if (query.containsKey("search")) {
            return wrap(search(data, query.get("search")));
        }
        if (query.containsKey("channel_id")) {
            Integer id = parseInt(query.get("channel_id"));
            JSONArray result = new JSONArray();
            JSONObject item = id == null ? null : findItem(data, id.intValue());
            if (item != null) {
                result.put(detail(data, item));
            }
            return wrap(result);
        }
        return wrap(new JSONArray());
    }

    private static JSONObject wrap(Object value) throws JSONException {
        JSONObject out = new JSONObject();
        out.put("STREAME", value);
        return out;
    }

    static JSONObject home(JSONObject data) throws JSONException {
        JSONObject home = new JSONObject();

        home.put("cate", renamed(data.getJSONArray("categories"), "cid", "cid", "name", "category_name"));

        JSONArray texts = new JSONArray();
        JSONArray titles = data.getJSONArray("titles");
        for (int i = 0; i < titles.length(); i++) {
            JSONObject o = new JSONObject();
            o.put("nama_text", titles.getString(i));
            texts.put(o);
        }
        home.put("TXTUP", texts);

        home.put("SLIDEME", renamed(data.getJSONArray("slides"), "title", "home_title", "banner", "home_banner", "url", "home_url"));

        for (int i = 0; i < ROWS.length; i++) {
            home.put(HOME_KEYS[i], row(data, ROWS[i]));
        }

        home.put("msgs_home", new JSONArray().put(renamed(data.getJSONObject("message"), "msg", "msg", "url", "url")));
        return home;
    }

    /** Which items an answer lists. */
    interface Match {
        boolean test(JSONObject item) throws JSONException;
    }

    /** The items that match, in the listing shape used by rows, categories and search. */
    static JSONArray select(JSONObject data, Match match) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray items = data.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (match.test(item)) {
                out.put(listing(item));
            }
        }
        return out;
    }

    /** Items whose "rows" list contains the given row name. */
    static JSONArray row(JSONObject data, final String rowName) throws JSONException {
        return select(data, item -> {
            JSONArray rows = item.getJSONArray("rows");
            for (int j = 0; j < rows.length(); j++) {
                if (rowName.equals(rows.getString(j))) {
                    return true;
                }
            }
            return false;
        });
    }

    static JSONArray category(JSONObject data, final int cid) throws JSONException {
        return select(data, item -> item.getInt("category") == cid);
    }

    /** Items whose title contains the text, ignoring case. */
    static JSONArray search(JSONObject data, String text) throws JSONException {
        final String needle = text == null ? "" : text.toLowerCase(Locale.ROOT);
        return select(data, item -> item.getString("title").toLowerCase(Locale.ROOT).contains(needle));
    }

    static JSONObject findItem(JSONObject data, int id) throws JSONException {
        JSONArray items = data.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.getInt("id") == id) {
                return item;
            }
        }
        return null;
    }

    /** The listing item shape used by rows, categories and search. */
    static JSONObject listing(JSONObject item) throws JSONException {
        return renamed(item, "id", "id", "title", "channel_title", "rating", "channel_rating",
                "counter", "Counter", "thumbnail", "channel_thumbnail");
    }

    /** The detail shape for channel_id, with related items of the same category. */
    static JSONObject detail(JSONObject data, JSONObject item) throws JSONException {
        final int id = item.getInt("id");
        JSONObject o = renamed(item, "id", "id", "url", "channel_url", "desc", "channel_desc",
                "subtitle", "channel_subtitle", "rating", "channel_rating", "trailer", "channel_trailer",
                "counter", "Counter", "type", "channel_type", "src", "SrcLink");

        // the other items of the same category, with the rel_ keys
        final int cid = item.getInt("category");
        JSONArray sameCategory = select(data, other -> other.getInt("category") == cid && other.getInt("id") != id);
        o.put("related", renamed(sameCategory, "id", "rel_id", "channel_title", "rel_channel_title",
                "channel_rating", "rel_channel_rating", "Counter", "rel_Counter", "channel_thumbnail", "rel_channel_thumbnail"));
        o.put("subtitles", renamed(item.getJSONArray("subtitles"), "cc", "sub_cc", "url", "sub_url"));
        return o;
    }

    // ----------------------------------------------------------------------------------------
    // Helpers

    /** The object's values under the answer's keys: pairs of (key in the data, key in the answer). */
    static JSONObject renamed(JSONObject in, String... pairs) throws JSONException {
        JSONObject out = new JSONObject();
        for (int k = 0; k < pairs.length; k += 2) {
            out.put(pairs[k + 1], in.get(pairs[k]));
        }
        return out;
    }

    static JSONArray renamed(JSONArray in, String... pairs) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < in.length(); i++) {
            out.put(renamed(in.getJSONObject(i), pairs));
        }
        return out;
    }

    /** Parses a raw query string, URL-decoding names and values as UTF-8; first value wins. */
    static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> out = new LinkedHashMap<String, String>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return out;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!out.containsKey(name)) {
                out.put(name, value);
            }
        }
        return out;
    }

    /** URL-decodes as UTF-8; a malformed escape leaves the text as it came. */
    private static String decode(String s) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static Integer parseInt(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", CONTENT_TYPE);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
