/*
 * When told that deletions happened, starts a fresh deleted-object sync for the partners of the
 * owner fragment's event, using the owner's hostActivity as context.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.data.DeletedType;

import app.network.tasks.DeletedObjectsSync;

/**
 * Callback that syncs the deleted partners of the owning fragment's event.
 */
public class DeletePartnersListener implements DeletedObjectsSync.OnDeletedListener {
  /**
   * The fragment whose hostActivity and eventId supply the sync.
   */
  public final PartnersFragment owner;

  public DeletePartnersListener(PartnersFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onDeleted() {
    // A new sync object is built on every callback, so each notification starts its own separate
    // sync.
    DeletedObjectsSync deletedsync = new DeletedObjectsSync(owner.hostActivity);
    deletedsync.syncDeleted(owner.eventId, DeletedType.PARTNERS);
    // The listener is set after syncDeleted has started, and its body is empty, so nothing is done
    // once the sync reports back.
    deletedsync.listener = new DeletedObjectsSync.OnDeletedListener() {
      @Override
      public void onDeleted() {
      }
    };
  }
}
