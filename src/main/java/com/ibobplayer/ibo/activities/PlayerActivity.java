/*
 * Shared player setup. onCreate reads url and name from the intent, adds the control view around
 * player, and wires the subtitle button. Subtitles take two network steps. First, showSubtitles
 * searches the server by name, lists the languages in a SubtitleDialog and passes the pick to
 * SubtitleSelectListener with kind. Then onSubtitleResponse, given JSON with a link, downloads
 * that text, attaches it to the media and selects it as a text track. selectedSubtitlePosition and
 * subtitleItems carry the choice between the two steps, and the application's queue runs both
 * requests.
 */
package com.ibobplayer.ibo.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.SubtitleSelectListener;
import app.common.Constants;
import app.data.PrefsStore;
import app.dialogs.SubtitleDialog;
import app.requests.SubtitleRequest;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.SubtitleModel;
import com.ibobplayer.ibo.models.WordModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** What the movie and series players share: the player, its controls and subtitles. */
public class PlayerActivity extends AppCompatActivity implements SubtitleRequest.Listener {
    public final v2.a0_2 player = new v2.a0_2();
    public final WordModel labels = new WordModel();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View controlLayout;
    public com.google.android.exoplayer2.ui.d controlView;
    /**
     * Hides the controls; startHideTimer schedules it.
     */
    public final Runnable hideControlsRunnable = () -> controlLayout.setVisibility(View.GONE);
    public PrefsStore preferences;
    public RequestQueue queue;
    public String url, name;
    /**
     * Index into subtitleItems; showPicker preselects it and onSubtitleResponse labels the track
     * with it, so it must hold the chosen row before a response arrives.
     */
    public int selectedSubtitlePosition;
    public List<String> subtitleItems;
    // SubtitleSelectListener's kind: 0 movie, 1 series
    int kind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        preferences = new PrefsStore(this);
        queue = LTVApp.instance.requestQueue();
        // Subclasses read url and name only after super.onCreate has set them.
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        controlLayout = findViewById(R.id.controlLayout);
        controlView = new com.google.android.exoplayer2.ui.d(this);
        controlView.r0 = player;
        ((ViewGroup) controlLayout).addView(controlView);
        findViewById(R.id.subtitleButton).setOnClickListener(v -> showSubtitles());
    }

    public void playMovie(String url, long positionMs) {
        player.media = new v2.l0_2(url, v2.l0_2.d.w, v2.l0_2.f_2.p, v2.m0_2.S, v2.l0_2.i_2.n);
        player.position = positionMs;
        player.playing = true;
    }

    public void startHideTimer() {
        // Removing first restarts the countdown, so repeated calls keep the controls up until 5000
        // ms after the last call.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 5000);
    }

    public void selectTrack(a4.n0_2 groups, int type, int group, int index) {
        r4.l_2.a_2 builder = player.O().b().c(type).i(type, group < 0);
        // A negative group adds no override; onSubtitleResponse passes group 0 and index 0 for its
        // single track.
        if (group >= 0) {
            builder.a(new r4.e_2.d(group, new int[]{index}, type));
        }
        player.r(builder.b());
    }

    void showSubtitles() {
        // The name is URL-encoded into the query, e.g. "The Matrix" becomes "The%20Matrix".
        queue.add(new JsonObjectRequest(Constants.SERVER + "/subtitles/search?query=" + Uri.encode(name), null, json -> {
            List<SubtitleModel.DataModel> data = new Gson().fromJson(json.toString(), SubtitleModel.class).getData();
            subtitleItems = new ArrayList<>();
            for (SubtitleModel.DataModel item : data) {
                subtitleItems.add(item.getAttributesModel().getLanguage());
            }
            // "Off" follows the languages, so with 3 results it sits at index 3.
            subtitleItems.add(getString(R.string.subtitle_off));
            showPicker(subtitleItems, new SubtitleSelectListener(this, subtitleItems, data, kind));
        }, null));
    }

    void showPicker(List<String> items, SubtitleDialog.OnSelectListener listener) {
        SubtitleDialog dialog = new SubtitleDialog();
        dialog.context = this;
        dialog.items = items;
        dialog.listener = listener;
        // Preselects the last chosen row, which is 0 before any choice.
        dialog.selectedPosition = selectedSubtitlePosition;
        dialog.show(getSupportFragmentManager(), "fragment_subtitle");
    }

    @Override
    public void onSubtitleResponse(JSONObject json) {
        // A null response does nothing; otherwise the link field is fetched as plain text.
        if (json != null) {
            queue.add(new StringRequest(json.optString("link"), text -> {
                player.media.subtitle = text;
                // The track is labelled with subtitleItems at selectedSubtitlePosition, then track
                // 0 of group 0 is selected with type 3.
                player.textTracks = new a4.n0_2(new a4.m0_2(subtitleItems.get(selectedSubtitlePosition)));
                selectTrack(player.textTracks, 3, 0, 0);
            }, null));
        }
    }
}
