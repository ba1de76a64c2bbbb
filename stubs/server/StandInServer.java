// Stand-in for the outside services: the device portal, the playlist host and the subtitle service,
// as one local HTTP server that answers from its data file and keeps what it is sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StandInServer {
    public static final List<String> received = new ArrayList<>();
    private static final Map<String, JSONObject> devices = new HashMap<>();
    private static final Set<String> tokens = new HashSet<>();
    private static JSONObject data;
    private static String url, source;

    /** Serves the data file that the setting server.data names; "@" in it stands for the server's own address. */
    public static synchronized String start() throws Exception {
        if (url == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            url = "http://127.0.0.1:" + http.getAddress().getPort();
            http.createContext("/", StandInServer::handle);
            http.start();
            System.setProperty("server.url", url);
        }
        String file = System.getProperty("server.data", "stubs/server/data.json");
        if (!file.equals(source)) {
            data = new JSONObject(Files.readString(Path.of(file)).replace("@", url));
            source = file;
        }
        return url;
    }

    /** The device with this MAC; an unknown one is registered with a new key and no playlists. */
    public static synchronized JSONObject device(String mac) throws Exception {
        if (!devices.containsKey(mac)) {
            devices.put(mac, new JSONObject().put("mac_address", mac).put("device_key", String.valueOf(100000 + (int) (Math.random() * 900000)))
                    .put("playlists", new JSONArray()));
        }
        return devices.get(mac);
    }

    public static void addPlaylist(String mac, String name) throws Exception {
        device(mac).getJSONArray("playlists").put(new JSONObject().put("name", name).put("url", url + "/playlist/" + URLEncoder.encode(name, StandardCharsets.UTF_8)));
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : String.valueOf(text).split("&")) {
            String[] kv = (pair + "=").split("=");
            fields.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static JSONArray list(String group, String key) throws Exception {
        JSONArray list = data.getJSONObject(group).optJSONArray(String.valueOf(key));
        return list == null ? new JSONArray() : list;
    }

    private static synchronized void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            received.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body);
            JSONObject playlists = data.getJSONObject("playlists"), sent = body.startsWith("{") ? new JSONObject(body) : null;
            JSONObject playlist = path.matches("/playlist/[^/]+(/series)?") ? playlists.optJSONObject(URLDecoder.decode(path.split("/")[2], StandardCharsets.UTF_8)) : null;
            Object reply = null;
            if (path.equals("/portal/device")) {
                reply = new JSONObject(device(q.get("mac")).toString()).put("latest_version", data.opt("latest_version")).put("languages", data.opt("languages"));
            } else if (path.equals("/portal/parent")) {
                sent = new JSONObject(new String(Base64.getMimeDecoder().decode(form(body).get("data")), StandardCharsets.UTF_8));
                JSONObject device = devices.get(sent.optString("mac_address"));
                boolean ok = device != null && device.get("device_key").equals(sent.opt("device_key")) && !sent.optString("parent_password").isEmpty();
                if (ok) {
                    device.put("parent_password", sent.get("parent_password"));
                }
                reply = new JSONObject().put("status", ok ? "success" : "error").put("message", ok ? null : "Unknown device or empty password");
            } else if (playlist != null) {
                reply = path.endsWith("/series") ? new JSONObject().put("series", playlist.opt("series")) : playlist;
            } else if (path.equals("/player_api/login")) {
                int auth = 0;
                for (String name : playlists.keySet()) {
                    playlist = playlists.getJSONObject(name);
                    auth |= playlist.optString("username").equals(q.get("username")) && playlist.optString("password").equals(q.get("password")) ? 1 : 0;
                }
                reply = new JSONObject().put("auth", auth);
            } else if (path.equals("/catchup")) {
                reply = new JSONObject().put("epg", list("catchup", q.get("stream_id")));
            } else if (path.equals("/credits")) {
                reply = new JSONObject().put("cast", list("credits", q.get("tmdb_id")));
            } else if (path.equals("/subtitles/login") && sent.optString("password").equals(data.getJSONObject("readers").optString(sent.optString("username"), null))) {
                String token = "t" + System.nanoTime();
                tokens.add(token);
                reply = new JSONObject().put("token", token);
            } else if (path.equals("/subtitles/search")) {
                reply = new JSONObject().put("data", list("subtitles", q.get("query")));
            } else if (path.equals("/subtitles/download") && data.get("key").equals(ex.getRequestHeaders().getFirst("Api-Key"))
                    && tokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", ""))) {
                reply = new JSONObject().put("link", url + "/subtitles/file/" + sent.getInt("file_id") + ".srt");
            } else if (path.startsWith("/subtitles/file/")) {
                reply = data.getJSONObject("files").optString(path.substring(16).replace(".srt", ""), null);
            }
            byte[] out = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(reply != null ? 200 : path.matches("/subtitles/(login|download)") ? 401 : 404, reply == null ? -1 : out.length);
            ex.getResponseBody().write(reply == null ? new byte[0] : out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ex.close();
    }
}
