/*
 * Routes clicks from many screens and dialogs through one listener: kind picks the branch, and
 * target is cast to the type that branch expects. Most branches close a dialog, some after
 * notifying the dialog's listener, and the activity branches return a result or hide player
 * controls. The language branch reaches through the dialog's listener to save the choice and
 * rebuild the settings list. That listener must be a CallbackHandler whose owner is the settings
 * screen and whose data is the language list.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SettingAdapter;
import app.store.ActionResult;
import app.utils.TvDetector;
import app.dialogs.ActionDialog;
import app.dialogs.ConfirmDialog;
import app.dialogs.InfoDialog;
import app.dialogs.LanguageDialog;
import app.dialogs.ListDialog;
import app.dialogs.MessageDialog;
import app.dialogs.NoticeDialog;
import app.dialogs.OptionDialog;
import app.dialogs.StatusDialog;

import com.ibobplayer.ibo.activities.AddGroupActivity;
import com.ibobplayer.ibo.activities.SettingActivity;
import com.ibobplayer.ibo.activities.mobile.SeriesMobilePlayer;
import com.ibobplayer.ibo.models.LanguageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Parameter order is owner then kind, unlike ActionDispatcher and CallbackHandler, which take
     * the kind last.
     */
    public ClickHandler(Object owner, int which) {
        this.kind = which;
        this.target = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                AddGroupActivity activity = (AddGroupActivity) target;
                // Throws NullPointerException when built with a null owner, before any result is
                // set.
                Objects.requireNonNull(activity);
                Intent result = new Intent();
                result.putExtra("is_changed", "add_group");
                // The "is_changed" extra carries "add_group".
                activity.setResult(Activity.RESULT_OK, result);
                // setResult comes before finish(), so the caller receives RESULT_OK with the
                // extra.
                activity.finish();
                break;
            }
            case 1: {
                SeriesMobilePlayer player = (SeriesMobilePlayer) target;
                // The pending hide runnable is removed before the controls are hidden, so it
                // does not fire later. This click only hides the controls and never shows them.
                if (player.controlLayout.getVisibility() == View.VISIBLE) {
                    player.handler.removeCallbacks(player.hideControlsRunnable);
                    player.controlLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                InfoDialog dialog = (InfoDialog) target;
                dialog.dismiss();
                break;
            }
            case 3: {
                NoticeDialog dialog = (NoticeDialog) target;
                dialog.dismiss();
                break;
            }
            case 4: {
                ConfirmDialog dialog = (ConfirmDialog) target;
                // Only the listener is notified; this branch does not dismiss the dialog itself.
                dialog.listener.onConfirm();
                break;
            }
            case 5: {
                OptionDialog dialog = (OptionDialog) target;
                dialog.dismiss();
                break;
            }
            case 6: {
                LanguageDialog dialog = (LanguageDialog) target;
                // Throws ClassCastException if the language dialog was given any other listener
                // type.
                CallbackHandler listener = (CallbackHandler) dialog.listener;
                int selectedIndex = dialog.selectedPosition;
                SettingActivity settingsActivity = (SettingActivity) listener.owner;
                List<LanguageModel> languageList = (List<LanguageModel>) listener.data;
                // selectedIndex indexes the language list directly and must be within its size;
                // for example, index 2 stores the code of the third entry.
                settingsActivity.prefs.setLanguage(languageList.get(selectedIndex).getCode());
                // The caller of the settings screen receives RESULT_OK with "is_changed" set to
                // "language".
                settingsActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("is_changed", "language"));
                // The device type and setting items are rebuilt after the new language code is
                // stored, so buildSettingItems sees it. The adapter's items are replaced before
                // notifyDataSetChanged() is called.
                settingsActivity.deviceType = TvDetector.isTv(settingsActivity);
                settingsActivity.settingItems = (ArrayList<ActionResult>) settingsActivity.buildSettingItems(settingsActivity.deviceType);
                SettingAdapter adapter = settingsActivity.settingAdapter;
                List<ActionResult> actionList = settingsActivity.settingItems;
                adapter.items = actionList;
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                break;
            }
            case 7: {
                ListDialog dialog = (ListDialog) target;
                // The listener gets the selection before dismiss() is called.
                dialog.listener.onValueChanged(dialog.selectedPosition);
                dialog.dismiss();
                break;
            }
            case 8: {
                MessageDialog dialog = (MessageDialog) target;
                dialog.dismiss();
                break;
            }
            case 9: {
                ActionDialog dialog = (ActionDialog) target;
                dialog.listener.onAction();
                // As in the list dialog branch, the listener runs first and the dialog closes
                // afterwards.
                dialog.dismiss();
                break;
            }
            case 10: {
                StatusDialog dialog = (StatusDialog) target;
                dialog.dismiss();
                break;
            }
            case 11: {
                com.google.android.exoplayer2.ui.d.f_2 holder =
                        (com.google.android.exoplayer2.ui.d.f_2) target;
                com.google.android.exoplayer2.ui.d controlView = holder.this$0;
                // A selection of 0 shows adapter q and 1 shows adapter s; any other value
                // dismisses u and returns without calling g.
                int selected = holder.f();
                RecyclerView.Adapter adapter;
                if (selected == 0) {
                    adapter = controlView.q;
                } else {
                    if (selected != 1) {
                        controlView.u.dismiss();
                        return;
                    }
                    adapter = controlView.s;
                }
                View anchor = controlView.J;
                // Throws if J is null, before g is reached.
                Objects.requireNonNull(anchor);
                controlView.g(adapter, anchor);
                break;
            }
            case 12: {
                s4.l_2 dropdown = (s4.l_2) target;
                // Hands both the dropdown and the clicked view to the static helper a.
                s4.l_2.a(dropdown, view);
                break;
            }
            default: {
                t6.c_2 holder = (t6.c_2) target;
                EditText input = holder.i;
                // Nothing happens when the holder has no EditText. When it has one, any text is
                // cleared, and q() is called even if getText() returned null.
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        text.clear();
                    }
                    holder.q();
                }
            }
        }
    }
}
