/*
 * Gson type token that captures ArrayList<Feature> so a JSON array can be read into that generic
 * list type; the constructor ignores its argument.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.data.Feature;
import com.brilatec.android.whitelabeled.fragments.FeaturesListFragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class FeatureListToken extends TypeToken<ArrayList<Feature>> {
  public FeatureListToken(FeaturesListFragment owner) {

  }
}
