/*
 * Backs a RecyclerView with a list of any objects, each shown as a focusable TextView. setItems
 * and the setters that call it replace the list or the highlighted index and then redraw every
 * row. Each bound row reports to the shared listener with the item, its current position and a
 * flag: false when the row gains focus, true when it is clicked.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemActionListener;

import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;

import io.realm.u0_2;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount is 0 before setItems; setItems keeps the caller's list itself,
     * not a copy.
     */
    public List<?> items = new ArrayList<>();
    /**
     * Index drawn as activated; -1 matches no position, so no row is highlighted.
     */
    public int selected = -1;
    public ItemActionListener listener;

    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * selected is set before setItems so the redraw it triggers already highlights the new index.
     */
    public void setChannels(u0_2<EPGChannel> channels, int selected) {
        this.selected = selected;
        setItems(channels);
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /**
     * Setting the adapter leads to onAttachedToRecyclerView, which gives the new list its layout
     * manager.
     */
    public RecyclerView list(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setAdapter(this);
        return list;
    }

    // A list without a layout manager of its own shows its rows one under another.
    @Override
    public void onAttachedToRecyclerView(RecyclerView list) {
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        TextView view = new TextView(parent.getContext());
        view.setFocusable(true);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        TextView view = (TextView) holder.itemView;
        // A channel shows its name, then a mark after a space if it is a favourite and another if
        // it is locked.
        if (item instanceof EPGChannel) {
            EPGChannel channel = (EPGChannel) item;
            view.setText(channel.getName() + (channel.is_favorite() ? " \u2605" : "") + (channel.is_locked() ? " \u26BF" : ""));
        } else {
            // Categories show their name; anything else goes through String.valueOf, so a null
            // item shows the text null.
            view.setText(item instanceof CategoryModel ? ((CategoryModel) item).getName() : String.valueOf(item));
        }
        view.setActivated(position == selected);
        view.setOnFocusChangeListener((v, focus) -> {
            if (focus && listener != null) {
                // The position is read from the holder when the event fires, not at bind time, so
                // it stays right after rows move.
                listener.onItemAction(item, holder.getAdapterPosition(), false);
            }
        });
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemAction(item, holder.getAdapterPosition(), true);
            }
        });
    }
}
