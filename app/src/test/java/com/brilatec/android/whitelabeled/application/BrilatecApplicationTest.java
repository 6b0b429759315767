/*
 * Checks that starting the Robolectric application leaves its singleton, stored configuration,
 * Realm and sign-in state as the app expects.
 */
package com.brilatec.android.whitelabeled.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brilatec.android.whitelabeled.configurations.AppConfiguration;

import java.io.File;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Application's start: the configuration seeded into storage, Realm set up, nobody signed in. */
@RunWith(RobolectricTestRunner.class)
public class BrilatecApplicationTest {

    @Test
    public void startingSeedsTheConfigurationAndTheDatabase() {
        BrilatecApplication app = (BrilatecApplication) RuntimeEnvironment.getApplication();
        // onCreate must have set the static instance to this same application object.
        assertSame(app, BrilatecApplication.instance);
        // The English configuration is written into the app's files directory as
        // AppConfiguration_EN.json.
        assertTrue(new File(app.getFilesDir(), "AppConfiguration_EN.json").exists());
        assertEquals("public", AppConfiguration.getInstance().getActiveConfiguration().getAuth().getLoginMethod());
        Realm realm = app.getRealm();
        assertNotNull(realm);
        // The Realm obtained here is closed before the sign-in check, so the test leaves no
        // instance open.
        realm.close();
        assertFalse(app.isLoggedIn());
    }
}
