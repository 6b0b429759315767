package io.realm;

import java.io.Closeable;

/**
 * Stand-in for io.realm.BaseRealm (Realm Java): what every Realm instance has, its write
 * transactions and its life cycle. An instance belongs to the thread that opened it. A write
 * transaction holds the store's write lock, so writers on other threads wait for it; changes are
 * seen at once, so cancelling ends the transaction without undoing them.
 */
public abstract class BaseRealm implements Closeable {

    final RealmConfiguration configuration;
    final RealmStore store;
    private final Thread thread = Thread.currentThread();
    private boolean inTransaction;
    int references;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forPath(configuration.getPath());
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        // Unlike Realm, a commit notifies no change listeners, as this stub keeps none; it only
        // ends the transaction and frees the write lock.
        endTransaction("commit");
    }

    public void cancelTransaction() {
        endTransaction("cancel");
    }

    private void endTransaction(String action) {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Can't " + action + " a non-existing write transaction");
        }
        inTransaction = false;
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return inTransaction;
    }

    /** Public here because the app calls it before building queries itself. */
    public void checkIfValid() {
        if (references <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /** Every write is seen at once, so there is nothing newer to read. */
    public void refresh() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    @Override
    public void close() {
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (references <= 0) {
            return;
        }
        references--;
        if (references == 0) {
            if (inTransaction) {
                inTransaction = false;
                store.writeLock.unlock();
            }
            Realm.forget(this);
        }
    }
}
