/*
 * Wraps a single private SharedPreferences file named settings. Lists and models go through read
 * and write, which convert them to and from JSON with a new Gson on each call, one key per value.
 * Plain flags, numbers and strings use the typed getters and setters directly. Every write uses
 * apply, so it returns before the data reaches disk, while reads of the same file see the change
 * at once.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.LanguageModel;
import com.ibobplayer.ibo.models.MovieModel;
import com.ibobplayer.ibo.models.SeriesModel;
import com.ibobplayer.ibo.models.SubTitleUserModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, one SharedPreferences file. Lists and models are kept as JSON.
 */
public class PrefsStore {
    public final SharedPreferences sharedPreferences;

    public PrefsStore(Context context) {
        // Every PrefsStore in the app opens the same file, so instances made on different screens
        // share their values.
        this.sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private <T> T read(String key, Type type, T fallback) {
        // Only a missing key returns fallback; stored text that is not valid JSON for the type
        // makes Gson throw.
        String json = sharedPreferences.getString(key, null);
        return json == null ? fallback : new Gson().fromJson(json, type);
    }

    private void write(String key, Object value) {
        sharedPreferences.edit().putString(key, new Gson().toJson(value)).apply();
    }

    private static Type listOf(Class<?> cls) {
        // The parameterized type lets Gson build elements of cls instead of generic maps.
        return TypeToken.getParameterized(List.class, cls).getType();
    }

    private List<String> names(String key) {
        // A missing key gives a new empty list on each call.
        return read(key, listOf(String.class), new ArrayList<>());
    }

    public List<String> getGroupNames() {
        return names("group_names");
    }

    public void saveGroupNames(List<String> names) {
        write("group_names", names);
    }

    public List<String> getGroupChannels(String group) {
        // Each group's list lives under group_ plus its exact name, so group Sports uses the key
        // group_Sports.
        return names("group_" + group);
    }

    public void saveGroupChannels(String group, List<String> channels) {
        write("group_" + group, channels);
    }

    public void removeGroup(String group) {
        // Removes only the channel list; the name stays in group_names until a list without it is
        // saved.
        sharedPreferences.edit().remove("group_" + group).apply();
    }

    public List<CategoryModel> getCategories() {
        return read("categories", listOf(CategoryModel.class), new ArrayList<>());
    }

    public void saveCategories(List<CategoryModel> categories) {
        write("categories", categories);
    }

    public boolean isPlaylistMode() {
        return sharedPreferences.getBoolean("is_playlist", false);
    }

    public int getLiveOrder() {
        // 0 when unset, and in ChannelRepository's order codes 0 keeps store order.
        return sharedPreferences.getInt("live_order", 0);
    }

    public String getParentPin() {
        // Falls back to a fixed default PIN when none is saved; ParentDialog writes this key
        // directly.
        return sharedPreferences.getString("parent_pin", "0000");
    }

    public List<String> getLockedChannels() {
        return names("locked_channels");
    }

    public void setLockedChannels(List<String> names) {
        write("locked_channels", names);
    }

    public List<String> getHiddenChannels() {
        return names("hidden_channels");
    }

    public void setHiddenChannels(List<String> names) {
        write("hidden_channels", names);
    }

    public void setLiveFavorites(List<String> names) {
        write("live_favorites", names);
    }

    public void setMovieFavorites(List<String> names) {
        write("movie_favorites", names);
    }

    public void setSeriesFavorites(List<String> names) {
        write("series_favorites", names);
    }

    public List<MovieModel> getRecentMovies() {
        return read("recent_movies", listOf(MovieModel.class), new ArrayList<>());
    }

    public void setRecentMovies(List<MovieModel> movies) {
        write("recent_movies", movies);
    }

    public List<SeriesModel> getRecentSeries() {
        return read("recent_series", listOf(SeriesModel.class), new ArrayList<>());
    }

    public void setRecentSeries(List<SeriesModel> series) {
        write("recent_series", series);
    }

    public SubTitleUserModel getSubtitleUser() {
        // Returns null, not an empty model, when no subtitle user is stored.
        return read("subtitle_user", SubTitleUserModel.class, null);
    }

    public void setSubtitleUser(SubTitleUserModel user) {
        write("subtitle_user", user);
    }

    public String getLanguage() {
        return sharedPreferences.getString("language", "en");
    }

    public void setLanguage(String code) {
        // Stored as plain text, not as JSON like the list values.
        sharedPreferences.edit().putString("language", code).apply();
    }

    public List<LanguageModel> getLanguages() {
        return read("languages", listOf(LanguageModel.class), new ArrayList<>());
    }

    public int getAutoUpdate() {
        return sharedPreferences.getInt("update_period", 0);
    }

    public int getExternalPlayer() {
        return sharedPreferences.getInt("external_player", 0);
    }

    public boolean isPlayer2() {
        // Reads the is_allow_protocol flag, false when unset.
        return sharedPreferences.getBoolean("is_allow_protocol", false);
    }

    public String getLiveFormat() {
        return sharedPreferences.getString("live_stream_format", "ts");
    }

    public boolean isGrid() {
        return sharedPreferences.getBoolean("is_grid", false);
    }

    public void setDeviceType(String type) {
        sharedPreferences.edit().putString("device_type", type).apply();
    }

    public void setCategoryPosition(int position) {
        sharedPreferences.edit().putInt("category_position", position).apply();
    }

    public void setChannelPosition(int position) {
        sharedPreferences.edit().putInt("channel_position", position).apply();
    }

    public String getMacAddress() {
        // Both device values default to empty and have no setter in this class.
        return sharedPreferences.getString("mac_address", "");
    }

    public String getDeviceKey() {
        return sharedPreferences.getString("device_key", "");
    }
}
