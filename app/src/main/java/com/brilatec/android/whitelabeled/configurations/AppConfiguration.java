/*
 * Builds the app's configuration from a JSON document kept in app-private storage, first seeded
 * from a bundled asset. Settings under preferences.app are combined with overrides under
 * preferences.events.<eventId>. The result is cached in currentConfigurationObject, built lazily
 * by getActiveConfiguration, dropped by init and replaced by setActiveConfiguration or a
 * successful refresh. After a refresh, either reloadListener is asked to reload the event (when
 * the bottom tabs changed) or every registered observer is notified. The single instance comes
 * from the Loader holder, and its constructor needs the application object to be set.
 */
package com.brilatec.android.whitelabeled.configurations;

import android.annotation.SuppressLint;
import android.content.Context;

import core.locale.LocaleHelper;
import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.tasks.AppConfigFetcher;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.entities.AppVersion;
import com.brilatec.android.whitelabeled.configurations.entities.Auth;
import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;
import com.brilatec.android.whitelabeled.configurations.entities.CompleteProfile;
import com.brilatec.android.whitelabeled.configurations.entities.EventSponsor;
import com.brilatec.android.whitelabeled.configurations.entities.EventSwitcher;
import com.brilatec.android.whitelabeled.configurations.entities.FavoriteItem;
import com.brilatec.android.whitelabeled.configurations.entities.Feature;
import com.brilatec.android.whitelabeled.configurations.entities.HomeCardItem;
import com.brilatec.android.whitelabeled.configurations.entities.Info;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.OnBoarding;
import com.brilatec.android.whitelabeled.configurations.entities.SponsorBanner;
import com.brilatec.android.whitelabeled.configurations.entities.TicketScreen;
import com.brilatec.android.whitelabeled.configurations.entities.TourItem;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.Primitives;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lint is suppressed because the static singleton holds a Context, which is the application
 * context and not an activity.
 */
@SuppressLint("StaticFieldLeak")
public class AppConfiguration {
    public final static String TAG = AppConfiguration.class.getSimpleName();
    /**
     * JSON keys: PREFERENCES, APP and EVENTS locate sections, and the others name entries resolved
     * per event.
     */
    public final static String APP = "app";
    public final static String APP_UPDATE = "app_update";
    public final static String AUTH = "auth_flow";
    public final static String BOTTOM_TABS = "bottom_tabs";
    public final static String COMPLETE_PROFILE = "complete_profile";
    public final static String EVENTS = "events";
    public final static String FAVORITES = "favorites";
    public final static String FEATURES = "features";
    public final static String FEATURE_NAMES = "feature_names";
    public final static String HOME_CARDS = "cards";
    public final static String INFO = "info";
    public final static String LOCALIZATION = "localization";
    public final static String MEETING_LOCATIONS = "meeting_locations";
    public final static String MENU = "menu";
    public final static String MENU_ITEMS = "items";
    public final static String ONBOARDING = "onboarding";
    public final static String ORGANIZATION_ID = "organization_id";
    public final static String PHOTO_EDITOR_STICKERS = "photo_editor_stickers";
    public final static String PREFERENCES = "preferences";
    public final static String SPONSOR = "sponsor";
    public final static String SPONSOR_BANNER = "sponsored_banner";
    public final static String SWITCH_EVENT = "switch_event";
    public final static String TICKET_SCREEN = "ticket_screen";
    public final static String TOUR_ITEMS = "tour_items";
    public final static String VALUES = "values";
    public Gson gson;
    /**
     * Stays null until the first registerObserver call.
     */
    public List<ConfigurationObserver> observers;
    /**
     * Null means the next getActiveConfiguration call parses the stored document again.
     */
    public ConfigurationObject currentConfigurationObject;
    public Context context;
    public ConfigurationReloadListener reloadListener;

    /**
     * Private so the only instance is the one created in Loader; this requires
     * BrilatecApplication.instance to be set before first use.
     */
    private AppConfiguration() {
        gson = new Gson();
        context = BrilatecApplication.instance.getApplicationContext();
    }

    /**
     * The JVM initializes Loader on first access, which makes creation lazy and thread-safe.
     */
    public static AppConfiguration getInstance() {
        return Loader.INSTANCE;
    }

