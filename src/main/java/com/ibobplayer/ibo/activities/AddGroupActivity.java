/*
 * Builds the screen in code from the group list, the chosen group's channel list and two buttons.
 * Focusing a group row goes to a MultiCallback. Pressing row 0 opens AddGroupDialog to add a
 * group, and pressing the chosen group again opens it to rename. Pressing any other row makes that
 * row the chosen group and lists its channels. The add-channel button is bound to ClickHandler2
 * and the done button to ClickHandler, both with code 0.
 */
package com.ibobplayer.ibo.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GroupAdapter;
import app.adapters.ItemAdapter;
import app.callbacks.GroupNameCallback;
import app.callbacks.MultiCallback;
import app.data.ChannelRepository;
import app.data.PrefsStore;
import app.dialogs.AddGroupDialog;

import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.WordModel;

import java.util.List;

import app.callbacks.ClickHandler;
import app.callbacks.ClickHandler2;

/** The user's channel groups; rows 0 and 1 are the add-group and favourites labels. */
public class AddGroupActivity extends AppCompatActivity {
    public int focusedPosition;
    public String dialogTitle;
    public int selectedPosition;
    public AddGroupDialog addGroupDialog;
    public PrefsStore groupStore;
    public List<String> groupNames;
    public List<CategoryModel> categories;
    public final GroupAdapter groupAdapter = new GroupAdapter();
    public VerticalGridView groupList;
    public final WordModel wordModel = new WordModel();
    public final ItemAdapter channelAdapter = new ItemAdapter();
    public RecyclerView channelContainer;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        groupStore = new PrefsStore(this);
        categories = groupStore.getCategories();
        groupNames = groupStore.getGroupNames();
        // The two labels are inserted in front, so group row p holds stored group p minus 2.
        groupNames.add(0, wordModel.getAdd_group());
        groupNames.add(1, wordModel.getFavorite());
        // A LinearLayout is horizontal by default, so the four views sit side by side.
        LinearLayout root = new LinearLayout(this);
        groupList = new VerticalGridView(this);
        groupList.setAdapter(groupAdapter);
        groupAdapter.setGroups(groupNames, 0);
        channelContainer = channelAdapter.list(this);
        Button addChannel = new Button(this);
        addChannel.setText(wordModel.getAdd_channel());
        Button done = new Button(this);
        done.setText(wordModel.getOk());
        root.addView(groupList);
        root.addView(channelContainer);
        root.addView(addChannel);
        root.addView(done);
        setContentView(root);
        addChannel.setOnClickListener(new ClickHandler2(this, 0));
        done.setOnClickListener(new ClickHandler(this, 0));
        groupAdapter.listener = (item, position, selected) -> {
            // A focus event carries selected false and is passed on unchanged.
            if (!(Boolean) selected) {
                new MultiCallback(this, 0).onItemAction(item, position, selected);
            } else if ((Integer) position == 0 || (Integer) position == selectedPosition && selectedPosition > 1) {
                // Row 0 adds a group; a second press on the chosen group renames it.
                addGroupDialog = new AddGroupDialog();
                // && binds tighter than ||, so a repeat press renames only groups above row 1. For
                // example, with row 3 chosen, pressing row 3 again renames it, while pressing row
                // 1 again just shows the favourites again. The flag is true only for that rename
                // case.
                addGroupDialog.listener = new GroupNameCallback(this, (Integer) position > 0);
                addGroupDialog.show(getSupportFragmentManager(), "fragment_add_group");
            } else {
                selectedPosition = (Integer) position;
                // dialogTitle keeps the chosen group's name, which is the key its channels are
                // stored under.
                dialogTitle = (String) item;
                // Row 1 shows the live favourites, and any other row shows the channels stored
                // under its name.
                channelAdapter.setItems(selectedPosition == 1 ? ChannelRepository.getInstance().getLiveFavorites() : groupStore.getGroupChannels(dialogTitle));
            }
        };
    }
}
