/*
 * Connects the study discussion layout, which has no binding variables or expressions, to its
 * typed view fields. The public constructor has mapBindings walk the view tree into a nine-slot
 * array. The private constructor casts each slot into the parent's fields, clears the root's tag
 * and marks everything dirty. Because nothing is bound, the dirty flag is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings resets it, each under the
 * instance lock.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivityStudyDiscussBindingImpl extends ActivityStudyDiscussBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root
        // CoordinatorLayout, so the eight ids fill slots 1 to 8, which matches the array size of 9
        // given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.choiceLayout, 2);
        sViewsWithIds.put(R.id.mTeacherTv, 3);
        sViewsWithIds.put(R.id.mMyTv, 4);
        sViewsWithIds.put(R.id.mFineTv, 5);
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.mRefreshLayout, 7);
        sViewsWithIds.put(R.id.fab, 8);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ActivityStudyDiscussBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow sViewsWithIds, not argument position. For example, fab sits in slot 8 but is
     * the second view argument, so reordering either side breaks the casts.
     */
    private ActivityStudyDiscussBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.flyco.roundview.RoundTextView) bindings[5]
            , (com.flyco.roundview.RoundTextView) bindings[4]
            , (com.github.refresh.RefreshCustomerLayout) bindings[7]
            , (com.flyco.roundview.RoundTextView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the root view got during inflation so that tag is free again. setRootTag
        // then tags the root with this binding so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after field initializers, which execute as soon as super returns. This replaces the
        // all-ones start value of mDirtyFlags with 0x1L.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it at once.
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
            // There are no views to update, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
