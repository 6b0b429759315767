/*
 * Declares four string fields (id, eventId, role and membershipId), with all getters before the
 * setters. None is primitive, so each may be null.
 */
package io.realm;

/**
 * Field accessors that both MembershipModelProxy and the copy code call, one getter and one setter
 * per stored column.
 */
public interface com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface {
    String realmGet$id();
    String realmGet$eventId();
    String realmGet$role();
    String realmGet$membershipId();
    /**
     * On a managed proxy this setter throws once the object exists, because id is the primary key.
     */
    void realmSet$id(String s);
    void realmSet$eventId(String s);
    void realmSet$role(String s);
    void realmSet$membershipId(String s);
}
