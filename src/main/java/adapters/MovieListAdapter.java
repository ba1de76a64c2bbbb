package adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemActionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Text rows for the movie, series, episode, search and catch-up lists; a long press toggles a favourite. */
public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<?> items = new ArrayList<>();
    public int selectedPosition = -1;
    // Lists the integration has not wired yet, and lists without favourites, stay inert.
    public ItemActionListener listener = (item, position, selected) -> { };
    public ItemActionListener favoriteListener = listener;
    final Function<Object, String> label;

    public MovieListAdapter(Function<Object, String> label) {
        this.label = label;
    }

    public void setMovies(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView list) {
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        }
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
        view.setText(label.apply(item));
        view.setActivated(position == selectedPosition);
        view.setOnFocusChangeListener((v, focus) -> {
            if (focus) {
                listener.onItemAction(item, position, false);
            }
        });
        view.setOnClickListener(v -> listener.onItemAction(item, position, true));
        view.setOnLongClickListener(v -> {
            favoriteListener.onItemAction(item, position, true);
            return true;
        });
    }
}
