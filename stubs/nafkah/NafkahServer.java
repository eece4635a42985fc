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

        JSONArray cate = new JSONArray();
        JSONArray categories = data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject c = categories.getJSONObject(i);
            JSONObject o = new JSONObject();
            o.put("cid", c.getInt("cid"));
            o.put("category_name", c.getString("name"));
            cate.put(o);
        }
        home.put("cate", cate);

        JSONArray texts = new JSONArray();
        JSONArray titles = data.getJSONArray("titles");
        for (int i = 0; i < titles.length(); i++) {
            JSONObject o = new JSONObject();
            o.put("nama_text", titles.getString(i));
            texts.put(o);
        }
        home.put("TXTUP", texts);

        JSONArray slideme = new JSONArray();
        JSONArray slides = data.getJSONArray("slides");
        for (int i = 0; i < slides.length(); i++) {
            JSONObject s = slides.getJSONObject(i);
            JSONObject o = new JSONObject();
            o.put("home_title", s.getString("title"));
            o.put("home_banner", s.getString("banner"));
            o.put("home_url", s.getString("url"));
            slideme.put(o);
        }
        home.put("SLIDEME", slideme);

        for (int i = 0; i < ROWS.length; i++) {
            home.put(HOME_KEYS[i], row(data, ROWS[i]));
        }

        JSONObject message = data.getJSONObject("message");
        JSONObject msg = new JSONObject();
        msg.put("msg", message.getString("msg"));
        msg.put("url", message.getString("url"));
        home.put("msgs_home", new JSONArray().put(msg));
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
        JSONObject o = new JSONObject();
        o.put("id", item.getInt("id"));
        o.put("channel_title", item.getString("title"));
        o.put("channel_rating", item.getString("rating"));
        o.put("Counter", item.getString("counter"));
        o.put("channel_thumbnail", item.getString("thumbnail"));
        return o;
    }

    /** The detail shape for channel_id, with related items of the same category. */
    static JSONObject detail(JSONObject data, JSONObject item) throws JSONException {
        final int id = item.getInt("id");
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("channel_url", item.getString("url"));
        o.put("channel_desc", item.getString("desc"));
        o.put("channel_subtitle", item.getString("subtitle"));
        o.put("channel_rating", item.getString("rating"));
        o.put("channel_trailer", item.getString("trailer"));
        o.put("Counter", item.getString("counter"));
        o.put("channel_type", item.getString("type"));
        o.put("SrcLink", item.getString("src"));

        // the other items of the same category, with the rel_ keys
        final int cid = item.getInt("category");
        JSONArray sameCategory = select(data, other -> other.getInt("category") == cid && other.getInt("id") != id);
        JSONArray related = new JSONArray();
        for (int i = 0; i < sameCategory.length(); i++) {
            JSONObject other = sameCategory.getJSONObject(i);
            JSONObject r = new JSONObject();
            r.put("rel_id", other.getInt("id"));
            r.put("rel_channel_title", other.getString("channel_title"));
            r.put("rel_channel_rating", other.getString("channel_rating"));
            r.put("rel_Counter", other.getString("Counter"));
            r.put("rel_channel_thumbnail", other.getString("channel_thumbnail"));
            related.put(r);
        }
        o.put("related", related);

        JSONArray subtitles = new JSONArray();
        JSONArray subs = item.getJSONArray("subtitles");
        for (int i = 0; i < subs.length(); i++) {
            JSONObject s = subs.getJSONObject(i);
            JSONObject r = new JSONObject();
            r.put("sub_cc", s.getString("cc"));
            r.put("sub_url", s.getString("url"));
            subtitles.put(r);
        }
        o.put("subtitles", subtitles);
        return o;
    }

    // ----------------------------------------------------------------------------------------
    // Helpers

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
