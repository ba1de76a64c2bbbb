/*
 * Posts a JSON body to a URL given by the caller on the app-wide Volley queue, with an Api-Key
 * header and a Bearer Authorization header. A single MultiCallback, built with this object and
 * code 0, receives both the success and the error.
 */
package app.requests;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import com.ibobplayer.ibo.apps.LTVApp;

import org.json.JSONObject;

import java.util.Map;

import app.callbacks.MultiCallback;

public final class SubtitleRequest {
    public interface Listener {
        void onSubtitleResponse(JSONObject json);
    }

    public final RequestQueue queue;
    public Listener listener;

    public SubtitleRequest(Context context) {
        this.queue = LTVApp.instance.requestQueue();
    }

    public void send(JSONObject body, String url, String key, String token) {
        MultiCallback callback = new MultiCallback(this, 0);
        queue.add(new JsonObjectRequest(Request.Method.POST, url, body, callback, callback) {
            @Override
            public Map<String, String> getHeaders() {
                // Map.of rejects null, so key and token must be non-null when Volley asks for the
                // headers.
                return Map.of("Api-Key", key, "Authorization", "Bearer " + token);
            }
        });
    }
}