    /**
     * Expects {"preferences":{"app":{...},"events":{"<id>":{...}}}}; preferences and app must be
     * present, while events is optional. A null document makes gson.fromJson return null, so the
     * next line throws NullPointerException.
     */
    private ConfigurationObject buildConfigurationObject(String preferencesJson, String event_id) {
        ConfigurationObject configurationObject = new ConfigurationObject();


        JsonElement jsonElement = gson.fromJson(preferencesJson, (Type) JsonObject.class);
        // For a non-primitive class, Primitives.wrap returns the class itself, so this is a plain
        // checked cast to JsonObject.
        JsonObject jsonObject = Primitives.wrap(JsonObject.class).cast(jsonElement);
        JsonObject preferencesObject = (JsonObject) jsonObject.get(PREFERENCES);
        JsonObject appObject = (JsonObject) preferencesObject.get(APP);
        JsonObject eventsObject = (JsonObject) preferencesObject.get(EVENTS);

        // Read only at app level, so an event cannot override the organization id.
        JsonPrimitive organization_id = (JsonPrimitive) appObject.get(ORGANIZATION_ID);
        configurationObject.setOrganizationId(organization_id == null ? null : organization_id.getAsString());

        // When neither level has the key, null is stored, which overwrites ConfigurationObject's
        // default of {"en"}.
        configurationObject.setLocalization(mapJsonToObject(event_id, appObject, eventsObject, LOCALIZATION, String[].class));
        configurationObject.setFeatures(mapJsonToObject(event_id, appObject, eventsObject, FEATURES, Feature.class));
        configurationObject.setAppVersion(mapJsonToObject(event_id, appObject, eventsObject, APP_UPDATE, AppVersion.class));
        configurationObject.setAuth(mapJsonToObject(event_id, appObject, eventsObject, AUTH, Auth.class));
        configurationObject.setInfo(mapJsonToObject(event_id, appObject, eventsObject, INFO, Info.class));
        configurationObject.setSponsorBanner(mapJsonToObject(event_id, appObject, eventsObject, SPONSOR_BANNER, SponsorBanner.class));
        configurationObject.setTicketScreen(mapJsonToObject(event_id, appObject, eventsObject, TICKET_SCREEN, TicketScreen.class));
        configurationObject.setCompleteProfile(mapJsonToObject(event_id, appObject, eventsObject, COMPLETE_PROFILE, CompleteProfile.class));
        configurationObject.setOnBoarding(mapJsonToObject(event_id, appObject, eventsObject, ONBOARDING, OnBoarding.class));
        configurationObject.setFeatureNames(mapJsonToObject(event_id, appObject, eventsObject, FEATURE_NAMES, Map.class));

        // Menu and values are merged key by key rather than replaced as a whole. An event that
        // overrides only sponsor keeps the app's items.
        JsonObject menuObject = buildJsonObject(event_id, MENU, appObject, eventsObject);

        if (menuObject != null) {

            // Once a menu exists it must contain items; otherwise toString on the null array
            // throws.
            JsonArray menuItemsArray = (JsonArray) menuObject
                    .get(MENU_ITEMS);
            MenuItem[] menuItems = gson.fromJson(menuItemsArray.toString(), MenuItem[].class);
            configurationObject.setMenuItems(menuItems);


            JsonObject sponsorObject = (JsonObject) menuObject.get(SPONSOR);
            JsonObject switchEventObject = (JsonObject) menuObject.get(SWITCH_EVENT);

            if (sponsorObject != null)
                configurationObject.setEventSponsor(gson.fromJson(sponsorObject.toString(), EventSponsor.class));

            if (switchEventObject != null) {
                configurationObject.setEventSwitcher(gson.fromJson(switchEventObject.toString(), EventSwitcher.class));
            }

        }

        configurationObject.setBottomTabs(mapJsonToObject(event_id, appObject, eventsObject, BOTTOM_TABS, BottomTabItem[].class));
        configurationObject.setHomeCards(mapJsonToObject(event_id, appObject, eventsObject, HOME_CARDS, HomeCardItem[].class));
        configurationObject.setFavorites(mapJsonToObject(event_id, appObject, eventsObject, FAVORITES, FavoriteItem[].class));
        configurationObject.setMeetingLocations(mapJsonToObject(event_id, appObject, eventsObject, MEETING_LOCATIONS, String[].class));


        configurationObject.setValues(buildJsonObject(event_id, VALUES, appObject, eventsObject));
        configurationObject.setPhotoEditorStickers(mapJsonToObject(event_id, appObject, eventsObject, PHOTO_EDITOR_STICKERS, String[].class));
        configurationObject.setTourItems(mapJsonToObject(event_id, appObject, eventsObject, TOUR_ITEMS, TourItem[].class));


        return configurationObject;
    }

