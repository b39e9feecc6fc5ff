package ru.pelraro.auth;

import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * An activity with an action bar that shows one fragment at a time in its content and hands the
 * back presses to that fragment first.
 */
public class BaseToolbarActivity extends FragmentActivity {

    /**
     * A fragment of the activity that handles back presses.
     */
    public interface OnBackPressedCallback {
        /**
         * @return true when the press is consumed
         */
        boolean onBackPressed();

        /**
         * @return true when the fragment handles the action bar's back button itself
         */
        boolean isBackHandled();
    }

    @Override
    public void onBackPressed() {
        OnBackPressedCallback callback = getBackPressedCallback();
        if (callback == null || !callback.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        OnBackPressedCallback callback = getBackPressedCallback();
        if (item.getItemId() == android.R.id.home && (callback == null || !callback.isBackHandled())) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    private OnBackPressedCallback getBackPressedCallback() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        return fragment instanceof OnBackPressedCallback ? (OnBackPressedCallback) fragment : null;
    }
}
