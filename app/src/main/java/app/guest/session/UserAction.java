/*
 * Realm model for one recorded guest action, holding its type string and either a text value or a
 * number value. The constructors set the primary key, and the accessor methods read and write
 * those same fields.
 */
package app.guest.session;

import io.realm.RealmObject;
import io.realm.app_guest_session_UserActionRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class UserAction extends RealmObject implements app_guest_session_UserActionRealmProxyInterface{

    /**
     * The two value constructors assign only 11 for open_screen and 12 for every other type, so
     * saving by key keeps at most two such rows.
     */
    @PrimaryKey
    public int actionId;
    public String actionType;
    public String stringValue;
    public int intValue;


    /**
     * Realm needs a public no-argument constructor to create objects when reading; actionId stays
     * 0 here.
     */
    public UserAction() {}

    public UserAction(String action, String value) {

        this.actionType = action;
        this.stringValue = value;

        // action must not be null, since equals is called on it. Example: adding react and then
        // vote_poll gives both id 12, so saving the second through copyToRealmOrUpdate overwrites
        // the first.
        if (action.equals(ActionType.OPEN_SCREEN.value))
            actionId = 11;
        else
            actionId = 12;

    }

    public UserAction(String action, int value) {

        this.actionType = action;
        this.intValue = value;

        if ((action.equals(ActionType.OPEN_SCREEN.value)))
            actionId = 11;
        else
            actionId = 12;
    }

    @Override
    public void a(int intValue) {
        this.intValue = intValue;
    }

    @Override
    public void a(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public String c() {
        return stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    /** The action's text value (a JSON payload or an id, as the action stored it). */
    public String getPayload() {
        return stringValue;
    }

    public String getText() {
        return stringValue;
    }

    /** The action's number value (the code of the tile or screen to open). */
    public int getActionCode() {
        return intValue;
    }

    @Override
    public int d() {
        return intValue;
    }

    @Override
    public int realmGet$id() {
        return actionId;
    }

    @Override
    public String realmGet$type() {
        return actionType;
    }

    @Override
    public void realmSet$id(int i) {
        this.actionId = i;
    }

    @Override
    public void realmSet$type(String s) {
        this.actionType = s;
    }
}
