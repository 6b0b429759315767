/*
 * Shows an HTML page taken from the active app configuration for the menu item passed in the host
 * activity's intent. onCreateView only inflates the web view layout. onActivityCreated then
 * unwraps the item from the "KEY_ITEM_MENU" extra, sets the activity title from the item's name,
 * looks up the item's value id in the configuration values and loads that string as HTML.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;

import app.ui.fragments.BaseFragment;
import app.navigation.StringUtils;

import org.parceler.Parcels;

public class HTMLContentFragment extends BaseFragment {
    public ConfigurationObject configuration;
    public WebView webView;
    public BaseMenuItem menuItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppConfiguration mAppConfiguration = AppConfiguration.getInstance();
        this.configuration = mAppConfiguration.getActiveConfiguration();
        this.menuItem = Parcels.unwrap(this.getActivity().getIntent().getParcelableExtra("KEY_ITEM_MENU"));

        // An empty name gives an empty title.
        String title = StringUtils.Companion.isNotEmpty(this.menuItem.getName()) ? this.menuItem.getName() : "";
        this.getActivity().setTitle(title);

        String content = configuration.getValues().get(this.menuItem.getValueId()).getAsString();
        // getView is available here because onActivityCreated runs after onCreateView has returned
        // the layout.
        this.webView = this.getView().findViewById(R.id.webview);
        // With a null base URL, the page loads against about:blank.
        this.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.webview, container, false);
    }
}
