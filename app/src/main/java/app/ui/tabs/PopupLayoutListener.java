/*
 * Positions the hint popup's arrow and content box on each global layout pass of the popup view.
 * The arrow is centred on the anchor point stored in the popup. The content is then placed on the
 * side that matches the arrow direction. Finally the content is centred on the arrow along the
 * other axis, or pushed against a margin when centring would not fit. Running on every layout pass
 * means positions are worked out again whenever sizes change.
 */
package app.ui.tabs;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HintPopup popup;


    public PopupLayoutListener(HintPopup popup) {

        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {

        // Screen coordinates of the anchor point, which HintPopup.setAnchorView derives from the
        // anchor view's edge.
        int arrowOffsetX = popup.anchorOffset[0];
        int arrowOffsetY = popup.anchorOffset[1];

        // Screen coordinates include the status bar, but when not fullscreen the window's do not,
        // so it is taken off the Y values.
        float statusBarHeight = (popup.isFullscreen() ? 0 : popup.getStatusBarHeight());

        popup.arrowView.setX(arrowOffsetX - (popup.arrowView.getWidth() / 2));
        popup.arrowView.setY(arrowOffsetY - (popup.arrowView.getHeight() / 2) - statusBarHeight);

        // The numbers match HintPopup's constants: 0 top, 1 bottom, 2 left, 3 right. The arrow for
        // 0 sits below the content, and the arrow for 1 sits above it.
        switch (popup.arrowDirection) {
            case 0:
                popup.contentLayout.setY(arrowOffsetY - popup.contentLayout.getHeight() - statusBarHeight - (popup.arrowView.getHeight() / 2));
                break;

            case 1:
                popup.contentLayout.setY(arrowOffsetY - (popup.arrowView.getHeight() / 2) - statusBarHeight + popup.arrowView.getHeight());
                break;

            case 2:
                popup.contentLayout.setX(arrowOffsetX - popup.contentLayout.getWidth() - (popup.arrowView.getWidth() / 2));
                break;

            case 3:
                popup.contentLayout.setX(arrowOffsetX + (popup.arrowView.getWidth() / 2));
                break;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popup.contentLayout.getLayoutParams();
        int tempX = 0;
        int tempY = 0;
        int spaceR = 0;
        int space_T = 0;
        int space_B = 0;

        // Top and bottom arrows centre the content horizontally; left and right arrows centre it
        // vertically.
        switch (popup.arrowDirection) {
            case 0:
            case 1:
                tempX = (int) (popup.arrowView.getX() + popup.arrowView.getWidth() / 2);
                int width = popup.contentLayout.getWidth();

                spaceR = popup.getScreenWidth() - tempX;

                // Example: screen width 1080, arrow centre 100, content width 600, margins 20:
                // spaceR is 980, fixL is 80 and fixR is 960. Half the width (300) exceeds fixL, so
                // the content starts at the left margin, 20.
                int fixL = popup.getScreenWidth() - spaceR - params.leftMargin;
                int fixR = spaceR - params.rightMargin;

                if (width / 2 <= fixL && width / 2 <= fixR) {
                    tempX = tempX - (width / 2);
                } else {
                    // When the content can't be centred, it hugs the margin on the side with less
                    // room.
                    if (fixL <= fixR) {
                        tempX = params.leftMargin;
                    } else {
                        tempX = popup.getScreenWidth() - (width + params.rightMargin);
                    }
                }
                popup.contentLayout.setX(tempX);
                break;

            case 2:
            case 3:
                tempY = (int) (popup.arrowView.getY() + (popup.arrowView.getHeight() / 2));
                int height = popup.contentLayout.getHeight();

                space_T = tempY;
                space_B = popup.getScreenHeight() - tempY;

                // Same test on the vertical axis, using the screen height from HintPopup, which
                // already drops the status bar when not fullscreen.
                int fixT = space_T - params.topMargin;
                int fixB = space_B - params.bottomMargin;

                if (height / 2 <= fixT && height / 2 <= fixB) {
                    tempY = tempY - (height / 2);
                } else {
                    if (fixT <= fixB) {
                        tempY = params.topMargin;
                    } else {
                        tempY = popup.getScreenHeight() - (height + params.topMargin);
                    }
                }
                popup.contentLayout.setY(tempY);
                break;
        }
    }
}
