package app.ui.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the text when a touch is released over the right compound drawable.
 */
public final class ClearButtonTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Intrinsics.checkExpressionValueIsNotNull(event, "event");
		// Raw screen X is compared with the view's right edge from its parent; this only lines up
		// when the parent sits at screen x 0.
		if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= editText.getRight() - editText.getCompoundPaddingRight())
			editText.setText("");
		// Never consumes the event, so normal cursor handling still runs.
		return false;
	}

	public ClearButtonTouchListener(EditText editText) {
		this.editText = editText;
	}

	public final EditText editText;
}
