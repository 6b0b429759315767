/*
 * Hashtag click handler for the profile screen. It removes every '#' from the tapped tag, so
 * "#tech" becomes "tech", and opens it through UserMapper.openHashtag. Any exception thrown is
 * caught and ignored.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.MyProfileActivity;

import app.main.core.base.text.TextClickListener;

import app.data.mapping.UserMapper;

public class ProfileHashtagListener implements TextClickListener {
    public final MyProfileActivity activity;

    public ProfileHashtagListener(MyProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onClick(View view, String hashtag) {
        try {
            UserMapper.openHashtag(hashtag.replace("#", ""), activity);
        } catch (Exception ignored) {
        }
    }
}
