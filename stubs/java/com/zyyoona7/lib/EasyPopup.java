// Stand-in for EasyPopup (com.zyyoona7:EasyPopup, not on Maven Central): a PopupWindow shown beside
// an anchor view, with the builder calls the older program makes; the dim view is darkened while it shows.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    /** Vertical places: centred on the anchor, above it, below it, level with its top or bottom. */
    public static final int CENTER = 0, ABOVE = 1, BELOW = 2, ALIGN_TOP = 3, ALIGN_BOTTOM = 4;
    /** Horizontal places: centred, left of the anchor, right of it, level with its left or right edge. */
    public static final int LEFT = 1, RIGHT = 2, ALIGN_LEFT = 3, ALIGN_RIGHT = 4;

    private final Context context;
    private PopupWindow popup;
    private View contentView;
    private int animationStyle = -1;
    private boolean focusAndOutside = true;
    private boolean dimBackground;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ViewGroup dimView;
    private PopupWindow.OnDismissListener onDismissListener;
    private ColorDrawable dim;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(View view) {
        contentView = view;
        return this;
    }

    public EasyPopup setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimBackground = enable;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup setDimView(ViewGroup view) {
        dimView = view;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public EasyPopup createPopup() {
        if (contentView == null) {
            contentView = new View(context);
        }
        popup = new PopupWindow(contentView, width, height);
        if (animationStyle != -1) {
            popup.setAnimationStyle(animationStyle);
        }
        popup.setFocusable(focusAndOutside);
        popup.setOutsideTouchable(focusAndOutside);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(() -> {
            undim();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popup;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** Shows the pop-up placed against [anchor] by the vertical and horizontal places, moved by x and y. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popup == null) {
            createPopup();
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        int dx = x;
        switch (horizGravity) {
            case CENTER: dx += (anchor.getWidth() - w) / 2; break;
            case LEFT: dx -= w; break;
            case RIGHT: dx += anchor.getWidth(); break;
            case ALIGN_RIGHT: dx += anchor.getWidth() - w; break;
            default: break;
        }
        int dy = y;
        switch (vertGravity) {
            case CENTER: dy -= (anchor.getHeight() + h) / 2; break;
            case ABOVE: dy -= anchor.getHeight() + h; break;
            case ALIGN_TOP: dy -= anchor.getHeight(); break;
            case ALIGN_BOTTOM: dy -= h; break;
            default: break;
        }
        popup.showAsDropDown(anchor, dx, dy);
        dim();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    private void dim() {
        if (!dimBackground || dimView == null) {
            return;
        }
        dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
        dim.setAlpha(102);
        dimView.getOverlay().add(dim);
    }

    private void undim() {
        if (dimView != null && dim != null) {
            dimView.getOverlay().remove(dim);
            dim = null;
        }
    }
}
