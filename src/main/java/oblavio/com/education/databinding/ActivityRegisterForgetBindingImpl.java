/*
 * Supplies the concrete binding for activity_register_forget. mapBindings collects 11 slots, with
 * the root in slot 0 and the ten id-mapped views in slots 1 to 10, and the private constructor
 * casts each slot for the base class. No expressions are bound, so the only state is mDirtyFlags:
 * invalidateAll sets it to 0x1 and requests a rebind, hasPendingBindings reports whether it is
 * nonzero, and executeBindings resets it to 0.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for ActivityRegisterForgetBinding: the root is slot 0 and each bound view or included layout has the
 * next slot. It has no variables; a rebind clears the dirty state and runs the included bindings.
 */
public class ActivityRegisterForgetBindingImpl extends ActivityRegisterForgetBinding  {

    /**
     * No includes, so slots come only from the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must equal the bindings[] indexes in the private constructor; 11 in
        // mapBindings is ten views plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPic, 1);
        sViewsWithIds.put(R.id.mAccountClear, 2);
        sViewsWithIds.put(R.id.mAccountInput, 3);
        sViewsWithIds.put(R.id.mCheckMode, 4);
        sViewsWithIds.put(R.id.mContain, 5);
        sViewsWithIds.put(R.id.mInputLabel, 6);
        sViewsWithIds.put(R.id.mSendCode, 7);
        sViewsWithIds.put(R.id.mStart, 8);
        sViewsWithIds.put(R.id.mValidCode, 9);
        sViewsWithIds.put(R.id.topbar, 10);
    }

    public ActivityRegisterForgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterForgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.flyco.roundview.RoundTextView) bindings[7]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding in the root view's tag so the library can find it again from the
        // root. The invalidateAll that follows marks the initial pass as pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag; any nonzero value counts as pending.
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
        // Returns true for any id and keeps nothing, because no variable feeds any view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing observed to change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reset under the lock shared with invalidateAll and hasPendingBindings, so a concurrent
        // invalidate is either cleared here or survives for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
