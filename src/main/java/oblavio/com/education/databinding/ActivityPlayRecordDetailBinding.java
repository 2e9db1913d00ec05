/*
 * Declares typed handles for the play-record-detail layout and the static factories that create
 * them, either from the layout or from an existing view. A concrete subclass supplies the views
 * through the constructor, which stores each one once in a public final field. header is a binding
 * of an included layout, so its views are reached through it rather than directly. All inflate
 * forms end in inflateInternal with activity_play_record_detail, and the bind forms attach to a
 * view already inflated from that layout. The forms that take no component use DataBindingUtil's
 * default.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import oblavio.com.education.R;

/**
 * Base binding for activity_play_record_detail; collapsingToolbarLayout is nullable because it
 * may be absent in some layout variants.
 */
public abstract class ActivityPlayRecordDetailBinding extends ViewDataBinding {
    @Nullable
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Binding of the included head layout; the type name keeps its spelling.
     */
    @NonNull
    public final ActivityPlayReocrdDetailHeadBinding header;
    @NonNull
    public final AppBarLayout mAppbarLayout;
    @NonNull
    public final RelativeLayout mCDContain;
    @NonNull
    public final ViewPager mPager;
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;
    @NonNull
    public final QMUITabSegment mTab;
    @NonNull
    public final Toolbar mToolbar;
    @NonNull
    public final QMUITopBar topbar;
    /**
     * _localFieldCount is the number of observable slots the base class reserves for the subclass.
     * Each view argument is stored unchanged in the field of the same name.
     */
    protected ActivityPlayRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CollapsingToolbarLayout collapsingToolbarLayout, ActivityPlayReocrdDetailHeadBinding header,
        AppBarLayout mAppbarLayout, RelativeLayout mCDContain, ViewPager mPager,
        SmartRefreshLayout mRefreshLayout, QMUITabSegment mTab, Toolbar mToolbar, QMUITopBar topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.header = header;
        this.mAppbarLayout = mAppbarLayout;
        this.mCDContain = mCDContain;
        this.mPager = mPager;
        this.mRefreshLayout = mRefreshLayout;
        this.mTab = mTab;
        this.mToolbar = mToolbar;
        this.topbar = topbar;
    }
    @NonNull
    public static ActivityPlayRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPlayRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Whether the view is added to root follows attachToRoot.
        return ViewDataBinding.<ActivityPlayRecordDetailBinding>inflateInternal(inflater, R.layout.activity_play_record_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPlayRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPlayRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add getRoot() to the view tree.
        return ViewDataBinding.<ActivityPlayRecordDetailBinding>inflateInternal(inflater, R.layout.activity_play_record_detail, null, false, component);
    }
    public static ActivityPlayRecordDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPlayRecordDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class is built, and the cast assumes it is this
        // type.
        return (ActivityPlayRecordDetailBinding)bind(component, view, R.layout.activity_play_record_detail);
    }
}