    // Merges the app-level object with the event-level one; event entries override app entries.
    private JsonObject buildJsonObject(String event_id, String key, JsonObject appObject, JsonObject eventsObject) {
        if (eventsObject != null && (JsonObject) eventsObject.get(event_id) != null) {
            JsonObject appObjectConfig = (JsonObject) appObject.get(key);
            JsonObject eventObjectConfig = (JsonObject) ((JsonObject) eventsObject.get(event_id)).get(key);

            // If the event block lacks this key, the app value is returned unchanged, and it may
            // be null.
            if (eventObjectConfig == null) {
                return appObjectConfig;
            } else {
                JsonObject temp = new JsonObject();
                if (appObjectConfig != null) {
                    Set<Map.Entry<String, JsonElement>> appEntries = appObjectConfig.entrySet();
                    for (Map.Entry<String, JsonElement> entry : appEntries)
                        temp.add(entry.getKey(), entry.getValue());
                }

                // Event entries are added last, so JsonObject.add overwrites any app entry with
                // the same key.
                Set<Map.Entry<String, JsonElement>> eventEntries = eventObjectConfig.entrySet();
                for (Map.Entry<String, JsonElement> entry : eventEntries)
                    temp.add(entry.getKey(), entry.getValue());

                return temp;
            }
        } else {
            return (JsonObject) appObject.get(key);
        }
    }

    /**
     * Arabic selects the _AR file and every other language the _EN file. The same name is used for
     * the asset and for private storage, so each language keeps its own stored copy.
     */
    private String getFilename() {
        if (LocaleHelper.getLanguage(context).equals(LocaleHelper.Language.ARABIC.code)) {
            return "AppConfiguration_AR.json";
        } else {
            return "AppConfiguration_EN.json";
        }
    }

