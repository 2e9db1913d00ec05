/*
 * Builds a movable, resizable window with a title bar, a content area and a footer, on top of
 * BaseWindow. onCreateView inflates a DragScaleRelativeLayout and looks up its containers. It then
 * lets subclasses fill the top, content and footer slots, wires the title buttons and loads their
 * icons, in that fixed order. Three flags, isMaxInFull, isMaxInSync and isMinInSync, hold the
 * window state. The max, min and reset methods switch between these states, save layout params to
 * restore later, swap button icons and notify a WindowChangeListener. Touches resize the window
 * from the scale corner or else drag it, and they are swallowed while any of the three flags is
 * set.
 */
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.DragScaleRelativeLayout;

/**
 * 带有标题栏的Window
 */

public abstract class BaseTitleWindow2 extends BaseWindow{
    //默认窗口最小大小
    protected static int DEFAULT_MIN_SIZE = 100;

    /**
     * Smallest side in pixels, converted from DEFAULT_MIN_SIZE dp in onCreateView;
     * handleScaleTouchEvent clamps to it.
     */
    protected int minSize;
    protected TextView tvTitle;
    protected ImageView ivMaxFull,ivClose,ivMaxSync,ivScale;
    protected FrameLayout rlTitleContainer,rlFooterContainer,rlContentContainer,contentOuterContainer;

    /**
     * Params saved before going full or minimized; resetInFull and resetMinInSync restore them,
     * falling back to layoutParamsSmall when this is still null.
     */
    public ViewGroup.LayoutParams lastLayoutParams;
    /**
     * Params of the plain window, saved by maxInFull or maxInSync only when the other max flag is
     * off and this is not a PPT window; resetInSync restores them.
     */
    protected ViewGroup.LayoutParams layoutParamsSmall;

    // 缩放手势的起始状态
    public int startWidth, startHeight, downX, downY, parentWidth, parentHeight;
    /**
     * Set on an ACTION_DOWN inside the scale threshold and cleared on ACTION_UP; while true,
     * onTouchEvent sends every event to handleScaleTouchEvent.
     */
    public boolean isScaling;

    protected DragScaleRelativeLayout dragScaleRelativeLayout;

    /**
     * isLastMaxInSync records whether the window was sync-maximized when maxInFull ran, so
     * resetInFull can go back to that state. Each tap on a max button clears isReceiveOrder.
     */
    protected boolean isMaxInFull,isMaxInSync,isLastMaxInSync,isReceiveOrder,isMinInSync;

    protected WindowChangeListener windowChangeListener;

    protected Drawable maxDrawable,fullDrawable,maxResetDrawable,fullResetDrawable;

    protected int maxDrawableId,maxResetDrawableId,fullDrawableId,fullResetDrawableId;

    protected boolean isPPTWindow;

    /**
     * Callbacks run during state changes, some before the flags settle: onMinInSync runs before
     * isMinInSync is set, and onResetMaxInSync runs while isMaxInSync is still true.
     */
    public interface WindowChangeListener{
        void onMaxInFull(BaseTitleWindow2 window);

        void onMaxInSync(BaseTitleWindow2 window);

        void onResetInFull(BaseTitleWindow2 window);

        void onResetMaxInSync(BaseTitleWindow2 window);

        void onResetMinInSync(BaseTitleWindow2 window);

        void onMinInSync(BaseTitleWindow2 window);
    }


    public BaseTitleWindow2(Context context){
        super(context);
    }

    public ViewGroup.LayoutParams getLastLayoutParams() {
        return lastLayoutParams;
    }


    public ViewGroup.LayoutParams getLayoutParamsSmall() {
        return layoutParamsSmall;
    }

    /**
     * Gives position and size as fractions of the parent's measured size, as strings; a 400-wide
     * view at left 200 in a 1000-wide parent gives x "0.2" and width "0.4". Full wins over max, so
     * at most one of them is 1. With a parent measured at zero, float division yields "NaN" or
     * "Infinity".
     */
    public LPPlayerViewUpdateModel.PlayerPosition getPlayerPosition() {
        LPPlayerViewUpdateModel.PlayerPosition playerPosition = new LPPlayerViewUpdateModel.PlayerPosition();
        playerPosition.x = String.valueOf((getView().getLeft() * 1f / getParentViewGroup().getMeasuredWidth()));
        playerPosition.y = String.valueOf(getView().getTop() * 1f / getParentViewGroup().getMeasuredHeight());
        playerPosition.width = String.valueOf(getView().getMeasuredWidth() * 1f / getParentViewGroup().getMeasuredWidth());
        playerPosition.height = String.valueOf(getView().getMeasuredHeight() * 1f / getParentViewGroup().getMeasuredHeight());
        if (isMaxInFull()) {
            playerPosition.full = 1;
        } else if (isMaxInSync()) {
            playerPosition.max = 1;
        }
        return playerPosition;
    }

