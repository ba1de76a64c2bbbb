// Stand-in for the outside services: the device portal, the playlist host and the subtitle service,
// as one local HTTP server that answers from its own small data and keeps what it is sent.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StandInServer {
    // "@" stands for the server's own address.
    private static final String DATA = "{playlist:{type:'xtream',username:'viewer',password:'secret',"
            + "live_categories:[{id:'1',name:'News'},{id:'2',name:'Sports'}],movie_categories:[{id:'3',name:'Drama'},{id:'4',name:'Comedy'}],"
            + "channels:[{name:'City News',stream_id:'11',category_id:'1',url:'@/live/11.ts'},{name:'World News',stream_id:'12',category_id:'1',url:'@/live/12.ts'},"
            + "{name:'Goal TV',stream_id:'21',category_id:'2',url:'@/live/21.ts'}],"
            + "movies:[{name:'Long Road',stream_id:'31',category_id:'3',url:'@/movie/31.mp4'},{name:'Laugh Hour',stream_id:'41',category_id:'4',url:'@/movie/41.mp4'}],"
            + "series:[{name:'Harbor',category_id:'5',episodes:[{name:'Pilot',url:'@/series/1.mp4'},{name:'Tide',url:'@/series/2.mp4'}]}]},"
            + "catchup:{'11':[{title:'Morning Bulletin',start:'2026-12-16 06:00',has_archive:1},{title:'Noon Report',start:'2026-12-16 12:00',has_archive:1}]},"
            + "subtitles:{'Long Road':[{attributes:{language:'en',files:[{file_id:1}]}},{attributes:{language:'fr',files:[{file_id:2}]}}]},"
            + "files:{'1':'1\\n00:00:01,000 --> 00:00:03,000\\nHello\\n','2':'1\\n00:00:01,000 --> 00:00:03,000\\nBonjour\\n'},"
            + "readers:{reader:'pages'},key:'subtitle-key'}";
    public static final List<String> received = new ArrayList<>();
    private static final Map<String, JSONObject> devices = new HashMap<>();
    private static final Set<String> tokens = new HashSet<>();
    private static JSONObject data;
    private static String url;

    public static synchronized String start() throws Exception {
        if (url == null) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            url = "http://127.0.0.1:" + http.getAddress().getPort();
            data = new JSONObject(DATA.replace("@", url));
            http.createContext("/", StandInServer::handle);
            http.start();
            System.setProperty("server.url", url);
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
        device(mac).getJSONArray("playlists").put(new JSONObject().put("name", name).put("url", url + "/playlist/1"));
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
            JSONObject playlist = data.getJSONObject("playlist"), sent = body.startsWith("{") ? new JSONObject(body) : null;
            Object reply = null;
            if (path.equals("/portal/device")) {
                reply = new JSONObject(device(q.get("mac")).toString()).put("latest_version", 2)
                        .put("languages", new JSONArray("[{code:'en',name:'English'},{code:'fr',name:'French'}]"));
            } else if (path.equals("/portal/parent")) {
                sent = new JSONObject(new String(Base64.getMimeDecoder().decode(form(body).get("data")), StandardCharsets.UTF_8));
                JSONObject device = devices.get(sent.optString("mac_address"));
                boolean ok = device != null && device.get("device_key").equals(sent.opt("device_key")) && !sent.optString("parent_password").isEmpty();
                if (ok) {
                    device.put("parent_password", sent.get("parent_password"));
                }
                reply = new JSONObject().put("status", ok ? "success" : "error").put("message", ok ? null : "Unknown device or empty password");
            } else if (path.startsWith("/playlist/1")) {
                reply = path.endsWith("/series") ? new JSONObject().put("series", playlist.get("series")) : playlist;
            } else if (path.equals("/player_api/login")) {
                reply = new JSONObject().put("auth", playlist.get("username").equals(q.get("username")) && playlist.get("password").equals(q.get("password")) ? 1 : 0);
            } else if (path.equals("/catchup")) {
                reply = new JSONObject().put("epg", list("catchup", q.get("stream_id")));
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
