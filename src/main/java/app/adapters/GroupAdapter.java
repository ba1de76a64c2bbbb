/*
 * Shows group names as ItemAdapter rows and highlights the given index.
 */
package app.adapters;

import java.util.List;

public class GroupAdapter extends ItemAdapter {
    public void setGroups(List<String> names, int selected) {
        this.selected = selected;
        setItems(names);
    }
}
