/*
 * Base class for the app's support fragments. It adds a hand-driven view lifecycle owner, retained
 * instances, screen-view analytics and small keyboard and connectivity helpers. onViewCreated
 * creates a LifecycleHolder and moves it to CREATED; start, resume, pause and stop forward their
 * events to it, and onDestroyView sends ON_DESTROY and drops it. getViewLifecycleOwner returns
 * that holder, so it is null before the view exists and after it is destroyed. The connectivity
 * checks delegate to a shared notifier and return false while the fragment is detached.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.navigation.StringUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.support.v4.app.Fragment;
import com.google.android.gms.analytics.GoogleAnalytics;

public class BaseFragment extends Fragment{


    /**
     * Set only between onViewCreated and onDestroyView, so each lifecycle callback checks it for
     * null, since start or stop can run while no view exists.
     */
    public LifecycleHolder lifecycleHolder;

    /** The fragment's view; throws when there is none yet or any more (support library 28 has no requireView). */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    @Override
    public LifecycleOwner getViewLifecycleOwner() {
        return lifecycleHolder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes while its view is rebuilt, so
        // per-view state such as the holder is created afresh in each onViewCreated.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            lifecycleHolder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the view owner before the superclass handles them, while start and
        // resume reach it after, so the view owner goes down first and comes up last.
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onStop() {
        if (lifecycleHolder != null){
            lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHolder = new LifecycleHolder();
        lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Each time the fragment's menu becomes visible, for example when a pager page becomes
        // current, a screen view named after the hosting activity's class is sent. Any exception,
        // such as one from a null activity, is ignored.
        if (menuVisible) {
            Activity activity = getActivity();
            try {
                // No Google Analytics tracking id ships with the app (see Environment), so the tracker has none.
                Tracker tracker = GoogleAnalytics.getInstance(activity).newTracker("");
                tracker.setScreenName(activity.getLocalClassName());
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            } catch (Exception ignored) {
            }
        }
    }

    public void hideKeyboard() {
        if (isAdded()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Only a focused view in the window gives a token to close the keyboard from; with
                // no focus nothing happens.
                View view = getActivity().getWindow().getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public boolean hasInternet() {
        if (isAdded()) return StringUtils.notifier.hasInternet(getActivity());
        return false;
    }

    public void showNoInternet(){
        if (isAdded()) StringUtils.notifier.showNoInternet(getActivity());
    }

    /**
     * Same check as hasInternet under another name, just as showNoConnectionMessage is for
     * showNoInternet.
     */
    public boolean isNetworkConnected() {
        return hasInternet();
    }

    public void showNoConnectionMessage() {
        showNoInternet();
    }

    /** Opens the keyboard for the view that has the focus. */
    public void showKeyboard() {
        if (isAdded()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getActivity().getCurrentFocus();
            if (imm != null && view != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /** The fragment's title; by default its screen's title (screens with their own title override this). */
    public String getTitle() {
        Activity activity = getActivity();
        return activity == null || activity.getTitle() == null ? null : activity.getTitle().toString();
    }

    public void toggleKeyboard() {
        if (isAdded()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Toggles the keyboard: it opens it if hidden and hides it if shown.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    /**
     * No-op by default; list screens override it so that onReselected scrolls them to the top.
     */
    public void scrollToTop() {}

    /** The tab of this fragment was tapped again: back to the top. */
    public void onReselected() {
        scrollToTop();
    }

    public static class LifecycleHolder implements LifecycleOwner {
        public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
        @Override
        public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }
    }
}
