package com.ibobplayer.ibo;

import app.dialogs.PlaylistDialog;

/** The playlist dialog's choice: the playlist's index, or -1 when the device has none. */
public final class MainActivity$b implements PlaylistDialog.Listener {
    public final MainActivity this$0;
    public int val$a;

    public MainActivity$b(MainActivity activity, int index) {
        this.this$0 = activity;
        this.val$a = index;
    }

    @Override
    public void onValueChanged(int index) {
        this.val$a = index;
    }
}
