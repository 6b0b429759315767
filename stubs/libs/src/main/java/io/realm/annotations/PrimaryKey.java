package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for io.realm.annotations.PrimaryKey (realm-annotations). The served annotation is kept
 * only in source, for Realm's annotation processor; this one is kept at run time, because the
 * in-memory {@link io.realm.Realm} stand-in finds the key field by reflection. Objects with equal
 * keys are one stored object: copyToRealmOrUpdate updates it in place.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
