/*
 * Maps the views of a layout with no variables into the fields of ActivitySettingAccountBinding
 * and tracks a single dirty bit. The public constructor has mapBindings fill a nine-slot array,
 * with the root container in slot 0 and slots 1 to 8 taken from the id table. The private
 * constructor casts each slot into the base class, and its closing invalidateAll queues a rebind.
 * Nothing is bound, so executeBindings only clears the flag that hasPendingBindings reads.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivitySettingAccountBindingImpl extends ActivitySettingAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and the private constructor's casts
        // depend on these numbers, so a change here must match the cast index there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mMailStv, 2);
        sViewsWithIds.put(R.id.mPhoneStv, 3);
        sViewsWithIds.put(R.id.unBindTv, 4);
        sViewsWithIds.put(R.id.mWeChatStv, 5);
        sViewsWithIds.put(R.id.mQQStv, 6);
        sViewsWithIds.put(R.id.mChangePswStv, 7);
        sViewsWithIds.put(R.id.mDeleteAccountStv, 8);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1 before any
     * bind pass.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySettingAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.allen.library.SuperTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.allen.library.SuperTextView) bindings[8]
            , (com.allen.library.SuperTextView) bindings[2]
            , (com.allen.library.SuperTextView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[6]
            , (com.allen.library.SuperTextView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root container's tag once mapBindings has placed it in slot 0; setRootTag
        // then ties this binding to the root view.
        this.mContain.setTag(null);
        setRootTag(root);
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
        // No variables exist here, so nothing is stored and true comes back for any id.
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
