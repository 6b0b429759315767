/*
 * Shows the refresh spinner by setting the owner's refreshLayout to refreshing when the task runs,
 * so it can be posted to the UI thread.
 */
package app.ui.fragments;

/**
 * Posted runnable that shows the refresh spinner on the partners screen.
 */
public class PartnersRefreshRunnable implements Runnable {

    public final PartnersFragment owner;

    public PartnersRefreshRunnable(PartnersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
    }
}
