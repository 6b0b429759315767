package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for io.realm.RealmQuery (Realm Java, the 4.x query API the app calls): conditions on
 * the stored objects of one class, run over them in memory. Conditions are joined by "and"; or()
 * starts an alternative, and "and" binds tighter than "or", as in Realm; beginGroup/endGroup
 * bracket conditions. A field name may pass through links and lists ("tags.value"); a condition
 * on such a path holds when any object reached meets it.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object object);
    }

    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        @Override
        public boolean test(Object object) {
            boolean any = false;
            for (List<Condition> conditions : alternatives) {
                if (conditions.isEmpty()) {
                    continue;
                }
                any = true;
                boolean all = true;
                for (Condition condition : conditions) {
                    if (!condition.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return !any;
        }
    }

    private interface ValueTest {
        boolean test(Object value);
    }

    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value, final Case casing) {
        return where(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                if (v == null || value == null) {
                    return v == value;
                }
                // equalsIgnoreCase, like toLowerCase in contains, folds case for all Unicode
                // letters, whereas Realm folds it only for Latin letters.
                return casing == Case.INSENSITIVE ? value.equalsIgnoreCase((String) v) : value.equals(v);
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required for contains.");
        }
        return where(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                if (v == null) {
                    return false;
                }
                String s = (String) v;
                return casing == Case.INSENSITIVE ? s.toLowerCase().contains(value.toLowerCase()) : s.contains(value);
            }
        });
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        // An or() with no condition before it leaves an empty alternative that Group.test skips,
        // whereas Realm rejects such a query.
        groups.peek().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        realm.checkIfValid();
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkIfValid();
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup() for endGroup()");
        }
        Group group = groups.pop();
        add(group);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, matches());
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> matches = matches();
        return matches.isEmpty() ? null : matches.get(0);
    }

    /** The matches in ascending order of the field. */
    public RealmResults<E> findAllSorted(final String fieldName) {
        realm.checkIfValid();
        List<E> matches = matches();
        Collections.sort(matches, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                return compareValues(RealmStore.read(a, fieldName), RealmStore.read(b, fieldName));
            }
        });
        return new RealmResults<>(realm, matches);
    }

    /** The matches with the first object for each value of the field, in order. */
    public RealmResults<E> distinct(String fieldName) {
        realm.checkIfValid();
        Set<Object> seen = new HashSet<>();
        List<E> distinct = new ArrayList<>();
        for (E match : matches()) {
            if (seen.add(RealmStore.read(match, fieldName))) {
                distinct.add(match);
            }
        }
        return new RealmResults<>(realm, distinct);
    }

    public RealmQuery<E> equalTo(String fieldName, final Boolean value) {
        return where(fieldName, new ValueTest() {
            @Override
            public boolean test(Object v) {
                return Objects.equals(v, value);
            }
        });
    }

    private RealmQuery<E> where(final String fieldName, final ValueTest test) {
        realm.checkIfValid();
        add(new Condition() {
            @Override
            public boolean test(Object object) {
                // Field names and types are checked only when a stored object is tested, so a
                // query over no stored objects raises nothing. An unknown name throws here, and a
                // wrong type may throw ClassCastException or just fail to match. Realm instead
                // throws IllegalArgumentException as soon as the condition is added.
                for (Object value : values(object, fieldName)) {
                    if (test.test(value)) {
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    private void add(Condition condition) {
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
    }

    private List<E> matches() {
        if (groups.size() > 1) {
            throw new UnsupportedOperationException("Missing endGroup() for beginGroup()");
        }
        List<E> matches = new ArrayList<>();
        for (E row : realm.store.rows(clazz)) {
            if (groups.peek().test(row)) {
                matches.add(row);
            }
        }
        return matches;
    }

    /** The values a field path reaches from an object, through links and lists. */
    private static List<Object> values(Object object, String fieldName) {
        List<Object> current = Collections.singletonList(object);
        String[] names = fieldName.split("\\.");
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object value = RealmStore.read(o, names[i]);
                if (i < names.length - 1 && value instanceof List) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    /** Nulls first; strings by letter regardless of case, then capitals first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            int order = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return order != 0 ? order : ((String) a).compareTo((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }
}
