/*
 * Holds a target object and an edit-mode flag for AddGroupDialog. It adds no methods of its own.
 */
package app.callbacks;

import app.dialogs.AddGroupDialog;

public final class GroupNameCallback implements AddGroupDialog.Listener {
    public final Object target;
    public final boolean editMode;

    public GroupNameCallback(Object target, boolean editMode) {
        this.target = target;
        this.editMode = editMode;
    }
}
