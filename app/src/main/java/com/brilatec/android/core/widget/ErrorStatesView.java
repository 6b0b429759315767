/*
 * Provides a vertical, centred error panel that inflates its own content, shows a message and icon
 * chosen by an error kind, and reports retry taps with that kind. showError makes the view
 * visible, stores the kind and updates the message TextView. hide removes the panel from layout.
 * Every constructor ends in initView, because the retry handler and child lookups depend on the
 * inflated layout. Child views are found once by id and then reused from a map.
 */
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
import com.brilatec.android.core.widget.ErrorType;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorStatesView extends LinearLayout {
    /**
     * May be null, in which case retry taps do nothing. It receives the error kind current at tap
     * time, not the kind stored when it was set.
     */
    public Function1<? super ErrorType, Unit> retryClickListener;

    public final Function1<ErrorType, Unit> getRetryClickListener() {
        return (Function1<ErrorType, Unit>) retryClickListener;
    }

    public final void setRetryClickListener(Function1<? super ErrorType, Unit> retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    /**
     * Starts as General, so a retry tapped before any showError call reports General.
     */
    public ErrorType errorType = ErrorType.General.INSTANCE;

    public ErrorStatesView(Context context) {
        super(context);
        // This check runs only after the superclass constructor. A null context makes the Kotlin
        // runtime check throw before initView.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        initView();
    }

    public ErrorStatesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        initView();
    }

    public ErrorStatesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        initView();
    }

    public ErrorStatesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        initView();
    }

    /**
     * The three singleton kinds are matched by equality and Custom by type. Any other kind still
     * makes the view visible and replaces errorType, but it leaves the previous text and icon in
     * place.
     */
    public final void showError(ErrorType errorType) {
        if (errorType == null) {
            Intrinsics.checkParameterIsNotNull(errorType, "errorType");
            throw null;
        }
        setVisibility(View.
                VISIBLE
                );
        this.errorType = errorType;

        if (Intrinsics.areEqual(errorType, ErrorType.General.
                        INSTANCE)) {
            TextView errorMessage = (TextView) findViewCached(Ids.errorMessage);
            // Throws if the inflated layout has no view with this id.
            Intrinsics.checkExpressionValueIsNotNull(errorMessage, "errorMessage");
            errorMessage.setText(getContext().
                    getString(StringResources.error_something_went_wrong));
            ((TextView) findViewCached(Ids.errorMessage)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, Drawables.ic_error_general_new, 0, 0);
        } else if (Intrinsics.areEqual(errorType, ErrorType.NoInternet.
                        INSTANCE)) {
            TextView errorMessage = (TextView) findViewCached(Ids.errorMessage);
            Intrinsics.checkExpressionValueIsNotNull(errorMessage, "errorMessage");
            errorMessage.setText(getContext().
                    getString(StringResources.error_no_internet));
            ((TextView) findViewCached(Ids.errorMessage)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, Drawables.ic_error_no_internet_new, 0, 0);
        } else if (Intrinsics.areEqual(errorType, ErrorType.Timeout.
                        INSTANCE)) {
            TextView errorMessage = (TextView) findViewCached(Ids.errorMessage);
            Intrinsics.checkExpressionValueIsNotNull(errorMessage, "errorMessage");
            errorMessage.setText(getContext().
                    getString(StringResources.error_timeout));
            ((TextView) findViewCached(Ids.errorMessage)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, Drawables.ic_error_general_new, 0, 0);
        } else if (
                errorType instanceof ErrorType.Custom
                ) {
            TextView errorMessage = (TextView) findViewCached(Ids.errorMessage);
            Intrinsics.checkExpressionValueIsNotNull(errorMessage, "errorMessage");

            // The instanceof test above guarantees this cast succeeds. The Custom kind carries its
            // own text and icon resource id.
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
        // GONE, unlike INVISIBLE, also frees the space the panel took in its parent.
        setVisibility(View.
                GONE
        );
    }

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
        // Passing this as the root attaches the layout's children directly into this view. This
        // must come before the retryBtn lookup, which would otherwise return null and throw on
        // setOnClickListener.
        LinearLayout.
                inflate(getContext(), Layouts.view_error_states, this
                );
        ((TextView) findViewCached(Ids.retryBtn)).setOnClickListener(new View.
                                                                             OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and errorType are both read at tap time, so setRetryClickListener
                // and showError can be called at any point after construction.
                final Function1<ErrorType, Unit> retryClickListener
                        =
                        getRetryClickListener
                                ();
                if (retryClickListener != null) {
                    retryClickListener
                            .invoke(errorType);
                }
            }
        });
    }

    /**
     * Maps view ids to views. The map is created on first lookup.
     */
    public HashMap _$_findViewCache;

    /**
     * Example: the first call with Ids.errorMessage misses the map, calls findViewById and stores
     * the result, and the second call returns that stored view. A null result is stored too, but
     * it reads back as a miss, so that id is searched again on every call.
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
