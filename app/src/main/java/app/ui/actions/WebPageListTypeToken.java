package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.WebPageListActivity;

import g.m.e.g0.a;

import java.util.ArrayList;

/**
 * Subclassing captures the generic list type for deserialization.
 */
public class WebPageListTypeToken extends a<ArrayList<WebPageListActivity.WebPage>> {
    public WebPageListTypeToken(WebPageListActivity webPageListActivity) {
    }
}
