package app.requests;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.Map;

public final class SubtitleRequest {
    public interface Listener {
        void onSubtitleResponse(JSONObject json);
    }

    public final RequestQueue queue;
    public Listener listener;

    public SubtitleRequest(Context context) {
        this.queue = Volley.newRequestQueue(context);
    }

    public void send(JSONObject body, String url, String key, String token) {
        Response.Listener<JSONObject> done = json -> listener.onSubtitleResponse(json);
        Response.ErrorListener failed = error -> listener.onSubtitleResponse(null);
        // wire: MultiCallback callback = new MultiCallback(this, 0); done = callback; failed = callback;
        queue.add(new JsonObjectRequest(Request.Method.POST, url, body, done, failed) {
            @Override
            public Map<String, String> getHeaders() {
                return Map.of("Api-Key", key, "Authorization", "Bearer " + token);
            }
        });
    }
}
