/*
 * Concrete binding for the second authentication step, which binds no data. The constructor maps
 * eight views into the base-class fields. The dirty-flag methods only track whether the single
 * scheduled pass has run. setVariable accepts any id without storing anything, and executeBindings
 * just clears mDirtyFlags.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ActivityAuthSecondBindingImpl extends ActivityAuthSecondBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids take slots 1 to 7. Slot 0 is the root mContain, the only view whose tag
        // is cleared.
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mInputLabel, 2);
        sViewsWithIds.put(R.id.mAccountInput, 3);
        sViewsWithIds.put(R.id.mAccountClear, 4);
        sViewsWithIds.put(R.id.mValidCode, 5);
        sViewsWithIds.put(R.id.mSendCode, 6);
        sViewsWithIds.put(R.id.mStart, 7);
    }

    public ActivityAuthSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAuthSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.flyco.roundview.RoundTextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
            );
        this.mContain.setTag(null);
        setRootTag(root);
        // Schedules one pass. hasPendingBindings stays true until executeBindings clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding has, so assignment and OR would give the same
                // result here.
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
            // Returns true for every id, although nothing is stored.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