    /**
     * Resizes from the bottom-right corner using the pointer offset from ACTION_DOWN, where the
     * starting size comes from the layout's params and the bounds come from the parent's measured
     * size.
     */
    public void handleScaleTouchEvent(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                ViewGroup.LayoutParams layoutParams = dragScaleRelativeLayout.getLayoutParams();
                startWidth = layoutParams.width;
                startHeight = layoutParams.height;
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ViewGroup vp = (ViewGroup) view.getParent();
                    parentHeight = vp.getMeasuredHeight();
                    parentWidth = vp.getMeasuredWidth();
                }
                break;
            case MotionEvent.ACTION_UP:
                isScaling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - downX;
                int dy = y - downY;
                int width, height;
                // Stops the right edge at the parent's width: left 100, startWidth 300,
                // parentWidth 600 and dx 250 give dx 200, so the width is 500. The bottom edge is
                // treated the same way.
                if (view.getLeft() + startWidth + dx >= parentWidth) {
                    dx = parentWidth - startWidth - view.getLeft();
                }
                if (view.getTop() + startHeight + dy >= parentHeight) {
                    dy = parentHeight - startHeight - view.getTop();
                }
                // The sign of otherSizeRatio picks the side that gets the plain minimum. With
                // ratio 2 and minSize 300 px, height stays at least 300 and width at least 600. A
                // negative ratio swaps the roles, and a ratio of zero leaves the height with no
                // floor.
                if (otherSizeRatio > 0) {
                    height = Math.max(startHeight + dy, minSize);
                    width = Math.max(startWidth + dx, (int) (minSize * otherSizeRatio));
                } else {
                    height = Math.max(startHeight + dy, (int) (minSize * -otherSizeRatio));
                    width = Math.max(startWidth + dx, minSize);
                }
                // The listener gets the computed size even when the scaleTo override declines to
                // apply it.
                scaleTo(width, height);

