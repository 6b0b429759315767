package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.MyProfileActivity;

import app.text.TextClickListener;

import l0.b.j.f.k.n;

/**
 * Opens the hashtag with the "#" characters removed.
 */
public class ProfileHashtagListener implements TextClickListener {
    public final MyProfileActivity activity;

    public ProfileHashtagListener(MyProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onHashtagClick(View view, String hashtag) {
        try {
            // Any exception is swallowed, so a failed hashtag tap does nothing.
            n.b(hashtag.replace("#", ""), activity);
        } catch (Exception ignored) {
        }
    }
}
