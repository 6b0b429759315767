/*
 * Gson type token for an ArrayList of WebPage, letting Gson deserialize JSON into that generic
 * list. The constructor argument is not kept.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.WebPageListActivity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class WebPageListTypeToken extends TypeToken<ArrayList<WebPageListActivity.WebPage>> {
    public WebPageListTypeToken(WebPageListActivity webPageListActivity) {
    }
}
