/*
 * Shows ActionResult entries as item_setting rows, each with its title. A click and gaining focus
 * both call listener with the entry and its position at bind time, the last argument being true
 * for a click and false for focus. items and listener have no defaults, so both must be set before
 * rows are laid out and used.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ibobplayer.ibo.R;

import java.util.List;

import app.listeners.ItemActionListener;
import app.store.ActionResult;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ActionResult> items;
    public ItemActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActionResult item = items.get(position);
        // The cast needs the root of item_setting to be a TextView.
        TextView view = (TextView) holder.itemView;
        view.setText(item.title);
        view.setOnClickListener(v -> listener.onItemAction(item, position, true));
        view.setOnFocusChangeListener((v, focused) -> {
            if (focused) {
                listener.onItemAction(item, position, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
