/*
 * Implements the bio's TextClickListener by passing the tapped link, together with the profile
 * activity, to UserMapper.openUrl. The tapped view is not used.
 */
package app.ui.actions;

import android.view.View;

import app.data.mapping.UserMapper;
import app.main.core.base.text.TextClickListener;

import com.brilatec.android.whitelabeled.activities.MyProfileActivity;

/**
 * Opens a link tapped in the profile's bio.
 */
public class LinkClickListener implements TextClickListener {
    public final MyProfileActivity activity;

    public LinkClickListener(MyProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onClick(View view, String link) {
        UserMapper.openUrl(link, activity);
    }
}
