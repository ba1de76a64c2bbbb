/*
 * Routes one click listener to many screen and dialog actions, chosen by the integer action fixed
 * at construction, with target cast to the type that action expects. Each case works directly on
 * public fields of its target: it toggles the add-channel dialog, finishes or opens screens,
 * reveals player controls, validates and saves group names, handles playlist choice, changes the
 * parental password through a signed request, or resets player track choices. If action and the
 * target's type do not match, the click fails with ClassCastException, so the two must be chosen
 * together. Any action number without its own case reaches the default branch.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ibobplayer.ibo.MainActivity;
import com.ibobplayer.ibo.MainActivity.PlaylistChoice;
import com.ibobplayer.ibo.R;
import com.ibobplayer.ibo.activities.AddGroupActivity;
import com.ibobplayer.ibo.activities.CatchUpActivity;
import com.ibobplayer.ibo.activities.ChangePlaylistActivity;
import app.store.HomeActivity2;
import com.ibobplayer.ibo.activities.mobile.LiveChannelMobileActivity;
import com.ibobplayer.ibo.activities.mobile.SeriesMobilePlayer;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CategoryModel;
import app.adapters.GroupAdapter;
import app.dialogs.ActionDialog;
import app.dialogs.AddChannelDialog;
import app.dialogs.AddGroupDialog;
import app.dialogs.HomeDialog;
import app.dialogs.LanguageDialog;
import app.dialogs.ListDialog;
import app.dialogs.MessageDialog;
import app.dialogs.ParentDialog;
import app.dialogs.PlaylistDialog;
import app.home.HomeCallback;
import app.network.DeviceUtils;
import app.network.DeviceUtils2;
import app.requests.RequestHelper;
import app.store.AppConfig;
import app.utils.TvDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no mutable state; both fields are fixed at construction and read on every click.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickHandler2(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Arrow cases never fall through; a break inside a case leaves the switch, and a return
        // leaves onClick.
        switch (action) {
            case 0 -> {
                AddGroupActivity activity = (AddGroupActivity) target;
                final FragmentManager fm = activity.getSupportFragmentManager();
                final FragmentTransaction ft = fm.beginTransaction();
                // The tag lookup makes the button a toggle: a click while the add-channel dialog
                // is showing removes it, and the next click opens a fresh one.
                final Fragment existing = fm.findFragmentByTag("fragment_add_channel");
                if (existing != null) {
                    ft.remove(existing);
                    ft.commit();
                } else {
                    // Title and position are read from the activity at click time, so the dialog
                    // reflects the current selection; the callback gets the activity so it can
                    // report back to it.
                    final String title = activity.dialogTitle;
                    final int position = activity.selectedPosition;
                    final AddChannelDialog fragment = new AddChannelDialog();
                    fragment.title = title;
                    fragment.position = position;
                    fragment.listener = new AddChannelCallback(activity);
                    fragment.show(fm, "fragment_add_channel");
                }
            }
            case 1 -> {
                final Activity activity = (CatchUpActivity) target;
                Intent intent = new Intent();
                intent.putExtra("is_changed", "");
                // The "is_changed" extra is present but empty.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            case 2 -> {
                Context ctx = (ChangePlaylistActivity) target;
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/device/login"));
                    // NEW_TASK with CLEAR_TASK starts the viewer in a fresh task, and
                    // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Any exception, such as no installed app able to handle the view intent, is
                    // caught and ignored, so the click then does nothing.
                    ctx.startActivity(browserIntent);
                }catch (Exception e) {

                }
            }
            case 3 -> {
                LiveChannelMobileActivity activity = (LiveChannelMobileActivity) target;
                // In full screen a tap only brings back a hidden info bar; outside full screen it
                // switches to full screen and leaves the info bar as it is.
                if (activity.isFullScreen) {
                    if (activity.infoLayout.getVisibility() == View.GONE) {
                        activity.infoLayout.setVisibility(View.VISIBLE);
                        // Removing the pending hide runnable before restarting the timer keeps a
                        // single hide scheduled, so the bar stays up for a full timer period.
                        activity.handler.removeCallbacks(activity.hideInfoRunnable);
                        activity.startHideTimer();
                    }
                } else {
                    activity.isFullScreen = true;
                    activity.setFullScreen();
                }
            }
            case 4 -> {
                SeriesMobilePlayer player = (SeriesMobilePlayer) target;
                // A tap only shows hidden controls and starts their hide timer; taps while the
                // controls are visible do nothing.
                if (player.controlLayout.getVisibility() == View.GONE) {
                    player.controlLayout.setVisibility(View.VISIBLE);
                    player.startHideTimer();
                }
            }
            // Walks from the dialog to its HomeCallback listener and on to that callback's
            // HomeActivity2 target, whose homeDialog is dismissed; each cast must hold or the
            // click throws.
            case 5 -> {
                ((HomeActivity2) ((HomeCallback) ((HomeDialog) target).listener).target).homeDialog.dismiss();

            }
            case 6 -> {
                AddGroupDialog dialog = (AddGroupDialog) target;
                // An empty field ends handling with no feedback; this check runs on the untrimmed
                // text, and the trimmed text is what gets stored.
                if (dialog.nameInput.getText().toString().isEmpty())
                    break;

                final String input = dialog.nameInput.getText().toString().trim();
                // The duplicate check is exact and case-sensitive against the dialog's list; a
                // duplicate shows a toast and leaves the dialog open.
                if (dialog.groupNames.contains(input)) {
                    Toast.makeText(dialog.getContext(), dialog.wordModel.getStr_contain_this_name(), Toast.LENGTH_SHORT).show();
                    break;
                }

                // The name is saved through the dialog's store before the activity is touched, in
                // both add and edit mode.
                dialog.groupNames.add(input);
                dialog.groupStore.saveGroupNames(dialog.groupNames);
                GroupNameCallback callback = (GroupNameCallback) dialog.listener;
                AddGroupActivity activity = (AddGroupActivity) callback.target;
                boolean editMode = callback.editMode;
                activity.addGroupDialog.dismiss();
                // Edit mode works on the group at activity.selectedPosition; every lookup below
                // reads the old name from groupNames, so groupNames.set must stay after them.
                if (editMode) {
                    // Rename the selected group: move its channels and update its category entry
                    List<String> channels = activity.groupStore.getGroupChannels(activity.groupNames.get(activity.selectedPosition));
                    // Channels are saved under the new name before the old group is removed, so at
                    // no step are they stored under neither name.
                    activity.groupStore.saveGroupChannels(input, channels);
                    activity.groupStore.removeGroup(activity.groupNames.get(activity.selectedPosition));
                    List<CategoryModel> categories = activity.groupStore.getCategories();
                    ArrayList<CategoryModel> updated = new ArrayList<>(categories);
                    // Only the first category whose name matches the old name, ignoring case, is
                    // replaced, and its id is rebuilt from its index: i = 2 gives "3000". If none
                    // matches, the list is saved unchanged.
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getName().equalsIgnoreCase(activity.groupNames.get(activity.selectedPosition))) {
                            String id = String.valueOf((i + 1) * 1000);
                            updated.set(i, new CategoryModel(id, input));
                            break;
                        }
                    }
                    activity.groupStore.saveCategories(updated);
                    activity.groupNames.set(activity.selectedPosition, input);
                    activity.groupAdapter.setGroups(activity.groupNames, activity.selectedPosition);
                    activity.groupList.setSelectedPosition(activity.selectedPosition);
                    List<String> names = activity.groupNames;
                    // The first two entries of groupNames are the add-group and favorite labels,
                    // so subList(2, size) keeps only user groups; it needs at least two entries.
                    List<String> customNames = names.subList(2, names.size());
                    activity.groupStore.saveGroupNames(customNames);
                    return;
                }
                // Add mode reloads names and categories from the activity's store instead of
                // editing the lists in place.
                activity.groupNames = new ArrayList<>();
                activity.groupNames = activity.groupStore.getGroupNames();
                activity.categories = activity.groupStore.getCategories();
                // The id and insertion index both come from the stored name count: with 3 names
                // the id is "8000" and the category goes in at index 7, which must not exceed the
                // category list size or add throws IndexOutOfBoundsException.
                String id = String.valueOf(activity.groupNames.size() * 1000 + 5000);
                activity.categories.add(activity.groupNames.size() + 4, new CategoryModel(id, input));
                activity.groupStore.saveCategories(activity.categories);
                // The two fixed labels are prepended only after the id and index were computed, so
                // those values count user groups alone.
                activity.groupNames.add(0, activity.wordModel.getAdd_group());
                activity.groupNames.add(1, activity.wordModel.getFavorite());
                GroupAdapter adapter = activity.groupAdapter;
                List<String> names = activity.groupNames;
                // The last row is selected in both the adapter and the list view.
                adapter.setGroups(names, names.size() - 1);
                activity.groupList.setSelectedPosition(activity.groupNames.size() - 1);
                // On non-TV devices the stored selection also moves to the last row and the
                // channel list is emptied.
                if (!TvDetector.isTv(activity)) {
                    activity.selectedPosition = activity.groupNames.size() - 1;
                    activity.channelAdapter.setItems(new ArrayList<>());
                }
                // The channel container is made visible if it was hidden.
                if (activity.channelContainer.getVisibility() == View.GONE) {
                    activity.channelContainer.setVisibility(View.VISIBLE);
                }
            }
            case 7 -> {
                PlaylistDialog dialog = (PlaylistDialog) target;
                PlaylistChoice listener = (PlaylistChoice) dialog.listener;
                int index = listener.index;
                MainActivity activity = listener.activity;
                // Index -1 means device login rather than a playlist: TV devices show the in-app
                // login, while other devices open an external viewer with any exception ignored.
                if (index == -1) {
                    if (TvDetector.isTv(activity)) {
                        activity.showDeviceLogin();
                    } else {
                        try {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/device/login"));
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(browserIntent);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    // Any other index loads the playlist; the index value itself is not read here.
                    activity.loadPlaylist();
                }
                // The dialog is dismissed on every path, including a failed browser launch.
                dialog.dismiss();
            }
            // Cases 8 to 10 only dismiss their dialog.
            case 8 -> ((MessageDialog) target).dismiss();
            case 9 -> ((LanguageDialog) target).dismiss();
            case 10 -> ((ListDialog) target).dismiss();
            case 11 -> {
                ParentDialog dialog = (ParentDialog) target;
                TextView errorView;
                String errorMsg;
                // Checks run in order and stop at the first failure, whose field gets the error:
                // empty old password, empty new one, new one not exactly four characters, empty
                // confirmation, old one not matching the stored one, then a confirmation mismatch.
                // For example, with the correct old password "1234" and new "12", the length check
                // fails even if the confirmation is empty.
                if (dialog.oldPasswordInput.getText().toString().isEmpty()) {
                    errorView = dialog.oldPasswordInput;
                    errorMsg = dialog.wordModel.getParent_pass_cant_empty();
                } else if (dialog.newPasswordInput.getText().toString().isEmpty()) {
                    errorView = dialog.newPasswordInput;
                    errorMsg = dialog.wordModel.getNew_pass_cant_empty();
                } else if (dialog.newPasswordInput.getText().toString().length() != 4) {
                    errorView = dialog.newPasswordInput;
                    errorMsg = dialog.wordModel.getNew_pass_length();
                } else if (dialog.confirmPasswordInput.getText().toString().isEmpty()) {
                    errorView = dialog.confirmPasswordInput;
                    errorMsg = dialog.wordModel.getConfirm_pass_cant_empty();
                } else if (!dialog.parentPassword.equalsIgnoreCase(dialog.oldPasswordInput.getText().toString())) {
                    errorView = dialog.oldPasswordInput;
                    errorMsg = dialog.wordModel.getPass_incorrect();
                } else if (dialog.newPasswordInput.getText().toString().equalsIgnoreCase(dialog.confirmPasswordInput.getText().toString())) {
                    // One timestamp is shared by all the signed values, and each value has its
                    // line breaks removed before it is sent.
                    long timestamp = System.currentTimeMillis();
                    String signs = DeviceUtils.signPayload(DeviceUtils2.getDeviceId(dialog.getContext()) + timestamp + (2 * timestamp)).replaceAll("[\\n\\r]", "");
                    String codeHash = DeviceUtils.signPayload(DeviceUtils2.getDeviceId(dialog.getContext()) + "___" + dialog.deviceCode).replaceAll("[\\n\\r]", "");
                    String codeTimeHash = DeviceUtils.signPayload(DeviceUtils2.getDeviceId(dialog.getContext()) + "___" + dialog.deviceCode + "__" + timestamp).replaceAll("[\\n\\r]", "");
                    String idTimeHash = DeviceUtils.signPayload(DeviceUtils2.getDeviceId(dialog.getContext()) + timestamp).replaceAll("[\\n\\r]", "");
                    String idHash = DeviceUtils.signPayload(DeviceUtils2.getDeviceId(dialog.getContext())).replaceAll("[\\n\\r]", "");
                    String idEncoded = DeviceUtils.encodePayload(DeviceUtils2.getDeviceId(dialog.getContext())).replaceAll("[\\n\\r]", "");

                    // The new password is stored on the dialog before the token is built, because
                    // the token carries it; the dialog receives the response as the request's
                    // listener.
                    dialog.parentPassword = dialog.newPasswordInput.getText().toString();
                    String url = DeviceUtils.buildRequestToken(dialog.preferences.getMacAddress(), dialog.parentPassword, dialog.preferences.getDeviceKey(), LTVApp.appVersion);
                    final RequestHelper request = new RequestHelper(dialog.getContext(), 3000);
                    request.send(DeviceUtils.wrapData(url), AppConfig.appName, signs, codeHash, codeTimeHash, idTimeHash, idHash, idEncoded);
                    request.listener = dialog;
                    // Returning here skips setError, so a submitted change leaves no error on any
                    // field.
                    return;
                } else {
                    errorView = dialog.confirmPasswordInput;
                    errorMsg = dialog.wordModel.getConfirm_pass_not_matched();
                }
                errorView.setError(errorMsg);
            }
            // Delegates to the dialog's own listener.
            case 12 -> ((ActionDialog) target).listener.onAction();
            // Passes the target to the static method a of d; nothing else happens here.
            case 13 -> com.google.android.exoplayer2.ui.d.a((com.google.android.exoplayer2.ui.d) target);
            case 14 -> {
                com.google.android.exoplayer2.ui.d.a_2 adapter = (com.google.android.exoplayer2.ui.d.a_2) target;
                // The change happens only when r0 exists and C(29) returns true; otherwise the
                // click does nothing.
                if (adapter.this$0$.r0 != null &&
                        adapter.this$0$.r0.C(29)) {

                    // Builds parameters from r0.O() through b, c(1), i(1, false) and b, hands them
                    // to r0.r, then sets p.e[1] to the auto track-selection label and dismisses u.
                    r4.l_2 parameters = adapter.this$0$.r0.O()
                            .b()
                            .c(1)
                            .i(1, false)
                            .b();
                    adapter.this$0$.r0.r(parameters);
                    adapter.this$0$.p.e[1] =
                            adapter.this$0$.getResources().getString(R.string.exo_track_selection_auto);
                    adapter.this$0$.u.dismiss();
                }
            }
            // Any action not matched above lands here, so its target must be a d.i_2.
            default -> {
                com.google.android.exoplayer2.ui.d.i_2 adapter = (com.google.android.exoplayer2.ui.d.i_2) target;
                if (adapter.this$0$.r0 != null &&
                        adapter.this$0$.r0.C(29)) {
                    // Same guard as the previous case; builds parameters from r0.O() through b,
                    // c(3), f and b, passes them to r0.r and dismisses u, with no label change.
                    r4.l_2 current = adapter.this$0$.r0.O();
                    r4.l_2 parameters = current.b()
                            .c(3)
                            .f()
                            .b();
                    adapter.this$0$.r0.r(parameters);
                    adapter.this$0$.u.dismiss();
                }
            }

        }
    }
}
