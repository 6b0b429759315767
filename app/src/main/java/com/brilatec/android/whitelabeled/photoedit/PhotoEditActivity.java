/*
 * Decodes the chosen picture into one mutable bitmap, which imageView shows and which addText
 * draws on. Each text is drawn on top of earlier ones, and none can be undone. finishEditing
 * writes whatever the bitmap holds at that moment to a new cache file and returns that file's
 * path.
 */
package com.brilatec.android.whitelabeled.photoedit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.navigation.StringUtils;
import app.ui.actions.TranslucentStatusActivity;

/**
 * Edits the picture of a new post before it is attached (FeedActionsActivity starts it for
 * request 16 with "selectedImagePath" and the event id). The user may write a text on the picture;
 * done saves the result as a JPEG and returns its path as "imagePath" with RESULT_OK. A picture
 * that cannot be read ends the screen with RESULT_CANCELED.
 */
public class PhotoEditActivity extends TranslucentStatusActivity {
    public String imagePath;
    public String eventId;
    public Bitmap bitmap;
    public ImageView imageView;
    public EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        imagePath = getIntent().getStringExtra("selectedImagePath");
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        imageView = (ImageView) findViewById(R.id.photo_edit_iv);
        textInput = (EditText) findViewById(R.id.add_text_edit_text);

        // A missing path and an unreadable file both end up as null, and the screen closes before
        // any listener is set.
        Bitmap decoded = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (decoded == null) {
            Toast.makeText(this, getString(R.string.problem_msg), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // decodeFile may return an immutable bitmap, but Canvas needs a mutable one, so addText
        // draws on this ARGB_8888 copy.
        bitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
        imageView.setImageBitmap(bitmap);

        findViewById(R.id.add_text_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addText(textInput.getText().toString());
                // The field is cleared for the next text; the drawn text stays on the bitmap.
                textInput.setText("");
            }
        });
        findViewById(R.id.add_text_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishEditing();
            }
        });
    }

    /** Writes the text in white at the bottom left of the picture; an empty text changes nothing. */
    public void addText(String text) {
        if (StringUtils.Companion.isEmpty(text)) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(4f, 0f, 0f, Color.BLACK);
        // The text size is one sixteenth of the width, never below 24 px: a 1600 px wide picture
        // gets 100, a 320 px one gets 24 instead of 20.
        paint.setTextSize(Math.max(24f, bitmap.getWidth() / 16f));
        // x is half a text size from the left and the baseline half a text size above the bottom:
        // size 100 on a 1200 px tall picture puts x at 50 and the baseline at 1150. Long text is
        // not wrapped.
        new Canvas(bitmap).drawText(text, paint.getTextSize() / 2, bitmap.getHeight() - paint.getTextSize() / 2, paint);
        imageView.setImageBitmap(bitmap);
    }

    /** Saves the edited picture next to the app's cache and hands its path back. */
    public void finishEditing() {
        // The current time in the name gives each save its own file.
        File file = new File(getCacheDir(), "edited_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.problem_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra("imagePath", file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }
}
