/*
 * Fetches a playlist's series with a GET and hands the parsed list to the callback. load makes
 * this object the request's handler. onResult then turns the reply's series array into SeriesModel
 * objects through the static list helper, which MainActivity also uses.
 */
package app.loaders;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ibobplayer.ibo.models.SeriesModel;

import network.RequestHandler;

import org.json.JSONObject;

import java.util.List;
import java.util.Objects;

public final class ListLoader implements RequestHandler.Callback {
    public interface Callback {
        void onListLoaded(Object list);
    }

    public final Callback callback;

    public ListLoader(Callback callback) {
        this.callback = callback;
    }

    public static <T> List<T> list(JSONObject json, String key, Class<T> cls) {
        // A missing or non-array key makes optJSONArray return null, and Objects.toString turns
        // that into "[]", so the result is an empty list rather than an error. For example, a
        // series array of two objects gives two models.
        return new Gson().fromJson(Objects.toString(json.optJSONArray(key), "[]"), TypeToken.getParameterized(List.class, cls).getType());
    }

    /** Loads a playlist's series; a failed load hands nothing on. */
    public void load(Context context, String url) {
        RequestHandler request = new RequestHandler(context);
        request.callback = this;
        request.get(url);
    }

    @Override
    public void onResult(JSONObject json, int code) {
        // A null body is handled like a failure, so the callback is not called.
        if (json != null) {
            callback.onListLoaded(list(json, "series", SeriesModel.class));
        }
    }

    @Override
    public void onFailure(Object error) {
    }
}
