/*
 * Shows a web page in a WebView. The URL comes either straight from the arguments (newLink) or,
 * when not standalone, from a value in the active app configuration named by an argument key
 * (newStandalone). onActivityCreated reads the standalone flag, sets up the WebView and calls
 * loadPage. loadPage resolves the URL, shows a loading dialog once, loads the page and records an
 * analytics event. While not standalone, the fragment observes configuration changes between
 * onStart and onStop and reloads the page on each update.
 */
package app.ui.fragments;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObserver;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.ui.fragments.BaseFragment;

import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {

    public String url;
    public WebView webView;
    public ProgressDialog loadingDialog;
    private static final String KEY_ITEM_VALUE_ID = "KEY_ITEM_VALUE_ID";
    private static final String KEY_IS_STANDALONE = "KEY_IS_STANDALONE";

    public String eventId;
    public String openedFrom;
    public String sourceName;
    /**
     * Defaults to true, so a fragment built by newLink, which stores no flag, reads its URL from
     * the linkUrl argument.
     */
    public boolean isStandalone = true;

    /**
     * Stores the flag and the configuration key; loadPage reads the key only when the flag is
     * false.
     */
    public static WebViewFragment newStandalone(boolean isStandalone,String itemValueId) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putBoolean(KEY_IS_STANDALONE, isStandalone);
        fragmentArgs.putString(KEY_ITEM_VALUE_ID, itemValueId);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }


    /**
     * Registered only while the fragment is started and not standalone; each configuration update
     * rereads the URL and reloads it.
     */
    public ConfigurationObserver configObserver=new ConfigurationObserver() {
        @Override
        public void onConfigurationUpdated() {
            loadPage();
        }
    };

    public void loadPage(){
        if (isStandalone){
            url = getArguments().getString("linkUrl");
        } else {
            String itemValueKey = getArguments().getString(KEY_ITEM_VALUE_ID);
            url = AppConfiguration.getInstance().getActiveConfiguration().getValues().get(itemValueKey).getAsString();
        }
        eventId = getArguments().getString("KEY_EVENT_ID");
        openedFrom = getArguments().getString("KEY_OPENED_FROM");
        sourceName = getArguments().getString("KEY_SOURCE_NAME");
        // The dialog is created and shown only on the first load; later reloads reuse the existing
        // one.
        if (loadingDialog == null) {
            int sdkInt = Build.VERSION.SDK_INT;
            loadingDialog = new ProgressDialog(getContext(), 3);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.show();
        }
        webView.loadUrl(url);
        // Analytics are recorded only when both the opened-from value and the event id were
        // passed, as newLink allows; failures are ignored.
        if (openedFrom!=null&&eventId!=null) {
            try {
                MixpanelAPI mixpanel = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
                JSONObject props = new JSONObject();
                props.put("Event ID", eventId);
                props.put("Name", openedFrom);
                props.put("Link", url);
                props.put("Source", sourceName);
                if(!mixpanel.hasOptedOutTracking()) {
                    mixpanel.track("Browser View", props);
                }
            } catch (Exception e){};
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the WebView is never set up or loaded.
        if (getArguments() == null) return;

        // The flag is read here, before onStart runs, so observer registration in onStart sees the
        // right value.
        if (getArguments().containsKey(KEY_IS_STANDALONE)) {
            isStandalone = getArguments().getBoolean(KEY_IS_STANDALONE);
        }

        webView = (WebView) getView().findViewById(R.id.webview);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Cookies, including third-party cookies for this WebView, are accepted, and JavaScript
        // and DOM storage are enabled for the loaded pages.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        if (isAdded()) {
            webView.setWebViewClient(new VenueWebViewClient(this));
        }

        loadPage();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isStandalone){
            AppConfiguration.getInstance().registerObserver(configObserver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isStandalone){
            AppConfiguration.getInstance().unregisterObserver(configObserver);
        }
    }

    /**
     * Builds a standalone fragment for a direct URL; the event id, opened-from and source values
     * feed the analytics event in loadPage.
     */
    public static WebViewFragment newLink(String url,String eventId,String openedFrom ,String source) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("linkUrl", url);
        fragmentArgs.putString("KEY_EVENT_ID", eventId);
        fragmentArgs.putString("KEY_OPENED_FROM", openedFrom);
        fragmentArgs.putString("KEY_SOURCE_NAME", source);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }
}
