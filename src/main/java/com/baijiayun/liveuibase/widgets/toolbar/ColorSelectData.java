package com.baijiayun.liveuibase.widgets.toolbar;

import com.baijiayun.liveuibase.base.BaseUIConstant;

/**
 * A colour chosen for a drawing tool (the colour's value).
 */
public class ColorSelectData {
    public final BaseUIConstant.SelectSrc selectSrc;
    public final int selectColor;

    public ColorSelectData(BaseUIConstant.SelectSrc selectSrc, int selectColor) {
        this.selectSrc = selectSrc;
        this.selectColor = selectColor;
    }
}
