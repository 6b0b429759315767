package app.ui.fragments;

import com.brilatec.android.whitelabeled.data.Feature;
import com.brilatec.android.whitelabeled.fragments.FeaturesListFragment;

import g.m.e.g0.a;

import java.util.ArrayList;

public class FeatureListToken extends a<ArrayList<Feature>> {
  public FeatureListToken(FeaturesListFragment owner) {

  }
}
