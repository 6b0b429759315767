/*
 * Runs side effects for the text-change streams built in SignUpActivity.setupViews. Type 0 decides
 * whether the sign-up button is enabled, type 1 clears the email field's helper text and type 2
 * clears the username field's helper text. The emitted value is ignored, and every case reads the
 * current field contents through the owner's findCachedView instead.
 */
package com.brilatec.android.auth.signup;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

// Reacts to text changes of the sign-up form; the type selects which reaction runs.
public final class FieldChangeListener<T> implements Consumer {
   /**
    * Must be 0, 1 or 2. setupViews attaches 2 to the username stream, 1 to the email stream and 0
    * to the merged stream of all five fields.
    */
   public final int type;
   public final Object owner;

   public FieldChangeListener(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.type) {
      case 0:
         TextView signUpButton = (AppCompatTextView)((SignUpActivity)this.owner).findCachedView(R.id.signUpBtn);
         // The button is enabled only when first name, last name, email and password are each
         // non-empty after trimming, and the username is not checked. For example, a first name of
         // three spaces trims to length 0, so the button is disabled whatever the other fields
         // hold.
         boolean enabled = true;
         EditText firstNameText = (TextInputEditText)((SignUpActivity)this.owner).findCachedView(R.id.userFirstName);
         if(StringsKt.trim(String.valueOf(firstNameText.getText())).toString().length() > 0) {
            EditText lastNameText = (TextInputEditText)((SignUpActivity)this.owner).findCachedView(R.id.userLastName);
            if(StringsKt.trim(String.valueOf(lastNameText.getText())).toString().length() > 0) {
               EditText emailText = (TextInputEditText)((SignUpActivity)this.owner).findCachedView(R.id.userEmail);
               if(StringsKt.trim(String.valueOf(emailText.getText())).toString().length() > 0) {
                  EditText passwordText = (TextInputEditText)((SignUpActivity)this.owner).findCachedView(R.id.userPassword);
                  if(StringsKt.trim(String.valueOf(passwordText.getText())).toString().length() == 0) {
                     enabled = false;
                  }
               } else {
                  enabled = false;
               }
            } else {
               enabled = false;
            }
         } else {
            enabled = false;
         }

         signUpButton.setEnabled(enabled);
         return;
      case 1:
         TextInputLayout emailLayout = (TextInputLayout)((SignUpActivity)this.owner).findCachedView(R.id.userEmailLayout);
         // Editing the email field removes the error text that validateAndSubmit puts in this
         // helper slot.
         emailLayout.setHelperText(null);
         return;
      case 2:
         TextInputLayout usernameLayout = (TextInputLayout)((SignUpActivity)this.owner).findCachedView(R.id.usernameLayout);
         // The username helper text, which setupViews colours as an error, is cleared as soon as
         // the username changes.
         usernameLayout.setHelperText(null);
         return;
      default:
         throw null;
      }
   }
}
