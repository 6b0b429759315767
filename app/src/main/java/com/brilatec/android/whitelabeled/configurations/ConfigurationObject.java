/*
 * Holds one parsed configuration for a single event, filled field by field by AppConfiguration's
 * builder through the setters. Any field whose key is absent from both the app and event levels is
 * left null. Getters return the stored references and arrays directly, so changes a caller makes
 * to a returned array are seen by everyone holding the same object.
 */
package com.brilatec.android.whitelabeled.configurations;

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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ConfigurationObject {
    public AppVersion appVersion;
    public Auth auth;
    public BottomTabItem[] bottomTabs;
    public CompleteProfile completeProfile;
    public String eventId;
    public EventSponsor eventSponsor;
    public EventSwitcher eventSwitcher;
    public FavoriteItem[] favorites;
    /**
     * Raw map produced by Gson. JSON strings stay String, while numbers become Double and objects
     * become nested maps.
     */
    public Map featureNames;
    public Feature features;
    public HomeCardItem[] homeCards;
    public Info info;
    /**
     * The {"en"} default lasts only until setLocalization runs. AppConfiguration's builder always
     * calls it, passing null when the key is absent.
     */
    public String[] localization = {"en"};
    public String[] meetingLocations;
    /**
     * Stored as menu but read and written through getMenuItems and setMenuItems.
     */
    public MenuItem[] menu;
    public OnBoarding onBoarding;
    public String organizationId;
    public String[] photoEditorStickers;
    public SponsorBanner sponsorBanner;
    public TicketScreen ticketScreen;
    /**
     * Merged app and event values kept as raw JSON, so callers look up entries by key instead of
     * reading typed fields.
     */
    public JsonObject values;
    public TourItem[] tourItems;

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public Auth getAuth() {
        return auth;
    }

    public BottomTabItem[] getBottomTabs() {
        return bottomTabs;
    }

    public CompleteProfile getCompleteProfile() {
        return completeProfile;
    }

    public String getEventId() {
        return eventId;
    }

    public EventSponsor getEventSponsor() {
        return eventSponsor;
    }

    public EventSwitcher getEventSwitcher() {
        return eventSwitcher;
    }

    public FavoriteItem[] getFavorites() {
        return favorites;
    }

    /**
     * Returns null for an unknown key. It throws NullPointerException when featureNames is null
     * and ClassCastException when the value is not a JSON string (a number arrives as Double).
     */
    public String getFeatureName(String featureKey) {
        return (String) featureNames.get(featureKey);
    }

    public Feature getFeatures() {
        return features;
    }

    public HomeCardItem[] getHomeCards() {
        return homeCards;
    }

    public Info getInfo() {
        return info;
    }

    public String[] getLocalization() {
        return localization;
    }

    public String[] getMeetingLocations() {
        return meetingLocations;
    }

    public MenuItem[] getMenuItems() {
        return menu;
    }

    public OnBoarding getOnBoarding() {
        return onBoarding;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String[] getPhotoEditorStickers() {
        return photoEditorStickers;
    }

    public SponsorBanner getSponsorBanner() {
        return sponsorBanner;
    }

    public TicketScreen getTicketScreen() {
        return ticketScreen;
    }

    public TourItem[] getTourItems() {
        return tourItems;
    }

    @Deprecated
    public JsonObject getValues() {
        return values;
    }

    /**
     * Returns null when the key is absent and throws when no values section was configured.
     */
    public JsonElement getValuesById(String key) {
        return values.get(key);
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    public void setBottomTabs(BottomTabItem[] bottomTabs) {
        this.bottomTabs = bottomTabs;
    }

    public void setCompleteProfile(CompleteProfile completeProfile) {
        this.completeProfile = completeProfile;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventSponsor(EventSponsor eventSponsor) {
        this.eventSponsor = eventSponsor;
    }

    public void setEventSwitcher(EventSwitcher eventSwitcher) {
        this.eventSwitcher = eventSwitcher;
    }

    public void setFavorites(FavoriteItem[] favorites) {
        this.favorites = favorites;
    }

    public void setFeatureNames(Map featureNames) {
        this.featureNames = featureNames;
    }

    public void setFeatures(Feature features) {
        this.features = features;
    }

    public void setHomeCards(HomeCardItem[] homeCards) {
        this.homeCards = homeCards;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setLocalization(String[] localization) {
        this.localization = localization;
    }

    public void setMeetingLocations(String[] meetingLocations) {
        this.meetingLocations = meetingLocations;
    }

    public void setMenuItems(MenuItem[] menu) {
        this.menu = menu;
    }

    public void setOnBoarding(OnBoarding onBoarding) {
        this.onBoarding = onBoarding;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setPhotoEditorStickers(String[] photoEditorStickers) {
        this.photoEditorStickers = photoEditorStickers;
    }

    public void setSponsorBanner(SponsorBanner sponsorBanner) {
        this.sponsorBanner = sponsorBanner;
    }

    public void setTicketScreen(TicketScreen ticketScreen) {
        this.ticketScreen = ticketScreen;
    }

    public void setTourItems(TourItem[] tourItems) {
        this.tourItems = tourItems;
    }

    /**
     * Receives the merged object from AppConfiguration.buildJsonObject, or null when neither level
     * defines values.
     */
    public void setValues(JsonObject values) {
        this.values = values;
    }
}
