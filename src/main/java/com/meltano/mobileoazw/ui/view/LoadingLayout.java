/*
 * Toggles four sibling views so that exactly one is visible, chosen by state number; the order of
 * the array fixes what each number means.
 */
package com.meltano.mobileoazw.ui.view;

import android.view.View;

import com.meltano.mobileoazw.R;

/**
 * Shows one of a layout's states: 0 content, 1 failed to load, 2 loading (at first), 3 empty.
 */
public class LoadingLayout {
    private final View[] stateViews;

    private LoadingLayout(View root) {
        stateViews = new View[]{root.findViewById(R.id.loading_content), root.findViewById(R.id.loading_failed),
                root.findViewById(R.id.loading_progress), root.findViewById(R.id.loading_empty)};
        // A new binding always starts in the loading state.
        setLoadingLayout(2);
    }

    public static LoadingLayout bind(View root) {
        return new LoadingLayout(root);
    }

    public void setLoadingLayout(int state) {
        for (int i = 0; i < stateViews.length; i++) {
            // A state outside 0..3 hides all four views.
            stateViews[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
        }
    }
}
