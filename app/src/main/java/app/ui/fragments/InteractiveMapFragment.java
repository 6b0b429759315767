/*
 * Hosts a WebView that loads a bundled map page and talks to it in both directions. The page calls
 * the JsBridge registered as tb_test with JSON messages, and the fragment answers by posting
 * Tagipedia.dispatch calls through dispatchToJs. Setup in onActivityCreated reads the event id,
 * search flag and starting feature from the hosting intent, logs a view to Mixpanel, and shows a
 * loading dialog that stays up until the page reports MAP_LOADED. Feature taps and marks are
 * stored in selectedFeatureId, which gates the later jump to an exhibitor or session screen.
 * Geolocation requests from the page pass through MapChromeClient, the runtime permission result
 * and a location-settings check. The origin and geoCallback fields hold the request until one of
 * those asynchronous steps answers the page.
 */
package app.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import app.ui.fragments.BaseFragment;
import app.navigation.StringUtils;
import com.google.android.gms.common.api.ResultCallback;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import android.support.v4.app.FragmentActivity;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class InteractiveMapFragment extends BaseFragment {

    public WebView webView;
    /**
     * Created and shown only when still null in onActivityCreated, and dismissed by the bridge
     * when the page sends MAP_LOADED.
     */
    public ProgressDialog loadingDialog;
    public CookieManager cookies;
    /**
     * Held between the page's geolocation prompt and the asynchronous permission or
     * location-settings answer; enableLocationUpdates and onActivityResult invoke it with origin
     * to grant or deny access.
     */
    public GeolocationPermissions.Callback geoCallback;
    public String origin;
    public FragmentActivity activity;
    /**
     * Set when the user taps or marks a feature on the map; FEATURES_TAPPED2 opens a detail screen
     * only while this is non-empty.
     */
    public String selectedFeatureId;
    public String eventId;
    /**
     * Taken from the intent extra openSearch; checked once the page reports MAP_LOADED to decide
     * whether to focus the search box.
     */
    public boolean openSearch;
    /**
     * Taken from the intent extra id; when non-empty it is highlighted right after the tenant
     * metadata is set on MAP_LOADED.
     */
    public String initialFeatureId;


    public InteractiveMapFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments are left empty because the event id and the other inputs come from the hosting
     * activity's intent, not from the fragment bundle.
     */
    public static InteractiveMapFragment newInstance() {
        Bundle args = new Bundle();

        InteractiveMapFragment fragment = new InteractiveMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();

        // The event id extra is keyed by a string resource, so the sending activity must use the
        // same resource value as its key.
        eventId = activity.getIntent().getStringExtra(getString(R.string.event_id));
        openSearch = activity.getIntent().getBooleanExtra("openSearch", false);
        initialFeatureId = activity.getIntent().getStringExtra("id");
        //log event view
        MixpanelAPI analytics = MixpanelAPI.getInstance(getContext(), Environment.mixPanelToken);
        try {
            JSONObject obj = new JSONObject();
            obj.put("Event ID", eventId);
            // The view event is sent only when the user has not opted out of Mixpanel tracking;
            // any failure here is printed and setup carries on.
            if (!analytics.hasOptedOutTracking()) {
                analytics.track("Interactive Map View", obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        webView = getView().findViewById(R.id.webview);
        webView.setWebChromeClient(new MapChromeClient());
        // Registered before loadUrl so the bridge is present on the page's first load; page
        // scripts reach it under the name tb_test.
        webView.addJavascriptInterface(new JsBridge(), "tb_test");
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setAcceptThirdPartyCookies(webView, true);

        //Set Browser's Settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAppCachePath(activity.getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);

        // When offline, cached content is used even if it is stale, so the map can still open;
        // when online, normal cache rules apply.
        if (!StringUtils.Companion.isNetworkAvailable(activity)) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        if (isAdded())
            webView.setWebViewClient(new MapWebViewClient(this));

        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity, android.app.ProgressDialog.THEME_HOLO_LIGHT);
            loadingDialog.setMessage(getString(R.string.loading));

            loadingDialog.show();
        }

        // Loads the map page bundled in the app's assets; everything after this point is driven by
        // messages from that page.
        webView.loadUrl("file:///android_asset/package/index.html");

    }

    /**
     * Reads the app-private file mapmetadata.json as UTF-8 text. Any failure prints the error and
     * returns null, which the MAP_LOADED handler then concatenates into the payload as the literal
     * null.
     */
    public String readMapMetadata() {
        try {

            FileInputStream is = activity.openFileInput("mapmetadata.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            return new String(buffer, "UTF-8");

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    public class JsBridge {
        /**
         * These hold the last values read from page messages and persist across calls, so a field
         * a message fails to supply keeps its earlier value (initially empty).
         */
        public String type = "", featureId = "", featureName = "", brilatecType = "", brilatecId = "";

        /**
         * Parses one JSON message from the page and acts on its type; text that is not valid JSON
         * is dropped after the parse error is printed.
         */
        @JavascriptInterface
        public void dispatch(String message) {
            JSONObject jsonObj = null;
            // For every message whose type can be read, this first sends the application
            // credentials and the device's ANDROID_ID back to the page, before any type-specific
            // handling.
            try {
                jsonObj = new JSONObject(message);
                type = jsonObj.getString("type");

                //set secrets
                dispatchToJs(
                        new LinkedHashMap<String, Object>() {{
                            put("type", "SET_APPLICATION_SECRETS");
                            put("client_id", Environment.tagipediaClientId);
                            put("client_secret", Environment.tagipediaClientSecret);
                        }}
                );

                //set device data
                dispatchToJs(
                        new LinkedHashMap<String, Object>() {{
                            put("type", "SET_DEVICE_DATA");
                            put("device_id", Settings.Secure.getString(FacebookSdk.getApplicationContext().getContentResolver(),
                                    Settings.Secure.ANDROID_ID));
                            put("device_type", "ANDROID");
                        }}
                );

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonObj == null)
                return;

            switch (type) {
                case "MAP_LOADED": {
                    //dismiss dialog
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        // The loading dialog from setup stays visible until the page reports that
                        // the map has loaded.
                        loadingDialog.dismiss();
                    }

                    //set map metadata and highlight the requested feature if exists
                    webView.post(new Runnable() {
                        // All three scripts run in one posted task, so tenant metadata is set
                        // before the highlight and the search focus are requested; the
                        // ENABLE_GPS_BUTTON message below is posted afterwards and so runs after
                        // this task.
                        @TargetApi(Build.VERSION_CODES.KITKAT)
                        @Override
                        public void run() {
                            webView.evaluateJavascript("Tagipedia.dispatch(" +
                                    "{type: 'SET_TENANT_DATA', " +
                                    "payload: " + readMapMetadata() + "})", null);

                            // JSONObject.quote turns the id into an escaped, double-quoted
                            // JavaScript string literal, so ids containing quotes or backslashes
                            // do not break the script.
                            if (StringUtils.Companion.isNotEmpty(initialFeatureId)) {
                                webView.evaluateJavascript("Tagipedia.dispatch(" +
                                        "{type: 'HIGHLIGHT_FEATURE', " +
                                        "feature_id: " + JSONObject.quote(initialFeatureId) + "})", null);
                            }

                            if (openSearch) {
                                webView.evaluateJavascript("Tagipedia.dispatch(" +
                                        "{type: 'FOCUS_SEARCH'," +
                                        "})", null);
                            }

                        }

                    });

                    dispatchToJs(
                            new LinkedHashMap<String, Object>() {{
                                put("type", "ENABLE_GPS_BUTTON");
                            }}
                    );

                    return;
                }
                case "FEATURE_HIGHLIGHTED": {

                    break;
                }
                // Opens a native detail screen for the tapped item, but only after a feature has
                // been selected by an earlier tap or mark.
                case "FEATURES_TAPPED2": {
                    try {
                        brilatecType = jsonObj.getString("brilatecType");
                        brilatecId = jsonObj.getString("brilatecId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (StringUtils.Companion.isNotEmpty(selectedFeatureId)) {

                        // The intent starts with no component; only the Exhibitor and
                        // AgendaSession branches set one, so any other type leaves it null and the
                        // check below starts nothing.
                        Intent intent = new Intent();

                        if (brilatecType.equals("Exhibitor")) {

                            intent = new Intent(activity, ExhibitorActivity.class);
                            intent.putExtra("KEY_EVENT_ID", eventId);
                            intent.putExtra("KEY_EXHIBITOR_ID", brilatecId);
                            intent.putExtra("KEY_OPENED_FROM", "Interactive Map");

                        } else if (brilatecType.equals("AgendaSession")) {

                            intent = new Intent(activity, SessionDetailsTabActivity.class);
                            intent.putExtra(activity.getString(R.string.const_session), brilatecId);
                            intent.putExtra(activity.getString(R.string.event_id), eventId);
                        }

                        if (intent.getComponent() != null) {
                            startActivity(intent);
                        }
                    }

                    break;
                }
                case "FEATURES_TAPPED": {
                    try {
                        // Only the first entry of the features array is used; if either lookup
                        // fails, featureId and featureName keep their earlier values.
                        featureId = jsonObj.getJSONArray("features").getJSONObject(0).getString("id");
                        featureName = jsonObj.getJSONArray("features").getJSONObject(0).getJSONObject("properties").getString("name");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webView.post(new Runnable() {
                        @TargetApi(Build.VERSION_CODES.KITKAT)
                        @Override
                        public void run() {
                            // selectedFeatureId is assigned inside the quote call, so it changes
                            // only when this task runs on the UI thread, not at the moment the
                            // message arrives.
                            webView.evaluateJavascript("Tagipedia.dispatch(" +
                                    "{type: 'HIGHLIGHT_FEATURE', " +
                                    "feature_id: " + JSONObject.quote(selectedFeatureId = featureId) + "})", null);
                        }
                    });

                    trackPointPinned(InteractiveMapFragment.this, eventId, featureId, featureName);

                }
                case "FEATURE_MARKED": {

                    try {
                        featureId = jsonObj.getString("feature_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // An empty feature_id leaves the previous selection in place.
                    if (StringUtils.Companion.isNotEmpty(featureId))
                        selectedFeatureId = featureId;
                    break;
                }
                case "CHECK_GPS_AVAILABILITY": {
                    // Always replies that GPS is activated; no device check is made here.
                    dispatchToJs(
                            new LinkedHashMap<String, Object>() {{
                                put("type", "START_UPDATING_LOCATION");
                                put("is_gps_activated", true);
                            }}
                    );
                    return;
                }
                case "EVENT_LOGGED": {
                    try {
                        String eventAction = jsonObj.getString("event_action");
                        String eventLabel = jsonObj.getString("event_label");

                        // For searches, the feature id comes from fields_object.feature_id and the
                        // event label is logged as the point name.
                        if (eventAction.equals("Searched")) {
                            featureId = jsonObj.getJSONObject("fields_object").getString("feature_id");

                        }

                        if (StringUtils.Companion.isNotEmpty(eventAction) && eventAction.equals("Searched")) {
                            trackPointPinned(InteractiveMapFragment.this, eventId, featureId, eventLabel);

                        } else if (StringUtils.Companion.isNotEmpty(eventAction) && eventAction.equals("Routed")) {

                            try {
                                // The label is expected in the form source=>target. For example,
                                // "Hall A=>Booth 12" gives the source name "Hall A" and the target
                                // name "Booth 12"; the two ids are read separately from
                                // fields_object.
                                String[] locationsList = eventLabel.split("=>");

                                String sourceFeatureId = jsonObj.getJSONObject("fields_object").getString("source_feature_id");
                                String targetFeatureId = jsonObj.getJSONObject("fields_object").getString("target_feature_id");

                                String sourceFeatureName = locationsList[0];
                                String targetFeatureName = locationsList[1];

                                trackNavigation(InteractiveMapFragment.this, eventId, sourceFeatureId, targetFeatureId, sourceFeatureName, targetFeatureName);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

        }

        @JavascriptInterface
        public void reload() {
            // Bridge calls arrive off the UI thread, so the reload is posted to the main looper.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            });
        }
    }

    /**
     * JavaScript snippet that defines window._reload_ to call the bridge's reload through its
     * tb_test name.
     */
    public String reloadScript = "window._reload_ = function(){tb_test.reload();};";

    /**
     * Serialises the map to JSON and calls Tagipedia.dispatch with it on the UI thread. For
     * example, a map holding only type ENABLE_GPS_BUTTON becomes
     * Tagipedia.dispatch({"type":"ENABLE_GPS_BUTTON"});. Messages posted from the same thread run
     * in the order they were posted.
     */
    public void dispatchToJs(HashMap<String, Object> message) {
        JSONObject messageJson = new JSONObject(message);

        webView.post(new Runnable() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                webView.evaluateJavascript(String.format("Tagipedia.dispatch(%s);", messageJson), null);
            }
        });

    }

    public class MapChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            consoleMessage.message();
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Stores the origin and callback for the asynchronous steps below. The page is not
         * answered here; if location permission is already granted, the settings check answers it.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            InteractiveMapFragment.this.origin = origin;
            geoCallback = callback;
            boolean allow;
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Show an explanation to the user *asynchronously* -- don't block
                    // this thread waiting for the user's response! After the user
                    // sees the explanation, try again to request the permission.

                    new AlertDialog.Builder(getActivity())
                            .setTitle("NearBy")
                            .setMessage("we cannot get nearby areas without Location access")
                            .setPositiveButton("ok", new LocationPermissionDialogListener(InteractiveMapFragment.this))
                            .create().show();

                } else {
                    // Request code 99 is shared with LocationPermissionDialogListener, and the
                    // result comes back through onRequestPermissionsResult.
                    InteractiveMapFragment.this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                }

                allow = false;
            } else {
                allow = true;
            }

            if (allow) {
                enableLocationUpdates();
            }

        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    request.grant(request.getResources());
                }
            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 99 is handled. A cancelled or denied request never reaches
        // enableLocationUpdates, so the page's geolocation prompt stays unanswered.
        switch (requestCode) {
            case 99: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is checked again before the location-settings check starts.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        enableLocationUpdates();
                    }

                }
            }

            // other 'case' lines to check for other
            // permissions this app might request.
        }
    }

    /**
     * Checks whether the device's location settings satisfy a high-accuracy request, then answers
     * the stored geoCallback from the result. It relies on geoCallback having been set by the
     * prompt handler, which happens before either caller reaches this method.
     */
    public final void enableLocationUpdates() {
        com.google.android.gms.common.api.GoogleApiClient.Builder clientBuilder = new com.google.android.gms.common.api.GoogleApiClient.Builder(getActivity());
        clientBuilder.addApi(com.google.android.gms.location.LocationServices.API);
        com.google.android.gms.common.api.GoogleApiClient googleApiClient = clientBuilder.build();
        googleApiClient.connect();

        // high accuracy, 10 s interval, 5 s fastest interval
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        ArrayList<LocationRequest> locationRequestArrayList = new ArrayList<>();
        locationRequestArrayList.add(locationRequest);
        // setAlwaysShow(true) asks for the settings dialog to be shown without a "never" choice
        // when a change is needed.
        com.google.android.gms.location.LocationServices.SettingsApi.checkLocationSettings(
                googleApiClient,
                new com.google.android.gms.location.LocationSettingsRequest.Builder()
                        .addAllLocationRequests(locationRequestArrayList)
                        .setAlwaysShow(true)
                        .build()
        )
                .setResultCallback(new ResultCallback<com.google.android.gms.location.LocationSettingsResult>() {
                    @Override
                    public void onResult(com.google.android.gms.location.LocationSettingsResult result) {
                        Status status = result.getStatus();
                        // Status codes other than these three leave the page's prompt unanswered.
                        switch (status.getStatusCode()) {
                            case 0: // location settings satisfied
                                // The third argument false means the grant is not remembered, so
                                // the page is asked again the next time it requests location.
                                geoCallback.invoke(origin, true, false);
                                break;
                            case 6: // resolution required
                                try {
                                    Activity activity = getActivity();
                                    if (status.getResolution() != null) {
                                        // Shows the system dialog for turning location on; its
                                        // outcome comes back to onActivityResult with request code
                                        // 1.
                                        InteractiveMapFragment.this.startIntentSenderForResult(status.getResolution().getIntentSender(), 1, null, 0, 0, 0, null);
                                    }
                                } catch (IntentSender.SendIntentException e) {
                                    // Ignore the error.
                                }
                                break;
                            case 8502: // settings change unavailable
                                geoCallback.invoke(origin, false, false);
                                break;
                        }

                    }
                });
    }

    /**
     * Handles the result of the location-settings dialog started with request code 1 and grants or
     * denies the stored origin accordingly; other request and result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Check for the integer request code originally supplied to startIntentSenderForResult().
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (geoCallback != null) {
                            geoCallback.invoke(origin, true, false);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        if (geoCallback != null) {
                            geoCallback.invoke(origin, false, false);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Static so the bridge can call it with the outer fragment. The point id is sent under the
     * property Exhibitor ID, and nothing is sent when the user has opted out.
     */
    public static void trackPointPinned(InteractiveMapFragment fragment, String eventId, String pointId, String pointName) {

        MixpanelAPI analytics = MixpanelAPI.getInstance(fragment.getContext(), Environment.mixPanelToken);

        try {

            JSONObject obj = new JSONObject();

            obj.put("Event ID", eventId);
            obj.put("Exhibitor ID", pointId);
            obj.put("Point Name", pointName);


            if (!analytics.hasOptedOutTracking()) {
                analytics.track("Interactive Map Point Pinned", obj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a route between two map points with both names and ids; as in trackPointPinned, nothing
     * is sent for opted-out users and failures are only printed.
     */
    public static void trackNavigation(InteractiveMapFragment fragment, String eventId, String sourcePointId, String targetPointId, String sourcePointName, String targetPointName) {

        MixpanelAPI analytics = MixpanelAPI.getInstance(fragment.getContext(), Environment.mixPanelToken);

        try {

            JSONObject obj = new JSONObject();

            obj.put("Event ID", eventId);
            obj.put("Start Point Name", sourcePointName);
            obj.put("Start Point ID", sourcePointId);
            obj.put("End Point Name", targetPointName);
            obj.put("End Point ID", targetPointId);


            if (!analytics.hasOptedOutTracking()) {
                analytics.track("Interactive Map Navigation", obj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
