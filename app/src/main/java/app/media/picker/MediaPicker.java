/*
 * A shared picker that opens the gallery, the camera or the document picker, depending on
 * sourceMode and mediaType, and keeps the chosen file's path in mediaPath. Each picker has its own
 * request codes. checkPermissions asks for missing permissions using the same code, so
 * onPermissionsResult can re-run the matching picker once access is granted. onMediaResult turns
 * the returned Uri into a file path, and getMedia wraps it as a MediaFile. The activity must
 * forward its permission and activity results to these two methods for the flow to finish.
 */
package app.media.picker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.util.Date;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class MediaPicker {
  /**
   * Picking files types
   */

  public static final int MEDIA_TYPE_IMAGE = 1000;
  /**
   * Values are 1000, 1001, 2000, 3000 and 4000; they are only compared with == here and in
   * MediaFile.
   */
  public static final int MEDIA_TYPE_GIF = MEDIA_TYPE_IMAGE + 1;
  public static final int MEDIA_TYPE_AUDIO = MEDIA_TYPE_IMAGE * 2;
  public static final int MEDIA_TYPE_VIDEO = MEDIA_TYPE_IMAGE * 3;
  public static final int MEDIA_TYPE_ALL = MEDIA_TYPE_IMAGE * 4;


  /**
   * Picker Components modes from which the user can pick a file
   */
  public static final int PICKER_MODE_GALLERY = MEDIA_TYPE_IMAGE * 10;
  /**
   * Modes are 10000 and 20000; launch sends any other sourceMode value to the document picker.
   */
  public static final int PICKER_MODE_CAMERA = PICKER_MODE_GALLERY * 2;

  /**
   * The default 0 matches no constant: the gallery then uses code 30, the document picker code 50,
   * and capture takes the image path.
   */
  public int mediaType;
  public int sourceMode;
  /**
   * The name of the directory under external storage where captured media files are placed
   */
  public String directoryName;
  /**
   * Set by captureMedia before the camera starts, or by onMediaResult from the returned Uri.
   */
  public String mediaPath;


  public static volatile MediaPicker instance;

  /**
   * Created lazily on first call; synchronized so concurrent first calls share one instance.
   */
  public static synchronized MediaPicker getInstance() {
    if (instance == null) {
      instance = new MediaPicker();
    }
    return instance;
  }


  public final void captureMedia(Activity activity) {
    if (mediaType != MEDIA_TYPE_AUDIO && mediaType != MEDIA_TYPE_ALL) {
      // Capturing into a directory needs a directory name; audio and all-types requests are
      // ignored above.
      if (directoryName == null || directoryName.isEmpty()) return;
      int requestCode = 20;
      String type = MediaStore.ACTION_IMAGE_CAPTURE;
      if (mediaType == MEDIA_TYPE_VIDEO) {
        requestCode = 21;
        type = MediaStore.ACTION_VIDEO_CAPTURE;
      }

      if (checkPermissions(activity, requestCode)) {
        String directoryName = this.directoryName;
        // 1 = image, 2 = audio, 3 = video
        int type_media = (mediaType == MEDIA_TYPE_IMAGE) ? 1 : 3;

        boolean mounted =
            Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
        String filePath = null;
        if (mounted && directoryName != null && !directoryName.isEmpty()) {
          File directory = new File(Environment.getExternalStorageDirectory(), directoryName);
          if (directory.exists() || directory.mkdirs()) {
            // The name uses the current time in milliseconds, for example an image becomes
            // <external storage>/<directoryName>/IMG_<millis>.jpg.
            long timestamp = new Date().getTime();
            if (type_media == 1) {
              filePath = directory.getPath() + File.separator + "IMG_" + timestamp + ".jpg";
            }
            else if (type_media == 2) {
              filePath = directory.getPath() + File.separator + "AUD_" + timestamp + ".3gp";
            }
            else if (type_media == 3) {
              filePath = directory.getPath() + File.separator + "VID_" + timestamp + ".mp4";
            }
          }
        }
        // The path is stored before the camera runs, which is why onMediaResult ignores codes 20
        // and 21.
        this.mediaPath = filePath;

        // Null when storage is not mounted or the directory could not be created.
        if (mediaPath == null) return;

        Intent intent = new Intent(type);
        // A FileProvider with the authority "<package>.fileprovider" must be declared in the
        // manifest, or getUriForFile throws.
        Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
            ? FileProvider.getUriForFile(
            activity, activity.getApplicationContext().getPackageName() + ".fileprovider",
            new File(mediaPath))
            : Uri.fromFile(new File(mediaPath));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the capture into the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // With no app able to handle the intent, nothing is started.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
          activity.startActivityForResult(intent, requestCode);
        }
      }
    }
  }


  public final void openDocumentPicker(Activity activity) {
    int requestCode = 50;
    String acceptedFileTypes = "*/*";

    if (this.mediaType == MEDIA_TYPE_ALL) {
      requestCode = 50;
      acceptedFileTypes = "*/*";
    }
    else {
      if (this.mediaType == MEDIA_TYPE_IMAGE) {
        requestCode = 51;
        acceptedFileTypes = "image/*";
      }
      else if (this.mediaType == MEDIA_TYPE_VIDEO) {
        requestCode = 52;
        acceptedFileTypes = "video/*";
      }
      else if (this.mediaType == MEDIA_TYPE_AUDIO) {
        requestCode = 53;
        acceptedFileTypes = "audio/*";
      }
    }

    if (checkPermissions(activity, requestCode)) {
      Intent intent = new Intent();

      // Results come back as document Uris, which onMediaResult resolves through
      // DocumentsContract.
      intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
      intent.setType(acceptedFileTypes);
      activity.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Called when the user chooses to pick from the gallery.
   */

  public final void openGalleryPicker(Activity activity) {

    // Codes are 31 for image, 32 for video and 30 for anything else other than audio.
    if (this.mediaType == MEDIA_TYPE_AUDIO) return;

    int requestCode;
    String type;
    if (this.mediaType == MEDIA_TYPE_IMAGE) {
      requestCode = 31;
      type = "image/*";
    }
    else if (this.mediaType == MEDIA_TYPE_VIDEO) {
      requestCode = 32;
      type = "video/*";
    }
    else {
      requestCode = 30;
      type = "image/* video/*";
    }

    if (checkPermissions(activity, requestCode)) {
      Intent intent = new Intent(Intent.ACTION_PICK);
      intent.setType(type);
      intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

      activity.startActivityForResult(intent, requestCode);
    }
  }


  public void launch(Activity activity) {
    // Camera mode with no directory uses startCapture (codes 11 and 12), which reads the result
    // from the returned Intent. With a directory, captureMedia (codes 20 and 21) writes to a path
    // chosen in advance.
    if (this.sourceMode == PICKER_MODE_GALLERY) {
      openGalleryPicker(activity);
    }
    else if (this.sourceMode == PICKER_MODE_CAMERA) {
      if (this.directoryName == null || this.directoryName.isEmpty()) {
        startCapture(activity);
      }
      else {
        captureMedia(activity);
      }
    }
    else {
      openDocumentPicker(activity);
    }
  }

  public final void startCapture(Activity activity) {

    if (mediaType != MEDIA_TYPE_AUDIO && mediaType != MEDIA_TYPE_ALL) {

      int requestCode = 11;
      String type = MediaStore.ACTION_IMAGE_CAPTURE;

      if (mediaType == MEDIA_TYPE_VIDEO) {
        requestCode = 12;
        type = MediaStore.ACTION_VIDEO_CAPTURE;
      }

      if (checkPermissions(activity, requestCode)) {
        // No EXTRA_OUTPUT is set, so onMediaResult has to take the Uri from the result Intent.
        activity.startActivityForResult(new Intent(type), requestCode);
      }
    }
  }


  // Request codes: 11/12 camera capture, 20/21 capture into directoryName,
  // 30-32 gallery pick, 50-53 document pick. Capture codes also need the camera.
  public final boolean checkPermissions(Activity activity, int id) {
    String[] permissions_IMAGE_CAPTURE =
        { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    String[] permissions_OTHERS = { Manifest.permission.WRITE_EXTERNAL_STORAGE };


    boolean hasPermission = true;

    // Below API 23 permissions are granted at install time, so the result stays true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (id == 11 ||
          id == 12 ||
          id == 20 ||
          id == 21) {
        hasPermission =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
      }
      else {
        hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
      }

      // The request reuses id as its request code, so onPermissionsResult gets the same code back;
      // meanwhile false stops the caller from launching.
      if (!hasPermission) {
        if (id == 11 ||
            id == 20 ||
            id == 12 ||
            id == 21) {
          ActivityCompat.requestPermissions(activity, permissions_IMAGE_CAPTURE, id);
        }
        else {
          ActivityCompat.requestPermissions(activity, permissions_OTHERS, id);
        }
      }
    }

    return hasPermission;
  }


  public void onPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
    // Only the first result is checked; for capture codes that is the camera permission, first in
    // permissions_IMAGE_CAPTURE. An empty array, as when the request is interrupted, does nothing.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      if (requestCode == 31 ||
          requestCode == 32 ||
          requestCode == 30) {

        openGalleryPicker(activity);
      }
      else if (requestCode == 11 ||
          requestCode == 12) {
        startCapture(activity);
      }
      else if (requestCode == 20 ||
          requestCode == 21) {
        captureMedia(activity);
      }
      else if (requestCode >= 50 &&
          requestCode <= 53) {

        openDocumentPicker(activity);
      }
    }
  }

  /** The last picked or captured file, or null when none was kept. */
  public MediaFile getMedia() {
    // A new MediaFile is built each call, and its constructor throws for http or https paths.
    return mediaPath == null ? null : new MediaFile(mediaPath);
  }

  public void onMediaResult(Activity activity, int requestCode, int result, Intent data) {
    // captures into directoryName (20, 21) already stored their path in captureMedia()
    if (result != Activity.RESULT_OK || requestCode == 20 || requestCode == 21) return;

    // A capture without an output file may return no data Intent at all.
    if (data == null || data.getData() == null) return;

    // Each branch below tries to resolve a file path; if none matches, or a query finds no row,
    // path stays null.
    Uri selectedUri = data.getData();
    String path = null;

    if (DocumentsContract.isDocumentUri(activity, selectedUri)) {
      // ExternalStorageProvider
      if ("com.android.externalstorage.documents".equals(selectedUri.getAuthority())) {
        String docId = DocumentsContract.getDocumentId(selectedUri);
        // The id is split on ':', and the part after the colon is taken as relative to external
        // storage; for example "x:DCIM/a.jpg" gives <external storage>/DCIM/a.jpg.
        String[] split = docId.split(":");
        String type = split[0];

        path = Environment.getExternalStorageDirectory() + "/" + split[1];
      }
      // DownloadsProvider
      else if ("com.android.providers.downloads.documents".equals(
          selectedUri.getAuthority())) {
        String id = DocumentsContract.getDocumentId(selectedUri);
        // Newer systems give "raw:<path>" ids, which hold the file path itself.
        if (id.startsWith("raw:")) {
          path = id.substring(4);
        }
        else if (TextUtils.isDigitsOnly(id)) {
          // A numeric download id is appended to the public downloads Uri, and its row is queried
          // for the path.
          Uri contentUri = ContentUris.withAppendedId(
              Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

          path = getDataColumn(activity, contentUri, null, null);
        }
      }
      else if ("com.android.providers.media.documents".equals(
          selectedUri.getAuthority())) {  //selectedUri is from media
        String docId = DocumentsContract.getDocumentId(selectedUri);
        // An id such as "image:42" picks the Images table and selects the row with _id 42.
        String[] split = docId.split(":");
        String type = split[0];

        Uri contentUri = null;

        // Any other type (such as "document") is a row of the media store's files table.
        if ("image".equals(type))
          contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        else if ("video".equals(type))
          contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        else if ("audio".equals(type))
          contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        else
          contentUri = MediaStore.Files.getContentUri("external");

        String selection = "_id=?";
        String[] selectionArgs = new String[]{split[1]};

        path = getDataColumn(activity, contentUri, selection, selectionArgs);
      }
    }
    else if ("content".equalsIgnoreCase(selectedUri.getScheme())) {
      // For this authority the last path segment is used as the path, and no query is made.
      path = "com.google.android.apps.photos.content".equals(selectedUri.getAuthority())
          ? selectedUri.getLastPathSegment()
          : getDataColumn(activity, selectedUri, null, null);
    }
    else if ("file".equalsIgnoreCase(selectedUri.getScheme())) {
      path = selectedUri.getPath();
    }

    // Overwrites any earlier path, including with null.
    this.mediaPath = path;
  }

  /**
   * The file path (the media store's "_data" column) of the first row the content Uri gives for
   * the selection, or null when there is none.
   */
  static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
    String[] projection = {MediaStore.MediaColumns.DATA};
    // The query can return null when the provider cannot be reached; in that case null is
    // returned.
    Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
    if (cursor == null) {
      return null;
    }
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing; the
      // finally block still closes the cursor.
      return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
    } finally {
      cursor.close();
    }
  }
}
