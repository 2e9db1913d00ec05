/*
 * Sets up the reply bar views of the study-posting screen and exposes them through a binding
 * object. mapBindings walks the inflated root and fills a four-slot array using sViewsWithIds. The
 * private constructor then casts slots 1 to 3 into the base fields and calls invalidateAll. The
 * layout carries no variables or expressions, so executeBindings only resets mDirtyFlags, and
 * hasPendingBindings stays true from construction until that first rebind runs.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for ActivityStudyPostingReplyBinding: the root is slot 0 and the reply layout, its
 * input and its send button slots 1 to 3. It has no variables; a rebind only clears the dirty state.
 */
public class ActivityStudyPostingReplyBindingImpl extends ActivityStudyPostingReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the bindings array that the private constructor reads, so
        // renumbering a slot here means changing the matching cast there.
        sViewsWithIds.put(R.id.mReplyLayout, 1);
        sViewsWithIds.put(R.id.mReplyInput, 2);
        sViewsWithIds.put(R.id.mReplyBtn, 3);
    }

    public ActivityStudyPostingReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root at slot 0 plus the three mapped ids, so it must stay above
        // the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityStudyPostingReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which matches onFieldChange
        // returning false. The casts run in the base constructor's parameter order (button, input,
        // layout), which is the reverse of slot order.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root, after its layout tag was cleared on the line above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout has, so assigning it is enough and no OR is
                // needed.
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
        // There are no variable ids for this layout, so any id returns true and the value is
        // dropped.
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
            // Clearing the flags is the whole rebind; this is what makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
