/*
 * When notified of deletions, starts a sync of deleted sponsors for the fragment's event. It then
 * attaches a listener that reloads the fragment's data when that sync reports back.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.data.DeletedType;

import app.network.tasks.DeletedObjectsSync;

public class DeleteSponsorsListener implements DeletedObjectsSync.OnDeletedListener{
	
	public final SponsorsListFragment owner;

	public DeleteSponsorsListener(SponsorsListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onDeleted() {
		DeletedObjectsSync deletedSync = new DeletedObjectsSync(owner.activity);
        deletedSync.syncDeleted(owner.eventId, DeletedType.SPONSORS);
        // The listener is attached after syncDeleted has been called on the same instance.
        deletedSync.listener = new DeletedObjectsSync.OnDeletedListener() {
            @Override
            public void onDeleted() {
                owner.loadData();
            }
        };
	}
}
