/*
 * Click handler for an add-post control that either launches a supplied intent or shows a message
 * through the parent fragment.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;

public class AddPostClickListener implements View.OnClickListener {
    public final EventDetailsActionsFragment parent;
    public final Intent intent;

    public AddPostClickListener(EventDetailsActionsFragment parent, Intent intent) {
        this.parent = parent;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        if (intent != null)
            parent.activity.startActivityForResult(intent, 33);
        else
            parent.showMessage(parent.getString(R.string.add_post), Toast.LENGTH_LONG);
    }
}
