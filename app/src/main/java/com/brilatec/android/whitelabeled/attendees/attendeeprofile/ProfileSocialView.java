/*
 * A layout that inflates a title and three social icons, then binds one link to each icon.
 * bindSocialLinks handles each URL on its own terms. A non-empty URL shows its icon untinted and
 * attaches a SocialClickListener with a type code of 0, 1 or 2, which picks how the link is
 * opened. An empty URL tints its icon with a dimmed colour. Every child lookup goes through
 * getCachedView, so the layout must be inflated first, and each constructor does that.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import app.ids.ViewIds;

import java.util.HashMap;

public final class ProfileSocialView extends LinearLayout {
    /**
     * Id-to-view map, created lazily by getCachedView.
     */
    public HashMap viewCache;
    public ProfileSocialView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        inflate(this.getContext(), R.layout.view_profile_social, this);
    }

    public final void setViewTitle(String title) {
        TextView titleView = (TextView) this.getCachedView(ViewIds.socialTitle);
        titleView.setText(title);
    }

    /**
     * Each URL must be non-null, because length() is called on it; an empty string marks a missing
     * link. For an empty URL no click listener is set here.
     */
    public final void bindSocialLinks(String facebookUrl, String linkedinUrl, String twitterUrl) {
        AppCompatImageView facebookIcon;
        AppCompatImageView linkedinIcon;
        AppCompatImageView twitterIcon;
        ColorStateList colorSelected;
        Context context = this.getContext();
        int dimmedColor;
        // Resolved once and reused for every icon that has no link.
        dimmedColor = context.getResources().getColor(R.color.color_social_icon_dimmed);
        if (facebookUrl.length() > 0) {
            facebookIcon = (AppCompatImageView) this.getCachedView(ViewIds.socialFacebook);
            // A null tint list removes any tint, undoing the dimming from an earlier bind on the
            // same view.
            facebookIcon.setImageTintList(null);
            ((AppCompatImageView) this.getCachedView(ViewIds.socialFacebook)).setOnClickListener(new SocialClickListener(0, this, facebookUrl));
        } else {

            // A single-colour state list, so the dimmed tint applies in every view state.
            colorSelected = ColorStateList.valueOf(dimmedColor);
            facebookIcon = (AppCompatImageView) this.getCachedView(ViewIds.socialFacebook);
            facebookIcon.setImageTintList(colorSelected);
        }
        if (linkedinUrl.length() > 0) {
            linkedinIcon = (AppCompatImageView) this.getCachedView(ViewIds.socialLinkedIn);
            linkedinIcon.setImageTintList(null);
            ((AppCompatImageView) this.getCachedView(ViewIds.socialLinkedIn)).setOnClickListener(new SocialClickListener(1, this, linkedinUrl));
        } else {
            colorSelected = ColorStateList.valueOf(dimmedColor);
            linkedinIcon = (AppCompatImageView) this.getCachedView(ViewIds.socialLinkedIn);
            linkedinIcon.setImageTintList(colorSelected);
        }

        if (twitterUrl.length() > 0) {
            twitterIcon = (AppCompatImageView) this.getCachedView(ViewIds.socialTwitter);
            twitterIcon.setImageTintList(null);
            ((AppCompatImageView) this.getCachedView(ViewIds.socialTwitter)).setOnClickListener(new SocialClickListener(2, this, twitterUrl));
        } else {
            colorSelected = ColorStateList.valueOf(dimmedColor);
            twitterIcon = (AppCompatImageView) this.getCachedView(ViewIds.socialTwitter);
            twitterIcon.setImageTintList(colorSelected);
        }

    }

    public ProfileSocialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProfileSocialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ProfileSocialView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    // Caches looked-up child views by id
    public View getCachedView(int idRes) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view;
        // A missing or null entry causes a fresh findViewById, and whatever it returns is stored
        // under the boxed id.
        if ((View) this.viewCache.get(idRes) == null) {
            view = findViewById(idRes);
            this.viewCache.put(idRes, view);
        }
        view = (View) this.viewCache.get(idRes);
        return view;
    }
}
