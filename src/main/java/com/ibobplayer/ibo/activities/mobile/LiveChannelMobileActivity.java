package com.ibobplayer.ibo.activities.mobile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemAdapter;
import app.callbacks.ActionDispatcher;
import app.data.ChannelRepository;
import app.data.PrefsStore;

import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.LiveActivity;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;

import io.realm.u0_2;

import java.util.List;

/** Mobile channel screen: the channels of the stored category, the current one and its lock. */
public class LiveChannelMobileActivity extends AppCompatActivity {
    public PrefsStore preferences;
    public List<CategoryModel> categories;
    public int selectedCategoryPosition;
    public u0_2<EPGChannel> channels;
    public final ItemAdapter channelAdapter = new ItemAdapter();
    public EPGChannel currentChannel;
    public int channelPosition;
    public boolean isFullScreen;
    public View infoLayout;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideInfoRunnable = () -> infoLayout.setVisibility(View.GONE);

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_live_channel_mobile);
        preferences = new PrefsStore(this);
        categories = preferences.getCategories();
        selectedCategoryPosition = preferences.sharedPreferences.getInt("category_position", 0);
        channels = LiveActivity.loadChannels(preferences, categories, selectedCategoryPosition, "");
        RecyclerView list = findViewById(R.id.channel_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(channelAdapter);
        channelAdapter.setChannels(channels, -1);
        channelAdapter.listener = (item, position, selected) -> {
            if ((Boolean) selected) {
                currentChannel = (EPGChannel) item;
                channelPosition = (Integer) position;
                ((TextView) findViewById(R.id.channel_name)).setText(currentChannel.getName());
                infoLayout.setVisibility(View.VISIBLE);
                startHideTimer();
            }
        };
        infoLayout = findViewById(R.id.info_layout);
        findViewById(R.id.lock).setOnClickListener(v -> ChannelRepository.getInstance().setLocked(currentChannel.getName(),
                !currentChannel.is_locked(), new ActionDispatcher(this, channelPosition, 4)));
        // wire: findViewById(R.id.player).setOnClickListener(new ClickHandler2(this, 3));
    }

    public void startHideTimer() {
        handler.postDelayed(hideInfoRunnable, 5000);
    }

    public void setFullScreen() {
        findViewById(R.id.channel_list).setVisibility(View.GONE);
    }
}
