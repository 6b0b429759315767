/*
 * Opens a social link when an icon is clicked, choosing how to open it from the type code given at
 * construction.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile;

import android.view.View;

import app.navigation.StringUtils;

import app.data.mapping.UserMapper;

public final class SocialClickListener implements View.OnClickListener {
    public SocialClickListener(int type, Object target, Object url) {
        this.type = type;
        this.target = target;
        this.url = url;
    }

    @Override
    public final void onClick(View it) {
        // Types 0 and 1 normalise the URL with prepareLink and pass it to SocialLinkManager. Type
        // 2 passes the raw URL to UserMapper.openUrl and only prints the stack trace of any
        // exception. target must be a ProfileSocialView and url a String, or the casts throw.
        switch(this.type) {
            case 0:
                StringUtils.INSTANCE.SocialLinkManager(((ProfileSocialView) this.target).getContext(), StringUtils.INSTANCE.prepareLink((String) this.url));
                break;
            case 1:
                StringUtils.INSTANCE.SocialLinkManager(((ProfileSocialView) this.target).getContext(), StringUtils.INSTANCE.prepareLink((String) this.url));
                break;
            case 2:
                try {
                    UserMapper.openUrl((String) this.url, ((ProfileSocialView) this.target).getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Any other type throws a NullPointerException, because throw null does.
            default:
                throw null;
        }
    }

    public final int type;
    public final Object target;
    public final Object url;
}
