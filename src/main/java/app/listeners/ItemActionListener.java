package app.listeners;

/**
 * A row of a list was focused (selected false) or pressed (selected true).
 */
public interface ItemActionListener {
    void onItemAction(Object item, Object position, Object selected);
}
