package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for io.realm.RealmList (Realm Java): the list type of a model's to-many fields. A
 * stored object's list is the stored list itself, so adding to it inside a transaction changes
 * what later queries see.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
