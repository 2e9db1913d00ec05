/*
 * A text view that draws its text with a shadow centred under the glyphs. Each onDraw puts a
 * shadow layer on the paint from the two public fields, then lets AppCompatTextView draw.
 */
package com.easefun.torlevo.livecommon.ui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelrinex.foundationsdk.utils.PLVFormatUtils;
import com.pelrinex.thirdpart.blankj.utilcode.util.ConvertUtils;

public class PLVShadowTextView extends AppCompatTextView {

    //阴影的半径（越大越模糊）
    public float shadowRadius = ConvertUtils.dp2px(0.5f);
    //阴影的颜色
    public int shadowColor = PLVFormatUtils.parseColor("#66000000");

    public PLVShadowTextView(Context context) {
        super(context);
        setSoftwareLayerType();
    }

    public PLVShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSoftwareLayerType();
    }

    public PLVShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSoftwareLayerType();
    }

    /**
     * Every constructor calls this, so the view draws through a software layer before its first
     * onDraw.
     */
    private void setSoftwareLayerType() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Zero x and y offsets centre the shadow behind the text. Because the layer is set again
        // on each draw, a change to either field shows at the next redraw.
        getPaint().setShadowLayer(shadowRadius, 0, 0, shadowColor);
        super.onDraw(canvas);
    }
}
