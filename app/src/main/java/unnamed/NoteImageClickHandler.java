/*
 * Acts as a one-argument Kotlin function, taking a NoteImage, for the note details screen in
 * target. Id 0 asks the activity to remove the image, and id 1 opens ImageViewActivity to show it.
 * An image whose URL is empty is shown from its local path, and otherwise its URL is used. Both
 * paths return Unit, and a null image throws through the Kotlin parameter check.
 */
package unnamed;

import android.content.Intent;

import com.brilatec.android.whitelabeled.activities.ImageViewActivity;
import com.brilatec.android.whitelabeled.notetaking.model.NoteImage;
import com.brilatec.android.whitelabeled.notetaking.notedetails.NoteDetailsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteImageClickHandler extends Lambda implements Function1 {

    public final Object target;
    // selects the action: 0 removes the image, 1 opens it full screen
    public final int id;

    public NoteImageClickHandler(int id, Object target) {
        // The 1 passed to Lambda is the function's arity, matching the single NoteImage argument.
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        if (i != 0) {
            boolean isLocal;
            if (i == 1) {
                NoteImage noteImage = (NoteImage) obj;
                if (noteImage == null) {
                    Intrinsics.checkParameterIsNotNull(noteImage, "noteImage");
                    throw null;
                }
                // A URL of length 0 marks the image as local; any non-empty URL marks it as
                // remote.
                if (noteImage.getImageUrl().length() == 0) {
                    isLocal = true;
                } else {
                    isLocal = false;
                }
                Intent intent;
                if (isLocal) {
                    String imageLocalPath = noteImage.getImageLocalPath();
                    intent = new Intent((NoteDetailsActivity) this.target, ImageViewActivity.class);
                    // Repeats the test above, so while the URL is unchanged the flag here is true
                    // and in the remote branch below it is false.
                    if (noteImage.getImageUrl().length() == 0) {
                        isLocal = true;
                    } else {
                        isLocal = false;
                    }
                    // The viewer gets only these two extras: the local flag and, under the same
                    // key in both branches, either a local path or a URL.
                    intent.putExtra("KEY_IS_LOCAL_IMAGE", isLocal);
                    intent.putExtra("KEY_IMAGE_LINK", imageLocalPath);
                    ((NoteDetailsActivity) this.target).startActivity(intent);
                } else {
                    String imageUrl = noteImage.getImageUrl();
                    intent = new Intent((NoteDetailsActivity) this.target, ImageViewActivity.class);
                    if (noteImage.getImageUrl().length() == 0) {
                        isLocal = true;
                    } else {
                        isLocal = false;
                    }
                    intent.putExtra("KEY_IS_LOCAL_IMAGE", isLocal);
                    intent.putExtra("KEY_IMAGE_LINK", imageUrl);
                    ((NoteDetailsActivity) this.target).startActivity(intent);
                }
                return Unit.INSTANCE;
            }
            // Any id other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        // Removal is left to removeImage on the activity, and the caller gets Unit back.
        NoteImage noteImage = (NoteImage) obj;
        if (noteImage != null) {
            ((NoteDetailsActivity) this.target).removeImage(noteImage);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(noteImage, "noteImage");
        throw null;
    }
}
