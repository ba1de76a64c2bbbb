/*
 * Fetches the device's playlists from the server, keyed by the stored MAC address, and lists their
 * names. onCreate sends the request with this activity as the callback, and onResult fills
 * playlists and the name list. A row click stores the position in selectedIndex and opens a
 * PromptDialog. The dialog's OK runs choose, which saves that index under playlist_index and
 * restarts MainActivity in a new task.
 */
package com.ibobplayer.ibo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ibobplayer.ibo.MainActivity;
import com.ibobplayer.ibo.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.MultiCallback;
import app.common.Constants;
import app.data.PrefsStore;
import app.dialogs.PromptDialog;
import network.RequestHandler;

import app.callbacks.ClickHandler2;

/** The device's playlists from the portal; choosing one restarts the launcher to load it. */
public class ChangePlaylistActivity extends AppCompatActivity implements RequestHandler.Callback {
    /**
     * Stays at -1 until a row is clicked; choose is only reachable from the dialog that a click
     * opens.
     */
    public int selectedIndex = -1;
    public List<JSONObject> playlists = new ArrayList<>();
    public PrefsStore prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_playlist);
        prefs = new PrefsStore(this);
        Button portalButton = findViewById(R.id.portal);
        portalButton.setOnClickListener(new ClickHandler2(this, 2));
        RequestHandler request = new RequestHandler(this);
        request.callback = this;
        request.get(Constants.SERVER + "/portal/device?mac=" + prefs.getMacAddress());
    }

    @Override
    public void onResult(JSONObject json, int code) {
        JSONArray list = json.optJSONArray("playlists");
        List<String> names = new ArrayList<>();
        // The null check sits in the loop condition, so a response without a playlists array gives
        // an empty list instead of an exception.
        for (int i = 0; list != null && i < list.length(); i++) {
            // Each array element adds one entry to both lists, so row position i indexes the same
            // playlist in playlists and names.
            playlists.add(list.optJSONObject(i));
            names.add(list.optJSONObject(i).optString("name"));
        }
        ListView view = findViewById(R.id.playlist_list);
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        view.setOnItemClickListener((parent, row, position, id) -> {
            selectedIndex = position;
            PromptDialog dialog = new PromptDialog();
            dialog.title = names.get(position);
            // OK commits the choice; the dialog's other events go to MultiCallback kind 0.
            dialog.okListener = v -> choose();
            dialog.listener = new MultiCallback(this, 0);
            dialog.show(getSupportFragmentManager(), "fragment_prompt");
        });
    }

    @Override
    public void onFailure(Object error) {
    }

    void choose() {
        // The launcher preselects the stored index when it lists the playlists again.
        prefs.sharedPreferences.edit().putInt("playlist_index", selectedIndex).apply();
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so MainActivity starts afresh
        // and reads the stored index.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
