/*
 * Maps the AttendeeV2 model onto a Realm table. A static block declares the expected schema of 27
 * persisted properties, with attendee_id as a nullable primary key, and AttendeeV2ColumnInfo
 * resolves each property name to a column index. The realmGet$ and realmSet$ overrides read and
 * write the row held in proxyState through those indices, so injectObjectContext must have filled
 * columnInfo and proxyState before any accessor runs. copyOrUpdate brings an object in as managed
 * proxies: it looks the key up and either updates the row it finds or copies into a new one.
 * insertOrUpdate writes straight to the native table by row index without building proxies, and
 * createDetachedCopy copies managed data back out into plain objects down to a depth limit. Each
 * of these passes one cache map through the recursive calls into the RealmString, AttendeeTag and
 * Avatar proxies, so every source object ends up as exactly one row or one copy.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.AttendeeTag;
import com.brilatec.android.whitelabeled.data.AttendeeV2;
import com.brilatec.android.whitelabeled.data.Avatar;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A managed AttendeeV2 is an instance of this subclass. Every accessor override reads or writes
 * one column of the row in proxyState instead of a Java field. So a managed instance holds no
 * field values of its own, only column indices and cached list wrappers.
 */
public class AttendeeV2RealmProxy extends AttendeeV2
    implements RealmObjectProxy, AttendeeV2RealmProxyInterface {

    /**
     * Holds the column index of each of the 27 persisted properties, resolved by name from the
     * live schema. Accessors then index columns by number instead of looking them up by name on
     * every call.
     */
    public static final class AttendeeV2ColumnInfo extends ColumnInfo {
        public long idIndex;
        public long statusIndex;
        public long fullNameIndex;
        public long usernameIndex;
        public long emailIndex;
        public long titleIndex;
        public long companyIndex;
        public long biographyIndex;
        public long userIdIndex;
        public long userTagsIndex;
        public long tagsIndex;
        public long networkTagsIndex;
        public long attendeeTagsIndex;
        public long bornAtIndex;
        public long websiteUrlIndex;
        public long linkedinUrlIndex;
        public long facebookUrlIndex;
        public long twitterUsernameIndex;
        public long weightIndex;
        public long attendeeIdIndex;
        public long coverImageIndex;
        public long avatarIndex;
        public long typeIndex;
        public long isAllowingMessagingIndex;
        public long eventIdIndex;
        public long xtraTokenIndex;
        public long isSearchedIndex;

        /**
         * 27 matches the number of addColumnDetails calls below. Each string must match the
         * property name in the static schema builder exactly, including the camel-case eventId and
         * isSearched among the snake-case names. A mismatch would resolve to another column or to
         * none.
         */
        public AttendeeV2ColumnInfo(OsSchemaInfo schemaInfo) {
            super(27, true);
            // Looks the class up under the same name that the static builder and getTableName use.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AttendeeV2");
            // Each call returns the index of the named column within that object schema, and the
            // matching field keeps it for the accessors.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
            this.fullNameIndex = addColumnDetails("full_name", objectSchemaInfo);
            this.usernameIndex = addColumnDetails("username", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", objectSchemaInfo);
            this.titleIndex = addColumnDetails("title", objectSchemaInfo);
            this.companyIndex = addColumnDetails("company", objectSchemaInfo);
            this.biographyIndex = addColumnDetails("biography", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("user_id", objectSchemaInfo);
            this.userTagsIndex = addColumnDetails("user_tags", objectSchemaInfo);
            this.tagsIndex = addColumnDetails("tags", objectSchemaInfo);
            this.networkTagsIndex = addColumnDetails("network_tags", objectSchemaInfo);
            this.attendeeTagsIndex = addColumnDetails("attendee_tags", objectSchemaInfo);
            this.bornAtIndex = addColumnDetails("born_at", objectSchemaInfo);
            this.websiteUrlIndex = addColumnDetails("website_url", objectSchemaInfo);
            this.linkedinUrlIndex = addColumnDetails("linkedin_url", objectSchemaInfo);
            this.facebookUrlIndex = addColumnDetails("facebook_url", objectSchemaInfo);
            this.twitterUsernameIndex = addColumnDetails("twitter_username", objectSchemaInfo);
            this.weightIndex = addColumnDetails("weight", objectSchemaInfo);
            this.attendeeIdIndex = addColumnDetails("attendee_id", objectSchemaInfo);
            this.coverImageIndex = addColumnDetails("cover_image", objectSchemaInfo);
            this.avatarIndex = addColumnDetails("avatar", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.isAllowingMessagingIndex = addColumnDetails("is_allowing_messaging", objectSchemaInfo);
            this.eventIdIndex = addColumnDetails("eventId", objectSchemaInfo);
            this.xtraTokenIndex = addColumnDetails("xtra_token", objectSchemaInfo);
            this.isSearchedIndex = addColumnDetails("isSearched", objectSchemaInfo);
        }

        /**
         * Copies every index from src into dst, one field at a time. Any index field added to this
         * class must also be copied here, or dst keeps a stale index for it. Both arguments must
         * really be AttendeeV2ColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final AttendeeV2ColumnInfo src0 = (AttendeeV2ColumnInfo) src;
            final AttendeeV2ColumnInfo dst0 = (AttendeeV2ColumnInfo) dst;
            // The order of these assignments does not matter, but the set of fields must match the
            // field declarations one for one.
            dst0.idIndex = src0.idIndex;
            dst0.statusIndex = src0.statusIndex;
            dst0.fullNameIndex = src0.fullNameIndex;
            dst0.usernameIndex = src0.usernameIndex;
            dst0.emailIndex = src0.emailIndex;
            dst0.titleIndex = src0.titleIndex;
            dst0.companyIndex = src0.companyIndex;
            dst0.biographyIndex = src0.biographyIndex;
            dst0.userIdIndex = src0.userIdIndex;
            dst0.userTagsIndex = src0.userTagsIndex;
            dst0.tagsIndex = src0.tagsIndex;
            dst0.networkTagsIndex = src0.networkTagsIndex;
            dst0.attendeeTagsIndex = src0.attendeeTagsIndex;
            dst0.bornAtIndex = src0.bornAtIndex;
            dst0.websiteUrlIndex = src0.websiteUrlIndex;
            dst0.linkedinUrlIndex = src0.linkedinUrlIndex;
            dst0.facebookUrlIndex = src0.facebookUrlIndex;
            dst0.twitterUsernameIndex = src0.twitterUsernameIndex;
            dst0.weightIndex = src0.weightIndex;
            dst0.attendeeIdIndex = src0.attendeeIdIndex;
            dst0.coverImageIndex = src0.coverImageIndex;
            dst0.avatarIndex = src0.avatarIndex;
            dst0.typeIndex = src0.typeIndex;
            dst0.isAllowingMessagingIndex = src0.isAllowingMessagingIndex;
            dst0.eventIdIndex = src0.eventIdIndex;
            dst0.xtraTokenIndex = src0.xtraTokenIndex;
            dst0.isSearchedIndex = src0.isSearchedIndex;
        }
    }

    /**
     * Set by injectObjectContext. Every accessor dereferences both, so neither may be used before
     * that method has run.
     */
    public AttendeeV2ColumnInfo columnInfo;
    public ProxyState<AttendeeV2> proxyState;
    /**
     * Lazily created wrappers over the four native list columns. Once one is set, the matching
     * getter returns that same RealmList instance on every later call.
     */
    public RealmList<RealmString> userTagsList;
    public RealmList<RealmString> tagsList;
    public RealmList<AttendeeTag> networkTagsList;
    public RealmList<AttendeeTag> attendeeTagsList;

    static {
        // Declares the schema this class expects: 27 persisted properties and no computed ones, in
        // the same order as the column info fields. The three boolean arguments of
        // addPersistedProperty mean primary key, indexed and required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AttendeeV2", 27, 0);
        // A plain string column is neither key nor indexed and is not required, so it may hold
        // null. That is why every string setter below has a null branch.
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("full_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("biography", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_id", RealmFieldType.STRING, false, false, false);
        // The four list properties link to rows of the RealmString and AttendeeTag tables instead
        // of storing their values inline.
        builder.addPersistedLinkProperty("user_tags", RealmFieldType.LIST, "RealmString");
        builder.addPersistedLinkProperty("tags", RealmFieldType.LIST, "RealmString");
        builder.addPersistedLinkProperty("network_tags", RealmFieldType.LIST, "AttendeeTag");
        builder.addPersistedLinkProperty("attendee_tags", RealmFieldType.LIST, "AttendeeTag");
        builder.addPersistedProperty("born_at", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("website_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("linkedin_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("facebook_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("twitter_username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("weight", RealmFieldType.STRING, false, false, false);
        // attendee_id is the primary key and indexed, but it is not required, so null is a legal
        // key. The lookups in copyOrUpdate and insertOrUpdate search for a null key with a
        // separate null search.
        builder.addPersistedProperty("attendee_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("cover_image", RealmFieldType.STRING, false, false, false);
        // avatar is a single link to an Avatar row and may be empty.
        builder.addPersistedLinkProperty("avatar", RealmFieldType.OBJECT, "Avatar");
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        // The two boolean columns are required, which matches their primitive boolean accessors
        // with no null case.
        builder.addPersistedProperty("is_allowing_messaging", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("eventId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("xtra_token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isSearched", RealmFieldType.BOOLEAN, false, false, true);
        expectedObjectSchemaInfo = builder.build();

        // Lists the field names in the same declaration order as the builder above, one entry for
        // each of the 27 properties.
        List<String> fieldNames = new ArrayList<String>(27);
        fieldNames.add("id");
        fieldNames.add("status");
        fieldNames.add("full_name");
        fieldNames.add("username");
        fieldNames.add("email");
        fieldNames.add("title");
        fieldNames.add("company");
        fieldNames.add("biography");
        fieldNames.add("user_id");
        fieldNames.add("user_tags");
        fieldNames.add("tags");
        fieldNames.add("network_tags");
        fieldNames.add("attendee_tags");
        fieldNames.add("born_at");
        fieldNames.add("website_url");
        fieldNames.add("linkedin_url");
        fieldNames.add("facebook_url");
        fieldNames.add("twitter_username");
        fieldNames.add("weight");
        fieldNames.add("attendee_id");
        fieldNames.add("cover_image");
        fieldNames.add("avatar");
        fieldNames.add("type");
        fieldNames.add("is_allowing_messaging");
        fieldNames.add("eventId");
        fieldNames.add("xtra_token");
        fieldNames.add("isSearched");
        Collections.unmodifiableList(fieldNames);
    }


    /**
     * Assigned exactly once, from the builder in the static block above.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Ends the construction phase of proxyState. Until then, setters take their underConstruction
     * branch, where acceptDefaultValue and the excluded field list decide whether a write happens
     * at all.
     */
    public AttendeeV2RealmProxy() {
        proxyState.setConstructionFinished();
    }

    // Creates a new managed object for the given unmanaged one and copies all fields into it.
    static AttendeeV2 copy(Realm realm, AttendeeV2 newObject, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        // The cache maps each source object already handled in this copy pass to its managed
        // proxy. A hit returns that proxy, so an object reached twice, or through a cycle, yields
        // a single row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AttendeeV2) cachedRealmObject;
        } else {
            // The row is created with its primary key value up front, with acceptDefaultValue
            // false and no excluded fields. So the code below never calls realmSet$attendee_id,
            // which throws once construction has ended.
            AttendeeV2 realmObject = realm.createObjectInternal(AttendeeV2.class, newObject.realmGet$attendee_id(), false, Collections.<String>emptyList());
            // The new proxy is cached before any child is copied. A child whose own links lead
            // back here then finds this proxy instead of starting a second copy of the same
            // object.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            // Scalar strings go through the proxy's setters, so nulls become null cells and each
            // write runs the Realm validity check.
            realmObject.realmSet$id(newObject.realmGet$id());
            realmObject.realmSet$status(newObject.realmGet$status());
            realmObject.realmSet$full_name(newObject.realmGet$full_name());
            realmObject.realmSet$username(newObject.realmGet$username());
            realmObject.realmSet$email(newObject.realmGet$email());
            realmObject.realmSet$title(newObject.realmGet$title());
            realmObject.realmSet$company(newObject.realmGet$company());
            realmObject.realmSet$biography(newObject.realmGet$biography());
            realmObject.realmSet$user_id(newObject.realmGet$user_id());

            // A null source list leaves the new row's list as it is; a non-null one is cleared and
            // refilled in order. Example: for source [a, b] where a was copied earlier in this
            // pass, the list becomes the cached proxy of a followed by a fresh copy of b.
            RealmList<RealmString> userTagsList = newObject.realmGet$user_tags();
            if (userTagsList != null) {
                RealmList<RealmString> userTagsRealmList = realmObject.realmGet$user_tags();
                userTagsRealmList.clear();
                for (int i = 0; i < userTagsList.size(); i++) {
                    RealmString userTagsItem = userTagsList.get(i);
                    RealmString cacheuser_tags = (RealmString) cache.get(userTagsItem);
                    if (cacheuser_tags != null) {
                        userTagsRealmList.add(cacheuser_tags);
                    } else {
                        // Children receive the same update flag. So with update true, a child
                        // whose type has a key can overwrite an existing row instead of adding
                        // one.
                        userTagsRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, userTagsItem, update, cache));
                    }
                }
            }

            // Same handling for tags: cached proxies are reused and the rest are copied through
            // RealmStringRealmProxy.
            RealmList<RealmString> tagsList = newObject.realmGet$tags();
            if (tagsList != null) {
                RealmList<RealmString> tagsRealmList = realmObject.realmGet$tags();
                tagsRealmList.clear();
                for (int i = 0; i < tagsList.size(); i++) {
                    RealmString tagsItem = tagsList.get(i);
                    RealmString cachetags = (RealmString) cache.get(tagsItem);
                    if (cachetags != null) {
                        tagsRealmList.add(cachetags);
                    } else {
                        tagsRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, tagsItem, update, cache));
                    }
                }
            }

            // The AttendeeTag lists follow the same rule, delegating uncached elements to
            // AttendeeTagRealmProxy.copyOrUpdate.
            RealmList<AttendeeTag> network_tagsList = newObject.realmGet$network_tags();
            if (network_tagsList != null) {
                RealmList<AttendeeTag> networkTagsRealmList = realmObject.realmGet$network_tags();
                networkTagsRealmList.clear();
                for (int i = 0; i < network_tagsList.size(); i++) {
                    AttendeeTag networkTagsItem = network_tagsList.get(i);
                    AttendeeTag cachenetwork_tags = (AttendeeTag) cache.get(networkTagsItem);
                    if (cachenetwork_tags != null) {
                        networkTagsRealmList.add(cachenetwork_tags);
                    } else {
                        networkTagsRealmList.add(AttendeeTagRealmProxy.copyOrUpdate(realm, networkTagsItem, update, cache));
                    }
                }
            }

            RealmList<AttendeeTag> attendee_tagsList = newObject.realmGet$attendee_tags();
            if (attendee_tagsList != null) {
                RealmList<AttendeeTag> attendeeTagsRealmList = realmObject.realmGet$attendee_tags();
                attendeeTagsRealmList.clear();
                for (int i = 0; i < attendee_tagsList.size(); i++) {
                    AttendeeTag attendeeTagsItem = attendee_tagsList.get(i);
                    AttendeeTag cacheattendee_tags = (AttendeeTag) cache.get(attendeeTagsItem);
                    if (cacheattendee_tags != null) {
                        attendeeTagsRealmList.add(cacheattendee_tags);
                    } else {
                        attendeeTagsRealmList.add(AttendeeTagRealmProxy.copyOrUpdate(realm, attendeeTagsItem, update, cache));
                    }
                }
            }

            // The remaining scalars are copied after the lists. The order only matters for which
            // children end up in the cache first.
            realmObject.realmSet$born_at(newObject.realmGet$born_at());
            realmObject.realmSet$website_url(newObject.realmGet$website_url());
            realmObject.realmSet$linkedin_url(newObject.realmGet$linkedin_url());
            realmObject.realmSet$facebook_url(newObject.realmGet$facebook_url());
            realmObject.realmSet$twitter_username(newObject.realmGet$twitter_username());
            realmObject.realmSet$weight(newObject.realmGet$weight());
            realmObject.realmSet$cover_image(newObject.realmGet$cover_image());

            // A null avatar clears the link. Otherwise the cached proxy, or a copy made through
            // AvatarRealmProxy with the same update flag, is linked.
            Avatar avatarObj = newObject.realmGet$avatar();
            if (avatarObj == null) {
                realmObject.realmSet$avatar(null);
            } else {
                Avatar cacheavatar = (Avatar) cache.get(avatarObj);
                if (cacheavatar != null) {
                    realmObject.realmSet$avatar(cacheavatar);
                } else {
                    realmObject.realmSet$avatar(AvatarRealmProxy.copyOrUpdate(realm, avatarObj, update, cache));
                }
            }

            realmObject.realmSet$type(newObject.realmGet$type());
            // Primitive booleans are copied with no null check, since the source cannot hold null.
            realmObject.realmSet$is_allowing_messaging(newObject.realmGet$is_allowing_messaging());
            realmObject.realmSet$eventId(newObject.realmGet$eventId());
            realmObject.realmSet$xtra_token(newObject.realmGet$xtra_token());
            realmObject.realmSet$isSearched(newObject.realmGet$isSearched());
            return realmObject;
        }
    }

    /**
     * Fills columnInfo and proxyState from the thread-local object context, which copyOrUpdate
     * populates just before it constructs a proxy. The early return makes any later call keep the
     * state from the first.
     */
    @Override
    public void injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AttendeeV2ColumnInfo) context.columnInfo;
        proxyState = new ProxyState<AttendeeV2>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue and excludeFields are consulted by the setters only while proxyState
        // is still under construction.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludedFields;
    }

    /**
     * checkIfValid throws if the Realm is closed or used from the wrong thread. A null cell reads
     * back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
    }

    /**
     * Writes in two phases. While under construction, the write is dropped unless
     * acceptDefaultValue is set; when made, it goes through the Table with a final true flag that
     * marks it as a default value. After construction, the Realm is checked and the row is written
     * directly.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Null is stored as a real null cell, which the nullable column allows; it does not
            // become an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);;
            }
        } else {
            // Outside construction, each write first checks the Realm, so writing to a closed
            // Realm or from the wrong thread throws before the row is touched.
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.idIndex);
            } else {
                proxyState.row.setString(columnInfo.idIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.statusIndex);
    }

    /**
     * Two-phase write of status, the same as realmSet$id with only the column index changed.
     */
    @Override
    public void realmSet$status(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.statusIndex);
            } else {
                proxyState.row.setString(columnInfo.statusIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$full_name() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.fullNameIndex);
    }

    /**
     * Two-phase write of full_name; null becomes a null cell.
     */
    @Override
    public void realmSet$full_name(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.fullNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.fullNameIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.fullNameIndex);
            } else {
                proxyState.row.setString(columnInfo.fullNameIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.usernameIndex);
    }

    /**
     * Two-phase write of username, following the same default-value and validity rules.
     */
    @Override
    public void realmSet$username(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.usernameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.usernameIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.usernameIndex);
            } else {
                proxyState.row.setString(columnInfo.usernameIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.emailIndex);
    }

    /**
     * Two-phase write of email.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.emailIndex);
            } else {
                proxyState.row.setString(columnInfo.emailIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.titleIndex);
    }

    /**
     * Two-phase write of title.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.titleIndex);
            } else {
                proxyState.row.setString(columnInfo.titleIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$company() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.companyIndex);
    }

    /**
     * Two-phase write of company.
     */
    @Override
    public void realmSet$company(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.companyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.companyIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.companyIndex);
            } else {
                proxyState.row.setString(columnInfo.companyIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$biography() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.biographyIndex);
    }

    /**
     * Two-phase write of biography.
     */
    @Override
    public void realmSet$biography(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.biographyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.biographyIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.biographyIndex);
            } else {
                proxyState.row.setString(columnInfo.biographyIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$user_id() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.userIdIndex);
    }

    /**
     * Two-phase write of user_id. The column is a plain nullable string, separate from the
     * attendee_id key.
     */
    @Override
    public void realmSet$user_id(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.userIdIndex);
            } else {
                proxyState.row.setString(columnInfo.userIdIndex, value);;
            }
        }
    }

    /**
     * Returns the cached wrapper if there is one. Otherwise it wraps the native list of the
     * user_tags column once and keeps it in userTagsList. The wrapper is bound to
     * proxyState.realm, so it follows the row's contents instead of holding a snapshot.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<RealmString> realmGet$user_tags() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (userTagsList != null) {
            return userTagsList;
        } else {
            // getModelList resolves the native list through the column index, so the index must
            // belong to a list column of RealmString links.
            OsList osList = proxyState.row.getModelList(columnInfo.userTagsIndex);
            userTagsList = new RealmList<RealmString>(RealmString.class, osList, proxyState.realm);
            return userTagsList;
        }
    }

    /**
     * While under construction, the call does nothing unless defaults are accepted and user_tags
     * is not excluded. After construction, no copying happens, so every element must already be a
     * managed object of this Realm.
     */
    @Override
    public void realmSet$user_tags(RealmList<RealmString> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("user_tags")) {
                return;
            }

            // Unmanaged elements are copied into the Realm first
            if (value != null && !value.isManaged()) {
                // Copies go into a new RealmList, so the caller's list is left unchanged. Nulls
                // and already-managed items are kept as they are.
                Realm realm = (Realm) proxyState.realm;
                RealmList<RealmString> original = value;
                value = new RealmList<>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        realm.checkNotNullObject(item);
                        // Each unmanaged item is copied with update false and its own fresh cache.
                        // So no item's copy shares a cache with another item or with an outer copy
                        // pass.
                        value.add(realm.copyOrUpdate(item, false, new HashMap<RealmModel, RealmObjectProxy>()));
                    }
                }
            }
        }

        // From here on, both phases share the same write.
        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.userTagsIndex);
        // objects is 0 for a null list, so neither loop runs.
        final int objects = (value != null) ? value.size() : 0;
        // Equal sizes let each position be overwritten in place with setRow; otherwise the native
        // list is emptied and rebuilt by appending. Example: a managed list of 3 given 3 items
        // gets setRow at 0, 1 and 2; given 2 items, it is emptied and gets 2 appends.
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Throws unless the element is a valid managed object of this Realm. The element's
                // row index is what the native list stores.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        } else {
            OsList.nativeRemoveAll(osList.nativePtr);
            // A null value leaves the list emptied, not untouched.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                OsList.nativeAddRow(osList.nativePtr, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        }
    }

    /**
     * Same caching getter as user_tags, over the tags column.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<RealmString> realmGet$tags() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (tagsList != null) {
            return tagsList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.tagsIndex);
            tagsList = new RealmList<RealmString>(RealmString.class, osList, proxyState.realm);
            return tagsList;
        }
    }

    /**
     * Same rules as realmSet$user_tags, keyed on the excluded-field name tags.
     */
    @Override
    public void realmSet$tags(RealmList<RealmString> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("tags")) {
                return;
            }

            // Unmanaged elements are copied into the Realm first
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList<RealmString> original = value;
                value = new RealmList<>();
                for (RealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        realm.checkNotNullObject(item);
                        value.add(realm.copyOrUpdate(item, false, new HashMap<RealmModel, RealmObjectProxy>()));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.tagsIndex);
        final int objects = (value != null) ? value.size() : 0;
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        } else {
            OsList.nativeRemoveAll(osList.nativePtr);
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                OsList.nativeAddRow(osList.nativePtr, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        }
    }

    /**
     * Caching getter for network_tags, with elements typed as AttendeeTag.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<AttendeeTag> realmGet$network_tags() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (networkTagsList != null) {
            return networkTagsList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.networkTagsIndex);
            networkTagsList = new RealmList<AttendeeTag>(AttendeeTag.class, osList, proxyState.realm);
            return networkTagsList;
        }
    }

    /**
     * Same rules as the RealmString list setters. Unmanaged AttendeeTag items are copied only
     * while under construction.
     */
    @Override
    public void realmSet$network_tags(RealmList<AttendeeTag> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("network_tags")) {
                return;
            }

            // Unmanaged elements are copied into the Realm first
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList<AttendeeTag> original = value;
                value = new RealmList<>();
                for (AttendeeTag item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        realm.checkNotNullObject(item);
                        value.add(realm.copyOrUpdate(item, false, new HashMap<RealmModel, RealmObjectProxy>()));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.networkTagsIndex);
        final int objects = (value != null) ? value.size() : 0;
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        } else {
            OsList.nativeRemoveAll(osList.nativePtr);
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                OsList.nativeAddRow(osList.nativePtr, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        }
    }

    /**
     * Caching getter for attendee_tags.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<AttendeeTag> realmGet$attendee_tags() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (attendeeTagsList != null) {
            return attendeeTagsList;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.attendeeTagsIndex);
            attendeeTagsList = new RealmList<AttendeeTag>(AttendeeTag.class, osList, proxyState.realm);
            return attendeeTagsList;
        }
    }

    /**
     * Same rules as realmSet$network_tags, for the attendee_tags column and its excluded-field
     * name.
     */
    @Override
    public void realmSet$attendee_tags(RealmList<AttendeeTag> value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("attendee_tags")) {
                return;
            }

            // Unmanaged elements are copied into the Realm first
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList<AttendeeTag> original = value;
                value = new RealmList<>();
                for (AttendeeTag item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        realm.checkNotNullObject(item);
                        value.add(realm.copyOrUpdate(item, false, new HashMap<RealmModel, RealmObjectProxy>()));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.attendeeTagsIndex);
        final int objects = (value != null) ? value.size() : 0;
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        } else {
            OsList.nativeRemoveAll(osList.nativePtr);
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                OsList.nativeAddRow(osList.nativePtr, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$born_at() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.bornAtIndex);
    }

    /**
     * Two-phase write of born_at. The value is kept as a string, so no date parsing happens here.
     */
    @Override
    public void realmSet$born_at(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.bornAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bornAtIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.bornAtIndex);
            } else {
                proxyState.row.setString(columnInfo.bornAtIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$website_url() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.websiteUrlIndex);
    }

    /**
     * Two-phase write of website_url.
     */
    @Override
    public void realmSet$website_url(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.websiteUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.websiteUrlIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.websiteUrlIndex);
            } else {
                proxyState.row.setString(columnInfo.websiteUrlIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$linkedin_url() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.linkedinUrlIndex);
    }

    /**
     * Two-phase write of linkedin_url.
     */
    @Override
    public void realmSet$linkedin_url(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.linkedinUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.linkedinUrlIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.linkedinUrlIndex);
            } else {
                proxyState.row.setString(columnInfo.linkedinUrlIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$facebook_url() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.facebookUrlIndex);
    }

    /**
     * Two-phase write of facebook_url.
     */
    @Override
    public void realmSet$facebook_url(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.facebookUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.facebookUrlIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.facebookUrlIndex);
            } else {
                proxyState.row.setString(columnInfo.facebookUrlIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$twitter_username() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.twitterUsernameIndex);
    }

    /**
     * Two-phase write of twitter_username.
     */
    @Override
    public void realmSet$twitter_username(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.twitterUsernameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.twitterUsernameIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.twitterUsernameIndex);
            } else {
                proxyState.row.setString(columnInfo.twitterUsernameIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$weight() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.weightIndex);
    }

    /**
     * Two-phase write of weight, stored as a string column like the other scalars.
     */
    @Override
    public void realmSet$weight(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.weightIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.weightIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.weightIndex);
            } else {
                proxyState.row.setString(columnInfo.weightIndex, value);;
            }
        }
    }

    /**
     * Reads the key column; null is possible because the key is not required.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$attendee_id() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.attendeeIdIndex);
    }

    /**
     * While under construction, the call is ignored, since the key was written when the row was
     * created. After construction, the call throws once the Realm check passes, so the key of a
     * managed AttendeeV2 cannot change.
     */
    @Override
    public void realmSet$attendee_id(String value) {
        if (proxyState.underConstruction) {
            return;
        }
        proxyState.realm.checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'attendee_id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$cover_image() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.coverImageIndex);
    }

    /**
     * Two-phase write of cover_image.
     */
    @Override
    public void realmSet$cover_image(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.coverImageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.coverImageIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.coverImageIndex);
            } else {
                proxyState.row.setString(columnInfo.coverImageIndex, value);;
            }
        }
    }

    /**
     * An empty link reads as null. Otherwise each call builds a new Avatar proxy for the linked
     * row; unlike the list getters, nothing is cached.
     */
    @Override
    @SuppressWarnings("cast")
    public Avatar realmGet$avatar() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.avatarIndex)) {
            return null;
        }
        return proxyState.realm.get(Avatar.class, proxyState.row.getLink(columnInfo.avatarIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors the list setters. Under construction, it respects acceptDefaultValue and the
     * excluded fields, and copies an unmanaged avatar with update false and a fresh cache. After
     * construction, the avatar must already be managed by this Realm.
     */
    @Override
    public void realmSet$avatar(Avatar value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("avatar")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.realm;
                realm.checkNotNullObject(value);
                value = realm.copyOrUpdate(value, false, new HashMap<RealmModel, RealmObjectProxy>());
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.nullifyLink(columnInfo.avatarIndex);
            } else {
                proxyState.checkValidObject(value);
                Table table = row.getTable();
                // The final true marks the link as a default value, like the construction-time
                // string writes.
                table.setLink(columnInfo.avatarIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
            }
        } else {
            proxyState.realm.checkIfValid();
            // Null clears the link and returns before checkValidObject, which would reject null.
            if (value == null) {
                proxyState.row.nullifyLink(columnInfo.avatarIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.avatarIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.typeIndex);
    }

    /**
     * Two-phase write of type.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.typeIndex);
            } else {
                proxyState.row.setString(columnInfo.typeIndex, value);;
            }
        }
    }

    /**
     * Reads a required boolean column, so there is no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$is_allowing_messaging() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isAllowingMessagingIndex);
    }

    /**
     * No null branch, because the column is required and the parameter is primitive. The
     * construction phase still honours acceptDefaultValue.
     */
    @Override
    public void realmSet$is_allowing_messaging(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isAllowingMessagingIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.isAllowingMessagingIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$eventId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.eventIdIndex);
    }

    /**
     * Two-phase write of eventId.
     */
    @Override
    public void realmSet$eventId(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.eventIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.eventIdIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.eventIdIndex);
            } else {
                proxyState.row.setString(columnInfo.eventIdIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$xtra_token() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.xtraTokenIndex);
    }

    /**
     * Two-phase write of xtra_token.
     */
    @Override
    public void realmSet$xtra_token(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.xtraTokenIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.xtraTokenIndex, row.getIndex(), value, true);;
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.xtraTokenIndex);
            } else {
                proxyState.row.setString(columnInfo.xtraTokenIndex, value);;
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSearched() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isSearchedIndex);
    }

    /**
     * Same as realmSet$is_allowing_messaging, for isSearched.
     */
    @Override
    public void realmSet$isSearched(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isSearchedIndex, row.getIndex(), value, true);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setBoolean(columnInfo.isSearchedIndex, value);
        }
    }

    // Overwrites every non-key field of an existing managed object with the values of newObject.
    private static AttendeeV2 update(Realm realm, AttendeeV2 realmObject, AttendeeV2 newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // The primary key is never touched here: the row already holds the matching key, and
        // realmSet$attendee_id would throw on this managed object.
        realmObject.realmSet$id(newObject.realmGet$id());
        realmObject.realmSet$status(newObject.realmGet$status());
        realmObject.realmSet$full_name(newObject.realmGet$full_name());
        realmObject.realmSet$username(newObject.realmGet$username());
        realmObject.realmSet$email(newObject.realmGet$email());
        realmObject.realmSet$title(newObject.realmGet$title());
        realmObject.realmSet$company(newObject.realmGet$company());
        realmObject.realmSet$biography(newObject.realmGet$biography());
        realmObject.realmSet$user_id(newObject.realmGet$user_id());

        // Unlike copy, a null source list clears the managed list. With equal sizes, each position
        // is replaced with set; otherwise the list is cleared and refilled. Example: managed [x,
        // y] with source [p, q] becomes [p', q'] through two set calls, while source [p] clears it
        // and appends p'.
        RealmList<RealmString> userTagsList = newObject.realmGet$user_tags();
        RealmList<RealmString> userTagsRealmList = realmObject.realmGet$user_tags();
        if (userTagsList != null && userTagsList.size() == userTagsRealmList.size()) {
            int objectCount = userTagsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmString userTagsItem = userTagsList.get(i);
                RealmString cacheuser_tags = (RealmString) cache.get(userTagsItem);
                if (cacheuser_tags != null) {
                    userTagsRealmList.set(i, cacheuser_tags);
                } else {
                    // Children are written with update true, so children with keys overwrite their
                    // existing rows as well.
                    userTagsRealmList.set(i, RealmStringRealmProxy.copyOrUpdate(realm, userTagsItem, true, cache));
                }
            }
        } else {
            userTagsRealmList.clear();
            if (userTagsList != null) {
                for (int i = 0; i < userTagsList.size(); i++) {
                    RealmString userTagsItem = userTagsList.get(i);
                    RealmString cacheuser_tags = (RealmString) cache.get(userTagsItem);
                    if (cacheuser_tags != null) {
                        userTagsRealmList.add(cacheuser_tags);
                    } else {
                        userTagsRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, userTagsItem, true, cache));
                    }
                }
            }
        }

        // tags is rewritten by the same same-size or rebuild rule.
        RealmList<RealmString> tagsList = newObject.realmGet$tags();
        RealmList<RealmString> tagsRealmList = realmObject.realmGet$tags();
        if (tagsList != null && tagsList.size() == tagsRealmList.size()) {
            int objectCount = tagsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmString tagsItem = tagsList.get(i);
                RealmString cachetags = (RealmString) cache.get(tagsItem);
                if (cachetags != null) {
                    tagsRealmList.set(i, cachetags);
                } else {
                    tagsRealmList.set(i, RealmStringRealmProxy.copyOrUpdate(realm, tagsItem, true, cache));
                }
            }
        } else {
            tagsRealmList.clear();
            if (tagsList != null) {
                for (int i = 0; i < tagsList.size(); i++) {
                    RealmString tagsItem = tagsList.get(i);
                    RealmString cachetags = (RealmString) cache.get(tagsItem);
                    if (cachetags != null) {
                        tagsRealmList.add(cachetags);
                    } else {
                        tagsRealmList.add(RealmStringRealmProxy.copyOrUpdate(realm, tagsItem, true, cache));
                    }
                }
            }
        }

        // The AttendeeTag lists use the same rule, delegating to
        // AttendeeTagRealmProxy.copyOrUpdate with update true.
        RealmList<AttendeeTag> network_tagsList = newObject.realmGet$network_tags();
        RealmList<AttendeeTag> networkTagsRealmList = realmObject.realmGet$network_tags();
        if (network_tagsList != null && network_tagsList.size() == networkTagsRealmList.size()) {
            int objectCount = network_tagsList.size();
            for (int i = 0; i < objectCount; i++) {
                AttendeeTag networkTagsItem = network_tagsList.get(i);
                AttendeeTag cachenetwork_tags = (AttendeeTag) cache.get(networkTagsItem);
                if (cachenetwork_tags != null) {
                    networkTagsRealmList.set(i, cachenetwork_tags);
                } else {
                    networkTagsRealmList.set(i, AttendeeTagRealmProxy.copyOrUpdate(realm, networkTagsItem, true, cache));
                }
            }
        } else {
            networkTagsRealmList.clear();
            if (network_tagsList != null) {
                for (int i = 0; i < network_tagsList.size(); i++) {
                    AttendeeTag networkTagsItem = network_tagsList.get(i);
                    AttendeeTag cachenetwork_tags = (AttendeeTag) cache.get(networkTagsItem);
                    if (cachenetwork_tags != null) {
                        networkTagsRealmList.add(cachenetwork_tags);
                    } else {
                        networkTagsRealmList.add(AttendeeTagRealmProxy.copyOrUpdate(realm, networkTagsItem, true, cache));
                    }
                }
            }
        }

        RealmList<AttendeeTag> attendee_tagsList = newObject.realmGet$attendee_tags();
        RealmList<AttendeeTag> attendeeTagsRealmList = realmObject.realmGet$attendee_tags();
        if (attendee_tagsList != null && attendee_tagsList.size() == attendeeTagsRealmList.size()) {
            int objectCount = attendee_tagsList.size();
            for (int i = 0; i < objectCount; i++) {
                AttendeeTag attendeeTagsItem = attendee_tagsList.get(i);
                AttendeeTag cacheattendee_tags = (AttendeeTag) cache.get(attendeeTagsItem);
                if (cacheattendee_tags != null) {
                    attendeeTagsRealmList.set(i, cacheattendee_tags);
                } else {
                    attendeeTagsRealmList.set(i, AttendeeTagRealmProxy.copyOrUpdate(realm, attendeeTagsItem, true, cache));
                }
            }
        } else {
            attendeeTagsRealmList.clear();
            if (attendee_tagsList != null) {
                for (int i = 0; i < attendee_tagsList.size(); i++) {
                    AttendeeTag attendeeTagsItem = attendee_tagsList.get(i);
                    AttendeeTag cacheattendee_tags = (AttendeeTag) cache.get(attendeeTagsItem);
                    if (cacheattendee_tags != null) {
                        attendeeTagsRealmList.add(cacheattendee_tags);
                    } else {
                        attendeeTagsRealmList.add(AttendeeTagRealmProxy.copyOrUpdate(realm, attendeeTagsItem, true, cache));
                    }
                }
            }
        }

        realmObject.realmSet$born_at(newObject.realmGet$born_at());
        realmObject.realmSet$website_url(newObject.realmGet$website_url());
        realmObject.realmSet$linkedin_url(newObject.realmGet$linkedin_url());
        realmObject.realmSet$facebook_url(newObject.realmGet$facebook_url());
        realmObject.realmSet$twitter_username(newObject.realmGet$twitter_username());
        realmObject.realmSet$weight(newObject.realmGet$weight());
        realmObject.realmSet$cover_image(newObject.realmGet$cover_image());

        // The avatar is handled as in copy, except that a new avatar is copied with update true.
        Avatar avatarObj = newObject.realmGet$avatar();
        if (avatarObj == null) {
            realmObject.realmSet$avatar(null);
        } else {
            Avatar cacheavatar = (Avatar) cache.get(avatarObj);
            if (cacheavatar != null) {
                realmObject.realmSet$avatar(cacheavatar);
            } else {
                realmObject.realmSet$avatar(AvatarRealmProxy.copyOrUpdate(realm, avatarObj, true, cache));
            }
        }

        realmObject.realmSet$type(newObject.realmGet$type());
        realmObject.realmSet$is_allowing_messaging(newObject.realmGet$is_allowing_messaging());
        realmObject.realmSet$eventId(newObject.realmGet$eventId());
        realmObject.realmSet$xtra_token(newObject.realmGet$xtra_token());
        realmObject.realmSet$isSearched(newObject.realmGet$isSearched());
        return realmObject;
    }

    /**
     * Builds a fresh set of column indices from the given schema; each call resolves the names
     * again.
     */
    @SuppressWarnings("cast")
    public static AttendeeV2ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AttendeeV2ColumnInfo(schemaInfo);
    }

    /**
     * The same name that the builder and AttendeeV2ColumnInfo use to find this class in the
     * schema.
     */
    public static String getTableName() {
        return "AttendeeV2";
    }

    /**
     * Brings an AttendeeV2 into realm. A proxy managed by a Realm on another thread is rejected,
     * and one managed by a Realm on the same file is returned as it is. Anything else, including a
     * proxy from another Realm file on this thread, goes through the cache, then through a
     * primary-key lookup when update is true, and ends in update or copy.
     */
    public static AttendeeV2 copyOrUpdate(Realm realm,
        AttendeeV2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                // Objects are confined to the thread of their Realm, so copying across threads
                // throws IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // The same canonical path means the same file, so the object already lives here
                // and nothing is copied.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        // The thread-local context is fetched before the cache check so that the branch below can
        // fill it and clear it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AttendeeV2) cachedRealmObject;
        } else {
            AttendeeV2 realmObject = null;
            boolean canUpdate = update;
            // An existing row is searched for only when update is true; canUpdate then records
            // whether one was found.
            if (canUpdate) {
                Table table = realm.schema.getTable(AttendeeV2.class);
                RealmSchema schema = realm.schema;
                schema.checkColumnInfo();
                // A static method has no columnInfo field, so the key column index comes from the
                // schema's current column info.
                long pkColumnIndex = ((AttendeeV2ColumnInfo) schema.columnIndices.getColumnInfo(AttendeeV2.class)).attendeeIdIndex;
                long rowIndex = Table.NO_MATCH;
                Object value = ((AttendeeV2RealmProxyInterface) object).realmGet$attendee_id();
                // A null key is looked up with findFirstNull, because the key column is nullable.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, (String) value);
                }
                // Example: attendee_id "A1" already stored at row 5 yields a proxy on row 5, which
                // update then overwrites. If no row holds "A1", canUpdate becomes false and copy
                // creates a row keyed "A1".
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        UncheckedRow row = table.getUncheckedRow(rowIndex);
                        schema.checkColumnInfo();
                        ColumnInfo rowColumnInfo = schema.columnIndices.getColumnInfo(AttendeeV2.class);
                        List<String> excludedFields = Collections.<String>emptyList();
                        // injectObjectContext reads these context fields. With acceptDefaultValue
                        // false, setter calls made during construction write nothing.
                        objectContext.realm = realm;
                        objectContext.row = row;
                        objectContext.columnInfo = rowColumnInfo;
                        objectContext.acceptDefaultValue = false;
                        objectContext.excludedFields = excludedFields;
                        realmObject = new AttendeeV2RealmProxy();
                        // Cached before update runs, so links that lead back to this object
                        // resolve to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Clearing in finally keeps this row and Realm from leaking into the next
                        // proxy built on this thread, even if construction throws.
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            // When no row matched, copy still receives the update flag it was given and passes it
            // on to the children.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Writes the object straight into the native table by row index, without building proxy
     * objects, and returns that row index. It reuses the row with the same key if there is one and
     * creates it otherwise. A managed object from the same file is not rewritten; only its row
     * index is returned.
     */
    public static long insertOrUpdate(Realm realm, AttendeeV2 object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(AttendeeV2.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        // Makes sure the schema's column info is loaded before the next line reads it.
        schema.checkColumnInfo();
        AttendeeV2ColumnInfo columnInfo = (AttendeeV2ColumnInfo) schema.columnIndices.getColumnInfo(AttendeeV2.class);
        long pkColumnIndex = columnInfo.attendeeIdIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((AttendeeV2RealmProxyInterface) object).realmGet$attendee_id();
        // A null key is matched with the null search, any other key with a string search on the
        // key column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A missing row is created with its key already set, so no separate key write follows.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before any child is written, so a child that links back here
        // finds this row instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$id = ((AttendeeV2RealmProxyInterface)object).realmGet$id();
        if (realmGet$id != null) {
            // The final false marks a real write, not a default. Null fields are written as null,
            // so stale values in a reused row are overwritten.
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
        }
        String realmGet$status = ((AttendeeV2RealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$full_name = ((AttendeeV2RealmProxyInterface)object).realmGet$full_name();
        if (realmGet$full_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$full_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
        }
        String realmGet$username = ((AttendeeV2RealmProxyInterface)object).realmGet$username();
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
        }
        String realmGet$email = ((AttendeeV2RealmProxyInterface)object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$title = ((AttendeeV2RealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$company = ((AttendeeV2RealmProxyInterface)object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        String realmGet$biography = ((AttendeeV2RealmProxyInterface)object).realmGet$biography();
        if (realmGet$biography != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.biographyIndex, rowIndex, realmGet$biography, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.biographyIndex, rowIndex, false);
        }
        String realmGet$user_id = ((AttendeeV2RealmProxyInterface)object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }

        // Each list is rewritten through a new OsList on the row. A child already in the cache
        // reuses its row index; any other child is inserted by its own proxy class, which returns
        // the index to link. Equal sizes overwrite by position; otherwise the list is emptied and
        // appended to, and a null source list leaves it empty.
        long userTagsIndex = columnInfo.userTagsIndex;
        OsList osList0 = new OsList(table.getUncheckedRow(rowIndex), userTagsIndex);
        RealmList<RealmString> userTagsList = ((AttendeeV2RealmProxyInterface) object).realmGet$user_tags();
        if (userTagsList != null && userTagsList.size() == osList0.size()) {
            int objectCount = userTagsList.size();
            for (int i = 0; i < objectCount; i++) {
                Long cacheItemIndexuser_tags = cache.get(userTagsList.get(i));
                if (cacheItemIndexuser_tags == null) {
                    cacheItemIndexuser_tags = RealmStringRealmProxy.insertOrUpdate(realm, userTagsList.get(i), cache);
                }
                osList0.setRow(i, cacheItemIndexuser_tags);
            }
        } else {
            OsList.nativeRemoveAll(osList0.nativePtr);
            if (userTagsList != null) {
                for (RealmString RealmStringItem : userTagsList) {
                    Long cacheItemIndexuser_tags = cache.get(RealmStringItem);
                    if (cacheItemIndexuser_tags == null) {
                        cacheItemIndexuser_tags = RealmStringRealmProxy.insertOrUpdate(realm, RealmStringItem, cache);
                    }
                    OsList.nativeAddRow(osList0.nativePtr, cacheItemIndexuser_tags);
                }
            }
        }

        // tags follows the same rules, with RealmString children.
        long tagsIndex = columnInfo.tagsIndex;
        OsList osList1 = new OsList(table.getUncheckedRow(rowIndex), tagsIndex);
        RealmList<RealmString> tagsList = ((AttendeeV2RealmProxyInterface) object).realmGet$tags();
        if (tagsList != null && tagsList.size() == osList1.size()) {
            int objectCount = tagsList.size();
            for (int i = 0; i < objectCount; i++) {
                Long cacheItemIndextags = cache.get(tagsList.get(i));
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = RealmStringRealmProxy.insertOrUpdate(realm, tagsList.get(i), cache);
                }
                osList1.setRow(i, cacheItemIndextags);
            }
        } else {
            OsList.nativeRemoveAll(osList1.nativePtr);
            if (tagsList != null) {
                for (RealmString RealmStringItem : tagsList) {
                    Long cacheItemIndextags = cache.get(RealmStringItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = RealmStringRealmProxy.insertOrUpdate(realm, RealmStringItem, cache);
                    }
                    OsList.nativeAddRow(osList1.nativePtr, cacheItemIndextags);
                }
            }
        }

        // network_tags follows the same rules, with AttendeeTag children.
        long networkTagsIndex = columnInfo.networkTagsIndex;
        OsList osList2 = new OsList(table.getUncheckedRow(rowIndex), networkTagsIndex);
        RealmList<AttendeeTag> network_tagsList = ((AttendeeV2RealmProxyInterface) object).realmGet$network_tags();
        if (network_tagsList != null && network_tagsList.size() == osList2.size()) {
            int objectCount = network_tagsList.size();
            for (int i = 0; i < objectCount; i++) {
                Long cacheItemIndexnetwork_tags = cache.get(network_tagsList.get(i));
                if (cacheItemIndexnetwork_tags == null) {
                    cacheItemIndexnetwork_tags = AttendeeTagRealmProxy.insertOrUpdate(realm, network_tagsList.get(i), cache);
                }
                osList2.setRow(i, cacheItemIndexnetwork_tags);
            }
        } else {
            OsList.nativeRemoveAll(osList2.nativePtr);
            if (network_tagsList != null) {
                for (AttendeeTag AttendeeTagItem : network_tagsList) {
                    Long cacheItemIndexnetwork_tags = cache.get(AttendeeTagItem);
                    if (cacheItemIndexnetwork_tags == null) {
                        cacheItemIndexnetwork_tags = AttendeeTagRealmProxy.insertOrUpdate(realm, AttendeeTagItem, cache);
                    }
                    OsList.nativeAddRow(osList2.nativePtr, cacheItemIndexnetwork_tags);
                }
            }
        }

        // attendee_tags follows the same rules, with AttendeeTag children.
        long attendeeTagsIndex = columnInfo.attendeeTagsIndex;
        OsList osList3 = new OsList(table.getUncheckedRow(rowIndex), attendeeTagsIndex);
        RealmList<AttendeeTag> attendee_tagsList = ((AttendeeV2RealmProxyInterface) object).realmGet$attendee_tags();
        if (attendee_tagsList != null && attendee_tagsList.size() == osList3.size()) {
            int objectCount = attendee_tagsList.size();
            for (int i = 0; i < objectCount; i++) {
                Long cacheItemIndexattendee_tags = cache.get(attendee_tagsList.get(i));
                if (cacheItemIndexattendee_tags == null) {
                    cacheItemIndexattendee_tags = AttendeeTagRealmProxy.insertOrUpdate(realm, attendee_tagsList.get(i), cache);
                }
                osList3.setRow(i, cacheItemIndexattendee_tags);
            }
        } else {
            OsList.nativeRemoveAll(osList3.nativePtr);
            if (attendee_tagsList != null) {
                for (AttendeeTag AttendeeTagItem : attendee_tagsList) {
                    Long cacheItemIndexattendee_tags = cache.get(AttendeeTagItem);
                    if (cacheItemIndexattendee_tags == null) {
                        cacheItemIndexattendee_tags = AttendeeTagRealmProxy.insertOrUpdate(realm, AttendeeTagItem, cache);
                    }
                    OsList.nativeAddRow(osList3.nativePtr, cacheItemIndexattendee_tags);
                }
            }
        }

        String realmGet$born_at = ((AttendeeV2RealmProxyInterface)object).realmGet$born_at();
        if (realmGet$born_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bornAtIndex, rowIndex, realmGet$born_at, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bornAtIndex, rowIndex, false);
        }
        String realmGet$website_url = ((AttendeeV2RealmProxyInterface)object).realmGet$website_url();
        if (realmGet$website_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteUrlIndex, rowIndex, realmGet$website_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.websiteUrlIndex, rowIndex, false);
        }
        String realmGet$linkedin_url = ((AttendeeV2RealmProxyInterface)object).realmGet$linkedin_url();
        if (realmGet$linkedin_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedinUrlIndex, rowIndex, realmGet$linkedin_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkedinUrlIndex, rowIndex, false);
        }
        String realmGet$facebook_url = ((AttendeeV2RealmProxyInterface)object).realmGet$facebook_url();
        if (realmGet$facebook_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, realmGet$facebook_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, false);
        }
        String realmGet$twitter_username = ((AttendeeV2RealmProxyInterface)object).realmGet$twitter_username();
        if (realmGet$twitter_username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, realmGet$twitter_username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, false);
        }
        String realmGet$weight = ((AttendeeV2RealmProxyInterface)object).realmGet$weight();
        if (realmGet$weight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
        }
        String realmGet$cover_image = ((AttendeeV2RealmProxyInterface)object).realmGet$cover_image();
        if (realmGet$cover_image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coverImageIndex, rowIndex, realmGet$cover_image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coverImageIndex, rowIndex, false);
        }
        // A non-null avatar is linked by row index, inserted first unless it is cached. A null
        // avatar clears any link the reused row had.
        Avatar avatarObj = ((AttendeeV2RealmProxyInterface) object).realmGet$avatar();
        if (avatarObj != null) {
            Long cacheavatar = cache.get(avatarObj);
            if (cacheavatar == null) {
                cacheavatar = AvatarRealmProxy.insertOrUpdate(realm, avatarObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
        }
        String realmGet$type = ((AttendeeV2RealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        // Booleans are written unconditionally, since they cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAllowingMessagingIndex, rowIndex, ((AttendeeV2RealmProxyInterface)object).realmGet$is_allowing_messaging(), false);
        String realmGet$eventId = ((AttendeeV2RealmProxyInterface)object).realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        String realmGet$xtra_token = ((AttendeeV2RealmProxyInterface)object).realmGet$xtra_token();
        if (realmGet$xtra_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xtraTokenIndex, rowIndex, realmGet$xtra_token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xtraTokenIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSearchedIndex, rowIndex, ((AttendeeV2RealmProxyInterface)object).realmGet$isSearched(), false);
        // The returned index lets a parent object link to this row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It fetches the table, pointer and column info once for the
     * whole iterator, then writes each object as the single-object version does. Nothing is
     * returned; callers read row indices from the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(AttendeeV2.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        AttendeeV2ColumnInfo columnInfo = (AttendeeV2ColumnInfo) schema.columnIndices.getColumnInfo(AttendeeV2.class);
        long pkColumnIndex = columnInfo.attendeeIdIndex;
        // rowIndex and primaryKeyValue are shared across iterations, and each is reassigned for
        // every object before it is used.
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = null;
        while (objects.hasNext()) {
            AttendeeV2 object = (AttendeeV2) objects.next();
            // Objects already in the cache, from earlier in this batch or as a child of an earlier
            // object, are skipped. So the same instance appearing twice is written once.
            if(!cache.containsKey(object)) {
                // A managed object from the same file only records its row index; nothing is
                // written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                primaryKeyValue = ((AttendeeV2RealmProxyInterface) object).realmGet$attendee_id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    // Two different objects with the same attendee_id in one batch share a row.
                    // The second finds the row created for the first and overwrites its fields, so
                    // the later object wins.
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // As in the single version, the index is cached before the children so that cycles
                // end at this row.
                cache.put(object, rowIndex);
                String realmGet$id = ((AttendeeV2RealmProxyInterface)object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, rowIndex, false);
                }
                String realmGet$status = ((AttendeeV2RealmProxyInterface)object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                String realmGet$full_name = ((AttendeeV2RealmProxyInterface)object).realmGet$full_name();
                if (realmGet$full_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$full_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
                }
                String realmGet$username = ((AttendeeV2RealmProxyInterface)object).realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
                }
                String realmGet$email = ((AttendeeV2RealmProxyInterface)object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                String realmGet$title = ((AttendeeV2RealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$company = ((AttendeeV2RealmProxyInterface)object).realmGet$company();
                if (realmGet$company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
                }
                String realmGet$biography = ((AttendeeV2RealmProxyInterface)object).realmGet$biography();
                if (realmGet$biography != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.biographyIndex, rowIndex, realmGet$biography, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.biographyIndex, rowIndex, false);
                }
                String realmGet$user_id = ((AttendeeV2RealmProxyInterface)object).realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$user_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }

                // Lists, the avatar and the scalars below follow the same rules as the
                // single-object method.
                long userTagsIndex = columnInfo.userTagsIndex;
                OsList osList0 = new OsList(table.getUncheckedRow(rowIndex), userTagsIndex);
                RealmList<RealmString> userTagsList = ((AttendeeV2RealmProxyInterface) object).realmGet$user_tags();
                if (userTagsList != null && userTagsList.size() == osList0.size()) {
                    int objectCount = userTagsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Long cacheItemIndexuser_tags = cache.get(userTagsList.get(i));
                        if (cacheItemIndexuser_tags == null) {
                            cacheItemIndexuser_tags = RealmStringRealmProxy.insertOrUpdate(realm, userTagsList.get(i), cache);
                        }
                        osList0.setRow(i, cacheItemIndexuser_tags);
                    }
                } else {
                    OsList.nativeRemoveAll(osList0.nativePtr);
                    if (userTagsList != null) {
                        for (RealmString RealmStringItem : userTagsList) {
                            Long cacheItemIndexuser_tags = cache.get(RealmStringItem);
                            if (cacheItemIndexuser_tags == null) {
                                cacheItemIndexuser_tags = RealmStringRealmProxy.insertOrUpdate(realm, RealmStringItem, cache);
                            }
                            OsList.nativeAddRow(osList0.nativePtr, cacheItemIndexuser_tags);
                        }
                    }
                }

                long tagsIndex = columnInfo.tagsIndex;
                OsList osList1 = new OsList(table.getUncheckedRow(rowIndex), tagsIndex);
                RealmList<RealmString> tagsList = ((AttendeeV2RealmProxyInterface) object).realmGet$tags();
                if (tagsList != null && tagsList.size() == osList1.size()) {
                    int objectCount = tagsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Long cacheItemIndextags = cache.get(tagsList.get(i));
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = RealmStringRealmProxy.insertOrUpdate(realm, tagsList.get(i), cache);
                        }
                        osList1.setRow(i, cacheItemIndextags);
                    }
                } else {
                    OsList.nativeRemoveAll(osList1.nativePtr);
                    if (tagsList != null) {
                        for (RealmString RealmStringItem : tagsList) {
                            Long cacheItemIndextags = cache.get(RealmStringItem);
                            if (cacheItemIndextags == null) {
                                cacheItemIndextags = RealmStringRealmProxy.insertOrUpdate(realm, RealmStringItem, cache);
                            }
                            OsList.nativeAddRow(osList1.nativePtr, cacheItemIndextags);
                        }
                    }
                }

                long networkTagsIndex = columnInfo.networkTagsIndex;
                OsList osList2 = new OsList(table.getUncheckedRow(rowIndex), networkTagsIndex);
                RealmList<AttendeeTag> network_tagsList = ((AttendeeV2RealmProxyInterface) object).realmGet$network_tags();
                if (network_tagsList != null && network_tagsList.size() == osList2.size()) {
                    int objectCount = network_tagsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Long cacheItemIndexnetwork_tags = cache.get(network_tagsList.get(i));
                        if (cacheItemIndexnetwork_tags == null) {
                            cacheItemIndexnetwork_tags = AttendeeTagRealmProxy.insertOrUpdate(realm, network_tagsList.get(i), cache);
                        }
                        osList2.setRow(i, cacheItemIndexnetwork_tags);
                    }
                } else {
                    OsList.nativeRemoveAll(osList2.nativePtr);
                    if (network_tagsList != null) {
                        for (AttendeeTag AttendeeTagItem : network_tagsList) {
                            Long cacheItemIndexnetwork_tags = cache.get(AttendeeTagItem);
                            if (cacheItemIndexnetwork_tags == null) {
                                cacheItemIndexnetwork_tags = AttendeeTagRealmProxy.insertOrUpdate(realm, AttendeeTagItem, cache);
                            }
                            OsList.nativeAddRow(osList2.nativePtr, cacheItemIndexnetwork_tags);
                        }
                    }
                }

                long attendeeTagsIndex = columnInfo.attendeeTagsIndex;
                OsList osList3 = new OsList(table.getUncheckedRow(rowIndex), attendeeTagsIndex);
                RealmList<AttendeeTag> attendee_tagsList = ((AttendeeV2RealmProxyInterface) object).realmGet$attendee_tags();
                if (attendee_tagsList != null && attendee_tagsList.size() == osList3.size()) {
                    int objectCount = attendee_tagsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Long cacheItemIndexattendee_tags = cache.get(attendee_tagsList.get(i));
                        if (cacheItemIndexattendee_tags == null) {
                            cacheItemIndexattendee_tags = AttendeeTagRealmProxy.insertOrUpdate(realm, attendee_tagsList.get(i), cache);
                        }
                        osList3.setRow(i, cacheItemIndexattendee_tags);
                    }
                } else {
                    OsList.nativeRemoveAll(osList3.nativePtr);
                    if (attendee_tagsList != null) {
                        for (AttendeeTag AttendeeTagItem : attendee_tagsList) {
                            Long cacheItemIndexattendee_tags = cache.get(AttendeeTagItem);
                            if (cacheItemIndexattendee_tags == null) {
                                cacheItemIndexattendee_tags = AttendeeTagRealmProxy.insertOrUpdate(realm, AttendeeTagItem, cache);
                            }
                            OsList.nativeAddRow(osList3.nativePtr, cacheItemIndexattendee_tags);
                        }
                    }
                }

                String realmGet$born_at = ((AttendeeV2RealmProxyInterface)object).realmGet$born_at();
                if (realmGet$born_at != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bornAtIndex, rowIndex, realmGet$born_at, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bornAtIndex, rowIndex, false);
                }
                String realmGet$website_url = ((AttendeeV2RealmProxyInterface)object).realmGet$website_url();
                if (realmGet$website_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.websiteUrlIndex, rowIndex, realmGet$website_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.websiteUrlIndex, rowIndex, false);
                }
                String realmGet$linkedin_url = ((AttendeeV2RealmProxyInterface)object).realmGet$linkedin_url();
                if (realmGet$linkedin_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkedinUrlIndex, rowIndex, realmGet$linkedin_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkedinUrlIndex, rowIndex, false);
                }
                String realmGet$facebook_url = ((AttendeeV2RealmProxyInterface)object).realmGet$facebook_url();
                if (realmGet$facebook_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, realmGet$facebook_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, false);
                }
                String realmGet$twitter_username = ((AttendeeV2RealmProxyInterface)object).realmGet$twitter_username();
                if (realmGet$twitter_username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, realmGet$twitter_username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, false);
                }
                String realmGet$weight = ((AttendeeV2RealmProxyInterface)object).realmGet$weight();
                if (realmGet$weight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weightIndex, rowIndex, realmGet$weight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weightIndex, rowIndex, false);
                }
                String realmGet$cover_image = ((AttendeeV2RealmProxyInterface)object).realmGet$cover_image();
                if (realmGet$cover_image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coverImageIndex, rowIndex, realmGet$cover_image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coverImageIndex, rowIndex, false);
                }
                // A null avatar clears the link in the reused row; otherwise the cached or freshly
                // inserted row index is linked.
                Avatar avatarObj = ((AttendeeV2RealmProxyInterface) object).realmGet$avatar();
                if (avatarObj != null) {
                    Long cacheavatar = cache.get(avatarObj);
                    if (cacheavatar == null) {
                        cacheavatar = AvatarRealmProxy.insertOrUpdate(realm, avatarObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
                }
                String realmGet$type = ((AttendeeV2RealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAllowingMessagingIndex, rowIndex, ((AttendeeV2RealmProxyInterface)object).realmGet$is_allowing_messaging(), false);
                String realmGet$eventId = ((AttendeeV2RealmProxyInterface)object).realmGet$eventId();
                if (realmGet$eventId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
                }
                String realmGet$xtra_token = ((AttendeeV2RealmProxyInterface)object).realmGet$xtra_token();
                if (realmGet$xtra_token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xtraTokenIndex, rowIndex, realmGet$xtra_token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xtraTokenIndex, rowIndex, false);
                }
                // Last column of the row; the loop then moves to the next object.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSearchedIndex, rowIndex, ((AttendeeV2RealmProxyInterface)object).realmGet$isSearched(), false);
            }
        }
    }

    /**
     * Copies a managed AttendeeV2 into plain objects, following links down to maxDepth;
     * currentDepth counts links from the starting object. A null input, or one deeper than
     * maxDepth, gives null. The avatar reaches that limit through this check, since it is
     * requested at currentDepth + 1. The cache maps each managed object to its copy and to the
     * shallowest depth at which it was copied.
     */
    public static AttendeeV2 createDetachedCopy(AttendeeV2 realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AttendeeV2 unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AttendeeV2();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at this depth or a shallower one is reused. A copy made deeper is filled
            // again at the current, shallower depth, so links it had cut off can now be followed.
            // Example with maxDepth 2: reached first at depth 2, its lists are null; reached again
            // at depth 0, minDepth becomes 0 and the lists are copied.
            if (currentDepth >= cachedObject.minDepth) {
                return (AttendeeV2) cachedObject.object;
            }
            unmanagedObject = (AttendeeV2) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Scalar values are copied at every depth, including the last.
        unmanagedObject.realmSet$id(((AttendeeV2RealmProxyInterface) realmObject).realmGet$id());
        unmanagedObject.realmSet$status(((AttendeeV2RealmProxyInterface) realmObject).realmGet$status());
        unmanagedObject.realmSet$full_name(((AttendeeV2RealmProxyInterface) realmObject).realmGet$full_name());
        unmanagedObject.realmSet$username(((AttendeeV2RealmProxyInterface) realmObject).realmGet$username());
        unmanagedObject.realmSet$email(((AttendeeV2RealmProxyInterface) realmObject).realmGet$email());
        unmanagedObject.realmSet$title(((AttendeeV2RealmProxyInterface) realmObject).realmGet$title());
        unmanagedObject.realmSet$company(((AttendeeV2RealmProxyInterface) realmObject).realmGet$company());
        unmanagedObject.realmSet$biography(((AttendeeV2RealmProxyInterface) realmObject).realmGet$biography());
        unmanagedObject.realmSet$user_id(((AttendeeV2RealmProxyInterface) realmObject).realmGet$user_id());

        // Deep copy of user_tags
        if (currentDepth == maxDepth) {
            // At the depth limit, the list is set to null, not to an empty list.
            unmanagedObject.realmSet$user_tags(null);
        } else {
            RealmList<RealmString> manageduser_tagsList = ((AttendeeV2RealmProxyInterface) realmObject).realmGet$user_tags();
            RealmList<RealmString> unmanageduser_tagsList = new RealmList<RealmString>();
            // The new list is attached before it is filled. Children are copied one level deeper
            // and may come back as cached copies.
            unmanagedObject.realmSet$user_tags(unmanageduser_tagsList);
            int nextDepth = currentDepth + 1;
            int size = manageduser_tagsList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = RealmStringRealmProxy.createDetachedCopy(manageduser_tagsList.get(i), nextDepth, maxDepth, cache);
                unmanageduser_tagsList.add(item);
            }
        }

        // Deep copy of tags
        if (currentDepth == maxDepth) {
            // Same depth rule for tags.
            unmanagedObject.realmSet$tags(null);
        } else {
            RealmList<RealmString> managedtagsList = ((AttendeeV2RealmProxyInterface) realmObject).realmGet$tags();
            RealmList<RealmString> unmanagedtagsList = new RealmList<RealmString>();
            unmanagedObject.realmSet$tags(unmanagedtagsList);
            int nextDepth = currentDepth + 1;
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                RealmString item = RealmStringRealmProxy.createDetachedCopy(managedtagsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtagsList.add(item);
            }
        }

        // Deep copy of network_tags
        if (currentDepth == maxDepth) {
            // Same depth rule for network_tags, with AttendeeTag children.
            unmanagedObject.realmSet$network_tags(null);
        } else {
            RealmList<AttendeeTag> managednetwork_tagsList = ((AttendeeV2RealmProxyInterface) realmObject).realmGet$network_tags();
            RealmList<AttendeeTag> unmanagednetwork_tagsList = new RealmList<AttendeeTag>();
            unmanagedObject.realmSet$network_tags(unmanagednetwork_tagsList);
            int nextDepth = currentDepth + 1;
            int size = managednetwork_tagsList.size();
            for (int i = 0; i < size; i++) {
                AttendeeTag item = AttendeeTagRealmProxy.createDetachedCopy(managednetwork_tagsList.get(i), nextDepth, maxDepth, cache);
                unmanagednetwork_tagsList.add(item);
            }
        }

        // Deep copy of attendee_tags
        if (currentDepth == maxDepth) {
            // Same depth rule for attendee_tags.
            unmanagedObject.realmSet$attendee_tags(null);
        } else {
            RealmList<AttendeeTag> managedattendee_tagsList = ((AttendeeV2RealmProxyInterface) realmObject).realmGet$attendee_tags();
            RealmList<AttendeeTag> unmanagedattendee_tagsList = new RealmList<AttendeeTag>();
            unmanagedObject.realmSet$attendee_tags(unmanagedattendee_tagsList);
            int nextDepth = currentDepth + 1;
            int size = managedattendee_tagsList.size();
            for (int i = 0; i < size; i++) {
                AttendeeTag item = AttendeeTagRealmProxy.createDetachedCopy(managedattendee_tagsList.get(i), nextDepth, maxDepth, cache);
                unmanagedattendee_tagsList.add(item);
            }
        }

        unmanagedObject.realmSet$born_at(((AttendeeV2RealmProxyInterface) realmObject).realmGet$born_at());
        unmanagedObject.realmSet$website_url(((AttendeeV2RealmProxyInterface) realmObject).realmGet$website_url());
        unmanagedObject.realmSet$linkedin_url(((AttendeeV2RealmProxyInterface) realmObject).realmGet$linkedin_url());
        unmanagedObject.realmSet$facebook_url(((AttendeeV2RealmProxyInterface) realmObject).realmGet$facebook_url());
        unmanagedObject.realmSet$twitter_username(((AttendeeV2RealmProxyInterface) realmObject).realmGet$twitter_username());
        unmanagedObject.realmSet$weight(((AttendeeV2RealmProxyInterface) realmObject).realmGet$weight());
        // The key is copied here, whereas copy and update skip it, because a managed row receives
        // its key when it is created.
        unmanagedObject.realmSet$attendee_id(((AttendeeV2RealmProxyInterface) realmObject).realmGet$attendee_id());
        unmanagedObject.realmSet$cover_image(((AttendeeV2RealmProxyInterface) realmObject).realmGet$cover_image());

        // Deep copy of avatar
        unmanagedObject.realmSet$avatar(AvatarRealmProxy.createDetachedCopy(((AttendeeV2RealmProxyInterface) realmObject).realmGet$avatar(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$type(((AttendeeV2RealmProxyInterface) realmObject).realmGet$type());
        unmanagedObject.realmSet$is_allowing_messaging(((AttendeeV2RealmProxyInterface) realmObject).realmGet$is_allowing_messaging());
        unmanagedObject.realmSet$eventId(((AttendeeV2RealmProxyInterface) realmObject).realmGet$eventId());
        unmanagedObject.realmSet$xtra_token(((AttendeeV2RealmProxyInterface) realmObject).realmGet$xtra_token());
        unmanagedObject.realmSet$isSearched(((AttendeeV2RealmProxyInterface) realmObject).realmGet$isSearched());
        return unmanagedObject;
    }

    /**
     * Exposes the row binding so that the static helpers can read another proxy's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes where the row is, not what it holds: the canonical path, the table name and the row
     * index, combined with the usual multiplier of 31. Two proxies for row 5 of the same table and
     * file hash alike even when fetched separately. It only works on a managed proxy, since it
     * reads proxyState.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xor-ing its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same file;
     * field values are not compared. Because of the exact class check, a plain AttendeeV2 never
     * equals a proxy, even with identical values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AttendeeV2RealmProxy.class != o.getClass()) return false;

        AttendeeV2RealmProxy aAttendeeV2 = (AttendeeV2RealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aAttendeeV2.proxyState.realm.configuration.canonicalPath;
        // The comparisons tolerate null: two null paths count as equal, and one null path against
        // a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aAttendeeV2.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides last, after the file and the table agree.
        if (proxyState.row.getIndex() != aAttendeeV2.proxyState.row.getIndex()) return false;

        return true;
    }

}
