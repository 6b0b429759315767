/*
 * After a successful task, asks the speakers list fragment to load its speakers; on failure it
 * does nothing, so no error is shown from here.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.fragments.SpeakersListFragment;

import g.a.a.a.callback.TaskCallback;

public class SpeakersLoadedCallback implements TaskCallback {

    public final SpeakersListFragment fragment;

    public SpeakersLoadedCallback(SpeakersListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void TaskCallBack(boolean status) {
        if (status) fragment.loadSpeakers();
    }
}
