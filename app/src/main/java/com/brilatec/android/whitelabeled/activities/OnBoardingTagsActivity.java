/*
 * Hosts the onboarding tags fragment and decides where to go once it is done. When opened for
 * editing it returns to the caller with a flag saying whether tags changed; otherwise it opens the
 * home screen.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.os.Bundle;

import com.brilatec.android.elaraby.R;

import app.ui.fragments.OnBoardingTagsFragment;
import app.ui.actions.UpdateBaseActivity;
import app.navigation.NavigationHelper;
import app.navigation.NetworkUtils;

import android.support.v4.app.FragmentTransaction;

public class OnBoardingTagsActivity extends UpdateBaseActivity {


    public boolean isEditing= false;

    public int getLayoutId() {

        return R.layout.activity_onboarding_tags;
    }


    public void setupFragment(Bundle savedInstanceState) {

        // A layout without the parent container gets no fragment.
        if (findViewById(R.id.parent) == null)
            return;

        // After recreation the fragment manager restores the existing fragment, so adding a new
        // one here would duplicate it.
        if (savedInstanceState != null)
            return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.parent, new OnBoardingTagsFragment());
        transaction.commit();
    }

    public void finishWithResult(boolean hasEdited){

        if (isEditing) {
            Intent intent = new Intent();
            // hasEdited goes back under the is_tags_edited extra with RESULT_OK.
            intent.putExtra("is_tags_edited", hasEdited);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            NavigationHelper.getInstance(this).openHome(false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        setupFragment(savedInstanceState);
        // Defaults to false when the edit_option extra is absent, which sends finishWithResult to
        // the home screen.
        isEditing= getIntent().getBooleanExtra("edit_option", false);
        NetworkUtils.init(this);

        Bundle extras= getIntent().getExtras();
        if (extras != null)
            extras.containsKey("from_guest");
    }


}
