/*
 * After each text change, shows the clear icon at the right of the EditText while text is present,
 * and removes it when the text is empty.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brilatec.android.elaraby.R;

public final class ClearButtonWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable s) {
		int icon = s != null && s.length() > 0 ? R.drawable.abc_ic_clear_material : 0;
		// Resource id 0 means no drawable, and this call also clears any left, top and bottom
		// drawables.
		editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public ClearButtonWatcher(EditText editText) {
		this.editText = editText;
	}

	public final EditText editText;
}
