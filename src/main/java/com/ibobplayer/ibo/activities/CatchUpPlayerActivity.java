/*
 * Picks one programme from the JSON array passed as epg_model and points the player at the
 * server's timeshift address for that stream and start time, marking it as playing.
 */
package com.ibobplayer.ibo.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.common.Constants;

import com.google.gson.Gson;
import com.ibobplayer.ibo.models.CatchUpEpg;

public class CatchUpPlayerActivity extends AppCompatActivity {
    public final v2.a0_2 player = new v2.a0_2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The whole array is parsed, then the entry at the position extra is taken. Without that
        // extra the first programme is used.
        CatchUpEpg epg = new Gson().fromJson(intent.getStringExtra("epg_model"), CatchUpEpg[].class)[intent.getIntExtra("position", 0)];
        // The archive is addressed by the channel's stream and the programme's start.
        player.media = new v2.l0_2(Constants.SERVER + "/timeshift/" + intent.getStringExtra("stream_id") + "/" + Uri.encode(epg.getStart()),
                v2.l0_2.d.w, v2.l0_2.f_2.p, v2.m0_2.S, v2.l0_2.i_2.n);
        player.playing = true;
    }
}
