// Stand-in for the mlxy utils library (not served on Maven Central): the dp-to-pixel helper the
// project calls.
package mlxy.utils;

import android.content.Context;
import android.util.TypedValue;

public final class Dev {
    private Dev() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
