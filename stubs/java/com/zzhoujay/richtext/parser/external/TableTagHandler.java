// Stand-in for the rich-text library: a table is shown row by row, cells separated by " | ".
package com.zzhoujay.richtext.parser.external;

import android.content.Context;

public class TableTagHandler implements TagHandler {
    /** The width a table may take, read when a table is laid out. */
    public interface WidthProvider {
        int width();
    }

    private final float textSize;
    private final WidthProvider widthProvider;

    public TableTagHandler(Context context, float textSize, WidthProvider widthProvider) {
        this.textSize = textSize;
        this.widthProvider = widthProvider;
    }

    public int availableWidth() { return widthProvider.width(); }

    @Override
    public String[] tags() { return new String[]{"table"}; }

    @Override
    public String replace(String tag, String content) {
        return content
                .replaceAll("(?i)</t[dh]>\\s*<t[dh][^>]*>", " | ")
                .replaceAll("(?i)</tr>", "<br/>")
                .replaceAll("(?i)</?(tbody|thead|tr|td|th)[^>]*>", "");
    }
}
