/*
 * Connects the exam result view tree to an ExamResultItem. mapBindings fills seven slots: the
 * root, four tagged TextViews kept in mboundView1 to mboundView4, the paper button in slot 5 and
 * the top bar in slot 6. setItem stores the item and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears both under the lock, then writes the item's values if one is set. The
 * item's fields are not observed, so edits inside it show only after another setItem or
 * invalidateAll.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.BR;
import oblavio.com.education.R;
import oblavio.com.education.model.ExamResultItem;

/**
 * Implementation for ActivityExamResultBinding: the root is slot 0, the four result texts (tags
 * binding_1 to binding_4) slots 1 to 4, the views with ids the next ones. A rebind writes the
 * item's score line, score and hand-in time, and shows the marking note while subjective answers
 * exist.
 */
public class ActivityExamResultBindingImpl extends ActivityExamResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 5 and 6, after the four tagged views. The 7 given to mapBindings must
        // cover them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mCheckPaper, 5);
        sViewsWithIds.put(R.id.topbar, 6);
    }
    /**
     * mboundView1 to mboundView3 receive text; mboundView4 only has its visibility switched.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityExamResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityExamResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 survives the OR in setItem and passes the 0x3 mask, so it forces a full
                // write whenever an item is present.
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
        boolean variableSet = true;
        // Only BR.item is recognised; any other id returns false.
        if (BR.item == variableId) {
            setItem((ExamResultItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ExamResultItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: construction leaves 0x2, and setItem then makes it 0x3. A single
            // executeBindings pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one locked step. A setItem during the writes below
        // then starts a new pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamResultItem item = mItem;
        // With a null item nothing is written, so the text views keep their previous content.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            mboundView1.setText(item.getScoreDescriptor());
            mboundView2.setText(item.getGetScore());
            mboundView3.setText(item.getSubmitTime());
            // GONE rather than INVISIBLE, so the view takes no space when getExistSubject is
            // false.
            mboundView4.setVisibility(item.getExistSubject() ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
