/*
 * Gson type token for deserializing JSON into an ArrayList of MenuItem.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MenuItemListType extends TypeToken<ArrayList<MenuItem>> {
}
