/*
 * Gson's TypeToken reads the type argument from this class's declared superclass when constructed,
 * so getType() yields ArrayList of TabItem rather than a raw list.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.TabbedBrowserActivity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing captures the generic list type of the configured browser tabs for deserialization.
 */
public class TabbedBrowserListTypeToken extends TypeToken<ArrayList<TabbedBrowserActivity.TabItem>> {
    public TabbedBrowserListTypeToken(TabbedBrowserActivity tabbedBrowserActivity) {
    }
}
