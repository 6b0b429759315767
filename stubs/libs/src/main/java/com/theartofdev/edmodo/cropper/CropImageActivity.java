package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (Android-Image-Cropper 2.7, which
 * no registry serves): shows the picture given by {@link CropImage.ActivityBuilder} in a
 * {@link CropImageView}. "Crop" writes the window's part as a JPEG in the cache folder and returns
 * RESULT_OK with a {@link CropImage.ActivityResult} holding its uri; "Cancel" returns
 * RESULT_CANCELED; a picture that can't be read returns code 204 with the error.
 */
public class CropImageActivity extends Activity {
    private static final int MAX_SIDE = 2048;

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cropImageView = new CropImageView(this);
        cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(intent.getStringExtra(CropImage.EXTRA_GUIDELINES)));
        cropImageView.setFixedAspectRatio(intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false));

        // Plain Cancel and Crop buttons under the view stand in for the library's menu, which also
        // offers rotating and flipping the picture.
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndFinish();
            }
        });
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(crop, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        try {
            cropImageView.setImageBitmap(load((Uri) intent.getParcelableExtra(CropImage.EXTRA_SOURCE)));
        } catch (IOException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new CropImage.ActivityResult(null, e));
        }
    }

    /** Decodes the picture, halving it until its longer side is at most MAX_SIDE. */
    private Bitmap load(Uri source) throws IOException {
        if (source == null) {
            throw new IOException("No picture to crop");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Can't decode " + source);
        }
        return bitmap;
    }

    private void cropAndFinish() {
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            return;
        }
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            finishWith(RESULT_OK, new CropImage.ActivityResult(Uri.fromFile(file), null));
        } catch (IOException e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new CropImage.ActivityResult(null, e));
        }
    }

    private void finishWith(int resultCode, CropImage.ActivityResult result) {
        setResult(resultCode, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }
}
