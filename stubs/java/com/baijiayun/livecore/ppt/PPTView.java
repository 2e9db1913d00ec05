// Stand-in for the live SDK's courseware view (the SDK's whiteboard and document renderer are not
// in the tree): the view the room's PPT area is, with no drawing of its own. It keeps the display
// settings the settings pages change; with no renderer it holds no documents.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPMotionEvent;
import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer;

public class PPTView extends FrameLayout {
    private boolean remarksEnable;
    private LPConstants.LPPPTShowWay pptShowWay = LPConstants.LPPPTShowWay.SHOW_COVERED;
    private LPConstants.PPTViewType targetPPTViewType = LPConstants.PPTViewType.STATIC;

    public PPTView(Context context) {
        super(context);
    }

    /** Whether the room has courseware open (no renderer here: none). */
    public boolean isHavePPT() {
        return false;
    }

    /** Whether the room's courseware has animated pages. */
    public boolean didRoomContainsAnimPPT() {
        return false;
    }

    /** Whether the room's courseware has web (H5) pages. */
    public boolean didRoomContainsH5PPT() {
        return false;
    }

    /** The way pages are shown (animated or still) asked for. */
    public LPConstants.PPTViewType getTargetPPTViewType() {
        return targetPPTViewType;
    }

    /**
     * Asks for animated (true) or still pages; false when it cannot be changed (no animated
     * courseware is open).
     */
    public boolean setAnimPPTEnable(boolean enable) {
        if (!didRoomContainsAnimPPT()) {
            return false;
        }
        targetPPTViewType = enable ? LPConstants.PPTViewType.ANIM : LPConstants.PPTViewType.STATIC;
        return true;
    }

    public boolean isRemarksEnable() {
        return remarksEnable;
    }

    /** Shows (true) or hides the teacher's remarks under the pages. */
    public void setRemarksEnable(boolean remarksEnable) {
        this.remarksEnable = remarksEnable;
    }

    public LPConstants.LPPPTShowWay getPptShowWay() {
        return pptShowWay;
    }

    /** Fills the area with the page, or fits the whole page in it. */
    public void setPPTShowWay(LPConstants.LPPPTShowWay showWay) {
        this.pptShowWay = showWay;
    }

    // Whiteboard state: pages (a room with no courseware has its one board page), the drawing tool
    // and its settings. No shapes are rendered, so erasing and redrawing only change state.
    private LiveRoom liveRoom;
    private Lifecycle lifecycle;
    private OnShapeSelectedListener onShapeSelectedListener;
    private int currentPageIndex;
    private int maxPage;
    private String currentDocId = "0";
    private boolean enableDrawLaser;
    private boolean touchAble;
    private LPConstants.PPTEditMode pptEditMode = LPConstants.PPTEditMode.Normal;
    private LPConstants.ShapeType pptShapeType;
    private int paintColor;
    private float shapeStrokeWidth;
    private float customShapeStrokeWidth;
    private int paintTextSize;
    private FrameLayout textEditViewGroup;

    public interface OnShapeSelectedListener {
        void onShapeSelected(boolean selected);
    }

    public void attachLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void addLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setOnShapeSelectedListener(OnShapeSelectedListener listener) {
        this.onShapeSelectedListener = listener;
    }

    /** Shows page [page] (kept within the pages there are). */
    public void updatePage(int page, boolean notify, boolean isUser) {
        currentPageIndex = Math.max(0, Math.min(page, maxPage));
    }

    public void switchPPTPage(String docId, int page) {
        currentDocId = docId;
        updatePage(page, true, true);
    }

    public void gotoPrevPage() {
        updatePage(currentPageIndex - 1, true, true);
    }

    public void gotoNextPage() {
        updatePage(currentPageIndex + 1, true, true);
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public int getMaxPage() {
        return maxPage;
    }

    /** Adds a whiteboard page after the last one. */
    public void addPPTWhiteboardPage() {
        maxPage++;
    }

    /** Removes whiteboard page [page]; the first page always stays. */
    public void deletePPTWhiteboardPage(int page) {
        if (page <= 0 || page > maxPage) return;
        maxPage--;
        if (currentPageIndex >= page) updatePage(currentPageIndex - 1, true, false);
    }

    public void enableDrawLaser(boolean enable) {
        enableDrawLaser = enable;
    }

    public boolean isEnableDrawLaser() {
        return enableDrawLaser;
    }

    /** Where the current page sits: it fills the view. */
    public void getPPTPagePositionInfo(LaserShapeLayer.PositionInfo info) {
        info.width = getWidth();
        info.height = getHeight();
        info.offsetWidth = 0;
        info.offsetHeight = 0;
    }

    /** A board pen point moves the laser (nothing is drawn here); true when it was taken. */
    public boolean onLaserTouchEvent(LPMotionEvent event) {
        return enableDrawLaser && event.xyDataPacket != null;
    }

    /** A board pen point draws with the current tool (nothing is drawn here); true when taken. */
    public boolean onZXYBMotionEvent(LPMotionEvent event) {
        return touchAble && pptShapeType != null && event.xyDataPacket != null;
    }

    /** A touch on an edited text; true when a text is being edited. */
    public boolean onTextTouchEvent(MotionEvent event) {
        return textEditViewGroup != null && textEditViewGroup.getChildCount() > 0;
    }

    /** Erases the selected shapes; no shape stays selected. */
    public void eraseShapes() {
        if (onShapeSelectedListener != null) onShapeSelectedListener.onShapeSelected(false);
    }

    public void eraseAllShapes() {
        eraseShapes();
    }

    public LPConstants.PPTEditMode getPPTEditMode() {
        return pptEditMode;
    }

    public void setPPTEditMode(LPConstants.PPTEditMode mode) {
        pptEditMode = mode;
    }

    public LPConstants.ShapeType getPPTShapeType() {
        return pptShapeType;
    }

    public void setShapeType(LPConstants.ShapeType shapeType) {
        pptShapeType = shapeType;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setShapeStrokeWidth(float width) {
        shapeStrokeWidth = width;
    }

    public void setCustomShapeStrokeWidth(float width) {
        customShapeStrokeWidth = width;
    }

    public void setPaintTextSize(int size) {
        paintTextSize = size;
    }

    /** The layer that holds the texts being edited. */
    public FrameLayout getTextEditViewGroup() {
        if (textEditViewGroup == null) {
            textEditViewGroup = new FrameLayout(getContext());
            addView(textEditViewGroup);
        }
        return textEditViewGroup;
    }

    public void invalidateCurrentPage() {
        invalidate();
    }

    /** Loads the animated courseware again (none is open here). */
    public void reloadAnimPPT() {
        setAnimPPTEnable(true);
    }

    /** Lets (true) or stops touches drawing on the page. */
    public void changeTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }
}
