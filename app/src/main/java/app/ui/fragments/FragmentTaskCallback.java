/*
 * Completion callback for a TagListRequest: it hands the loaded tags to its OnBoardingTagsFragment
 * and asks that fragment to apply the saved tag selection.
 */
package app.ui.fragments;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.TagListRequest;

public class FragmentTaskCallback implements TaskCallback {

  public final OnBoardingTagsFragment owner;
  public final TagListRequest source;

  public FragmentTaskCallback(OnBoardingTagsFragment callee, TagListRequest source) {

    owner = callee;
    this.source = source;
  }

  @Override
  public void TaskCallBack(boolean success) {
    // Does nothing if the request failed or the fragment is no longer attached, so a detached
    // fragment is never updated.
    if (owner.isAdded() && success) {
      owner.tags = source.tags;
      owner.applySelectedTags();
    }
  }
}
