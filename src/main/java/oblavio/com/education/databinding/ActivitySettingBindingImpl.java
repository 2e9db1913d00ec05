/*
 * Ties the views of a variable-free layout to the fields of ActivitySettingBinding. mapBindings
 * fills an eight-slot array, with the root container in slot 0 and slots 1 to 7 given by the id
 * table. The private constructor casts each slot into the base class in the order that class
 * expects. invalidateAll sets the single dirty bit and asks for a rebind; executeBindings has
 * nothing to write and only clears that bit, which hasPendingBindings tests.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must stay in step with the array indices cast in the private
        // constructor; the size passed to mapBindings is one more than the highest slot, 7 here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mAccountStv, 2);
        sViewsWithIds.put(R.id.mAboutStv, 3);
        sViewsWithIds.put(R.id.mPushStv, 4);
        sViewsWithIds.put(R.id.stv_study_network, 5);
        sViewsWithIds.put(R.id.stv_clean, 6);
        sViewsWithIds.put(R.id.mExitLoginStv, 7);
    }
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base class constructor, not slot order: slot 3 is passed
        // first and slot 2 second.
        super(bindingComponent, root, 0
            , (com.allen.library.SuperTextView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.allen.library.SuperTextView) bindings[7]
            , (com.allen.library.SuperTextView) bindings[4]
            , (com.allen.library.SuperTextView) bindings[6]
            , (com.allen.library.SuperTextView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
            );
        this.mContain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses; any nonzero value makes
                // hasPendingBindings return true.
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
            mDirtyFlags = 0;
        }
    }
}
