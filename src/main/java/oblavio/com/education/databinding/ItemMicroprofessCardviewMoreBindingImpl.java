/*
 * Binds the expand-row layout. It locates its four views once and keeps a dirty mask, but has no
 * expressions to evaluate, so each pass only clears the mask. setItem stores the item without
 * setting a bit or requesting a rebind. As a result, hasPendingBindings changes only through
 * invalidateAll, which the constructor also calls.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemMicroprofessCardviewMoreBindingImpl extends ItemMicroprofessCardviewMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These three views are found by id into slots 1 to 3. Slot 0 is the root RelativeLayout,
        // which is located through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_down_exp, 1);
        sViewsWithIds.put(R.id.view_point, 2);
        sViewsWithIds.put(R.id.tv_expand_state, 3);
    }

    public ItemMicroprofessCardviewMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @
            NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMicroprofessCardviewMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: expandSwitch comes from slot 0, ivDownExp from 1,
        // tvExpandState from 3, and viewPoint from 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.expandSwitch.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x2 and schedules a pass, and that pass only clears it.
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
        // Id 5 is the only variable accepted; any other id returns false.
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
        // Only stores the reference. Nothing is marked dirty, so this call triggers no rebind.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, and afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
