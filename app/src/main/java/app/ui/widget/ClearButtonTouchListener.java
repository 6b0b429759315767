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
		// View-local X is compared with the start of the right compound padding within the view.
		if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= editText.getWidth() - editText.getCompoundPaddingRight())
			editText.setText("");
		// Never consumes the event, so normal cursor handling still runs.
		return false;
	}

	public ClearButtonTouchListener(EditText editText) {
		this.editText = editText;
	}

	public final EditText editText;
}