                if (onWindowRepositionListener != null) {
                    onWindowRepositionListener.OnWindowScale(width,height);
                }
                break;
        }
    }

    protected float otherSizeRatio = 2;
    /**
     * Gates only the start of a resize on ACTION_DOWN; setCanScale also shows or hides the corner
     * icon.
     */
    protected boolean canScale = true;

    public void hideContentMask(){
        $.id(R.id.window_titled_content_layer).invisible();
    }

    /**
     * Turns the four ids from initDrawableIds into drawables, so it must run after that method, as
     * onCreateView does. It is final, so subclasses change icons by overriding initDrawableIds.
     */
    public final void loadDrawables() {
        fullDrawable = ContextCompat.getDrawable(context, fullDrawableId);
        fullResetDrawable = ContextCompat.getDrawable(context, fullResetDrawableId);
        maxDrawable = ContextCompat.getDrawable(context, maxDrawableId);
        maxResetDrawable = ContextCompat.getDrawable(context, maxResetDrawableId);
    }

    /**
     * Overridable icon choice; loadDrawables reads these ids right after onCreateView calls this.
     */
    public void initDrawableIds() {
        maxDrawableId = R.drawable.ic_max_in_sync_layer;
        maxResetDrawableId = R.drawable.ic_max_reset_to_sync_layer;
        fullDrawableId = R.drawable.ic_full_to_full_layer;
        fullResetDrawableId = R.drawable.ic_full_reset_to_sync_layer;
    }

    /**
     * Looks up views that onCreateTopView inflated, so it must run after that hook. Each max
     * button clears isReceiveOrder, then toggles its own state.
     */
    public void initTopTitleView() {
        tvTitle = dragScaleRelativeLayout.findViewById(R.id.window_titled_title);
        ivClose = dragScaleRelativeLayout.findViewById(R.id.window_titled_close);
        ivMaxFull = dragScaleRelativeLayout.findViewById(R.id.window_titled_max_in_full_layer);
        ivMaxSync = dragScaleRelativeLayout.findViewById(R.id.window_titled_max_in_sync_layer);
        ivMaxFull.setOnClickListener(v -> {
            isReceiveOrder = false;
            if (isMaxInFull) {
                resetInFull();
            } else {
                maxInFull();
            }
        });

        ivMaxSync.setOnClickListener(v -> {
            isReceiveOrder = false;
            if (isMaxInSync) {
                resetInSync();
            } else {
                maxInSync();
            }
        });
    }

    public boolean isMaxInFull() {
        return isMaxInFull;
    }

    public boolean isMaxInSync() {
        return isMaxInSync;
    }

    public boolean isMinInSync() {
        return isMinInSync;
    }

    public boolean isReceiveOrder() {
        return isReceiveOrder;
    }

    /**
     * Finds the fixed containers that the onCreate*View hooks inflate into, so it runs before
     * them. The scale icon appears only with teacher or assistant auth.
     */
    public final void initViews() {
        ivScale = dragScaleRelativeLayout.findViewById(R.id.window_titled_scale_icon);
        rlTitleContainer = dragScaleRelativeLayout.findViewById(R.id.window_titled_top_container);
        rlFooterContainer = dragScaleRelativeLayout.findViewById(R.id.window_titled_footer_container);
        rlContentContainer = dragScaleRelativeLayout.findViewById(R.id.window_titled_content);
        contentOuterContainer = dragScaleRelativeLayout.findViewById(R.id.window_titled_content_container);
        dragScaleRelativeLayout.setDragThreshold(UtilsKt.getDp(128),UtilsKt.getDp(40));
        showScaleIcon(hasTeacherOrAssistantAuth());
    }

    /**
     * Returns early without a view or when already full. It changes only flags, icons and
     * sync-button visibility and calls the listener; no layout params are set here.
     * lastLayoutParams is saved every time, and layoutParamsSmall only when leaving the plain
     * state.
     */
    public void maxInFull() {
        if (view == null||isMaxInFull)
            return;
        isMaxInFull = true;
        if (!isMaxInSync&&!isPPTWindow){
            layoutParamsSmall = dragScaleRelativeLayout.getLayoutParams();
        }
        lastLayoutParams = dragScaleRelativeLayout.getLayoutParams();
        isLastMaxInSync = isMaxInSync;
        isMaxInSync = false;
        showSync(false);
        ivMaxFull.setImageDrawable(fullResetDrawable);
        if (windowChangeListener != null)
            windowChangeListener.onMaxInFull(this);
    }

    /**
     * Returns early without a view or parent, or when already sync-maximized. It brings the window
     * to the front before maximize(), and keeps layoutParamsSmall unless it comes from full mode.
     */
    public void maxInSync() {
        if (view == null || getParentViewGroup() == null || isMaxInSync)
            return;
        isMaxInSync = true;
        dragScaleRelativeLayout.bringToFront();
        if (!isMaxInFull&&!isPPTWindow){
            layoutParamsSmall = dragScaleRelativeLayout.getLayoutParams();
        }
        isMaxInFull = false;
        maximize();

        if (windowChangeListener != null)
            windowChangeListener.onMaxInSync(this);
        ivMaxSync.setImageDrawable(maxResetDrawable);
    }

    /**
     * Hides the content, footer and buttons and freezes drag and scale. The max flags are left as
     * they are so resetMinInSync can return to that state. lastLayoutParams is not overwritten in
     * full mode because maxInFull already saved it.
     */
    public void minInSync () {
        showContentContainer(false);
        showFull(false);
        showSync(false);
        showScaleIcon(false);
        showClose(false);
        showFooterContainer(false);
        ivMaxSync.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.bjy_base_window_ic_reset));
        dragScaleRelativeLayout.setCanScaleOrDrag(false);
        if (!isMaxInFull){
            lastLayoutParams = dragScaleRelativeLayout.getLayoutParams();
        }

        if (windowChangeListener != null)
            windowChangeListener.onMinInSync(this);

        isMinInSync = true;
    }

    /**
     * Ignores moves while maximized in either mode.
     */
    @Override
    public void moveTo(int x, int y) {
        if (!isMaxInFull&&!isMaxInSync)
            super.moveTo(x, y);
    }

    /**
     * Empty hook; subclasses may inflate into rlFooterContainer.
     */
    public void onCreateFooterView(Context context){

    }

    /**
     * An override must still supply the title, close and both max-button ids, because
     * initTopTitleView sets click listeners on the max buttons.
     */
    public void onCreateTopView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_window_top, rlTitleContainer);
    }

    public abstract void onCreateContentView(Context context);

    @Override
    public View onCreateView(Context context) {
        // minSize is set here and not in the constructor, because it depends on the dp conversion.
        minSize = com.baijiayun.bjyutils.kt.UtilsKt.getDp(DEFAULT_MIN_SIZE);
        setNeedShowShadow(true);
        dragScaleRelativeLayout = (DragScaleRelativeLayout) LayoutInflater.from(context).inflate(R.layout.bjy_base_window_titled, null);
        initViews();
        onCreateTopView(context);
        onCreateContentView(context);
        onCreateFooterView(context);
        initTopTitleView();
        initDrawableIds();
        loadDrawables();

        return dragScaleRelativeLayout;
    }

    /**
     * Order matters: the gesture detector sees every event first, then any min or max state
     * swallows the rest, then a resize in progress takes over, and only after that do drags run.
     */
    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (isMinInSync||isMaxInSync||isMaxInFull){
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && dragScaleRelativeLayout.isDownActionInScaleThreshold(event) && canScale) {
            isScaling = true;
        }
        // A resize needs allowTouch as well; otherwise the events fall through to dragging.
        if (isScaling && allowTouch) {
            handleScaleTouchEvent(view, event);
            return true;
        }
        // The gesture detector was fed above, so only the drag part of super runs.
        return onDragTouchEvent(view, event);
    }

    /**
     * Goes back to sync-max only if the window was sync-maximized before going full and is not a
     * PPT window; otherwise it returns to the plain state. This restores params but does not call
     * maximize().
     */
    public void resetInFull(){
        if (view != null) {
            isMaxInFull = false;
            isMaxInSync = isLastMaxInSync&&!isPPTWindow;
            ivMaxSync.setImageDrawable(isMaxInSync ? maxResetDrawable : maxDrawable);
            showSync(true);
            ivMaxFull.setImageDrawable(fullDrawable);
            dragScaleRelativeLayout.setLayoutParams(lastLayoutParams==null?layoutParamsSmall:lastLayoutParams);

            if (windowChangeListener!=null){
                windowChangeListener.onResetInFull(this);
            }
        }

    }

    /**
     * Restores layoutParamsSmall, and clears isMaxInSync only after the listener has run.
     */
    public void resetInSync () {
        if (view == null || getParentViewGroup() == null)
            return;
        ivMaxSync.setImageDrawable(maxDrawable);
        dragScaleRelativeLayout.setLayoutParams(layoutParamsSmall);

        if (windowChangeListener!=null)
            windowChangeListener.onResetMaxInSync(this);

        isMaxInSync = false;
    }

    /**
     * Restores the hidden views only if the window was minimized, but the callback, the param
     * restore and the icon reset always run. Afterwards the prior state is reapplied: sync-max is
     * maximized again, while full goes through resetInFull, which leaves full mode.
     */
    public void resetMinInSync(){
        if (isMinInSync){
            showContentContainer(true);
            showFull(true);

            showSync(true);

            showScaleIcon(true);
            showClose(true);
            showFooterContainer(true);
            dragScaleRelativeLayout.setCanScaleOrDrag(true);

        }
        if (windowChangeListener!=null){
            windowChangeListener.onResetMinInSync(this);
        }
        dragScaleRelativeLayout.setLayoutParams(lastLayoutParams==null?layoutParamsSmall:lastLayoutParams);
        ivMaxSync.setImageDrawable(maxDrawable);

        if (isMaxInSync) {
            dragScaleRelativeLayout.bringToFront();
            maximize();
            if (windowChangeListener != null)
                windowChangeListener.onMaxInSync(this);
            ivMaxSync.setImageDrawable(maxResetDrawable);
        }else if (isMaxInFull){
            resetInFull();
        }

        isMinInSync = false;
    }

    /**
     * Size changes are ignored while maximized, matching moveTo.
     */
    @Override
    public void scaleTo(int width, int height) {
        if (!isMaxInFull&&!isMaxInSync)
            super.scaleTo(width, height);
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
        showScaleIcon(canScale);
    }

    public void setReceiveOrder(boolean receiveOrder) {
        isReceiveOrder = receiveOrder;
    }

    public String getId(){
        return "";
    }

    public void setWindowChangeListener(WindowChangeListener windowChangeListener) {
        this.windowChangeListener = windowChangeListener;
    }

    /**
     * The button and footer toggles show their view only with teacher or assistant auth, whereas
     * showContentContainer and showTopContainer ignore auth.
     */
    public BaseTitleWindow2 showClose(boolean needShow) {
        ivClose.setVisibility(needShow&&hasTeacherOrAssistantAuth() ? View.VISIBLE : View.GONE);
        return this;
    }

    public void showContentContainer(boolean needShow) {
        contentOuterContainer.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    public void showFooterContainer(boolean needShow) {
        rlFooterContainer.setVisibility(needShow&&hasTeacherOrAssistantAuth() ? View.VISIBLE : View.GONE);
    }

    public BaseTitleWindow2 showFull(boolean needShow) {
        ivMaxFull.setVisibility(needShow&&hasTeacherOrAssistantAuth() ? View.VISIBLE : View.GONE);
        return this;
    }

    public void showScaleIcon(boolean needShow) {
        ivScale.setVisibility(needShow&&hasTeacherOrAssistantAuth() ? View.VISIBLE : View.GONE);
    }


    public BaseTitleWindow2 showSync(boolean needShow) {
        ivMaxSync.setVisibility(needShow&&hasTeacherOrAssistantAuth() ? View.VISIBLE : View.GONE);
        return this;
    }

    public void showTopContainer(boolean needShow) {
        rlTitleContainer.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    /**
     * tvTitle exists only after onCreateView has run initTopTitleView.
     */
    public BaseTitleWindow2 title(String title) {
        tvTitle.setText(title);
        return this;
    }
}
