/*
 * Concrete binding for the password screen. mapBindings gathers seven slots, the root plus six
 * id-mapped views, and the private constructor casts them for the base class. Two dirty bits
 * exist: 0x1, raised by setSetPwd, and 0x2, raised by invalidateAll. setSetPwd stores the value in
 * mSetPwd and requests a rebind. executeBindings zeroes the bits without reading mSetPwd, so a
 * pass changes no view.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for ActivityRegisterPassBinding (it had none, so its screens could not bind the
 * layout): the root is slot 0 and each view with an id has the next slot. setPwd is kept for
 * getSetPwd; no view of the layout reads it.
 */
public class ActivityRegisterPassBindingImpl extends ActivityRegisterPassBinding  {

    /**
     * No includes; slots are filled from the id table only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 line up with the bindings[] casts below. The count 7 passed to mapBindings
        // is six views plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mContain, 1);
        sViewsWithIds.put(R.id.mEye, 2);
        sViewsWithIds.put(R.id.mPassClear, 3);
        sViewsWithIds.put(R.id.mPasswordInput, 4);
        sViewsWithIds.put(R.id.mStart, 5);
        sViewsWithIds.put(R.id.topbar, 6);
    }

    public ActivityRegisterPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to RelativeLayout, so the mContain view in this layout must be one, or
        // the cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Puts this binding on the root view's tag, then invalidateAll marks the first pass as
        // pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit from the flag table below; it leaves 0x1 for
                // setSetPwd.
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
        // Every id is refused. The generic variable path cannot set setPwd, so only setSetPwd
        // stores it.
        return false;
    }

    @Override
    public void setSetPwd(@Nullable Boolean SetPwd) {
        this.mSetPwd = SetPwd;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Both bits are cleared together, and no view depends on either one.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setPwd
        flag 1 (0x2L): null
    flag mapping end*/
}
