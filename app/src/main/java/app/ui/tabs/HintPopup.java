package app.ui.tabs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog-based hint bubble made of an arrow pointing at an anchor and a content box, positioned by
 * PopupLayoutListener. Setters return this for chaining. The context must be an Activity, because
 * it is cast to one throughout.
 */
public class HintPopup {

    public HintDismissCallback dismissCallback;
    public HintShowCallback showCallback;

    public Dialog dialog;
    public Context context;

    public View contentView;
    public AnimatorSet showAnimatorSet, dismissAnimatorSet;
    public List<Animator> showAnimators, dismissAnimators;
    // for dismiss the popup
    public boolean dismissOnTouch;
    // for arrow
    public ImageView arrowView;
    /**
     * Screen point of the arrow tip as {x, y}, in raw screen coordinates that include the status
     * bar.
     */
    public int[] anchorOffset;
    public int arrowDirection;
    // for background around the popup
    public RelativeLayout outsideBackground;
    // for content
    public LinearLayout contentLayout;

    // for margin of left and right
    public int leftMargin;
    public int rightMargin;
    // currently, we support these direction
    public static final int DIRECTION_TOP = 0;
    /**
     * PopupLayoutListener switches on these values as literals, so they must keep the numbers 0 to
     * 3. Left is 2 and right is 3.
     */
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_LEFT = 2;

    public int backgroundColor;

    public View anchorView = null;


    /**
     * constructor
     *
     * @param context context
     */
    public HintPopup(Context context) {
        this.context = context;

        // fetch layout and do something
        View parentView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.popup_hint_layout_parent_dialog, null);
        ViewTreeObserver observer = parentView.getViewTreeObserver();
        // Registered before the dialog shows, so positions are computed after the views are
        // measured.
        observer.addOnGlobalLayoutListener(new PopupLayoutListener(this));

        outsideBackground = (RelativeLayout) parentView.findViewById(R.id.rlOutsideBackground);
        // Needs only outsideBackground, which is already looked up.
        setDismissOnTouch(true);
        arrowView = (ImageView) parentView.findViewById(R.id.ivTriangle);

        contentLayout = (LinearLayout) parentView.findViewById(R.id.llContent);

        // init dialog attributes
        int themeResourceId = (isFullscreen() == true ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);
        // The theme follows the activity's fullscreen flag, keeping dialog coordinates consistent
        // with the status bar offset used in layout.
        dialog = new Dialog(this.context, themeResourceId);
        dialog.setContentView(parentView);
        dialog.setOnDismissListener(new PopupDismissListener(this));
        dialog.setOnShowListener(new PopupShowListener(this));

        // init animation list
        showAnimatorSet = new AnimatorSet();
        dismissAnimatorSet = new AnimatorSet();
        showAnimators = new ArrayList<Animator>();
        dismissAnimators = new ArrayList<Animator>();

