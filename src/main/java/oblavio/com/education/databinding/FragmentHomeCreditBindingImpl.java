/*
 * Concrete binding for fragment_home_credit that maps eleven identified views plus the root into a
 * 12-slot array and passes them to the abstract parent. No variables or observed fields exist, so
 * a single dirty flag is set by invalidateAll and cleared by executeBindings.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class FragmentHomeCreditBindingImpl extends FragmentHomeCreditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 1 through 11 are assigned here and index 0 is taken by the root, which is why
        // mapBindings gets 12 below.
        sViewsWithIds.put(R.id.mAppbarLayout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.mBannerLayout, 3);
        sViewsWithIds.put(R.id.mBanner, 4);
        sViewsWithIds.put(R.id.mCourseType, 5);
        sViewsWithIds.put(R.id.mCourseTypeText, 6);
        sViewsWithIds.put(R.id.mCourseStatus, 7);
        sViewsWithIds.put(R.id.mCourseStatusText, 8);
        sViewsWithIds.put(R.id.mSchoolProvider, 9);
        sViewsWithIds.put(R.id.mSchoolProviderText, 10);
        sViewsWithIds.put(R.id.mRefreshLayout, 11);
    }

    public FragmentHomeCreditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and places each view with a listed id at its index,
        // filling the 12-element array the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeCreditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not index order. For example,
        // collapsingToolbarLayout is bindings[2] and the CoordinatorLayout root is bindings[0].
        // Changing an index in sViewsWithIds requires changing the matching cast here.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.github.library.widget.java.banner.UltraViewPager) bindings[4]
            , (com.flyco.roundview.RoundFrameLayout) bindings[3]
            , (com.flyco.roundview.RoundLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.flyco.roundview.RoundLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.github.refresh.RefreshCustomerLayout) bindings[11]
            , (com.flyco.roundview.RoundLinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // contain is the root, so its tag is cleared before setRootTag records this binding on the
        // root view.
        this.contain.setTag(null);
        setRootTag(root);
        // The flag field starts at all ones; this resets it to 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag only makes hasPendingBindings false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
