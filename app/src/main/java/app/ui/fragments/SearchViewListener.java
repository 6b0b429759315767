package app.ui.fragments;

import android.os.Handler;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.elaraby.R;

import l0.b.j.b.b;

public class SearchViewListener implements FloatingSearchView.k {
    public final SponsorsFragment2 fragment;

    public SearchViewListener(SponsorsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // The dark clear-button colour is applied after a 500 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.searchView.setClearBtnColor(b.a(fragment.activity, R.color.dark_gray));
            }
        }, 500);
    }

    @Override
    public void b() {
        // On the other callback the clear button turns white straight away.
        fragment.searchView.setClearBtnColor(b.a(fragment.activity, R.color.white));
    }
}
