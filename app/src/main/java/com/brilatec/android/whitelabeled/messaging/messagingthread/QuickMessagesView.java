/*
 * Shows an overlay of five ready-made message templates over a dimmed background. initView
 * inflates the layout and wires taps on the dimmer to onOuterAreaClicked. bindTemplates must run
 * next to fill the template texts from the logged-in user and venue and to store both callbacks;
 * before that, taps on a template do nothing. show slides the template list up from below the
 * screen while fading the dimmer in, and hide reverses this and ends by setting the whole view
 * GONE. View lookups go through findCachedView, and the chosen template lives in a static field
 * shared by all instances.
 */
package com.brilatec.android.whitelabeled.messaging.messagingthread;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.User;

import app.ids.ViewIds;
import app.messaging.thread.QuickMessagesHideListener;
import app.navigation.StringUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import unnamed.QuickMessageClickListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.view.WindowManager;

public final class QuickMessagesView extends LinearLayout {


    /**
     * Maps view ids to the views that findCachedView found; it starts null and is created on the
     * first lookup.
     */
    public HashMap viewCache;

    /**
     * Static, so one selection is shared by every QuickMessagesView and outlives any single view;
     * holder reads and writes it.
     */
    public static QuickMessageSelection.SelectedQuickMessageModel selectedQuickMessage;
    public static final QuickMessageSelection holder = new QuickMessageSelection(null);
    /**
     * The same duration in milliseconds is used for the slide and for the dimmer fade, in both
     * show and hide, so the two finish together.
     */
    public final long animationDuration = 500L;

    /**
     * Both callbacks stay null until bindTemplates sets them, and each place that invokes them
     * checks for null first.
     */
    public Function1<? super Boolean, Unit> onOuterAreaClicked;
    public Function1<? super String, Unit> onQuickItemSelected;

    public QuickMessagesView(Context context) {
        super(context);
        initView();
    }

