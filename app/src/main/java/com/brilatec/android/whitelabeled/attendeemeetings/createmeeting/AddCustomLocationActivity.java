/*
 * Lets the user type a free-text meeting location and hands it back to the screen that launched
 * it. The field starts with the text passed in KEY_CUSTOM_MEETING. A non-empty submission returns
 * the text under KEY_SELECTED_MEETING_LOCATION with RESULT_OK and finishes. An empty field keeps
 * the screen open and shows a toast. Views are found through an id-keyed map that remembers each
 * lookup.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.createmeeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;

import app.ui.actions.UpdateBaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AddCustomLocationActivity extends UpdateBaseActivity{
    /**
     * Created lazily by _$_findCachedViewById and maps a view id to the view found for it.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_custom_location);
        setTitle(R.string.add_custom_location);
        if(getSupportActionBar()!= null){
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final String currentLocation = getIntent().getStringExtra("KEY_CUSTOM_MEETING");
        // A missing or empty extra leaves the field blank, so adding and editing share this
        // screen.
        if(!TextUtils.isEmpty(currentLocation))
            ((EditText)_$_findCachedViewById(R.id.customLocationET)).setText(currentLocation);

        ((Button)_$_findCachedViewById(R.id.addLocationBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                submitCustomLocation();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The up arrow is routed to back navigation; this path sets no result.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void submitCustomLocation() {
        // Only non-empty text is returned; text of only spaces still counts, since
        // TextUtils.isEmpty does not trim.
        if(!TextUtils.isEmpty(((EditText)_$_findCachedViewById(R.id.customLocationET)).getText().toString())) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("KEY_SELECTED_MEETING_LOCATION",((EditText)_$_findCachedViewById(R.id.customLocationET)).getText().toString());
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            // The toast reuses the screen title string as its prompt.
            Toast.makeText(this, R.string.add_custom_location, Toast.LENGTH_LONG).show();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A miss, including a stored null, runs findViewById again, so an id absent from the
        // layout is searched on every call.
        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

}
