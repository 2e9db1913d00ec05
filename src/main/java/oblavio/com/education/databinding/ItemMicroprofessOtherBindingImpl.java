/*
 * Binds the single-view item_microprofess_other layout, which has no expressions. It finds the
 * root through its tag, clears that tag, and runs a first pass that only resets the dirty mask.
 * setItem keeps the item for getItem but neither marks the mask nor schedules a rebind.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMicroprofessOtherBindingImpl extends ItemMicroprofessOtherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no id lookups; the one view is found by its tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View mboundView0;

    public ItemMicroprofessOtherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @
            NonNull View root) {
        // Uses one slot, and that slot is the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMicroprofessOtherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x2 until the scheduled pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 5 is accepted; every other id returns false.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MicroProfessmEntrance.MicroProItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.MicroProfessmEntrance.MicroProItem Item) {
        // Only stores the reference, so no pass follows from this call.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has nothing to write, so it just clears the mask, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
