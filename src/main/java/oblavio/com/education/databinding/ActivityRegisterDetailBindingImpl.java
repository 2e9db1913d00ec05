/*
 * Builds the concrete binding for activity_register_detail. mapBindings walks the inflated tree
 * into a 12-slot array: slot 0 is the root and slots 1 to 11 are the views found by id through
 * sViewsWithIds. The private constructor casts each slot to its view type and hands the views to
 * the base class. The layout binds no expressions, so the dirty-flag cycle is minimal:
 * invalidateAll marks one flag and asks for a rebind, and executeBindings only clears the flags.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for ActivityRegisterDetailBinding: the root is slot 0 and each bound view or included layout has the
 * next slot. It has no variables; a rebind clears the dirty state and runs the included bindings.
 */
public class ActivityRegisterDetailBindingImpl extends ActivityRegisterDetailBinding  {

    /**
     * No included layouts, so mapBindings fills slots only from view ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot index that must match the bindings[] index used in the private
        // constructor. The count 12 passed to mapBindings is the highest slot, 11, plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mBirthDay, 1);
        sViewsWithIds.put(R.id.mBirthSelectLayout, 2);
        sViewsWithIds.put(R.id.mContain, 3);
        sViewsWithIds.put(R.id.mHead, 4);
        sViewsWithIds.put(R.id.mManTv, 5);
        sViewsWithIds.put(R.id.mNickClear, 6);
        sViewsWithIds.put(R.id.mNickInput, 7);
        sViewsWithIds.put(R.id.mSkip, 8);
        sViewsWithIds.put(R.id.mStart, 9);
        sViewsWithIds.put(R.id.mWomanTv, 10);
        sViewsWithIds.put(R.id.topbar, 11);
    }

    public ActivityRegisterDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.flyco.roundview.RoundTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (com.flyco.roundview.RoundTextView) bindings[10]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view's tag, so a later bind or getBinding on the same
        // root finds it. invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here; any nonzero value makes hasPendingBindings report
                // true.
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
        // Every id is reported as set and the value is not stored, since executeBindings reads no
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change ever requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock that invalidateAll writes under means hasPendingBindings
        // returns false once this pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
