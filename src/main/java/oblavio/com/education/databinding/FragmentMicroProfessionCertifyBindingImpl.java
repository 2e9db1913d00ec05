/*
 * Connects the certify layout's single LinearLayout to its field and accepts the item variable by
 * numeric id. The constructor maps one slot, clears the view's tag and requests a rebind. The
 * dirty flags then track pending work until executeBindings clears them without touching any view.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.model.MicroProfessmEntrance;

public class FragmentMicroProfessionCertifyBindingImpl extends FragmentMicroProfessionCertifyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public FragmentMicroProfessionCertifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because there is no id table and no include. The root LinearLayout is
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentMicroProfessionCertifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.layoutCertify.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. hasPendingBindings stays true until
                // executeBindings resets the flags to zero.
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
        // 5 is the id of the "item" variable
        if (5 == variableId) {
            setItem((MicroProfessmEntrance.MicroProItem) variable);
        }
        else {
            // Any other id is rejected with false, so a caller setting a variable this layout
            // lacks can detect it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MicroProfessmEntrance.MicroProItem Item) {
        // Records the reference only. It sets no dirty bit and requests no rebind.
        this.mItem = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
