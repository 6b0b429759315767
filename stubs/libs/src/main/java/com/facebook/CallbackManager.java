package com.facebook;

import android.content.Intent;

/**
 * Stand-in for com.facebook.CallbackManager (Facebook Android SDK 4.x). The screens forward
 * onActivityResult to it. With the stand-in login and share dialog no Facebook screen is started,
 * so there is never a result of theirs to handle, and the outcome goes straight to the callback
 * registered through it.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    final class Impl implements CallbackManager {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Always false here; the real manager returns true for request codes it holds
            // callbacks for.
            return false;
        }
    }
}
