/*
 * Dialog button listener that confirms a JavaScript prompt with whatever text the EditText holds
 * at the moment of the click.
 */
package g.m.b.a.k;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class dj implements DialogInterface.OnClickListener {
    public JsPromptResult f;
    public EditText g;

    public dj(JsPromptResult jsPromptResult, EditText editText) {
        this.f = jsPromptResult;
        this.g = editText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which index is ignored, so any button using this listener confirms, even with empty
        // text.
        this.f.confirm(this.g.getText().toString());
    }
}
