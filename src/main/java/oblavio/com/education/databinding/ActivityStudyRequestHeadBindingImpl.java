/*
 * Builds the concrete request-head binding from an inflated root. mapBindings fills a nine-slot
 * array, placing each view with an id at the slot sViewsWithIds gives it. The private constructor
 * hands slots 1 to 8 to ActivityStudyRequestHeadBinding in field order. The dirty state starts as
 * all ones, invalidateAll in the constructor narrows it to bit 0, and it drops to zero once the
 * scheduled rebind runs.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for ActivityStudyRequestHeadBinding: the root is slot 0 and each view with an id has the next slot.
 * It has no variables; a rebind only clears the dirty state.
 */
public class ActivityStudyRequestHeadBindingImpl extends ActivityStudyRequestHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the base constructor's parameter order, so slot 1 lands in
        // viewLayoutTitle and slot 8 in mIvClear.
        sViewsWithIds.put(R.id.viewLayoutTitle, 1);
        sViewsWithIds.put(R.id.mTitleInput, 2);
        sViewsWithIds.put(R.id.mContentInput, 3);
        sViewsWithIds.put(R.id.tvRemain, 4);
        sViewsWithIds.put(R.id.viewLayoutImages, 5);
        sViewsWithIds.put(R.id.mRecycleView, 6);
        sViewsWithIds.put(R.id.mAddImage, 7);
        sViewsWithIds.put(R.id.mIvClear, 8);
    }

    public ActivityStudyRequestHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityStudyRequestHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, consistent with onFieldChange returning false for any input.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag was cleared just before; setRootTag now records this binding on
        // the root view.
        setRootTag(root);
        // Runs last, after every field is assigned, and schedules the first pass of
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, since no variable or expression has a flag of its own.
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
        // The layout declares no variables, so every id is reported as set and the value is
        // ignored.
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
            // Nothing is written to the views; zeroing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
