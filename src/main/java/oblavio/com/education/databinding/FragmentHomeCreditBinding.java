/*
 * Data-binding base for the fragment_home_credit layout, exposing twelve views as final fields.
 * The protected constructor stores each view as it is received. The static inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * existing root view. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.github.library.widget.java.banner.UltraViewPager;
import com.github.refresh.RefreshCustomerLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import oblavio.com.education.R;

public abstract class FragmentHomeCreditBinding extends ViewDataBinding {
    /**
     * The collapsing toolbar sits inside mAppbarLayout; the subclass finds both by their ids.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * In the subclass, contain is the layout's root view, at slot 0 of the mapped bindings.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout contain;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout mAppbarLayout;
    /**
     * The banner pager is nested in mBannerLayout, a rounded frame.
     */
    @NonNull
    public final UltraViewPager mBanner;
    @NonNull
    public final com.flyco.roundview.RoundFrameLayout mBannerLayout;
    /**
     * The course status, course type and school provider entries each pair a rounded container
     * with the TextView inside it, so any label or click handling has two fields per entry.
     */
    @NonNull
    public final RoundLinearLayout mCourseStatus;
    @NonNull
    public final TextView mCourseStatusText;
    @NonNull
    public final RoundLinearLayout mCourseType;
    @NonNull
    public final TextView mCourseTypeText;
    @NonNull
    public final RefreshCustomerLayout mRefreshLayout;
    @NonNull
    public final RoundLinearLayout mSchoolProvider;
    @NonNull
    public final TextView mSchoolProviderText;

    /**
     * Parameters are in field-name order, not view-tree order. A subclass must pass each view in
     * the matching position, since views of the same type, such as the three RoundLinearLayouts or
     * three TextViews, would compile in the wrong slot.
     */
    protected FragmentHomeCreditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CollapsingToolbarLayout collapsingToolbarLayout,
        androidx.coordinatorlayout.widget.CoordinatorLayout contain,
        com.google.android.material.appbar.AppBarLayout mAppbarLayout, UltraViewPager mBanner,
        com.flyco.roundview.RoundFrameLayout mBannerLayout, RoundLinearLayout mCourseStatus,
        TextView mCourseStatusText, RoundLinearLayout mCourseType, TextView mCourseTypeText,
        RefreshCustomerLayout mRefreshLayout, RoundLinearLayout mSchoolProvider,
        TextView mSchoolProviderText) {
        // ViewDataBinding is set up before the fields are assigned, so the root and component are
        // already recorded when the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.contain = contain;
        this.mAppbarLayout = mAppbarLayout;
        this.mBanner = mBanner;
        this.mBannerLayout = mBannerLayout;
        this.mCourseStatus = mCourseStatus;
        this.mCourseStatusText = mCourseStatusText;
        this.mCourseType = mCourseType;
        this.mCourseTypeText = mCourseTypeText;
        this.mRefreshLayout = mRefreshLayout;
        this.mSchoolProvider = mSchoolProvider;
        this.mSchoolProviderText = mSchoolProviderText;
    }

    @NonNull
    public static FragmentHomeCreditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if the app never installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_credit, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHomeCreditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
        // layout params.
        return ViewDataBinding.<FragmentHomeCreditBinding>inflateInternal(inflater, R.layout.fragment_home_credit, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeCreditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_credit, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentHomeCreditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root leaves the returned tree without a parent or layout params until the caller
        // attaches it.
        return ViewDataBinding.<FragmentHomeCreditBinding>inflateInternal(inflater, R.layout.fragment_home_credit, null, false, component);
    }

    public static FragmentHomeCreditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentHomeCreditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of fragment_home_credit.
        return (FragmentHomeCreditBinding)bind(component, view, R.layout.fragment_home_credit);
    }
}
