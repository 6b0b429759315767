/*
 * Shared state lives in the four public fields, which subclasses read and write directly. The flow
 * runs from showImageSourceDialog to openCamera or openGallery, then through the subclass's result
 * handling, and ends in this class's onActivityResult.
 */
package app.ui.actions;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.brilatec.android.elaraby.R;

import java.io.File;

import app.core.modules.ui.base.activity.BaseActivity;
import app.navigation.StringUtils;

/**
 * Base of the screens that take a picture from the camera or the gallery (logged as "MediaActivity").
 * It asks for the camera and storage permissions, starts the chosen source -- request 0 the camera
 * (the photo is written to cameraPath), 1 the gallery, 2 a document -- and the subclass handles the
 * result: once it holds the new picture in bitmap it sets pendingCapture, which this class then
 * turns into imageSelected.
 */
public abstract class MediaPickerActivity extends BaseActivity {
    /**
     * The three launch codes differ so the result handler can tell the sources apart.
     * REQUEST_PERMISSIONS is reported to the separate permission-result callback.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_GALLERY = 1;
    public static final int REQUEST_DOCUMENT = 2;
    public static final int REQUEST_PERMISSIONS = 100;

    /**
     * Both permissions are requested together and both must be granted; missing either one keeps
     * the source dialog from opening.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The file the camera writes the photo to. */
    public String cameraPath;
    /** The picture the subclass made of the chosen image. */
    public Bitmap bitmap;
    /** Set by the subclass when bitmap holds a newly chosen picture. */
    public boolean pendingCapture;
    /** Whether the user chose a picture on this screen. */
    public boolean imageSelected;

    /** Here the permissions asked for are the camera and storage ones. */
    @Override
    public boolean isPermissionGranted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void requestPermission() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
    }

    /** Asks where the picture comes from: the camera or the gallery. */
    public void showImageSourceDialog() {
        // Without both permissions, the request goes out and this call returns without a dialog.
        // The user's answer arrives in the permission callback with REQUEST_PERMISSIONS.
        if (!isPermissionGranted()) {
            requestPermission();
            return;
        }
        CharSequence[] sources = {getString(R.string.take_photo), getString(R.string.choose_from_gallery)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_photo_title)
                .setItems(sources, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into sources, so 0 is the camera and any other item
                        // is the gallery; reordering the array means changing this test.
                        if (which == 0) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    }
                })
                .show();
    }

    public void openCamera() {
        File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and the photo then
        // goes to internal storage.
        if (directory == null) {
            directory = getFilesDir();
        }
        File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Saved before launch because a capture written to EXTRA_OUTPUT comes back without its
        // location; the subclass loads the photo from cameraPath.
        cameraPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared for the app whose paths cover this
        // directory, or getUriForFile throws. A content link is used because newer platform
        // versions refuse file links handed to other apps.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write the photo through the content link.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    public void openGallery() {
        // Picks from the shared image collection. If no app handles that, it falls back to the
        // document picker limited to openable images, reported as REQUEST_DOCUMENT.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_GALLERY);
        } else {
            Intent document = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            document.addCategory(Intent.CATEGORY_OPENABLE);
            document.setType("image/*");
            startActivityForResult(document, REQUEST_DOCUMENT);
        }
    }

    /** The file path of a picked or cropped image: a file link's path, or the media store's file of a content link. */
    public String getPathFromUri(Uri uri) {
        return StringUtils.getPathFromUri(uri, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is read after BaseActivity's handling, so an overriding subclass must set
        // pendingCapture before calling through here. Nothing here resets imageSelected once it is
        // true.
        if (pendingCapture) {
            pendingCapture = false;
            imageSelected = true;
        }
    }
}
