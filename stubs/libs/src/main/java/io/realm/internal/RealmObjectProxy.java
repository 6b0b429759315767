package io.realm.internal;

/**
 * Stand-in for io.realm.internal.RealmObjectProxy (Realm Java), the interface of the proxy
 * classes Realm's annotation processor generates. The in-memory {@link io.realm.Realm} stand-in
 * stores the model objects themselves and makes no proxies, so no object implements it; the
 * models' constructors only test for it.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
