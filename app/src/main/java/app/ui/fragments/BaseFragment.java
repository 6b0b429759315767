package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.navigation.StringUtils;
import g.m.b.a.b.b;
import g.m.b.a.b.f;

import l0.a.b.d;
import l0.a.b.g_2;
import l0.a.b.h;
import l0.b.j.a.e;
import l0.b.j.f.k.n;

/**
 * Base for these fragments. It keeps the instance across configuration changes and drives its own
 * view lifecycle owner.
 */
public class BaseFragment extends e{


    public LifecycleHolder lifecycleHolder;

    @Override
    public g_2 getViewLifecycleOwner() {
        return lifecycleHolder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so fields such as adapters and lists survive rotation.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.a(l0.a.b.d.a.ON_DESTROY);
            lifecycleHolder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.a(d.a.ON_PAUSE);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.a(d.a.ON_RESUME);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.a(d.a.ON_START);
        }
    }

    @Override
    public void onStop() {
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.a(d.a.ON_STOP);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new holder is made for each view, so its observers never outlive that view.
        lifecycleHolder = new LifecycleHolder();
        lifecycleHolder.lifecycleRegistry.a(d.a.ON_CREATE);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // A screen hit is recorded when the fragment's menu becomes visible. Tracking errors are
        // ignored.
        if (menuVisible) {
            Activity activity = getActivity();
            try {
                f tracker = n.e(activity);
                tracker.f(activity.getLocalClassName());
                tracker.a(new b().a());
            } catch (Exception ignored) {
            }
        }
    }

    public void hideKeyboard() {
        if (isAdded()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = getActivity().getWindow().getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns false when detached, so the network paths treat a detached fragment as offline.
     */
    public boolean hasInternet() {
        if (isAdded()) return StringUtils.notifier.hasInternet((Context) getActivity());
        return false;
    }

    public void showNoInternet(){
        if (isAdded()) StringUtils.notifier.showNoInternet(getActivity());
    }

    public void toggleKeyboard() {
        if (isAdded()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    public void scrollToTop() {}

    public static class LifecycleHolder implements g_2 {
        public final h lifecycleRegistry = new h(this);
        @Override
        public d getLifecycle() {
            return lifecycleRegistry;
        }
    }
}
