package com.baijiayun.liveuibase.widgets.toolbar;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveuibase.base.BaseUIConstant;

/**
 * A change of the courseware's drawing tool: the tool it was picked for (null for the modes that
 * draw nothing, such as select and eraser), the edit mode and the shape drawn.
 */
public class ShapeChangeData {
    public final BaseUIConstant.SelectSrc selectSrc;
    public final LPConstants.PPTEditMode pptEditMode;
    public final LPConstants.ShapeType shapeType;
    /** Whether the page is drawn again (pending text edits dropped) when the change is applied. */
    public boolean isNeedInvalidate;

    public ShapeChangeData(BaseUIConstant.SelectSrc selectSrc, LPConstants.PPTEditMode pptEditMode, LPConstants.ShapeType shapeType) {
        this.selectSrc = selectSrc;
        this.pptEditMode = pptEditMode;
        this.shapeType = shapeType;
    }

    public ShapeChangeData(LPConstants.PPTEditMode pptEditMode) {
        this(null, pptEditMode, null);
    }
}
