/*
 * Finds the pass label, the animated score and the second score text by id and passes them to
 * FragmentStudyResultBinding. It then holds the result item set through setData or setVariable.
 * Setting the item raises the one dirty flag and requests a rebind. executeBindings only clears
 * that flag and writes nothing to the views, so the item is kept for getData.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

/** Binds the views of its layout by id and keeps the result item. */
public class FragmentStudyResultBindingImpl extends FragmentStudyResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mResultApprove, 1);
        sViewsWithIds.put(R.id.mScore, 2);
        sViewsWithIds.put(R.id.mScore2, 3);
    }

    public FragmentStudyResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentStudyResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (oblavio.com.education.utils.view.NumberAnimTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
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
        boolean variableSet = true;
        // Only the data id is accepted. Any other id returns false and leaves mData unchanged.
        if (oblavio.com.education.BR.data == variableId) {
            // The cast throws ClassCastException for any object that is not a StudyResultItem,
            // while null passes through and clears the item.
            setData((oblavio.com.education.model.StudyResultItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable oblavio.com.education.model.StudyResultItem data) {
        // The item is stored before the flag is set, so a rebind that sees the flag also sees the
        // new item. No property-change notice is sent here.
        this.mData = data;
        synchronized(this) {
            // OR keeps any flag already pending, although with one flag the result is 0x1 either
            // way.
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
            // The only work in a rebind. The views keep whatever text they had.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