    public QuickMessagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuickMessagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {

        // The inflated children are attached to this view itself, so the ids used below resolve
        // through findViewById on this view.
        inflate(getContext(), R.layout.view_quick_messages, this);

        findCachedView(ViewIds.dimmerQuickMessages).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function1<? super Boolean, Unit> listener;
                if ((listener = onOuterAreaClicked) != null) {
                    listener.invoke(true);
                }
            }
        });

    }

    public final void bindTemplates(User loggedInUser, String venue, Function1<? super String, Unit> quickItemSelected, Function1<? super Boolean, Unit> outerAreaClicked) {


        if (loggedInUser == null) {
            Intrinsics.checkParameterIsNotNull(loggedInUser, "loggedInUser");
            throw null;
        }

        if (quickItemSelected == null) {
            Intrinsics.checkParameterIsNotNull(quickItemSelected, "quickItemSelected");
            throw null;
        }

        if (outerAreaClicked == null) {
            Intrinsics.checkParameterIsNotNull(outerAreaClicked, "outerAreaClicked");
            throw null;
        }

        onQuickItemSelected = quickItemSelected;
        onOuterAreaClicked = outerAreaClicked;

        // Templates 1 and 2 mention title and company only when both are non-empty; if either is
        // missing, both templates fall back to the name-only form. For example, with a title and
        // company set, template1 becomes hi_iam + name + ", " + title + at + company + ".".
        if (StringUtils.Companion.isNotEmpty(loggedInUser.getTitle()) && StringUtils.Companion.isNotEmpty(loggedInUser.getCompany())) {


            TextView template1 = (TextView) findCachedView(ViewIds.template1);

            template1.setText(new StringBuilder().append(getContext().getString(R.string.hi_iam)).append(loggedInUser.getDisplayName()).append(", ").append(loggedInUser.getTitle()).append(getContext().getString(R.string.at)).append(loggedInUser.getCompany()).append('.').toString());

            TextView template2 = (TextView) findCachedView(ViewIds.template2);

            // venue is not null-checked; StringBuilder.append writes a null venue as the text
            // "null".
            template2.setText(new StringBuilder().append(getContext().getString(R.string.hi_iam)).append(loggedInUser.getDisplayName()).append(", ").append(loggedInUser.getTitle())
                    .append(getContext().getString(R.string.at)).append(loggedInUser.getCompany()).append(". ").append(getContext().getString(R.string.have_alot_in_common)).append(
                            getContext().getString(R.string.at)).append(venue).append(' ').append(getContext().getString(R.string.hope_to_hear_from_u)).toString());


        } else {
            TextView template1 = (TextView) findCachedView(ViewIds.template1);

            template1.setText(new StringBuilder().append(getContext().getString(R.string.hi_iam)).append(loggedInUser.getDisplayName()).append('.').toString());

            TextView template2 = (TextView) findCachedView(ViewIds.template2);

            template2.setText(new StringBuilder().append(getContext().getString(R.string.hi_iam)).append(loggedInUser.getDisplayName())
                    .append('.').append(getContext().getString(R.string.have_alot_in_common)).append(getContext().getString(R.string.at)).append(venue)
                    .append(' ').append(getContext().getString(R.string.hope_to_hear_from_u)).toString());
        }


        // Templates 3 to 5 do not use title or company, so they are set the same way in both
        // cases. Template 4 puts the display name on its own line after a newline.
        TextView template3 = (TextView) findCachedView(ViewIds.template3);

        template3.setText(getContext().getString(R.string.buysyTemplate));

        TextView template4 = (TextView) findCachedView(ViewIds.template4);

        template4.setText(new StringBuilder().append(getContext().getString(R.string.nice_meeting_you)).append(getContext().getString(R.string.at)).append(venue)
                .append(getContext().getString(R.string.happ_to_connect)).append('\n').append(loggedInUser.getDisplayName()).append('.').toString());

        TextView template5 = (TextView) findCachedView(ViewIds.template5);

        template5.setText(new StringBuilder().append(getContext().getString(R.string.hi_iam)).append(loggedInUser.getDisplayName()).append(" and").append(' ')
                .append(getContext().getString(R.string.would_like_to_connect)).append(".\n").append(getContext().getString(R.string.contactsRequestTemplate)).toString());

        // Each listener gets this view and the template's position, from 0 for template1 to 4 for
        // template5. Every bind registers the listeners again, replacing the earlier ones.
        findCachedView(ViewIds.template1).setOnClickListener(new QuickMessageClickListener(0, this));
        findCachedView(ViewIds.template2).setOnClickListener(new QuickMessageClickListener(1, this));
        findCachedView(ViewIds.template3).setOnClickListener(new QuickMessageClickListener(2, this));
        findCachedView(ViewIds.template4).setOnClickListener(new QuickMessageClickListener(3, this));
        findCachedView(ViewIds.template5).setOnClickListener(new QuickMessageClickListener(4, this));
    }

    // Passes the text of the tapped template to the selection callback.
    public static final void onTemplateClicked(QuickMessagesView view, TextView template) {
        // The callback is read when the tap happens, so the latest bindTemplates call decides
        // where the text goes, and a tap before any bind is ignored.
        Function1 callback = view.onQuickItemSelected;
        if (callback != null) {
            callback.invoke(template.getText().toString());
        }
    }


    public final void hide() {
        // The screen height in pixels from the default display is used as the slide distance, so
        // the list ends up below the bottom edge whatever its own height.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Intrinsics.checkExpressionValueIsNotNull(getContext(), "context");
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        float animateToY = displayMetrics.heightPixels;

        TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F, animateToY);
        anim.setDuration(animationDuration);
        // setFillAfter keeps the list drawn at its end position after the animation, so it does
        // not jump back before it is hidden.
        anim.setFillAfter(true);

        findCachedView(ViewIds.itemsScrollView).startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // When the slide ends, the list becomes INVISIBLE and the whole overlay GONE, so it no
            // longer takes taps or layout space; show undoes both.
            public void onAnimationEnd(Animation animation) {
                LinearLayout itemsScrollView = (LinearLayout) findCachedView(ViewIds.itemsScrollView);
                Intrinsics.checkExpressionValueIsNotNull(itemsScrollView, "this@QuickMessagesView.itemsScrollView");
                itemsScrollView.setVisibility(View.INVISIBLE);
                setVisibility(View.GONE);
            }
        });

        // The dimmer fades out over the same duration, and QuickMessagesHideListener handles the
        // end of that fade.
        findCachedView(ViewIds.dimmerQuickMessages).animate().alpha(0.0F).setDuration(animationDuration).setListener(new QuickMessagesHideListener(this));
    }
    /**
     * Reverses hide. It scrolls the list back to the top so each opening starts at template1,
     * makes the overlay, list and dimmer visible, then slides the list up from one screen height
     * below into place and fades the dimmer to full opacity.
     */
    public final void show() {
        ((ScrollView) findCachedView(ViewIds.scrollItems)).scrollTo(0, 0);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        Intrinsics.checkExpressionValueIsNotNull(getContext(), "context");
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        float startFromY = displayMetrics.heightPixels;

        TranslateAnimation anim = new TranslateAnimation(0.0F, 0.0F,  startFromY, 0.0F);
        anim.setDuration(animationDuration);
        anim.setFillAfter(true);

        // Visibility must be restored before the animation starts, because hide left this view
        // GONE and the list INVISIBLE, and hidden views would not draw the slide.
        setVisibility(VISIBLE);

        LinearLayout itemsScrollView = (LinearLayout) findCachedView(ViewIds.itemsScrollView);
        Intrinsics.checkExpressionValueIsNotNull(itemsScrollView, "this.itemsScrollView");
        itemsScrollView.setVisibility(VISIBLE);

        findCachedView(ViewIds.itemsScrollView).startAnimation(anim);

        View dimmerQuickMessages = findCachedView(ViewIds.dimmerQuickMessages);
        Intrinsics.checkExpressionValueIsNotNull(dimmerQuickMessages, "dimmerQuickMessages");
        dimmerQuickMessages.setVisibility(View.VISIBLE);

        // setListener(null) clears the listener that hide set on this view's property animator, so
        // the end of this fade-in does not run the hide handling.
        findCachedView(ViewIds.dimmerQuickMessages).animate().alpha(1.0F).setDuration(animationDuration).setListener(null);
    }

    /**
     * Looks up each id once and keeps the result keyed by the boxed id. A null result is stored
     * too but reads back as a miss, so an id not found in the layout is searched again on every
     * call.
     */
    public View findCachedView(int id) {
        if (viewCache == null)
            viewCache = new HashMap();

        View cache = (View) viewCache.get(id);

        if(cache == null) {
            View view = findViewById(id);
            viewCache.put(id, view);
            return view;
        }

        return cache;
    }

    /**
     * Gives access to the static selectedQuickMessage field; the constructor ignores its marker
     * argument.
     */
    public static final class QuickMessageSelection {

        public QuickMessageSelection(DefaultConstructorMarker marker) {

        }

        public final SelectedQuickMessageModel getSelectedQuickMessage() {
            return QuickMessagesView.selectedQuickMessage;
        }

        public final void setSelectedQuickMessage(SelectedQuickMessageModel selectedQuickMessage) {
            QuickMessagesView.selectedQuickMessage = selectedQuickMessage;
        }

        public static final class SelectedQuickMessageModel {
            public boolean isQuickMessageSelected;
            public Integer quickMessageId;
            public String quickMessageTitle;

            public SelectedQuickMessageModel(boolean isQuickMessageSelected, Integer quickMessageId, String quickMessageTitle) {
                this.isQuickMessageSelected = isQuickMessageSelected;
                this.quickMessageId = quickMessageId;
                this.quickMessageTitle = quickMessageTitle;
            }

            // Each set bit of mask replaces the matching argument with its default value.
            public SelectedQuickMessageModel(boolean isQuickMessageSelected, Integer quickMessageId, String quickMessageTitle, int mask) {
                // For example, the no-argument constructor passes mask 7, which sets bits 1, 2 and
                // 4 and gives false, 0 and an empty title. Mask 2 alone keeps the flag and title
                // but sets the id to 0, not null.
                this((mask & 1) != 0 ? false : isQuickMessageSelected,
                        (mask & 2) != 0 ? Integer.valueOf(0) : quickMessageId,
                        (mask & 4) != 0 ? "" : quickMessageTitle);
            }

            public SelectedQuickMessageModel() {
                this(false, null, null, 7);
            }

            @Override
            public boolean equals(Object other) {
                return this == other || other instanceof SelectedQuickMessageModel && isQuickMessageSelected == ((SelectedQuickMessageModel) other).isQuickMessageSelected && Intrinsics.areEqual(quickMessageId, ((SelectedQuickMessageModel) other).quickMessageId) && Intrinsics.areEqual(quickMessageTitle, ((SelectedQuickMessageModel) other).quickMessageTitle);
            }

            @Override
            public int hashCode() {
                int selected = isQuickMessageSelected ? 1 : 0;
                // The flag contributes 1 or 0, and each later field is added after multiplying by
                // 31. For example, selected with id 3 and a null title gives (1*31 + 3)*31 + 0 =
                // 1054.
                int result = (selected != 0 ? 1 : selected) * 31;
                result = (result + (quickMessageId != null ? quickMessageId.hashCode() : 0)) * 31;
                return result + (quickMessageTitle != null ? quickMessageTitle.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "SelectedQuickMessageModel(isQuickMessageSelected=" + isQuickMessageSelected + ", quickMessageId=" + quickMessageId + ", quickMessageTitle=" + quickMessageTitle + ")";
            }
        }
    }
}
