/*
 * Links the views of a layout without variables to the fields of ActivitySettingPushBinding.
 * mapBindings returns a six-slot array whose slot 0 is the root container, with slots 1 to 5
 * coming from the id table. The private constructor casts the slots in the base class's argument
 * order. The only state is a dirty bit that invalidateAll sets and executeBindings clears, since
 * there is nothing to bind.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivitySettingPushBindingImpl extends ActivitySettingPushBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The constructor's casts rely on these slot numbers; for example, slot 5 becomes the
        // third argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mCoursePushStv, 2);
        sViewsWithIds.put(R.id.mMessagePushStv, 3);
        sViewsWithIds.put(R.id.mPlatformPushStv, 4);
        sViewsWithIds.put(R.id.mInstitutionalPushStv, 5);
    }
    private long mDirtyFlags = -1L;

    public ActivitySettingPushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySettingPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.allen.library.SuperTextView) bindings[2]
            , (com.allen.library.SuperTextView) bindings[5]
            , (com.allen.library.SuperTextView) bindings[3]
            , (com.allen.library.SuperTextView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
            );
        this.mContain.setTag(null);
        setRootTag(root);
        // Queues the first bind pass; until that pass runs, hasPendingBindings returns true.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
