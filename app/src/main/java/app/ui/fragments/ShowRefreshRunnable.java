/*
 * Runnable that turns on the refresh spinner of the exhibitor countries fragment when run.
 */
package app.ui.fragments;

public class ShowRefreshRunnable implements Runnable {
    public final ExhibitorCountriesFragment fragment;

    public ShowRefreshRunnable(ExhibitorCountriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
    }
}
