/*
 * Routes callbacks from many listener interfaces (UI selection, parental-lock checks, content
 * commits, network replies and media calls) into whichever object was passed to the constructor.
 * Most methods ignore kind and cast target straight to the one type they need. onItemAction and
 * invoke instead branch on kind to decide how to cast and handle target. Channel and movie picks
 * reload lists from ChannelRepository, update the owning screen's fields and start playback or a
 * new activity. Picks in locked categories open a PinDialogFragment, whose callback object takes
 * over once the PIN is entered.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ibobplayer.ibo.activities.AddGroupActivity;
import com.ibobplayer.ibo.activities.LiveChannelActivity;
import com.ibobplayer.ibo.activities.MovieActivity;
import com.ibobplayer.ibo.activities.MovieCreditActivity;
import com.ibobplayer.ibo.activities.MovieInfoActivity;
import com.ibobplayer.ibo.activities.MoviePlayerActivity;
import com.ibobplayer.ibo.activities.SearchActivity;
import com.ibobplayer.ibo.activities.mobile.LiveMobileActivity;
import com.ibobplayer.ibo.apps.LTVApp;
import com.ibobplayer.ibo.models.CastModel;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.EPGChannel;
import com.ibobplayer.ibo.models.MovieModel;

import adapters.MovieListAdapter;

import callbacks.CategoryLockCallback;
import callbacks.MovieLockCallback;

import d3.l_2;

import app.data.ChannelRepository;
import database.DataListener;

import events.ChannelLockCheckListener;
import app.listeners.ItemActionListener;

import fragments.CategoryFragment;
import fragments.ChannelGroupFragment;
import fragments.ChannelListDialog;
import fragments.ChannelLockCallback;
import fragments.ChannelPickerFragment;
import fragments.ChannelSelectionFragment;
import fragments.PinDialogFragment;
import fragments.ProgramFragment;

import fragments.FragmentTransactions;

import io.realm.u0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import network.RequestHandler;

import org.json.JSONObject;

import settings.ProtectedCategories;

import v2.e1_2;
import v2.g0_2;

import z2.h_2;

/**
 * Shared callback implementation; {@code kind} selects which captured target handles a call.
 */
