/*
 * Checks the profile onboarding under Robolectric. setUp signs in through OnboardingTestSupport
 * and sets ScreenHolder.onboardingSource before any OnboardingActivity is built, so the activity
 * has its page source. One test waits for the profile from the backend to fill the form, sends it,
 * and waits for the pager to move to page 1. The other registers two document providers and a
 * media store provider. It then traces two picked picture uris through the gallery result to the
 * path handed to CropImageActivity.
 */
package com.brilatec.android.onboarding;

import static backend.BackendRule.waitUntil;
import static com.brilatec.android.onboarding.OnboardingTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.support.v4.view.ViewPager;

import app.onboarding.DefaultOnboardingProvider;
import app.ui.ScreenHolder;

import backend.BackendRule;

import com.brilatec.android.elaraby.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The profile onboarding, opened as NavigationHelper and PassCodeActivity open it (with an
 * onboarding source in ScreenHolder): my profile comes from the backend stand-in into the form, and
 * sending it moves the flow on to the interests page.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        OnboardingTestSupport.signIn();
        // The provider is built on the Robolectric application context, the same one the activity
        // runs in.
        ScreenHolder.onboardingSource = new DefaultOnboardingProvider(RuntimeEnvironment.getApplication());
    }

    @Test
    public void myProfileIsLoadedAndSendingItGoesOnToInterests() throws Exception {
        final OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager holds three pages; sending the profile must move it from page 0 to page 1.
        assertEquals(3, pager.getAdapter().getCount());

        // The form fills asynchronously, so the title field reaching the seeded value marks the
        // profile as loaded.
        waitUntil(() -> "Engineer".equals(field(activity, "title").getText().toString()));
        assertEquals("alice@example.org", field(activity, "email").getText().toString());
        assertTrue(activity.findViewById(R.id.actionBtn).isEnabled());

        // One field is edited before sending, so the flow moves on with a changed form.
        field(activity, "company").setText("Initech");
        activity.findViewById(R.id.actionBtn).performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPictureChosenFromTheDownloadsOrTheMediaDocumentsGoesOnToCropping() throws Exception {
        // The storage permission is granted up front, so the picking flow does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Adds a resolve entry for each authority, so the package manager reports both as handlers
        // of the documents provider interface.
        for (String authority : new String[]{"com.android.providers.downloads.documents", "com.android.providers.media.documents"}) {
            ResolveInfo provider = new ResolveInfo();
            provider.providerInfo = new ProviderInfo();
            provider.providerInfo.authority = authority;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        }
        // MediaStoreWithOneFile is installed under the media authority and answers the lookup for
        // document id 42.
        Robolectric.setupContentProvider(MediaStoreWithOneFile.class, "media");
        final OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        waitUntil(() -> "Engineer".equals(field(activity, "title").getText().toString()));

        // a download on a recent system has a "raw:" id, a document of the media store a "document:" id
        assertEquals("/storage/emulated/0/Download/me.jpg", cropped(activity, DocumentsContract.buildDocumentUri(
                "com.android.providers.downloads.documents", "raw:/storage/emulated/0/Download/me.jpg")));
        // The media document id 42 resolves through the media store query to the Documents path,
        // while the raw: download id yields its path directly.
        assertEquals("/storage/emulated/0/Documents/me.png", cropped(activity, DocumentsContract.buildDocumentUri(
                "com.android.providers.media.documents", "document:42")));
    }

    /** Taps the picture, picks the gallery and answers with the uri; returns the path sent to cropping. */
    private static String cropped(OnboardingActivity activity, Uri picked) throws Exception {
        activity.findViewById(R.id.profilePictureBtn).performClick();
        // Item 0 of the chooser dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Feeding the picked uri back as the result's data runs the activity's result handling,
        // which must start the cropper next.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The cropper's source uri is read from the CROP_IMAGE_EXTRA_SOURCE extra, and only its
        // path is returned.
        return crop.<Uri>getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE").getPath();
    }

    /** The device's media store as the picker queries it: file 42 is a picture in Documents. */
    public static class MediaStoreWithOneFile extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns a cursor with the requested columns. It holds one row with the file's path only
         * when the uri path is /external/file and the first selection argument is 42, and is empty
         * otherwise.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("/external/file".equals(uri.getPath()) && "42".equals(selectionArgs[0])) cursor.addRow(new Object[]{"/storage/emulated/0/Documents/me.png"});
            return cursor;
        }
        /**
         * The remaining operations return null or 0 and store nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }
}
