/*
 * Posts a form of eight named fields to the server's /portal/parent path on the app-wide Volley
 * queue. It passes the parsed reply to the listener together with the tag. Set listener and tag
 * before calling send, because the response lambda reads both when the reply arrives, not when the
 * request is made. Network errors go to a MultiCallback built with this object and code 10.
 */
package app.requests;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import app.callbacks.MultiCallback;
import app.common.Constants;

import com.ibobplayer.ibo.apps.LTVApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class RequestHelper {
    public interface Listener {
        void onResult(JSONObject result, int tag);
    }

    public final RequestQueue queue;
    public final int timeout;
    public Listener listener;
    public int tag;

    public RequestHelper(Context context, int timeoutMs) {
        // The queue comes from the app instance, not from the context passed in.
        this.queue = LTVApp.instance.requestQueue();
        this.timeout = timeoutMs;
    }

    public void send(String data, String appName, String signs, String codeHash, String codeTimeHash, String idTimeHash, String idHash, String idEncoded) {
        StringRequest request = new StringRequest(Request.Method.POST, Constants.SERVER + "/portal/parent", text -> {
            try {
                listener.onResult(new JSONObject(text), tag);
            } catch (JSONException e) {
                // A reply that is not a JSON object still reaches the listener, as a null result
                // with the same tag.
                listener.onResult(null, tag);
            }
        }, new MultiCallback(this, 10)) {
            @Override
            protected Map<String, String> getParams() {
                return Map.of("data", data, "app_name", appName, "signs", signs, "code_hash", codeHash,
                        "code_time_hash", codeTimeHash, "id_time_hash", idTimeHash, "id_hash", idHash, "id_encoded", idEncoded);
            }
        };
        // There are zero retries and a backoff multiplier of 1, so a request that takes longer
        // than timeout milliseconds fails after that single try.
        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1f));
        queue.add(request);
    }
}
