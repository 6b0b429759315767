/*
 * A full-width clickable row that pairs a text label with either a check box or a radio button.
 * Taps anywhere on the row are handled by the row itself: it notifies the listener and then flips
 * the inner button, which is kept non-clickable. Changing the position or button type clears all
 * children, builds a fresh button and lays the reused label and new button out again, so the
 * earlier checked state is not carried over.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;

import android.support.v7.view.ContextThemeWrapper;

public class FullWidthCompoundButton extends LinearLayout {

    public Context context;
    public TextView labelView;
    public CompoundButton button;

    public SelectionListener listener;
    public CompoundButtonGroup.Position position = CompoundButtonGroup.Position.BEFORE;
    public String value;
    public CompoundButtonGroup.ButtonType buttonType = CompoundButtonGroup.ButtonType.CHECK_BOX;

    public FullWidthCompoundButton(Context context) {
        super(context);
        init(context);
    }

    public FullWidthCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context){
        this.context = context;

        TypedValue outValue = new TypedValue();
        // Resolving the theme attribute with reference resolution gives the resource id of the
        // theme's selectable background, which becomes the row's touch feedback.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        setBackgroundResource(outValue.resourceId);

        setClickable(true);
        this.setOrientation(HORIZONTAL);

        labelView = new TextView(context);
        labelView.setTextAppearance(context,R.style.textview_14_regular);
        labelView.setTextColor(context.getResources().getColor(R.color.main_txt_color));
        // Padding is given in raw pixels, so its visual size varies with screen density.
        labelView.setPadding(20,20,20,20);

        // Field initializers have already run here, so the first build uses a check box placed
        // after the label.
        createButton();
        layoutChildren(position);
    }

    // The button type picks a check box or a radio button.
    public final void createButton(){
        switch (buttonType){
            case CHECK_BOX: button = new CheckBox(new ContextThemeWrapper(context, R.style.checkbox_style));
                break;
            case RADIO_BUTTON: button = new RadioButton(new ContextThemeWrapper(context, R.style.checkbox_style));
                break;
            default:
                throw new RuntimeException("Unknown View Type");
        }
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // With the button non-clickable, taps on it fall through to the row's listener, so the
        // checked state changes in one place only.
        button.setClickable(false);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener must be a GroupSelectionListener, because it is cast before use; it
                // runs before the toggle and so sees the old checked state.
                if(listener != null){
                    ((CompoundButtonGroup.GroupSelectionListener)listener).onButtonClicked(FullWidthCompoundButton.this);
                }
                button.setChecked(!button.isChecked());
            }
        });
    }

    public void setSelectionListener(SelectionListener listener){
        this.listener = listener;
    }

    public void setPosition(CompoundButtonGroup.Position position){
        this.position = position;
        // The same label view is added again below, and a view that still has a parent cannot be
        // added, so the old children are removed first.
        removeAllViews();
        createButton();
        layoutChildren(position);
    }

    public void setValue(String value){
        this.value = value;
    }

    public void setChecked(boolean checked){
        button.setChecked(checked);
    }

    public boolean isChecked(){
        return button.isChecked();
    }

    public void setButtonType(CompoundButtonGroup.ButtonType type){
        this.buttonType = type;
        removeAllViews();
        createButton();
        layoutChildren(position);
    }

    // BEFORE puts the label before the button, AFTER after it.
    public final void layoutChildren(CompoundButtonGroup.Position position) {
        switch (position){
            case BEFORE:
                // Weight 1 lets the label take all width left over, pushing the button to the
                // row's trailing end.
                LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                labelParams.weight = 1;

                labelView.setLayoutParams(labelParams);
                labelView.setGravity(Gravity.CENTER_VERTICAL);
                addView(labelView);
                addView(button);
                break;
            case AFTER:
                addView(button);

                // The label only wraps its text here and gets no weight, so it sits right after
                // the button.
                labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

                labelView.setLayoutParams(labelParams);

                addView(labelView);
                break;
        }
    }

    public void setLabel(String label){
        labelView.setText(label);
    }

    public interface SelectionListener{

    }
}
