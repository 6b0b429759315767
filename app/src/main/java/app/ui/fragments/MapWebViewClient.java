/*
 * Sets up the interactive map page once it has loaded, feeding the fragment's web view a sequence
 * of JavaScript URLs. In order, they set the theme color, install a bridge object, run the
 * fragment's reload script, load the map and set the popup template for map features. Most of
 * these scripts go through the page's own dispatch function, each with an action object that
 * carries a type. Everything is skipped once the fragment is no longer attached, since reading its
 * resources would throw then. Page errors are only logged.
 */
package app.ui.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilatec.android.elaraby.R;

import app.support.ViewInflater;

import java.util.HashMap;

import org.json.JSONObject;

public class MapWebViewClient extends WebViewClient {
    public final InteractiveMapFragment fragment;

    public MapWebViewClient(InteractiveMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String failingUrl) {
        if (fragment.isAdded()) {
            android.util.Log.d("MapWebViewClient", "Finished loading URL: " + failingUrl);

            // If the color string has the #AARRGGBB form, dropping three characters removes the
            // '#' and the alpha: "#ff1a2b3c" becomes "1a2b3c", which gets '#' put back in the
            // theme action.
            String color = this.fragment.getResources().getString(R.color.theme1).substring(3);

            String javascript = "javascript:Tagipedia.dispatch({\n" +
                    "                        type: 'SET_THEME',\n" +
                    "                        theme: {\n" +
                    "                    primary: '#" + color + "',\n" +
                    "                }\n" +
                    "                })";
            this.fragment.webView.loadUrl(javascript);

            // Defines a page-global __tb__ whose dispatch turns an action into a JSON string and
            // passes it to tb_test.dispatch. tb_test must exist in the page for that call to
            // succeed.
            this.fragment.webView.loadUrl("javascript:__tb__ = {\n" +
                    "                        dispatch: function(action) {\n" +
                    "                    tb_test.dispatch(JSON.stringify(action))\n" +
                    "                }\n" +
                    "                }");

            // The fragment supplies this script text. It runs after the theme and bridge scripts
            // and before the map is loaded.
            this.fragment.webView.loadUrl("javascript:" + this.fragment.reloadScript);

            // Builds {"type":"LOAD_MAP"} through JSONObject so the action is valid JSON. The
            // anonymous HashMap subclass only serves as an inline initializer.
            HashMap<String, Object> options = new HashMap<String, Object>() {{
                put("type", "LOAD_MAP");
            }};

            this.fragment.webView.loadUrl("javascript:Tagipedia.dispatch(" + new JSONObject(options).toString() + ")");

            // Replaces the default popup card for a tapped map feature. The card shows the
            // feature's icon or a camera glyph, its display name or category, its booth id and
            // category, routing buttons when routing is enabled, and an Open Profile button when
            // the feature has a tenant. That button dispatches FEATURES_TAPPED2 with the tenant's
            // type and id. The fragment's selectedFeatureId is spliced in as text when this string
            // is built, so its value at page-finish time is fixed into the template.
            String featurePopupCardTemplate = "javascript:Tagipedia.dispatch({\n" +
                    "    type: 'SET_DEFAULT_FEATURE_POPUP_TEMPLATE',\n" +
                    "    template: `<md-card id=\"{{poi.id}}\" class=\"feature-popup display-none slide-up\">\n" +
                    "<div layout=\"row\" layout-align=\"end start\">\n" +
                    "<md-card-title class=\"padding-bottom-overide\" layout=\"row\" layout-align=\"center center\">\n" +
                    "<md-card-title-media>\n" +
                    "<div class=\"circle\" layout=\"row\" layout-align=\"center center\">\n" +
                    "<md-icon ng-if=\"!poi.getIcon()\" md-font-set=\"material-icon\\s\" class=\"camera-icon\">camera_alt</md-icon><img ng-if=\"poi.getIcon()\" src=\"{{poi.getIcon()}}\">\n" +
                    "</div>\n" +
                    "</md-card-title-media>\n" +
                    "<md-card-title-text>\n" +
                    "<div class=\"md-subline\">{{poi.getDisplayName() || poi.getDisplayCategory()}}</div>\n" +
                    "<div ng-if=\"poi.getBoothId()\" layout=\"row\">\n" +
                    "<div class=\"categoryline\">\n" +
                    "<div class=\"margin-right-margin-left\">{{poi.getBoothId()}}</div>\n" +
                    "</div>\n" +
                    "</div>\n" +
                    "<div ng-if=\"poi.category\" layout=\"row\">\n" +
                    "<div class=\"categoryline\">\n" +
                    "<div class=\"margin-right-margin-left\">{{poi.category}}</div>\n" +
                    "</div>\n" +
                    "</div>\n" +
                    "</md-card-title-text>\n" +
                    "</md-card-title>\n" +
                    "<md-button id=\"close-info\" class=\"md-icon-button\" ng-click=\"closeInfo()\">\n" +
                    "<md-icon md-font-set=\"material-icons\" aria-label=\"close info\">close</md-icon>\n" +
                    "</md-button>\n" +
                    "</div>\n" +
                    "<md-card-actions layout=\"row\" layout-align=\"center center\">\n" +
                    "<div ng-if=\"poi.category === 'wheelchair-bathroom'\" layout=\"row\" layout-align=\"center center\"><i class=\"fa fa-3x fa-wheelchair\"></i></div>\n" +
                    "<!-- <md-divider></md-divider> --><br ng-if=\"poi.category === 'wheelchair-bathroom'\"><br ng-if=\"poi.category === 'wheelchair-bathroom'\">\n" +
                    "<div flex ng-if=\"enableRouting\" class=\"feature-routing-buttons\" layout=\"column\" layout-align=\"center center\">\n" +
                    "<div flex ng-if=\"enableRouting\" class=\"feature-routing-buttons\" layout=\"row\" layout-align=\"center center\">\n" +
                    "<md-button layout=\"row\" class=\"md-raised md-primary\" ng-click=\"showRoutingDialog($event, {from: poi})\">\n" +
                    "<div class=\"margin-right-margin-left\">Route From</div>\n" +
                    "<md-icon md-font-set=\"material-icons\">adjust</md-icon>\n" +
                    "</md-button>\n" +
                    "<md-button layout=\"row\" class=\"md-raised md-primary\" ng-click=\"showRoutingDialog($event, {to:poi})\">\n" +
                    "<div class=\"margin-right-margin-left\">Route To</div>\n" +
                    "<md-icon md-font-set=\"material-icons\">flag</md-icon>\n" +
                    "</md-button>\n" +
                    "</div>\n" +
                    "<div flex ng-if=\"enableRouting\" style=\"margin-top:10px; class=\"feature-routing-buttons\" layout=\"row\" layout-align=\"center center\">\n" +
                    "<md-button ng-if=\"poi.getTenant().id\" layout=\"row\" class=\"md-raised md-primary\" ng-click=\"dispatchToContainer({type: 'FEATURES_TAPPED2', feature_id: '" + fragment.selectedFeatureId + "',brilatecType:poi.getTenant().type,brilatecId:poi.getTenant().id})\">\n" +
                    "<div class=\"margin-right-margin-left\">Open Profile</div>\n" +
                    "<md-icon md-font-set=\"material-icons\">account_circle</md-icon>\n" +
                    "</md-button>\n" +
                    "</div>\n" +
                    "</div>\n" +
                    "</md-card-actions>\n" +
                    "</md-card>\n" +
                    "`\n" +
                    "  })";

            this.fragment.webView.loadUrl(featurePopupCardTemplate);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The requested URL is loaded in this same web view, so navigation stays inside the map
        // screen.
        view.loadUrl(url);
        return false; //Allow WebView to load url
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors are logged only; neither the page nor its scripts are retried.
        android.util.Log.d("MapWebViewClient", "Error: " + description);
    }
}
