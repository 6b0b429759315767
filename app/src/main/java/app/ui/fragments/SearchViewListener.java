/*
 * Recolours the sponsors search view's clear button on focus changes: dark gray after focus is
 * gained, and white again when focus is cleared.
 */
package app.ui.fragments;

import android.os.Handler;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.elaraby.R;

import android.support.v4.content.ContextCompat;

public class SearchViewListener implements FloatingSearchView.OnFocusChangeListener {
    public final SponsorsListFragment fragment;

    public SearchViewListener(SponsorsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocus() {
        // new Handler() binds to the calling thread's looper. The dark gray colour is applied 500
        // ms after focus is gained.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.searchView.setClearBtnColor(ContextCompat.getColor(fragment.activity, R.color.dark_gray));
            }
        }, 500);
    }

    @Override
    public void onFocusCleared() {
        fragment.searchView.setClearBtnColor(ContextCompat.getColor(fragment.activity, R.color.white));
    }
}
