/*
 * Pages through the configured tour items and relabels the one button as "next" or "done" whenever
 * the page changes. The tour ends through finishTour, either from the button on the last page or
 * from skip. finishTour picks the route by whether a user token is stored. A null tour list is
 * treated as an empty one throughout.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.TourItem;
import com.brilatec.android.whitelabeled.start.StartActivity;

import app.core.modules.ui.base.activity.BaseActivity;
import app.navigation.NavigationHelper;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.ui.adapters.TourPagerAdapter;

/**
 * The intro tour: one TourFragment page per configured TourItem. Skip, or "Get started" on the
 * last page, goes on to the start screen; when the user is already signed in (the tour after the
 * passcode), to the next screen of the signed-in route instead.
 */
public class TourGuideActivity extends BaseActivity {
    public ViewPager pager;
    public Button nextButton;
    public TourItem[] tours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_guide);
        tours = AppConfiguration.getInstance().getActiveConfiguration().getTourItems();
        if (tours == null) {
            // An empty array keeps tours.length usable below. With 0 items, the button reads
            // "done" at once, and its tap finishes the tour.
            tours = new TourItem[0];
        }
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new TourPagerAdapter(getSupportFragmentManager(), tours));
        nextButton = (Button) findViewById(R.id.next);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNextButton();
            }
        });
        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishTour();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances until the last index. With 3 items, taps on pages 0 and 1 move on, and
                // a tap on page 2 ends the tour.
                if (pager.getCurrentItem() < tours.length - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    finishTour();
                }
            }
        });
        // Called once here because onPageSelected does not fire for the first page.
        updateNextButton();
    }

    public void updateNextButton() {
        // >= rather than == also covers an empty tour. There length - 1 is -1, so page 0 counts as
        // the last.
        nextButton.setText(pager.getCurrentItem() >= tours.length - 1 ? R.string.tour_done : R.string.tour_next);
    }

    public void finishTour() {
        // A stored token means the tour was reached while signed in, so the signed-in route
        // continues instead of the start screen.
        if (StringUtils.Companion.isNotEmpty(NetworkUtils.getUserToken(this))) {
            NavigationHelper.getInstance(this).openOnboarding(false);
        } else {
            Intent intent = new Intent(this, StartActivity.class);
            // Clears the task so that back from the start screen cannot return to the tour.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // The tour closes itself whichever route was taken.
        finish();
    }
}
