/*
 * Concrete binding for the password-update layout. The static table gives each view with an id a
 * slot, and mapBindings walks the root to fill a 12-slot array, with slot 0 being the root
 * RelativeLayout. The private constructor passes the slots to the parent. The layout has no
 * variables and no observed fields, so the dirty flag only marks that a bind is pending and
 * executeBindings just clears it.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivitySettingUpdatePasswordBindingImpl extends ActivitySettingUpdatePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the private constructor; for example,
        // R.id.mNewPasswordInput at 5 becomes bindings[5], the parent's second view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mOriginPasswordInput, 2);
        sViewsWithIds.put(R.id.mOriginPasswordInputClear, 3);
        sViewsWithIds.put(R.id.mOriginPasswordInputEye, 4);
        sViewsWithIds.put(R.id.mNewPasswordInput, 5);
        sViewsWithIds.put(R.id.mNewPasswordInputClear, 6);
        sViewsWithIds.put(R.id.mNewPasswordInputEye, 7);
        sViewsWithIds.put(R.id.mRepeatPasswordInput, 8);
        sViewsWithIds.put(R.id.mRepeatPasswordInputClear, 9);
        sViewsWithIds.put(R.id.mRepeatPasswordInputEye, 10);
        sViewsWithIds.put(R.id.mStart, 11);
    }

    public ActivitySettingUpdatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0 plus the 11 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingUpdatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.coorchice.library.SuperTextView) bindings[11]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
            );
        // Clears the root's tag once its slot is filled; setRootTag then stores this binding on
        // the root so a later bind on that view can find it.
        this.mContain.setTag(null);
        setRootTag(root);
        // Starts with a bind pending, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist; every id is reported as set and the value is dropped.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
