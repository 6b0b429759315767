/*
 * Drives NoteDetailsActivity directly with a saved token and event ev-1, checking what reaches
 * Realm and the screen. takePicture imitates a device camera: it registers an app for
 * ACTION_IMAGE_CAPTURE, grants the camera permission and picks the first source in the dialog. It
 * then writes a small JPEG to the activity's pictureFile or leaves it unwritten, and answers
 * RESULT_OK. rows lays the content list out and reads each row's text, with null marking a picture
 * row. Saves run asynchronously, so the tests poll with short sleeps, idling the main looper each
 * time.
 */
package com.brilatec.android.whitelabeled.notetaking.notedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.client.core.main.notetaking.storage.NoteImageRecord;
import app.navigation.NetworkUtils;
import io.realm.Realm;

/** A new note gets a title and a camera picture, then is deleted. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailsActivityTest {

    /**
     * The application context, set again before every test.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        NetworkUtils.saveUserToken("token-u-1", context);
        // FileProvider keeps the roots it read for the whole run, but each test has its own folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so reflection opens it and get(null) reads the shared map
        // that is cleared here.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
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
        // Polls up to 40 times at 50 ms, about two seconds, idling the main looper so posted work
        // runs, until the typed note appears in Realm.
        for (int i = 0; i < 40 && stored == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            stored = realm.where(NoteModel.class).equalTo("localId", activity.noteModel.getLocalId()).findFirst();
        }
        assertNotNull(stored);
        assertEquals("Panel on AI", stored.getTitle());

        takePicture(activity, true);

        NoteImageRecord record = null;
        // The same polling with 60 tries, about three seconds, for the image record linked to the
        // note by its localId.
        for (int i = 0; i < 60 && record == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            record = realm.where(NoteImageRecord.class).equalTo("noteLocalId", stored.getLocalId()).findFirst();
        }
        assertNotNull(record);
        // The record keeps the camera's file as its local path, and getFilePath must name a file
        // with content.
        assertEquals(activity.pictureFile.getAbsolutePath(), record.getImageLocalPath());
        assertTrue(new java.io.File(record.getFilePath()).length() > 0);
        // The note's content also gains an "image" entry, so the picture is recorded in the note
        // body as well as in its own record.
        assertTrue(realm.where(NoteModel.class).equalTo("localId", stored.getLocalId()).findFirst().getContent().contains("\"image\""));

        // Delete the note; it never reached the server, so it is removed at once
        activity.findViewById(R.id.toolbarDeleteNote).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the confirm button, so finishing and removal can be
        // checked right after.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(realm.where(NoteModel.class).equalTo("localId", stored.getLocalId()).findFirst());
        realm.close();
    }

    /** The device's camera: a camera app is there, the permission is given; it writes the picture or not. */
    private void takePicture(NoteDetailsActivity activity, boolean written) throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.notDetailsToolbarImageTV).performClick();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 0 of the sources dialog is the option used to take the camera path.
        sources.getListView().performItemClick(sources.getListView().getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The activity must have asked for a capture result; this intent is the one answered
        // below.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // With written false the file stays unwritten, as when the camera app gives back no
        // picture.
        if (written) {
            try (FileOutputStream out = new FileOutputStream(activity.pictureFile)) {
                // A blank 64 by 48 bitmap compressed at quality 90 yields a small, valid JPEG for
                // the activity to read.
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a fresh note with only the event id extra, as the note list does for a new note.
     */
    private NoteDetailsActivity openNewNote() {
        // opened as the note list opens it for a new note
        Intent intent = new Intent(context, NoteDetailsActivity.class);
        intent.putExtra(context.getString(R.string.event_id), "ev-1");
        return Robolectric.buildActivity(NoteDetailsActivity.class, intent).setup().get();
    }

    /** The texts of the note's rows as laid out on the screen; null for a picture. */
    private static List<String> rows(NoteDetailsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.noteDetailsContentRV);
        // AT_MOST 1920 lets the list take only the height its rows need; the layout pass binds the
        // rows so getChildAt returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            EditText text = list.getChildAt(i).findViewById(R.id.noteDetailsContentET);
            // A row without the text field is a picture row, recorded as null.
            rows.add(text == null ? null : text.getText().toString());
        }
        return rows;
    }

    @Test
    public void aPictureTakenInTheMiddleOfATextSplitsItWithoutLosingALetter() throws Exception {
        NoteDetailsActivity activity = openNewNote();
        // An initial layout creates the first text row so its EditText can be reached.
        rows(activity);
        EditText body = ((RecyclerView) activity.findViewById(R.id.noteDetailsContentRV)).getChildAt(0).findViewById(R.id.noteDetailsContentET);
        body.setText("Hello world");
        Realm realm = Realm.getDefaultInstance();
        // Waits for the typed note to be stored in Realm before the picture is taken.
        NoteModel stored = null;
        for (int i = 0; i < 40 && stored == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            stored = realm.where(NoteModel.class).equalTo("localId", activity.noteModel.getLocalId()).findFirst();
        }
        assertNotNull(stored);
        realm.close();
        // The cursor at 5 falls right after "Hello"; the picture goes there, so the rows become
        // "Hello", the picture and "world".
        body.setSelection(5);

        takePicture(activity, true);

        assertEquals(Arrays.asList("Hello", null, "world"), rows(activity));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picture as a device does
    public void aPictureThatCouldNotBeSavedCanBeDeletedAtOnce() throws Exception {
        NoteDetailsActivity activity = openNewNote();
        // the camera app gives back no picture: nothing can be encoded
        takePicture(activity, false);
        // Polls up to about two seconds for the failure toast, since encoding runs asynchronously.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Image can't be saved, please try again", ShadowToast.getTextOfLatestToast());
        // The failed picture still gets a row; indexOf(null) finds its position so its remove
        // button can be clicked.
        int picture = rows(activity).indexOf(null);
        ((RecyclerView) activity.findViewById(R.id.noteDetailsContentRV)).getChildAt(picture).findViewById(R.id.remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the removal is confirmed, no picture row remains.
        assertFalse(rows(activity).contains(null));
    }
}
