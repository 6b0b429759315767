/*
 * Handles the results of picking a photo from the camera, the gallery or the document picker. Each
 * result goes through a crop screen with a fixed aspect ratio, and the cropped file is then loaded
 * into photoView as a rounded bitmap. changeImage starts the flow through showImageSourceDialog.
 * onActivityResult receives the result from the chosen source and, later, the crop result under
 * the cropping library's request code. The decoded image is kept in the inherited bitmap field,
 * and pendingCapture is set to true once it is shown.
 */
package app.ui.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;


import java.io.File;

import app.data.mapping.UserMapper;

public abstract class AbstractImagePickerActivity extends MediaPickerActivity {
    /**
     * The subclass must assign this before a crop result arrives, because the crop branch draws
     * into it directly.
     */
    public ImageView photoView;

    /**
     * Takes a View so it matches a click handler signature; its only job is to open the source
     * chooser.
     */
    public void changeImage(View view) {
        showImageSourceDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        String resultMessage = "onActivityResult: result code: " + resultCode + " ; request code: " + requestCode;
        // Every branch below runs only on RESULT_OK; any other result code goes straight to the
        // superclass call at the end.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera wrote its photo to cameraPath, so the crop screen gets a file Uri for
                // that path and nothing is read from returnedIntent.
                File file = new File(cameraPath);
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(Uri.fromFile(file));
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                // All three source branches use the same crop settings, so every image reaches the
                // crop branch below shaped alike.
                cropBuilder.setFixAspectRatio(true);
                cropBuilder.start(this);
            } else if (requestCode == REQUEST_GALLERY) {
                Uri selectedImage = returnedIntent.getData();

                String selectedImageText = selectedImage + "";

                CropImage.ActivityBuilder cropBuilder = CropImage.activity(selectedImage);
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.setFixAspectRatio(true);
                cropBuilder.start(this);
            } else if (requestCode == REQUEST_DOCUMENT) {
                // Only the read and write grant bits of the returned flags are kept, as
                // takePersistableUriPermission takes access-mode flags; persisting them lets the
                // document Uri stay readable after this call.
                final int takeFlags = returnedIntent.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Uri selectedImage = returnedIntent.getData();
                getContentResolver().takePersistableUriPermission(selectedImage, takeFlags);

                CropImage.ActivityBuilder cropBuilder = CropImage.activity(selectedImage);
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.setFixAspectRatio(true);
                cropBuilder.start(this);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // crop result delivered by the cropping activity
                CropImage.ActivityResult result;
                if (returnedIntent != null) {
                    result = (CropImage.ActivityResult) returnedIntent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
                } else {
                    result = null;
                }
                if (resultCode == RESULT_OK) {
                    // The crop output is a file, and its Uri is turned into a path so that
                    // BitmapFactory can read it twice: first for bounds, then for pixels.
                    String path = getPathFromUri(result.getUri());
                    // This loads the image dimensions without actually allocating memory
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    int imageHeight = options.outWidth;
                    int imageWidth = options.outHeight;
                    // A factor of 1 decodes at full size; it stays 1 when both measured sides fit
                    // within the max.
                    int scaleFactor = 1;
                    String sizeMessage = "MediaActivity : image size : " + imageHeight + " ; " + imageWidth;
                    int profileImageMaxWidth = getResources().getDimensionPixelSize(R.dimen.profile_image_max_width);
                    if (imageHeight > profileImageMaxWidth || imageWidth > profileImageMaxWidth) {
                        // Divides the smaller of the two measured sides by the max and rounds the
                        // result. For example, sides 1200 and 800 with a max of 300 take the else
                        // branch: round(800 / 300) = 3, which becomes the inSampleSize.
                        if (imageWidth > imageHeight) {
                            scaleFactor = Math.round((float) imageHeight / (float) profileImageMaxWidth);
                        } else {
                            scaleFactor = Math.round((float) imageWidth / (float) profileImageMaxWidth);
                        }
                    }
                    String scaleMessage = "MediaActivity : scaling image by factor : " + scaleFactor;
                    // This decodes the image file into a Bitmap sized to fill the
                    // view
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inSampleSize = scaleFactor;
                    // The second decode applies the factor; decodeFile returns null when the file
                    // cannot be decoded, and that case shows the loading_failed toast.
                    bitmap = BitmapFactory.decodeFile(path, bmOptions);
                    if (bitmap != null) {
                        String croppedMessage = "cropped img size: " + bitmap.getWidth() + " ; " + bitmap.getHeight();
                        // The rounded copy, not the decoded bitmap, is what the view shows; the
                        // decoded width is passed as the second argument.
                        Bitmap circleBitmap = UserMapper.getRoundedCornerBitmap(bitmap, bitmap.getWidth());
                        String circleMessage = "cropped after circle img size: " + circleBitmap.getWidth() + " ; " + circleBitmap.getHeight();
                        photoView.setImageBitmap(circleBitmap);
                        // Set only after the image is displayed, so a failed decode leaves it
                        // unchanged.
                        pendingCapture = true;
                        // Requests a garbage collection after two bitmaps have just been
                        // allocated; the runtime is free to ignore it.
                        System.gc();
                    } else
                        Toast.makeText(this, this.getString(R.string.loading_failed), Toast.LENGTH_SHORT).show();
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
            }
        }
        // Runs after every branch, including results that are not OK, so the superclass sees each
        // result as well.
        super.onActivityResult(requestCode, resultCode, returnedIntent);
    }
}
