/*
 * Shows rows of any type by turning each item into text with the label function the caller
 * supplies. ItemAdapter binds first and adds the focus and click reporting; this class then
 * replaces the text and highlight and adds a long press that reports the row to favoriteListener.
 */
package adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemAdapter;
import app.listeners.ItemActionListener;

import java.util.List;
import java.util.function.Function;

/** Text rows for the movie, series, episode, search and catch-up lists; a long press toggles a favourite. */
public class MovieListAdapter extends ItemAdapter {
    /**
     * The highlight comes from this field, not the inherited selected, because the text and
     * activated state are set again after the superclass binds; -1 highlights no row.
     */
    public int selectedPosition = -1;
    public ItemActionListener favoriteListener;
    final Function<Object, String> label;

    public MovieListAdapter(Function<Object, String> label) {
        this.label = label;
    }

    public void setMovies(List<?> items) {
        setItems(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass call wires focus and click to listener; only text and activated state are
        // overwritten below.
        super.onBindViewHolder(holder, position);
        Object item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(label.apply(item));
        view.setActivated(position == selectedPosition);
        // Reports with true as the third argument and returns true so the long press is consumed.
        view.setOnLongClickListener(v -> {
            if (favoriteListener != null) {
                favoriteListener.onItemAction(item, position, true);
            }
            return true;
        });
    }
}
