/*
 * Binds a ConstraintLayout that includes four app rows and one header, each wrapped in its own
 * binding rather than exposed as a bare view. bind finds each included root by id, then delegates
 * to AppListItem.bind or CellHeaderBinding.bind for its children, so a failure can come from
 * either level. Lookups run in the order appFirst, appFourth, appSecond, appThird, cellHeader. The
 * first absent include stops the process with a NullPointerException naming it, and the root is
 * cast only after all five succeed.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class HistoricalAppListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppListItem appFirst;

    @NonNull
    public final AppListItem appFourth;

    @NonNull
    public final AppListItem appSecond;

    @NonNull
    public final AppListItem appThird;

    @NonNull
    public final CellHeaderBinding cellHeader;

    private HistoricalAppListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppListItem appFirst, @NonNull AppListItem appFourth,
            @NonNull AppListItem appSecond, @NonNull AppListItem appThird,
            @NonNull CellHeaderBinding cellHeader) {
        this.rootLayout = rootLayout;
        this.appFirst = appFirst;
        this.appFourth = appFourth;
        this.appSecond = appSecond;
        this.appThird = appThird;
        this.cellHeader = cellHeader;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static HistoricalAppListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.appFirst;
            // The included root is fetched as a plain View because only the nested bind needs its
            // concrete type.
            View appFirst = ViewBindings.findChildViewById(rootView, id);
            if (appFirst == null) {
                break missingId;
            }
            // The nested bind runs before the next include is looked up. If this row lacks, say,
            // appTitle, AppListItem.bind throws its own NullPointerException naming appTitle, and
            // the outer id is never reported.
            AppListItem binding_appFirst = AppListItem.bind(appFirst);

            id = R.id.appFourth;
            View appFourth = ViewBindings.findChildViewById(rootView, id);
            if (appFourth == null) {
                break missingId;
            }
            AppListItem binding_appFourth = AppListItem.bind(appFourth);

            id = R.id.appSecond;
            View appSecond = ViewBindings.findChildViewById(rootView, id);
            if (appSecond == null) {
                break missingId;
            }
            AppListItem binding_appSecond = AppListItem.bind(appSecond);

            id = R.id.appThird;
            View appThird = ViewBindings.findChildViewById(rootView, id);
            if (appThird == null) {
                break missingId;
            }
            AppListItem binding_appThird = AppListItem.bind(appThird);

            id = R.id.cellHeader;
            View cellHeader = ViewBindings.findChildViewById(rootView, id);
            if (cellHeader == null) {
                break missingId;
            }
            // CellHeaderBinding.bind also casts the header root to LinearLayout, so a header of
            // another type fails here with ClassCastException.
            CellHeaderBinding binding_cellHeader = CellHeaderBinding.bind(cellHeader);

            return new HistoricalAppListBinding((ConstraintLayout) rootView, binding_appFirst,
                    binding_appFourth, binding_appSecond, binding_appThird, binding_cellHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
