/*
 * Shows a tabbed screen of reactions to a post. onCreate reads the reaction list and extras from
 * the intent, hands the extras to a ReactionsPagerAdapter and binds the pager to the tab layout.
 * It then replaces each tab's content with a custom view: tab 0 shows the summed count of all
 * reactions, and each later tab shows one reaction's count and emoji. The action bar title and up
 * button are set last.
 */
package com.brilatec.android.whitelabeled.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.FeedReaction;

import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.ReactionsPagerAdapter;

import java.util.ArrayList;

public class ShowReactionsActivity extends TranslucentStatusActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ReactionsPagerAdapter pagerAdapter;
    public Typeface emojiTypeface;
    public Bundle extras;
    public ArrayList<FeedReaction> reactions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_reactions);

        // Loaded once and reused for every emoji tab view built in the loop below.
        emojiTypeface = Typeface.createFromAsset(getAssets(), "emojione-android.ttf");

        getIntent().getStringExtra("postId");
        reactions = (ArrayList<FeedReaction>) getIntent().getSerializableExtra("reactionsList");
        extras = getIntent().getExtras();

        tabLayout = (TabLayout) findViewById(R.id.bottom_navigation);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        CoordinatorLayout activityHomeContainer = (CoordinatorLayout) findViewById(R.id.activity_home_container);
        int totalCount = 0;
        // Sum over all reactions for the first tab, e.g. counts 3 and 5 give 8.
        for (int i = 0; i < reactions.size(); i++) {
            totalCount += reactions.get(i).getReaction_count();
        }

        pagerAdapter = new ReactionsPagerAdapter(getSupportFragmentManager(), extras);
        // Keeps up to reactions.size()+1 pages on each side of the current page from being
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(reactions.size() + 1);
        viewPager.setAdapter(pagerAdapter);
        //call setupWithViewPager will remove all current tabs and uses PagerAdapter to load titles and content
        tabLayout.setupWithViewPager(viewPager);

        for(int i=0; i<tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tab 0 is the summary, so tab i (i ≥ 1) maps to reactions[i-1]; with counts 3 and 5,
            // tab 0 shows "8 " plus the all string and tab 2 shows "5".
            String count = (i == 0) ? totalCount+" "+getString(R.string.all) : String.valueOf(reactions.get(i-1).getReaction_count());
            String reactionUnicode = (i == 0) ? null : reactions.get(i-1).getReaction_unicode();
            View tabView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reaction_tab, null);

            TextView countTextView = (TextView) tabView.findViewById(R.id.countTextView);
            countTextView.setText(count);
            countTextView.setTextColor(getResources().getColor(R.color.black));

            if (reactionUnicode != null){
                TextView reactionTextView = (TextView) tabView.findViewById(R.id.reactionTextView);
                reactionTextView.setTypeface(emojiTypeface);
                String emoji = "";
                try{
                    // The first two characters are dropped and the rest is parsed as a hex code
                    // point, e.g. "U+1F44D" gives 0x1F44D; a value that does not parse leaves the
                    // emoji empty.
                    emoji = new String(Character.toChars(Integer.parseInt(reactionUnicode.substring(2), 16)));
                }catch (NumberFormatException nfe){

                }
                reactionTextView.setText(emoji);
                reactionTextView.setTextColor(getResources().getColor(R.color.black));
            }


            tab.setCustomView(tabView);
            // Selecting each tab in turn leaves the last one selected when the loop ends.
            tab.select();
        }

        // getSupportActionBar() is checked for null before use, as the screen may have no action
        // bar.
        if(getSupportActionBar() !=null) {
            getSupportActionBar().setTitle(getString(R.string.reactions_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
