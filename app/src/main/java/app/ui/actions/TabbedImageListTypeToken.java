/*
 * Gson's TypeToken reads the type argument from this class's declared superclass when constructed,
 * so getType() yields ArrayList of ImageItem rather than a raw list.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.TabbedImageActivity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing captures the generic list type of the configured image tabs for deserialization.
 */
public class TabbedImageListTypeToken extends TypeToken<ArrayList<TabbedImageActivity.ImageItem>> {
    public TabbedImageListTypeToken(TabbedImageActivity tabbedImageActivity) {
    }
}
