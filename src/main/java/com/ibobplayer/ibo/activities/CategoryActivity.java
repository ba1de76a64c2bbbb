/*
 * Lists the live categories from PrefsStore as this screen's whole content and puts the parent PIN
 * in front of opening a category. showParentControl shows the PIN dialog. Once the dialog reports
 * success, the category's index is stored as the category position and the live screen for the
 * device type is launched through launcher. That launcher's result reloads the categories into the
 * same adapter. isProtected decides whether a category needs the PIN.
 */
package com.ibobplayer.ibo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.ItemAdapter;
import app.callbacks.MultiCallback;
import app.data.PrefsStore;
import app.utils.TvDetector;

import com.ibobplayer.ibo.activities.mobile.LiveChannelMobileActivity;
import com.ibobplayer.ibo.models.CategoryModel;
import com.ibobplayer.ibo.models.WordModel;

import fragments.PinDialogFragment;

import settings.ProtectedCategories;

public class CategoryActivity extends AppCompatActivity {
    /**
     * Whatever result the live screen returns, the list is refilled from the stored categories, so
     * changes saved to preferences while it was open show on return.
     */
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            r -> this.categoryAdapter.setItems(this.preferences.getCategories()));
    public PrefsStore preferences;
    public final WordModel wordModel = new WordModel();
    public final ItemAdapter categoryAdapter = new ItemAdapter();
    public int focusedPosition;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        preferences = new PrefsStore(this);
        categoryAdapter.setItems(preferences.getCategories());
        setContentView(categoryAdapter.list(this));
        // MultiCallback kind 2 receives the list's item events; it is attached only after the list
        // view has been built and filled.
        categoryAdapter.listener = new MultiCallback(this, 2);
    }

    /** Protected in the settings by id; playlist categories carry no flag, so adult ones are known by name too. */
    public boolean isProtected(String name) {
        // A category counts as locked when its lowercased name equals the given name and its id is
        // in lockedLiveIds; a locked category named "Sports" matches the name "sports" but not
        // "Sports".
        for (Object category : categoryAdapter.items) {
            if (((CategoryModel) category).getName().toLowerCase().equals(name) && ProtectedCategories.lockedLiveIds.contains(((CategoryModel) category).getId())) {
                return true;
            }
        }
        // With no locked match, the name alone decides: "adult movies" is protected and "kids" is
        // not; contains is case-sensitive, so the caller's casing counts.
        return name.contains("adult") || name.contains("xxx") || name.contains("porn");
    }

    public void showParentControl(CategoryModel category) {
        PinDialogFragment pin = PinDialogFragment.newInstance(preferences.getParentPin());
        pin.listener = () -> {
            // indexOf finds the category by equality among the adapter items and gives -1 when it
            // is not there.
            preferences.setCategoryPosition(categoryAdapter.items.indexOf(category));
            Class<?> screen = TvDetector.isTv(this) ? LiveChannelActivity.class : LiveChannelMobileActivity.class;
            // With is_full false, LiveActivity's onCreate skips its automatic channel pick, so the
            // live screen opens in its normal browse mode.
            launcher.launch(new Intent(this, screen).putExtra("is_full", false));
        };
        pin.show(getSupportFragmentManager(), "fragment_lock");
    }
}
