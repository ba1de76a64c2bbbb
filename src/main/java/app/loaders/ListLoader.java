package app.loaders;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ibobplayer.ibo.models.SeriesModel;

import network.RequestHandler;

import org.json.JSONObject;

import java.util.List;

/** Loads a playlist's series list and hands it to the callback; a failed load hands nothing. */
public final class ListLoader implements RequestHandler.Callback {
    public interface Callback {
        void onListLoaded(Object list);
    }

    public final Callback callback;

    public ListLoader(Callback callback) {
        this.callback = callback;
    }

    public void load(Context context, String url) {
        RequestHandler request = new RequestHandler(context);
        request.callback = this;
        request.get(url);
    }

    @Override
    public void onResult(JSONObject json, int code) {
        if (json != null) {
            callback.onListLoaded(new Gson().fromJson(String.valueOf(json.optJSONArray("series")), TypeToken.getParameterized(List.class, SeriesModel.class).getType()));
        }
    }

    @Override
    public void onFailure(Object error) {
    }
}
