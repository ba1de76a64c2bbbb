/*
 * Builds a multi-choice list of channel names. A row starts checked unless its name is in
 * hiddenNames. A tap passes the channel, its index and its checked state to a callback router made
 * on this fragment. The tap then saves hiddenNames to the preferences, so the store gets whatever
 * the router call left in that list.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.PrefsStore;
import app.ui.listeners.CallbackRouter;

import com.ibobplayer.ibo.models.EPGChannel;

import java.util.ArrayList;
import java.util.List;

/** Channels with a check each: unchecked ones are hidden. */
public class ChannelSelectionFragment extends Fragment {
    public List<String> hiddenNames = new ArrayList<>();
    public List<EPGChannel> channels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        ListView list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<String> names = new ArrayList<>();
        for (EPGChannel channel : channels) {
            names.add(channel.getName());
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < names.size(); i++) {
            // Matching is by name string, so two channels with the same name share one state; with
            // hiddenNames ["News"], the News row starts unchecked.
            list.setItemChecked(i, !hiddenNames.contains(names.get(i)));
        }
        list.setOnItemClickListener((parent, view, i, id) -> {
            // In multiple-choice mode the list flips the check before it calls this listener, so
            // isItemChecked already gives the state after the tap.
            new CallbackRouter(this, 0).onItemAction(channels.get(i), i, list.isItemChecked(i));
            // Runs after the router call, so any change the router makes to hiddenNames is stored.
            new PrefsStore(requireContext()).setHiddenChannels(hiddenNames);
        });
        return list;
    }
}
