/*
 * setEntries stores the option strings, and createButtons turns them into rows, so entries set
 * later appear only after createButtons runs again. buttons mirrors the child rows in entry order;
 * getCheckedValues and the radio listener both walk it. The button type and label position are
 * read once from the layout attributes and copied into each row when it is created, so changing
 * buttonType or position afterwards affects only rows made by the next createButtons.
 */
package com.brilatec.android.whitelabeled.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brilatec.android.elaraby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical group of FullWidthCompoundButton rows built from a list of option strings. The
 * layout picks check boxes (any number checked) or radio buttons (one checked at a time) with
 * the compoundButtonType attribute, and the label side with labelPosition.
 */
public class CompoundButtonGroup extends LinearLayout {

    public enum Position {
        BEFORE, AFTER
    }

    public enum ButtonType {
        CHECK_BOX, RADIO_BUTTON
    }

    /**
     * Told of a row tap before the row toggles its own button.
     */
    public interface GroupSelectionListener extends FullWidthCompoundButton.SelectionListener {
        void onButtonClicked(FullWidthCompoundButton button);
    }

    /**
     * The options the next createButtons turns into rows. The list starts empty, so calling
     * createButtons before setEntries builds no rows.
     */
    public List<String> entries = new ArrayList<>();
    /**
     * Rows in the order they were added, matching both entries and the child views.
     */
    public List<FullWidthCompoundButton> buttons = new ArrayList<>();
    public ButtonType buttonType = ButtonType.CHECK_BOX;
    public Position position = Position.BEFORE;

    public CompoundButtonGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CompoundButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CompoundButtonGroup);
        // The enum index comes directly from the attribute value: by declaration order, 0 is
        // CHECK_BOX and 1 is RADIO_BUTTON. The default 0 applies when the attribute is absent.
        buttonType = ButtonType.values()[array.getInt(R.styleable.CompoundButtonGroup_compoundButtonType, 0)];
        // In the same way, 0 is BEFORE and 1 is AFTER.
        position = Position.values()[array.getInt(R.styleable.CompoundButtonGroup_labelPosition, 0)];
        array.recycle();
    }

    public void setEntries(List<String> entries) {
        // The list is stored as given, without a copy, and nothing is rebuilt until createButtons
        // is called.
        this.entries = entries;
    }

    /**
     * Replaces the rows with one per entry; earlier checks are dropped.
     */
    public void createButtons() {
        removeAllViews();
        // The list is cleared together with the views, so buttons never holds rows that are no
        // longer shown.
        buttons.clear();
        for (String entry : entries) {
            final FullWidthCompoundButton button = new FullWidthCompoundButton(getContext());
            button.setButtonType(buttonType);
            button.setPosition(position);
            button.setLabel(entry);
            // The value is the entry text itself, so duplicate entries give duplicate checked
            // values.
            button.setValue(entry);
            button.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Check box rows get no group listener and toggle independently of each other.
            if (buttonType == ButtonType.RADIO_BUTTON) {
                // The row toggles itself after this call, so the others are cleared here and a
                // checked radio row is checked again to stay the one choice.
                button.setSelectionListener(new GroupSelectionListener() {
                    @Override
                    public void onButtonClicked(FullWidthCompoundButton clicked) {
                        for (FullWidthCompoundButton other : buttons) {
                            if (other != clicked) {
                                other.setChecked(false);
                            }
                        }
                        if (clicked.isChecked()) {
                            clicked.setChecked(false);
                        }
                    }
                });
            }
            buttons.add(button);
            addView(button);
        }
    }

    /**
     * The values of the checked rows, in the order of the entries.
     */
    public List<String> getCheckedValues() {
        List<String> values = new ArrayList<>();
        // For example, with entries A, B and C where C and then A were checked, the result is [A,
        // C], in entry order rather than check order.
        for (FullWidthCompoundButton button : buttons) {
            if (button.isChecked()) {
                values.add(button.value);
            }
        }
        return values;
    }
}
