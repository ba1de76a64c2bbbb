/*
 * Wraps the object passed to HomeDialog as its listener and adds no methods of its own.
 */
package app.home;

import app.dialogs.HomeDialog;

public final class HomeCallback implements HomeDialog.Listener {
    public final Object target;

    public HomeCallback(Object target) {
        this.target = target;
    }
}
