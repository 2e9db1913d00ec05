// Stand-in for the rich-text library: formulas (<math>, <latex>) are shown as their source text.
package com.zzhoujay.richtext.parser.external;

import android.content.Context;

public class MathTagHandler implements TagHandler {
    private final float textSize;

    public MathTagHandler(Context context, float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() { return textSize; }

    @Override
    public String[] tags() { return new String[]{"math", "latex"}; }

    @Override
    public String replace(String tag, String content) { return content; }
}
