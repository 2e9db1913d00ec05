// Stand-in for SmartRefreshLayout 1.x (not served on Maven Central under this package): decides
// whether the content is at the edge where refresh / load-more may start.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
