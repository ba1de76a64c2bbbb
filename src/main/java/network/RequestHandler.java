/*
 * Wraps the app-wide Volley queue. get adds a JSON object request whose response and error
 * listeners are both callback routers built on this handler with index 0. This class never sets
 * the callback field.
 */
package network;

import android.content.Context;

import app.ui.listeners.CallbackRouter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import com.ibobplayer.ibo.apps.LTVApp;

import org.json.JSONObject;

public final class RequestHandler {
    public interface Callback {
        void onResult(JSONObject json, int code);

        void onFailure(Object error);
    }

    public final RequestQueue queue;
    public Callback callback;

    public RequestHandler(Context context) {
        this.queue = LTVApp.instance.requestQueue();
    }

    public void get(String url) {
        // The response and the error each go to a separate router instance.
        queue.add(new JsonObjectRequest(url, new CallbackRouter(this, 0), new CallbackRouter(this, 0)));
    }
}
