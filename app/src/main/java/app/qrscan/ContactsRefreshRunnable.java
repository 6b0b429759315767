/*
 * Stops the swipe-to-refresh spinner on the scanned-contacts fragment. Because it touches a view,
 * it has to run on the main thread.
 */
package app.qrscan;

import com.brilatec.android.whitelabeled.contactscanning.ScannedContactsFragment;

public class ContactsRefreshRunnable implements Runnable {
    public final ScannedContactsFragment fragment;

    public ContactsRefreshRunnable(ScannedContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
