/*
 * Creates the activity_home_profess binding by finding its one id-bearing view, mPager, and
 * passing it to the base class. mapBindings collects the root and the pager into a two-slot array,
 * and the constructor casts the pager and tags the root with this binding. There are no variables
 * or observed fields, so mDirtyFlags is the only state: it is set under the lock by invalidateAll
 * and cleared by executeBindings.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for ActivityHomeProfessBinding: the root is slot 0 and each bound view or included layout has the
 * next slot. It has no variables; a rebind clears the dirty state and runs the included bindings.
 */
public class ActivityHomeProfessBindingImpl extends ActivityHomeProfessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager is mapped to slot 1, and it is the only entry in this table.
        sViewsWithIds.put(R.id.mPager, 1);
    }

    public ActivityHomeProfessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This yields a two-slot array with the root at index 0; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityHomeProfessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting slot 1 fails with ClassCastException if the view under that id is not an
        // InterceptViewpager.
        super(bindingComponent, root, 0
            , (com.github.library.widget.java.InterceptViewpager) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Storing the binding on the root lets later lookups on that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind runs later in executeBindings, and multiple invalidations before it runs
        // produce one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true between construction, which leaves the flag at 0x1, and the first
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, although nothing is stored.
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
            // Resetting the flags is all this pass does, because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