public final class CallbackRouter implements
        InputConnectionCompat.OnCommitContentListener,
        ChannelPickerFragment.Listener,
        ChannelGroupFragment.Listener,
        ChannelListDialog.Listener,
        ItemActionListener,
        DataListener,
        CategoryFragment.Listener,
        ChannelLockCheckListener,
        Response.Listener,
        Response.ErrorListener,
        v4.q_2.b_2,
        v4.q_2.a_2,
        d3.a_2.d,
        l_2,
        h_2.a_2,
        j0.d {

    /**
     * This value picks the branch in onItemAction (4, 5, 7, 8, otherwise the channel-selection
     * fragment) and in invoke (15, otherwise the other call). Other methods never read it.
     */
    public final int kind;
    /**
     * This is the object each callback acts on. A method whose cast does not match the type stored
     * here throws ClassCastException, so each instance works only for the callbacks that fit its
     * target.
     */
    public final Object target;

    @Override
    public final void onChannelSelected(EPGChannel epgChannel) {
        LiveChannelActivity activity = (LiveChannelActivity) target;
        activity.hideChannelList();
        // While a search filter is active, activity.channels holds only the matches. It is
        // reloaded with an empty query first, so the lookup and the channel position below use the
        // full list.
        if (!activity.searchEdit.getText().toString().isEmpty()) {
            int position = activity.categoryPosition;
            u0_2<EPGChannel> results;
            // Positions after the first five categories are the user's own groups.
            if (position > 4 && position < activity.preferences.getGroupNames().size() + 5) {
                if (activity.preferences.getGroupNames().size() > 0) {
                    // With three saved groups, positions 5 to 7 are groups. For example,
                    // categoryPosition 6 gives 6 - 5 = 1, which is the second group name.
                    String groupName = (String) activity.preferences.getGroupNames().get(activity.categoryPosition - 5);
                    List<String> names = activity.preferences.getGroupChannels(groupName);
                    results = ChannelRepository.getInstance().getGroupChannels(names, "");
                    activity.channels = results;
                }
            } else {
                results = ChannelRepository.getInstance().getChannels(
                        (CategoryModel) activity.categories.get(activity.categoryPosition), "",
                        activity.preferences.isPlaylistMode(), 0);
                activity.channels = results;
            }
            activity.searchEdit.setText("");
        }
        List<EPGChannel> list = new ArrayList<>(activity.channels);
        // The first channel whose name matches, ignoring case, wins. If none matches, position 0
        // is used.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equalsIgnoreCase(epgChannel.getName())) {
                index = i;
                break;
            }
        }
        activity.channelPosition = index;
        activity.channelGrid.setSelectedPosition(index);
        activity.setCurrentChannel(epgChannel);
        // Playlist mode plays the channel directly, while the other mode plays with the activity's
        // current EPG state.
        if (activity.preferences.isPlaylistMode()) {
            activity.playCurrentChannel(null);
        } else {
            activity.playWithEpg(activity.epgState);
        }
        activity.scrollToChannel(activity.channelPosition);
        activity.showFavoriteState(activity.currentChannel.is_favorite());
        activity.channelInfoLayout.setVisibility(View.VISIBLE);
        // The pending hide callback is removed before the timer restarts, so the info panel stays
        // up for a full new interval.
        activity.handler.removeCallbacks(activity.hideInfoRunnable);
        activity.startInfoTimer();
    }

    @Override
    public final void onItemAction(Object entry, Object second, Object thirdBool) {
        switch (kind) {
            case 4 -> {
                MovieActivity activity = (MovieActivity) target;
                CategoryModel model = (CategoryModel) entry;
                Integer integer = (Integer) second;
                Boolean selected = (Boolean) thirdBool;
                activity.focusedCategory = integer;
                // Re-selecting the category already shown does nothing, and so does focus alone
                // without selection. Only focusedCategory is updated in those cases.
                if (selected && activity.currentCategory != integer.intValue()) {
                    if (ProtectedCategories.lockedMovieIds.contains(model.getId())) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_lock");
                        // If a lock dialog with this tag is already present, it is passed to
                        // removeFragment instead of a second dialog being shown. After a correct
                        // PIN, CategoryLockCallback receives the activity and the category index.
                        if (existing != null) {
                            FragmentTransactions.removeFragment(transaction, existing);
                        } else {
                            PinDialogFragment dialog = PinDialogFragment.newInstance(activity.preferences.getParentPin());
                            dialog.listener = new CategoryLockCallback(activity, integer);
                            dialog.show(fragmentManager, "fragment_lock");
                        }
                    } else {
                        activity.currentCategory = integer;
                        activity.searchEdit.setText("");
                        // The empty query loads the whole category in the current sort mode. The
                        // title then shows the count, for example "Action(42)".
                        activity.movies = ChannelRepository.getInstance().getMovies(model, "",
                                activity.preferences.isPlaylistMode(), activity.sortMode);
                        activity.categoryTitle.setText(model.getName() + "(" + activity.movies.size() + ")");
                        activity.movieAdapter.setMovies(activity.movies);
                        MovieListAdapter adapter = activity.movieAdapter;
                        // The previous index is kept so both it and the cleared value -1 can be
                        // passed to notifyItemChanged.
                        int previous = adapter.selectedPosition;
                        adapter.selectedPosition = -1;
                        adapter.notifyItemChanged(previous);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                        activity.movieGrid.setSelectedPosition(0);
                    }
                }
            }
            case 5 -> {
                MovieInfoActivity activity = (MovieInfoActivity) target;
                CastModel model = (CastModel) entry;
                Boolean selected = (Boolean) thirdBool;
                if (selected && model.getId() > 0) {
                    Intent intent = new Intent(activity, MovieCreditActivity.class);
                    // The "name" extra carries the cast member's name; ids of 0 or less open nothing.
                    intent.putExtra("person_id", model.getId());
                    intent.putExtra("name", model.getName());
                    activity.startActivity(intent);
                }
            }
            case 7 -> {
                SearchActivity activity = (SearchActivity) target;
                MovieModel model = (MovieModel) entry;
                Boolean selected = (Boolean) thirdBool;
                if (selected) {
                    boolean locked = false;
                    String categoryName = model.getCategory_name();
                    String categoryId = model.getCategory_id();
                    if (activity.preferences.isPlaylistMode()) {
                        // In playlist mode the category name is checked by case-sensitive
                        // substring, so "Adult" would not match "adult". In the other mode the
                        // category id is looked up in the locked movie id set.
                        if (categoryName.contains("xxx") || categoryName.contains("porn")
                                || categoryName.contains("adult")) {
                            locked = true;
                        }
                    } else {
                        locked = ProtectedCategories.lockedMovieIds.contains(categoryId);
                    }
                    if (locked) {
                        String name = model.getName();
                        String streamId = model.getStream_id();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment existing = fragmentManager.findFragmentByTag("fragment_lock");
                        if (existing != null) {
                            FragmentTransactions.removeFragment(transaction, existing);
                        } else {
                            PinDialogFragment dialog = PinDialogFragment.newInstance(activity.preferences.getParentPin());
                            // MovieLockCallback keeps the movie name and stream id so it can open
                            // the movie after the PIN is accepted.
                            dialog.listener = new MovieLockCallback(activity, name, streamId);
                            dialog.show(fragmentManager, "fragment_lock");
                        }
                    } else {
                        Intent intent = new Intent(activity, MovieInfoActivity.class);
                        intent.putExtra("name", model.getName());
                        intent.putExtra("stream_id", model.getStream_id());
                        String resolvedName;
                        if (!activity.preferences.isPlaylistMode()) {
                            // This is the fallback title when no entry in LTVApp.movieCategories
                            // has a matching id (compared ignoring case). Playlist mode skips the
                            // search and uses the movie's own category name.
                            resolvedName = "UnNamed Category";
                            String movieCategoryId = model.getCategory_id();
                            for (Object item : LTVApp.movieCategories) {
                                CategoryModel category = (CategoryModel) item;
                                if (category.getId().equalsIgnoreCase(movieCategoryId)) {
                                    resolvedName = category.getName();
                                    break;
                                }
                            }
                        } else {
                            resolvedName = model.getCategory_name();
                        }
                        intent.putExtra("category_name", resolvedName);
                        activity.startActivity(intent);
                    }
                }
            }
            case 8 -> {
                LiveMobileActivity activity = (LiveMobileActivity) target;
                CategoryModel model = (CategoryModel) entry;
                Integer integer = (Integer) second;
                Boolean selected = (Boolean) thirdBool;
                if (selected) {
                    // Index 0 opens AddGroupActivity rather than a category. If the current
                    // category is the resume list and a channel is loaded, its resume point is
                    // saved before playback stops.
                    if (integer.intValue() == 0) {
                        if (activity.categories.get(activity.categoryPosition).getId().equalsIgnoreCase("resume_id")
                                && activity.currentChannel != null) {
                            activity.saveResumePoint();
                        }
                        activity.stopPlayback();
                        activity.addGroupLauncher.launch(new Intent(activity, AddGroupActivity.class));
                    } else if (activity.categoryPosition != integer.intValue()) {
                        activity.searchEdit.setText("");
                        if (!ProtectedCategories.lockedLiveIds.contains(model.getId())
                                && !model.getId().equalsIgnoreCase("lock_id")) {
                            activity.categoryPosition = integer;
                            // The addition runs left to right before the string join, so position
                            // 2 gives a 1-based label such as "3 • Group : News".
                            activity.groupTitle = activity.categoryPosition + 1 + " \u2022 Group : "
                                    + activity.categories.get(activity.categoryPosition).getName();
                            int position = activity.categoryPosition;
                            u0_2<EPGChannel> results;
                            if (position > 4 && position < activity.preferences.getGroupNames().size() + 5) {
                                // With no saved groups the method returns here. categoryPosition
                                // has already been changed, but channels and the adapter are left
                                // as they were.
                                if (activity.preferences.getGroupNames().size() <= 0) {
                                    return;
                                }
                                String groupName = (String) activity.preferences.getGroupNames().get(activity.categoryPosition - 5);
                                List<String> names = activity.preferences.getGroupChannels(groupName);
                                results = ChannelRepository.getInstance().getGroupChannels(names, "");
                            } else {
                                results = ChannelRepository.getInstance().getChannels(model, "",
                                        activity.preferences.isPlaylistMode(), activity.preferences.getLiveOrder());
                            }
                            activity.channels = results;
                            activity.channelAdapter.setChannels(results, -1);
                            activity.channelRecycler.scrollToPosition(0);
                        } else if (model.getId().equalsIgnoreCase("lock_id")
                                && activity.preferences.getLockedChannels().size() <= 0) {
                            activity.categoryPosition = integer;
                            Toast.makeText(activity, activity.wordModel.getStr_no_lock_channels(), Toast.LENGTH_SHORT).show();
                        } else {
                            activity.unlockCategory(integer);
                        }
                    }
                }
            }
            default -> {
                ChannelSelectionFragment fragment = (ChannelSelectionFragment) target;
                EPGChannel channel = (EPGChannel) entry;
                Boolean selected = (Boolean) thirdBool;
                // Deselecting adds the channel name once, with no duplicates. Selecting removes
                // every copy of the name from hiddenNames.
                if (!selected) {
                    if (!fragment.hiddenNames.contains(channel.getName())) {
                        fragment.hiddenNames.add(channel.getName());
                    }
                } else if (fragment.hiddenNames.contains(channel.getName())) {
                    fragment.hiddenNames.removeAll(Collections.singletonList(channel.getName()));
                }
            }
        }
    }

    @Override
    public final void onChannelLockCheck(Object item, Object index, Object pressed, Object unused) {
        ChannelListDialog dialog = (ChannelListDialog) target;
        EPGChannel channel = (EPGChannel) item;
        Integer position = (Integer) index;
        Boolean selected = (Boolean) pressed;
        // The position is stored even when the item was only focused and not pressed.
        dialog.selectedPosition = position;
        if (selected) {
            // Mode 4 skips all lock checks, and a channel that is not itself locked passes this
            // test. Modes other than 2 then select right away. Mode 2 still checks the channel's
            // category, using name keywords in playlist mode or the locked live id set otherwise.
            if (dialog.mode == 4 || !channel.is_locked()) {
                if (dialog.mode != 2) {
                    dialog.listener.onChannelSelected(channel);
                    dialog.dismiss();
                    return;
                }
                String categoryId = channel.getCategory_id();
                String categoryName = channel.getCategory_name();
                if (dialog.preferences.isPlaylistMode()
                        ? !categoryName.contains("adult") && !categoryName.contains("xxx")
                        && !categoryName.contains("porn") : !ProtectedCategories.lockedLiveIds.contains(categoryId)) {
                    dialog.listener.onChannelSelected(channel);
                    dialog.dismiss();
                    return;
                }
            }
            // This is reached when the channel is locked (outside mode 4) or its category is
            // restricted in mode 2. A PIN dialog is shown, and ChannelLockCallback gets the dialog
            // and channel to finish the selection.
            FragmentManager fragmentManager = dialog.getParentFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment existing = fragmentManager.findFragmentByTag("fragment_channel_lock");
            if (existing != null) {
                FragmentTransactions.removeFragment(transaction, existing);
            } else {
                PinDialogFragment pinDialog = PinDialogFragment.newInstance(dialog.preferences.getParentPin());
                pinDialog.listener = new ChannelLockCallback(dialog, channel);
                pinDialog.show(fragmentManager, "fragment_channel_lock");
            }
        }
    }

    @Override
    public final void invoke(Object p0) {
        // Both branches cast p0 to e1_2.c_2. Kind 15 passes a field from target's outer instance,
        // and every other kind passes target itself, cast to v2.m_2.
        switch (kind) {
            case 15 -> {
                v2.a0_2.b_2 owner = (v2.a0_2.b_2) target;
                ((e1_2.c_2) p0).J(owner.this$0.O);
            }
            default -> ((e1_2.c_2) p0).F((v2.m_2) target);
        }
    }

    /**
     * Returns true only when ViewCompat.performReceiveContent returns null. If requesting URI permission fails, nothing is
     * inserted and false is returned.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        View view = (View) target;
        int sdk = Build.VERSION.SDK_INT;
        boolean supported = false;
        // On API 25 and above, when the IME grants read URI permission, that permission is
        // requested before the content is wrapped. The platform InputContentInfo is then added to
        // the extras under the androidx key.
        if (sdk >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return supported;
            }
            InputContentInfo inputContentInfo =
                    (InputContentInfo) inputContentInfoCompat.unwrap();

            if (opts == null) {
                opts = new Bundle();
            } else {
                // The caller's Bundle is copied rather than written into, so only the new Bundle
                // gets the extra.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        // The content URI and description become a single-item ClipData, tagged as coming from the
        // input method, with the link URI and extras attached.
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(),
                new ClipData.Item(inputContentInfoCompat.getContentUri()));

        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(inputContentInfoCompat.getLinkUri());
        builder.setExtras(opts);

        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            supported = true;
        }
        return supported;
    }

    public CallbackRouter(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final long a(long positionUs) {
        // The position value is handed to f on target after target is cast to d3.p_2, and that
        // result is returned unchanged.
        return ((d3.p_2) target).f(positionUs);
    }

    @Override
    public final void d(Object player, v4.j_2 request) {
        ((e1_2.c_2) player).R(new e1_2.b_2(request));
    }

    @Override
    public final void onContentChanged() {
        ProgramFragment fragment = (ProgramFragment) target;
        // The fragment redraws the program it already holds; the change signal carries no data of
        // its own.
        fragment.showProgram(fragment.currentProgram);
    }

    @Override
    public final void onMoviesChanged() {
        ((MoviePlayerActivity) target).moviesAdapter.updateItems(ChannelRepository.getInstance().getRecentMovies());
    }

    @Override
    public final void g(h_2 buffer) {
        i4.c_2 decoder = (i4.c_2) target;
        // The buffer is cast to the decoder's nested b_2 type. f() is called on it before it goes
        // into the decoder's b.
        h4.m_2 output = (i4.c_2.b_2) buffer;
        output.f();
        decoder.b.add(output);
    }

    @Override
    public final d3.h_2[] i(Uri mediaUri, Map map) {
        // The URI and map are ignored, so the result depends only on target.
        return j();
    }

    public final d3.h_2[] j() {
        g0_2 format = (g0_2) target;
        d3.h_2[] extractors = new d3.h_2[1];
        h4.j_2 factory = h4.j_2.a;
        // The array always holds exactly one entry. Which class is built depends on whether
        // factory.b(format) returns true.
        extractors[0] = factory.b(format) ? new h4.k_2(factory.a(format), format) : new a4.k_2.b_2(format);
        return extractors;
    }

    @Override
    public final void onErrorResponse(VolleyError t) {
        ((RequestHandler) target).callback.onFailure(null);
    }

    @Override
    public final void onResponse(Object response) {
        RequestHandler handler = (RequestHandler) target;
        JSONObject jsonObject = (JSONObject) response;
        try {
            // If onResult throws, it is called a second time with a null object and the same 1000,
            // and the stack trace is printed.
            handler.callback.onResult(jsonObject, 1000);
        } catch (Exception e) {
            handler.callback.onResult(null, 1000);
            e.printStackTrace();
        }
    }
}
