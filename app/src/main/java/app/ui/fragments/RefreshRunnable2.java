package app.ui.fragments;

/**
 * Posted runnable that shows the refresh spinner on the partners screen.
 */
public class RefreshRunnable2 implements Runnable {

    public final PartnersFragment owner;

    public RefreshRunnable2(PartnersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
    }
}
