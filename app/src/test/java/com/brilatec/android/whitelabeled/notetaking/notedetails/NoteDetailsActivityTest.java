package com.brilatec.android.whitelabeled.notetaking.notedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import app.client.core.main.notetaking.storage.NoteImageRecord;
import app.navigation.NetworkUtils;
import io.realm.Realm;

/** NT2 and NT4: a new note gets a title and a camera picture, then is deleted. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailsActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        NetworkUtils.saveUserToken("token-u-1", context);
    }

    @Test
    public void takesANoteWithACameraPictureAndDeletesIt() throws Exception {
        // opened as the note list opens it for a new note
        Intent intent = new Intent(context, NoteDetailsActivity.class);
        intent.putExtra(context.getString(R.string.event_id), "ev-1");
        ActivityController<NoteDetailsActivity> controller = Robolectric.buildActivity(NoteDetailsActivity.class, intent).setup();
        NoteDetailsActivity activity = controller.get();
        Realm realm = Realm.getDefaultInstance();

        ((EditText) activity.findViewById(R.id.noteTitleTV)).setText("Panel on AI");
        NoteModel stored = null;
        for (int i = 0; i < 40 && stored == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            stored = realm.where(NoteModel.class).equalTo("localId", activity.noteModel.getLocalId()).findFirst();
        }
        assertNotNull(stored);
        assertEquals("Panel on AI", stored.getTitle());

        // the device's camera: a camera app is there, the permission is given, the picture is a file
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.notDetailsToolbarImageTV).performClick();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        sources.getListView().performItemClick(sources.getListView().getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        try (FileOutputStream out = new FileOutputStream(activity.pictureFile)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());

        NoteImageRecord record = null;
        for (int i = 0; i < 60 && record == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            record = realm.where(NoteImageRecord.class).equalTo("noteLocalId", stored.getLocalId()).findFirst();
        }
        assertNotNull(record);
        assertEquals(activity.pictureFile.getAbsolutePath(), record.getImageLocalPath());
        assertTrue(new java.io.File(record.getFilePath()).length() > 0);
        assertTrue(realm.where(NoteModel.class).equalTo("localId", stored.getLocalId()).findFirst().getContent().contains("\"image\""));

        // NT4: delete the note; it never reached the server, so it is removed at once
        activity.findViewById(R.id.toolbarDeleteNote).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(realm.where(NoteModel.class).equalTo("localId", stored.getLocalId()).findFirst());
        realm.close();
    }
}
