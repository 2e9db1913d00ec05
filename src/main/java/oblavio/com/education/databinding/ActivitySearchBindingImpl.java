/*
 * Concrete binding for activity_search. mapBindings builds a 12-slot array, with the root in slot
 * 0 and eleven views found through sViewsWithIds in slots 1 to 11. The private constructor casts
 * each slot and passes it to the base class. The layout binds no expressions, so a rebind does
 * nothing but reset mDirtyFlags, which invalidateAll sets to 0x1 and hasPendingBindings tests for
 * nonzero.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for ActivitySearchBinding: the root is slot 0 and each bound view or included layout has the
 * next slot. It has no variables; a rebind clears the dirty state and runs the included bindings.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    /**
     * No includes, so the id table alone decides the slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the bindings[] indexes below, and 12 in mapBindings is the
        // eleven views plus the root. Adding a view means adding both a slot here and a
        // constructor cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mCancel, 1);
        sViewsWithIds.put(R.id.mClearAll, 2);
        sViewsWithIds.put(R.id.mContain, 3);
        sViewsWithIds.put(R.id.mHistoryPage, 4);
        sViewsWithIds.put(R.id.mHotRecyclerView, 5);
        sViewsWithIds.put(R.id.mInput, 6);
        sViewsWithIds.put(R.id.mIvClear, 7);
        sViewsWithIds.put(R.id.mLineHolder, 8);
        sViewsWithIds.put(R.id.mRecentLayout, 9);
        sViewsWithIds.put(R.id.mRecentRecyclerView, 10);
        sViewsWithIds.put(R.id.mRefreshLayout, 11);
    }

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.github.refresh.RefreshCustomerLayout) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Records the binding on the root's tag so the library can return it for that root.
        // invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag; hasPendingBindings checks only for nonzero.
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
        // Any id yields true and the value is discarded, since no expression reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (local count 0), so a change notification never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the lock here and in invalidateAll keeps the flag write and the reset from
        // interleaving.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