    /**
     * Returns null when the asset cannot be opened or read.
     */
    private String getFromAssets() {
        String json = null;
        try {
            InputStream is = context.getAssets().open(getFilename());
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * A missing file raises FileNotFoundException, which is an IOException, so this returns null
     * and init treats that as empty.
     */
    private String getFromLocalStorage() {
        String json;
        try {
            FileInputStream fis = context.openFileInput(getFilename());
            int size = fis.available();
            byte[] buffer = new byte[size];
            fis.read(buffer);
            fis.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Unlike buildJsonObject, an event value replaces the app value as a whole. Example: app
     * features {a:true,b:true} with event features {a:false} parses only {a:false}. The app value
     * is used when the event lacks the key, and null is returned when neither level has it.
     */
    private <T> T mapJsonToObject(String event_id, JsonObject appObject, JsonObject eventsObject, String key, Class<T> _class) {
        JsonElement appConfigElement = appObject.get(key);
        if (eventsObject != null && (JsonObject) eventsObject.get(event_id) != null) {
            JsonElement eventConfigElement = ((JsonObject) eventsObject.get(event_id)).get(key);
            if (eventConfigElement == null) {
                eventConfigElement = appConfigElement;
            }
            if (eventConfigElement == null) return null;
            return gson.fromJson(eventConfigElement.toString(), _class);
        } else {
            if (appConfigElement != null)
                return gson.fromJson(appConfigElement.toString(), _class);
            else return null;
        }

    }

    /**
     * Notifies in registration order and does nothing if no observer was ever registered.
     */
    private void notifyObservers() {
        if (observers == null)
            return;
        for (ConfigurationObserver observer : observers) {
            observer.onConfigurationUpdated();
        }
    }

    /**
     * Needs bottom tabs in the configuration and a non-null type on each item, since the loop
     * dereferences both.
     */
    public boolean existedInBottomTabs(String type) {
        BottomTabItem[] items = getActiveConfiguration().getBottomTabs();
        for (BottomTabItem item : items) {
            if (item.getType().equals(type))
                return true;
        }
        return false;
    }

    /**
     * Needs a menu section, because menu items stay null when the menu is absent.
     */
    public boolean existedInMenuItems(String type) {
        MenuItem[] items = getActiveConfiguration().getMenuItems();
        for (MenuItem item : items) {
            if (item.getType().equals(type))
                return true;
        }
        return false;

    }


    /**
     * Builds for the event id that NetworkUtils reports as selected, then keeps that result until
     * init, setActiveConfiguration or a successful refresh replaces it.
     */
    public ConfigurationObject getActiveConfiguration() {
        if (currentConfigurationObject == null)
            currentConfigurationObject = buildConfigurationObject(getFromLocalStorage(), NetworkUtils.getSelectedEventId(context));
        return currentConfigurationObject;
    }

    /**
     * Seeds storage from the asset only when the stored copy is empty or unreadable. If the asset
     * is also missing, saveToLocalStorage receives null and its catch block absorbs the resulting
     * exception.
     */
    public void init() {
        if (StringUtils.Companion.isEmpty(getFromLocalStorage())) {
            saveToLocalStorage(getFromAssets());
        }
        currentConfigurationObject = null;

    }


    /**
     * Asynchronous: the callback acts only on success and rebuilds from whatever is now stored
     * under the current language's file name, for the event id passed in.
     */
    public void refreshAppConfiguration(final String event_id) {
        AppConfigFetcher fetcher = new AppConfigFetcher(context);
        fetcher.persist = true;
        fetcher.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean result) {
                if (result) {
                    ConfigurationObject newConfigurationObject = buildConfigurationObject(getFromLocalStorage(), event_id);
                    ConfigurationObject oldConfigurationObject = currentConfigurationObject;
                    // A reload is requested only when a previous object existed and the tabs
                    // differ under Arrays.equals, so the outcome depends on BottomTabItem.equals.
                    // When the tabs changed, observers are not notified, and with no listener set
                    // nobody is told.
                    boolean shouldReload = oldConfigurationObject != null && !Arrays.equals(newConfigurationObject.getBottomTabs(), oldConfigurationObject.getBottomTabs());
                    currentConfigurationObject = newConfigurationObject;
                    if (shouldReload) {
                        if (reloadListener != null) {
                            reloadListener.reloadCurrentEvent();
                        }
                    } else
                        notifyObservers();
                }
            }
        });
        // Without a network no fetch starts and the callback never runs, so the cache stays as it
        // is.
        if (StringUtils.Companion.isNetworkAvailable(context))
            fetcher.fetchAppConfiguration();

    }

    public void registerObserver(ConfigurationObserver observer) {
        if (observers == null)
            observers = new ArrayList<>();
        // Duplicates are detected with equals, so the same observer is notified at most once.
        if (!observers.contains(observer))
            observers.add(observer);
    }

    /**
     * MODE_PRIVATE overwrites the file. getBytes uses the platform default charset, UTF-8 on
     * Android, which matches the UTF-8 decoding used on read. Failures are only printed.
     */
    public void saveToLocalStorage(String data) {
        FileOutputStream outputStream;
        try {
            outputStream = context.openFileOutput(getFilename(), Context.MODE_PRIVATE);
            outputStream.write(data.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds immediately for the given event without notifying observers or the reload listener.
     */
    public void setActiveConfiguration(String event_id) {
        currentConfigurationObject = buildConfigurationObject(getFromLocalStorage(), event_id);
    }

    public void setReloadListener(ConfigurationReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void unregisterObserver(ConfigurationObserver observer) {
        if (observers != null)
            observers.remove(observer);
    }

    public static class Loader {
        /**
         * Created when Loader is initialized, which happens on the first getInstance call.
         */
        public static volatile AppConfiguration INSTANCE = new AppConfiguration();
    }
}
