/*
 * Turns taps on the sign-up screen into actions on the owning SignUpActivity. Type 0 closes the
 * screen or hides the keyboard, 1 validates and submits the form, 2 and 3 launch the Facebook and
 * LinkedIn sign-in activities, and 4 opens the terms page. Every case casts the owner to
 * SignUpActivity, so any other owner fails with a ClassCastException on click.
 */
package com.brilatec.android.auth.signup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brilatec.android.auth.social.FacebookAuthActivity;
import com.brilatec.android.auth.social.LinkedinAuthActivity;

import app.auth.config.ServiceContextHolder;
import app.navigation.StringUtils;
import app.android.modules.core.services.ServiceRegistry;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

// Click handler shared by the sign-up screen buttons; the type selects the action.
public final class ClickListener implements View.OnClickListener {
   /**
    * SignUpActivity.setupViews sets this per button, and it must be 0 to 4.
    */
   public final int type;
   public final Object owner;

   public ClickListener(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void onClick(View it) {
      SignUpActivity activity;
      switch(this.type) {
      case 0:
         // When KeyboardVisibilityEvent.isKeyboardVisible returns true, the tap only hides the keyboard, and a second tap is
         // needed to leave. Otherwise it acts as back.
         if(KeyboardVisibilityEvent.isKeyboardVisible((SignUpActivity)this.owner)) {
            StringUtils.Companion.hideKeyboard((SignUpActivity)this.owner);
         } else {
            ((SignUpActivity)this.owner).onBackPressed();
         }
         return;
      case 1:
         SignUpActivity.validateAndSubmit((SignUpActivity)this.owner);
         return;
      case 2:
         activity = (SignUpActivity)this.owner;
         // onActivityResult matches request code 1000 to read the Facebook token and user id.
         activity.startActivityForResult(new Intent(activity, FacebookAuthActivity.class), 1000);
         return;
      case 3:
         activity = (SignUpActivity)this.owner;
         // Request code 2000 pairs with the LinkedIn branch of onActivityResult.
         activity.startActivityForResult(new Intent(activity, LinkedinAuthActivity.class), 2000);
         return;
      case 4:
         Context applicationContext = ((SignUpActivity)this.owner).getApplicationContext();
         ServiceRegistry serviceContext = ServiceContextHolder.serviceContext;
         serviceContext.getTermsUrl();
         StringUtils.Companion.openUrl(applicationContext, "https://www.company.example/terms");
         return;
      default:
         // Any other type throws a NullPointerException when the view is clicked.
         throw null;
      }
   }
}