        // apply default style
        leftMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.popup_hint_left_margin);
        rightMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.popup_hint_right_margin);
        // {0, 0} until an anchor or an explicit offset is given.
        setAnchorOffset(new int[]{0, 0});
        // This also picks the arrow drawable and the content background, and tints them with
        // backgroundColor, which is still 0 here. The later setBackgroundColor call supplies the
        // real colour.
        setArrowDirection(DIRECTION_BOTTOM);
        setDismissOnTouch(true);
        // default background color => transparent
        outsideBackground.setBackgroundColor(Color.TRANSPARENT);

        //default background color => Blue
        setBackgroundColor(Color.BLUE);

        // set full width as default
        setFullWidth(true);

        // set default margin => these default values just for our application

        setMargins(leftMargin, rightMargin);
    }

    // ================================================================================================
    //  Show and dismiss methods
    // ================================================================================================

    /**
     * dismiss popup with animation
     */
    @SuppressLint("NewApi")
    public final void dismissWithAnimation() {
        // Repeat requests are ignored while a dismiss animation is already playing.
        if (dismissAnimatorSet.isRunning()) {
            return;
        }
        // With dismiss animators, the dialog closes only when they end. Without any, it closes at
        // once.
        if (dismissAnimatorSet != null && dismissAnimators != null && dismissAnimators.size() > 0) {
            dismissAnimatorSet.playTogether(dismissAnimators);
            dismissAnimatorSet.start();
            dismissAnimatorSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The activity may be destroyed before the animation ends, and the dismiss is
                    // then skipped. isDestroyed() needs API 17, hence the NewApi suppression.
                    if (context != null && context instanceof Activity &&
                            !((Activity) context).isDestroyed()) {
                        dialog.dismiss();
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });

        } else {
            // really dismiss the dialog
            dialog.dismiss();
        }
    }

    /**
     * show popup
     *
     * @return HintPopup
     */
    public HintPopup show() {
        // show only when activity is not finished
        if (((Activity) context).isFinishing()) {
            return this;
        }

        // check if the dialog for showing popup is null
        if (dialog != null) {
            // contentView must be set before showing, or this throws.
            if (contentView == null) {
                throw new RuntimeException("Did you call the setLayout () or setLayoutResourceId () method to set the content to display?");
            }

            // remove all views in our layout before adding the content view
            if (contentLayout.getChildCount() > 0) {
                // Clearing first lets show run again without adding the content twice.
                contentLayout.removeAllViews();
            }
            contentLayout.addView(contentView);

            // show and animate
            dialog.show();
            if (showAnimatorSet != null && showAnimators != null
                    && showAnimators.size() > 0) {
                // Show animators start only after dialog.show(), so they animate views that are on
                // screen.
                showAnimatorSet.playTogether(showAnimators);
                showAnimatorSet.start();
            }
        }
        return this;
    }

    /**
     * Turns the anchor's screen rect into the arrow tip point for the current direction. For
     * example, with BOTTOM, an anchor at (100, 400) sized 200x80 gives (200, 480). The anchor must
     * already be laid out. A null anchor leaves the offset unchanged.
     */
    public HintPopup setAnchorView(View anchorView) {
        if (anchorView != null) {
            this.anchorView = anchorView;
            // get absolute position of anchor view then save
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            switch (arrowDirection) {
                case DIRECTION_TOP:
                    location[0] += anchorView.getWidth() / 2;
                    break;
                case DIRECTION_BOTTOM:
                    location[0] += anchorView.getWidth() / 2;
                    location[1] += anchorView.getHeight();
                    break;
                case DIRECTION_LEFT:
                    location[1] += anchorView.getHeight() / 2;
                    break;
                case DIRECTION_RIGHT:
                    location[0] += anchorView.getWidth();
                    location[1] += anchorView.getHeight() / 2;
                    break;
            }
            setAnchorOffset(location);
        }
        return this;
    }

    /**
     * set whether dismiss the popup when touching outside
     *
     * @param dismissOnTouch whether to dismiss
     * @return HintPopup
     */
    public HintPopup setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        // The shared touchListener still checks dismissOnTouch itself when it fires.
        if (this.dismissOnTouch) {
            outsideBackground.setOnTouchListener(touchListener);
        } else {
            outsideBackground.setOnTouchListener(null);
        }
        return this;
    }
    // =================================================================================================
    //  touching the outside background dismisses the popup

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (dismissOnTouch && dialog != null) {
                dismissWithAnimation();
            }
            // Returns false, so the touch is not consumed and still reaches the views.
            return false;
        }
    };

    /**
     * set flag to decide whether the width of popup is full screen
     *
     * @param fullWidth whether to full screen
     * @return HintPopup
     */
    public HintPopup setFullWidth(boolean fullWidth) {
        // Relies on the layout params that come with inflation.
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.width = (fullWidth ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params);
        return this;
    }

    /**
     * get screen width
     *
     * @return width
     */
    public final int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * set left and right margin both, default is just for our application
     *
     * @param left  left margin that we want to set
     * @param right right margin that we want to set
     * @return HintPopup
     */
    public HintPopup setMargins(int left, int right) {
        // The cast requires contentLayout's parent to be a RelativeLayout. The top and bottom
        // margins are set to 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.setMargins(left, 0, right, 0);
        contentLayout.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * get screen height, without the status bar unless fullscreen
     *
     * @return height
     */
    public final int getScreenHeight() {
        // For example, 1920 px with a 72 px status bar gives 1848 when the window is not
        // fullscreen.
        int statusHeight = (isFullscreen() == true ? 0 : getStatusBarHeight());
        return context.getResources().getDisplayMetrics().heightPixels - statusHeight;
    }

    /**
     * get status bar height
     *
     * @return height
     */
    public final int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name, and the height stays 0 when the resource is
        // absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public HintPopup setBackgroundColor(int color) {
        this.backgroundColor = color;

        // arrowView's background must be a layer list holding a rotate layer with id shape_id that
        // wraps a shape, or these casts throw.
        LayerDrawable layerDrawable = (LayerDrawable) arrowView.getBackground();
        // Get the ArrowDrawable by its id from layerDrawable
        RotateDrawable rotateDrawable = (RotateDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_id);
// Setting color on arrow itself
        GradientDrawable arrowDrawable = (GradientDrawable) rotateDrawable.getDrawable();
        if (arrowDrawable != null) {
            arrowDrawable.setColor(color);
        } else {
            Toast.makeText(context, "shape is null", Toast.LENGTH_SHORT).show();
        }

        // Setting color on content
        // The content background must be a GradientDrawable for this cast. setArrowDirection sets
        // it to round_corner_bg.
        GradientDrawable background = (GradientDrawable) contentLayout.getBackground();
        if (background != null) {
            background.setColor(color);
        }
        return this;
    }

    // animatorType: 0 = translationX, 1 = translationY
    public final HintPopup addAnimator(boolean show, int animatorType, int duration, float... values) {
        // Any animatorType other than 0 or 1 falls back to translationX.
        if (animatorType != 0 && animatorType != 1) {
            animatorType = 0;
        }
        switch (animatorType) {
            case 0:
                // Each call adds one more animator, and all animators for a phase play together.
                ObjectAnimator bx = ObjectAnimator.ofFloat(outsideBackground.findViewById(R.id.rlParentForAnimate), "translationX", values)
                        .setDuration(duration);
                if (show) {
                    showAnimators.add(bx);
                } else {
                    dismissAnimators.add(bx);
                }
                break;
            case 1:
                ObjectAnimator by = ObjectAnimator.ofFloat(outsideBackground.findViewById(R.id.rlParentForAnimate), "translationY", values)
                        .setDuration(duration);
                if (show) {
                    showAnimators.add(by);
                } else {
                    dismissAnimators.add(by);
                }
                break;
        }
        return this;
    }


    public boolean isFullscreen() {
        int flags = ((Activity) context).getWindow().getAttributes().flags;
        // True only when the activity window has FLAG_FULLSCREEN set.
        return ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * set arrow direction
     *
     * @param arrowDirection the direction including top, bottom, left, right
     * @return HintPopup
     */
    public HintPopup setArrowDirection(int arrowDirection) {
        // set current direction but must make sure it be right
        this.arrowDirection = (arrowDirection == DIRECTION_TOP || arrowDirection == DIRECTION_BOTTOM
                || arrowDirection == DIRECTION_LEFT || arrowDirection == DIRECTION_RIGHT) ? arrowDirection : DIRECTION_BOTTOM;
        // switch direction to choose the right direction of triangle
        switch (this.arrowDirection) {
            // An unknown direction has already been replaced by DIRECTION_BOTTOM, so one of these
            // cases always runs.
            case DIRECTION_BOTTOM:
                arrowView.setBackgroundResource(R.drawable.triangle_bottom);
                break;
            case DIRECTION_LEFT:
                arrowView.setBackgroundResource(R.drawable.triangle_left);
                break;
            case DIRECTION_RIGHT:
                arrowView.setBackgroundResource(R.drawable.triangle_right);
                break;
            case DIRECTION_TOP:
                arrowView.setBackgroundResource(R.drawable.triangle_top);
                break;
        }
        // The content background is reset here, so the setBackgroundColor call below tints it, and
        // the new arrow, with the current colour.
        contentLayout.setBackgroundResource(R.drawable.round_corner_bg);

        // The tip point depends on direction, so an anchor set earlier is measured again.
        if (anchorView != null) {
            setAnchorView(anchorView); //reload offsets for anchorview
        }
        setBackgroundColor(backgroundColor);
        return this;
    }

    /**
     * implement callback for dismissing popup
     */
    public interface HintDismissCallback {
        void onDismissed();
    }

    /**
     * implement callback for showing popup
     */
    public interface HintShowCallback {
        void onShown();
    }

    /**
     * set the offset that decide the position of bubble
     *
     * @param offset where to show the popup
     * @return HintPopup
     */
    public HintPopup setAnchorOffset(int[] offset) {
        // Stores the array as given. setAnchorView always passes a fresh array.
        anchorOffset = offset;
        return this;
    }
}
