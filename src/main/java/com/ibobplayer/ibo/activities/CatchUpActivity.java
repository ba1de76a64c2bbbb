/*
 * Finds the stored channel named by the extra, asks the server for its archive by stream id, and
 * lists each programme. Row events go to a MultiCallback with code 1 and the back button to
 * ClickHandler2. epgList holds the most recently parsed listing.
 */
package com.ibobplayer.ibo.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MovieListAdapter;
import app.callbacks.MultiCallback;
import app.common.Constants;
import app.data.ChannelRepository;

import com.google.gson.Gson;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.models.CatchUpEpg;
import com.ibobplayer.ibo.models.EPGChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import network.RequestHandler;

import org.json.JSONObject;

import app.callbacks.ClickHandler2;

/** The archived programmes of the channel named by the "name" extra. */
public class CatchUpActivity extends AppCompatActivity implements RequestHandler.Callback {
    public EPGChannel channel;
    public List<CatchUpEpg> epgList = new ArrayList<>();
    public int focusedPosition;
    /**
     * Each row's text is the programme's start, a space, then its title.
     */
    public MovieListAdapter epgAdapter = new MovieListAdapter(o -> ((CatchUpEpg) o).getStart() + " " + ((CatchUpEpg) o).getTitle());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catch_up);
        channel = ChannelRepository.getInstance().realm.where(EPGChannel.class).c("name", getIntent().getStringExtra("name")).e();
        epgAdapter.listener = new MultiCallback(this, 1);
        ((RecyclerView) findViewById(R.id.epg_list)).setAdapter(epgAdapter);
        findViewById(R.id.back_button).setOnClickListener(new ClickHandler2(this, 1));
        RequestHandler request = new RequestHandler(this);
        request.callback = this;
        // The stream id comes from the stored channel, so the name extra must match a channel in
        // the store.
        request.get(Constants.SERVER + "/catchup?stream_id=" + channel.getStream_id());
    }

    @Override
    public void onResult(JSONObject json, int code) {
        // The epg array is mapped to CatchUpEpg objects. Arrays.asList gives a fixed-size list, so
        // its rows can be replaced but not added or removed.
        epgList = Arrays.asList(new Gson().fromJson(json.optJSONArray("epg").toString(), CatchUpEpg[].class));
        epgAdapter.setMovies(epgList);
    }

    @Override
    public void onFailure(Object error) {
        // Nothing archived to show: the list stays empty.
    }
}
