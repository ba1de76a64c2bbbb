/*
 * Serves many callback interfaces from one object, with target cast to whatever type the called
 * method expects. Methods that switch on mode pick a branch by it; the rest ignore mode and rely
 * only on target's type. Network results flow from onResponse and onErrorResponse into the
 * listener held by the request target, and list events flow from onItemAction into activity
 * fields, stored preferences and launched screens. A target that does not match the method called
 * fails with ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ibobplayer.ibo.activities.AddGroupActivity;
import com.ibobplayer.ibo.activities.CatchUpActivity;
import com.ibobplayer.ibo.activities.CatchUpPlayerActivity;
import com.ibobplayer.ibo.activities.CategoryActivity;
import com.ibobplayer.ibo.activities.ChangePlaylistActivity;
import app.store.HomeActivity2;
import com.ibobplayer.ibo.activities.LiveActivity;
import com.ibobplayer.ibo.activities.LiveChannelActivity;
import com.ibobplayer.ibo.activities.MovieInfoActivity;
import com.ibobplayer.ibo.activities.SearchActivity;
import com.ibobplayer.ibo.activities.SeriesActivity;
import com.ibobplayer.ibo.activities.mobile.LiveChannelMobileActivity;
import com.ibobplayer.ibo.activities.mobile.LiveMobileActivity;
import com.ibobplayer.ibo.activities.mobile.MovieMobilePlayer;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CatchUpEpg;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.SubTitleUserModel;
import app.dialogs.ConfirmDialog;
import app.dialogs.PromptDialog;
import app.listeners.ItemActionListener;
import app.requests.RequestHelper;
import app.requests.SubtitleRequest;
import app.store.AppConfig;
import app.data.ChannelRepository;
import app.data.LiveChannelCallback;
import app.utils.TvDetector;

import java.util.ArrayList;

import org.json.JSONObject;

public final class MultiCallback implements w4.m_2.b_2.a_2, p3.r_2.f_2, v4.q_2.a_2, Response.Listener,
        Response.ErrorListener, ConfirmDialog.Listener, SubtitleRequest.Listener, LiveChannelCallback, ActivityResultCallback, PromptDialog.Listener, ItemActionListener {
    public final Object target; // Object the callback acts on
    public final int mode; // Identifies which callback logic to use

    public MultiCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Returns 1 when both checks of the codec against the target pass, else 0
    @Override
    public int d(Object o) {
        v2.g0_2 format = (v2.g0_2) target;
        p3.n_2 codecInfo = (p3.n_2) o;
        // Both checks must pass, and && skips e when g already fails.
        return codecInfo.g(format) && codecInfo.e(format, false) ? 1 : 0;
    }

    // Clears the selected playlist index
    @Override
    public void clearSelection() {
        ((ChangePlaylistActivity) target).selectedIndex = -1;
    }

    // Derives the frame intervals from the display refresh rate
    public final void g(Display display) {
        w4.m_2 frameHelper = (w4.m_2) target;
        // -9223372036854775807L stays in both fields when no display is given.
        long captureFrameInterval = -9223372036854775807L;
        long releaseFrameInterval;
        if (display != null) {
            // Nanoseconds per refresh: 60 Hz gives 16,666,666 after truncation, and the release
            // value is 80 percent of it, 16,666,666 * 80 / 100 = 13,333,332; multiplying before
            // dividing avoids losing digits to integer division.
            double interval = 1e+9 / display.getRefreshRate();
            captureFrameInterval = (long) interval;
            releaseFrameInterval = captureFrameInterval * 80L / 100L;
        } else {
            v4.r_2.h("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            releaseFrameInterval = -9223372036854775807L;
        }
        frameHelper.k = captureFrameInterval;
        frameHelper.l = releaseFrameInterval;
    }

    // Reloads the home data when the launched activity returned OK with data
    @Override
    public void onActivityResult(Object o) {
        HomeActivity2 activity = (HomeActivity2)target;
        ActivityResult result = (ActivityResult)o;
        // A result other than OK, or OK without an intent, leaves the home data unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            activity.reloadData();
        }
    }

    // Handles item clicks and focus changes depending on mode
    @Override
    public void onItemAction(Object o, Object o1, Object o2) {
        // o is the item, o1 its Integer position and o2 a Boolean telling whether the item was
        // opened rather than focused; each mode reads only what it needs, and a null where a
        // Boolean or Integer is unboxed throws NullPointerException.
        switch (mode) {
            case 0 -> {
                AddGroupActivity activity = (AddGroupActivity) target;
                Integer position = (Integer) o1;
                activity.focusedPosition = position;
            }
            case 1 -> {
                CatchUpActivity activity = (CatchUpActivity) target;
                CatchUpEpg epg = (CatchUpEpg) o;
                Integer position = (Integer) o1;
                boolean shouldPlay = (Boolean) o2;
                if (shouldPlay) {
                    // Only programs with has_archive equal to 1 open the catch-up player, which
                    // gets the position, stream id and the whole EPG list as JSON; others show a
                    // toast, and focus is recorded either way.
                    if (epg.getHas_archive() == 1) {
                        Intent intent = new Intent(activity, CatchUpPlayerActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("stream_id", activity.channel.getStream_id());
                        intent.putExtra("epg_model", new Gson().toJson(activity.epgList));
                        activity.startActivity(intent);
                    } else {
                        Toast.makeText(activity, "This program can not be play", Toast.LENGTH_SHORT).show();
                    }
                }
                activity.focusedPosition = position;
            }
            case 2 -> {
                CategoryActivity activity = (CategoryActivity) target;
                CategoryModel category = (CategoryModel) o;
                Integer position = (Integer) o1;
                boolean shouldOpen = (Boolean) o2;
                if (shouldOpen) {
                    // Row 0 is the add-group entry; it opens AddGroupActivity through the launcher
                    // and skips all later checks.
                    if (position == 0) {
                        activity.launcher.launch(new Intent(activity, AddGroupActivity.class));
                        return;
                    }

                    // Protected names and the lock_id category go through parental control, except
                    // that lock_id with no locked channels only shows a toast.
                    if (activity.isProtected(category.getName().toLowerCase()) || category.getId().equalsIgnoreCase("lock_id")) {
                        if (category.getId().equalsIgnoreCase("lock_id") && activity.preferences.getLockedChannels().size() <= 0) {
                            Toast.makeText(activity, activity.wordModel.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                        } else {
                            activity.showParentControl(category);
                        }
                    } else {
                        // An opened category stores its position before the channel screen
                        // launches, chosen as TV or mobile by device, with is_full false.
                        activity.preferences.setCategoryPosition(position);
                        Intent intent;
                        if (TvDetector.isTv(activity)) {
                            intent = new Intent(activity, LiveChannelActivity.class);
                        } else {
                            intent = new Intent(activity, LiveChannelMobileActivity.class);
                        }
                        intent.putExtra("is_full", false);
                        activity.launcher.launch(intent);
                    }
                } else {
                    // A focus change only records the position.
                    activity.focusedPosition = position;
                }
            }
            default -> {
                SearchActivity activity = (SearchActivity) target;
                EPGChannel channel = (EPGChannel) o;
                boolean shouldPlay = (Boolean) o2;
                // Only a play event acts in this mode; focus events return at once.
                if (!shouldPlay) return;
                ChannelRepository.getInstance()
                        .setRecent(channel.getName(), true, app.store.ComponentDispatcher.DECODER_0);
                AppConfig.applyLanguage(activity.preferences.getLanguage(), activity);
                ArrayList<CategoryModel> categoryList = new ArrayList<>(activity.preferences.getCategories());
                int categoryIndex = 0;
                int channelIndex = 0;
                // In playlist mode categories are matched by name and the first match wins;
                // otherwise they are matched by id with no break, so the last match wins. With no
                // match the index stays 0, and an empty category list makes get(0) throw.
                if (activity.preferences.isPlaylistMode()) {
                    String categoryName = channel.getCategory_name();
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (categoryList.get(i).getName().equalsIgnoreCase(categoryName)) {
                            categoryIndex = i;
                            break;
                        }
                    }
                } else {
                    String categoryId = channel.getCategory_id();
                    for (int i = 0; i < categoryList.size(); i++) {
                        if (categoryList.get(i).getId().equalsIgnoreCase(categoryId)) {
                            categoryIndex = i;
                        }
                    }
                }
                // The channel position is the first name match, ignoring case, within the chosen
                // category's channels, or 0 if none matches.
                io.realm.u0_2<EPGChannel> channels = ChannelRepository.getInstance()
                        .getChannels(categoryList.get(categoryIndex), "", activity.preferences.isPlaylistMode(), activity.preferences.getLiveOrder());
                for (int i = 0; i < channels.size(); i++) {
                    if (channel.getName().equalsIgnoreCase(channels.get(i).getName())) {
                        channelIndex = i;
                        break;
                    }
                }
                activity.preferences.setCategoryPosition(categoryIndex);
                activity.preferences.setChannelPosition(channelIndex);
                // Both positions are saved first; when opened from the live screen, search returns
                // OK with is_changed set to "from_search" and finishes, otherwise a live screen
                // starts with is_full true.
                if (activity.fromLive) {
                    Intent intent = new Intent();
                    intent.putExtra("is_changed", "from_search");
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    Intent intent;
                    if (TvDetector.isTv(activity)) {
                        intent = new Intent(activity, LiveActivity.class);
                    } else {
                        intent = new Intent(activity, LiveMobileActivity.class);
                    }
                    intent.putExtra("is_full", true);
                    activity.startActivity(intent);
                }
            }

        }
    }

    // Refreshes the movie lists from the repository depending on mode
    @Override
    public void run() {
        // Mode 5 copies movie favorites into preferences; every other mode copies recent movies
        // and needs a MovieMobilePlayer target.
        switch (mode) {
            case 5 -> {
                MovieInfoActivity activity = (MovieInfoActivity) target;
                activity.preferences.setMovieFavorites(ChannelRepository.getInstance().getMovieFavorites());
            }
            default -> {
                MovieMobilePlayer activity = (MovieMobilePlayer) target;
                activity.preferences.setRecentMovies(ChannelRepository.getInstance().getRecentMovies());
            }
        }
    }

    @Override
    public final void invoke(Object cv) {
        // Modes 13 to 18 pass target to one method of the listener cv; any other mode ignores
        // target and only calls I0 on cv.
        switch (mode) {
            case 13 -> {
                x2.d uiElement = (x2.d) target;
                v2.e1_2.c_2 capabilitiesListener = (v2.e1_2.c_2) cv;
                capabilitiesListener.S(uiElement);
            }
            case 14 -> {
                r4.l_2 parameters = (r4.l_2) target;
                v2.e1_2.c_2 capabilitiesListener = (v2.e1_2.c_2) cv;
                capabilitiesListener.h0(parameters);
            }
            case 15 -> {
                v2.m0_2 metadata = (v2.m0_2) target;
                v2.e1_2.c_2 capabilitiesListener = (v2.e1_2.c_2) cv;
                capabilitiesListener.J(metadata);
            }
            case 16 -> {
                v2.a0_2 player = (v2.a0_2) target;
                v2.e1_2.c_2 capabilitiesListener = (v2.e1_2.c_2) cv;
                capabilitiesListener.m0(player.N);
            }
            case 17 -> {
                h4.c_2 cues = (h4.c_2) target;
                v2.e1_2.c_2 capabilitiesListener = (v2.e1_2.c_2) cv;
                capabilitiesListener.z(cues);
            }
            case 18 -> {
                w4.s_2 eventLogger = (w4.s_2) target;
                v2.e1_2.c_2 analyticsListener = (v2.e1_2.c_2) cv;
                analyticsListener.e(eventLogger);
            }
            default -> {
                w2.b_2 videoFrameMetadataListener = (w2.b_2) cv;
                videoFrameMetadataListener.I0();
            }
        }
    }

    @Override
    public void onSubtitleResponse(JSONObject object) {
        SeriesActivity activity = (SeriesActivity) target;
        // A null object, which the response handlers below send on failure, leaves the stored
        // subtitle user unchanged.
        if (object != null) {
            SubTitleUserModel model = new Gson().fromJson(object.toString(), SubTitleUserModel.class);
            activity.preferences.setSubtitleUser(model);
        }
    }

    @Override
    public void onResponse(Object response) {
        SubtitleRequest handler = (SubtitleRequest) target;
        JSONObject jsonObject = (JSONObject)response;
        // If the listener throws, it is called a second time with null, so it must cope with null
        // after a partly done first call.
        try {
            handler.listener.onSubtitleResponse(jsonObject);
        } catch (Exception e){
            handler.listener.onSubtitleResponse(null);
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Mode 10 reports failure to a RequestHelper listener as a null result with the request's
        // tag; other modes report null to the subtitle listener.
        switch (mode) {
            case 10 -> {
                RequestHelper request = (RequestHelper) target;
                request.listener.onResult(null, request.tag);
            }
            default -> ((SubtitleRequest) target).listener.onSubtitleResponse(null);
        }
    }
}
