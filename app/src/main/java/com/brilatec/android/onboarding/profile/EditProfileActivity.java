/*
 * Hosts the profile-completion screen for editing. onCreate inflates the layout, puts a fresh
 * CompleteProfileFragment in the container and wires the action and close buttons. The fragment
 * then drives this activity through ProgressListener to toggle the loading view, the strength bar
 * and the action button, and to finish with a result. Activity and permission results are passed
 * on to every attached fragment. All view lookups go through findCachedView, which memoizes
 * findViewById per id.
 */
package com.brilatec.android.onboarding.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.brilatec.android.elaraby.R;
import app.ui.ProgressListener;
import app.ui.ResourceIds;
import app.onboarding.profile.complete.CompleteProfileFragment;
import app.core.modules.ui.base.activity.BaseActivity;
import unnamed.EditProfileClickListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.data.mapping.UserMapper;

public final class EditProfileActivity extends BaseActivity implements ProgressListener {

    /**
     * Assigned in onCreate before the transaction uses it, so it is null if read before that.
     */
    public CompleteProfileFragment profileFragment;

    @Override
    public void finishWithResult() {
        // The caller's onActivityResult sees a successful edit before this activity closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setLoading(boolean visible) {
        if (visible) {
            // Both branches look up the same cached view; only the UserMapper call differs, which
            // toggles the loading indicator.
            ProgressBar progressBar = (ProgressBar) findCachedView(ResourceIds.loadingView);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "loadingView");
            UserMapper.show(progressBar);
        } else {
            ProgressBar progressBar = (ProgressBar) findCachedView(ResourceIds.loadingView);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "loadingView");
            UserMapper.hide(progressBar);
        }
    }

    /**
     * Shows one value both as a label and as the bar position. For example, 40 gives the text "40
     * %" and seek bar progress 40.
     */
    @Override
    public void updateStrengthBar(int barValue) {
        AppCompatTextView strengthBarValue = (AppCompatTextView) findCachedView(ResourceIds.strengthBarValue);
        Intrinsics.checkExpressionValueIsNotNull(strengthBarValue, "strengthBarValue");
        strengthBarValue.setText(barValue + " %");
        SeekBar seekBar = (SeekBar) findCachedView(ResourceIds.seekBar);
        Intrinsics.checkExpressionValueIsNotNull(seekBar, "seekBar");
        seekBar.setProgress(barValue);
    }

    /**
     * Results delivered to this activity are handed to every fragment the manager holds, so a
     * fragment whose request went through the activity still sees the answer. Each fragment must
     * ignore request codes it did not issue.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setStatusBarTransparent();
        setToolbarVisible(true);
        // A new fragment is built on every onCreate, including recreation. replace swaps out
        // whatever the container held, and the fragment is tagged with the class's simple name.
        profileFragment = CompleteProfileFragment.Factory.create();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int containerId = ResourceIds.container;
        CompleteProfileFragment completeProfileFragment = profileFragment;

        if (completeProfileFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileFragment");
            throw null;
        }

        transaction.replace(containerId, completeProfileFragment,
                CompleteProfileFragment.class.getSimpleName());
        // commit only schedules the transaction, so the fragment may not be attached yet when the
        // listeners below are set.
        transaction.commit();
        // Both buttons share one listener class, and the first argument tells it which button was
        // set up: 0 for the action button and 1 for close.
        AppCompatTextView actionBtn = (AppCompatTextView) findCachedView(ResourceIds.actionBtn);
        actionBtn.setOnClickListener(new EditProfileClickListener(0, this));
        ImageView closeBtn = (ImageView) findCachedView(ResourceIds.closeBtn);
        closeBtn.setOnClickListener(new EditProfileClickListener(1, this));
    }

    /**
     * Null arrays fail fast in the Kotlin parameter check before the base call runs. Otherwise the
     * result is forwarded to every fragment, as in onActivityResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null) {
            Intrinsics.checkParameterIsNotNull(permissions, "permissions");
            throw null;
        } else if (grantResults == null) {
            Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
            throw null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
            for (Fragment fragment : fragmentManager.getFragments()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void setActionEnabled(boolean enabled) {
        AppCompatTextView actionBtn = (AppCompatTextView) findCachedView(ResourceIds.actionBtn);
        Intrinsics.checkExpressionValueIsNotNull(actionBtn, "actionBtn");
        actionBtn.setEnabled(enabled);
    }


    /**
     * Creates the map on first use, then returns the stored view or looks it up once and stores
     * it. A lookup that finds no view stores null, so the next call for that id searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }


    /**
     * Boxed-id-to-View map owned by findCachedView, and null until the first lookup.
     */
    public HashMap viewCache;
}
