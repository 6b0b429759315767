package com.brilatec.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.client.android.core.Colors;
import app.client.android.core.Drawables;
import app.client.android.core.Ids;
import app.client.android.core.Layouts;
import app.resources.StringResources;
import app.client.android.core.errors.ErrorType;

import java.util.HashMap;

import q0.m;
import q0.r.a.b;
import q0.r.b.i;

/**
 * Full-screen error panel: shows a message and icon for one ErrorType and reports retry taps with
 * that type.
 */
public final class ErrorStatesView extends LinearLayout {
    /**
     * May be null; retry taps are then ignored.
     */
    public b<? super ErrorType, m> retryClickListener;

    public final b<ErrorType, m> getRetryClickListener() {
        return (b<ErrorType, m>) retryClickListener;
    }

    public final void setRetryClickListener(b<? super ErrorType, m> retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    /**
     * Starts as General, so a retry tapped before any showError reports General.
     */
    public ErrorType errorType = ErrorType.General.INSTANCE;

    public ErrorStatesView(Context context) {
        super(context);
        if (context == null) {
            i.a("context");
            throw null;
        }
        initView();
    }

    public ErrorStatesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            i.a("context");
            throw null;
        }
        initView();
    }

    public ErrorStatesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            i.a("context");
            throw null;
        }
        initView();
    }

    public ErrorStatesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (context == null) {
            i.a("context");
            throw null;
        }
        initView();
    }

    /**
     * Makes the view visible and stores the type before filling in text and icon, so a later retry
     * reports this type.
     */
    public final void showError(ErrorType errorType) {
        if (errorType == null) {
            i.a("errorType");
            throw null;
        }
        setVisibility(View.
                VISIBLE
                );
        this.errorType = errorType;

        // Singleton types are compared by equality; a type matching none of these branches and not
        // Custom leaves the previous text and icon unchanged.
        if (i.a(errorType,
                ErrorType.General.
                        INSTANCE
        )) {
            TextView errorMessage = (TextView) findViewCached(Ids.errorMessage);
            i.a(
                    errorMessage,
                    "errorMessage");
            errorMessage.setText(getContext().
                    getString(StringResources.error_something_went_wrong));
            ((TextView) findViewCached(Ids.errorMessage)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, Drawables.ic_error_general_new, 0, 0);
        } else if (i.a(errorType,
                ErrorType.NoInternet.
                        INSTANCE
        )) {
            TextView errorMessage = (TextView) findViewCached(Ids.errorMessage);
            i.a(
                    errorMessage,
                    "errorMessage");
            errorMessage.setText(getContext().
                    getString(StringResources.error_no_internet));
            ((TextView) findViewCached(Ids.errorMessage)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, Drawables.ic_error_no_internet_new, 0, 0);
        } else if (i.a(errorType,
                ErrorType.Timeout.
                        INSTANCE
        )) {
            TextView errorMessage = (TextView) findViewCached(Ids.errorMessage);
            i.a(
                    errorMessage,
                    "errorMessage");
            // Timeout has its own message but reuses the general error icon.
            errorMessage.setText(getContext().
                    getString(StringResources.error_timeout));
            ((TextView) findViewCached(Ids.errorMessage)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, Drawables.ic_error_general_new, 0, 0);
        } else if (
                errorType instanceof ErrorType.Custom
                ) {
            // Custom supplies its own message text and icon resource.
            TextView errorMessage = (TextView) findViewCached(Ids.errorMessage);
            i.a(
                    errorMessage,
                    "errorMessage");

            ErrorType.Custom
                    custom =
                    ErrorType.Custom.class.cast(errorType);
            errorMessage.setText(custom.
                    message);
            ((TextView) findViewCached(Ids.errorMessage)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, custom.
                    iconRes, 0, 0);
        }
    }

    public final void hide() {
        setVisibility(View.
                GONE
        );
    }

    /**
     * Shared by every constructor: sets layout, white background, inflates the child views, then
     * wires the retry button.
     */
    public final void initView() {
        setOrientation(LinearLayout.
                VERTICAL
        );
        setGravity(Gravity.
                CENTER
        );

        setBackgroundColor(getContext().getResources().

                getColor(Colors.
                        white
                ));
        LinearLayout.
                inflate(getContext(), Layouts.view_error_states, this
                );
        ((TextView) findViewCached(Ids.retryBtn)).setOnClickListener(new View.
                                                                             OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after construction still
                // receives taps.
                final b<ErrorType, m> retryClickListener
                        =
                        getRetryClickListener
                                ();
                if (retryClickListener != null) {
                    m result = retryClickListener
                            .a(errorType);
                }
            }
        });
    }

    public HashMap _$_findViewCache;

    /**
     * Looks views up once per id and reuses the result. A missing id caches null, so the lookup is
     * repeated on every call.
     */
    public View findViewCached(int resourceId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(
                resourceId);
        if (view == null) {
            view = findViewById(
                    resourceId);

            _$_findViewCache.put(
                    resourceId,
                    view);
        }

        return view;
    }
}
