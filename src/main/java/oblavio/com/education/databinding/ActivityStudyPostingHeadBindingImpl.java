/*
 * Fills the four text views of activity_study_posting_head from one StudyPostingHeadItem. Because
 * sViewsWithIds is empty, mapBindings finds the five slots by binding tag, and the private
 * constructor keeps slots 1 to 4 as fields. setItem stores the item, raises bit 0x1 and requests a
 * rebind. executeBindings then copies title, author, time and content into the views in one pass.
 * Bit 0x2 from invalidateAll forces the same pass with whatever item is current, so before any
 * item is set the four views get null text.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for ActivityStudyPostingHeadBinding: the root is slot 0 and the topic's title,
 * author, time and text (tags binding_1 to binding_4) slots 1 to 4, written from its item (variable
 * 5, a StudyPostingHeadItem).
 */
public class ActivityStudyPostingHeadBindingImpl extends ActivityStudyPostingHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Intentionally left empty: every bound view is located by its binding tag, not by id.
        sViewsWithIds = new android.util.SparseIntArray();
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Null until setItem or setVariable(5, ...) supplies a value; only executeBindings reads it.
     */
    @Nullable
    private oblavio.com.education.model.StudyPostingHeadItem mItem;

    public ActivityStudyPostingHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four tagged TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityStudyPostingHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding marker from the tag once the view is stored, the same as the root
        // above, leaving the tag free.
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
                // No setter raises 0x2, so this bit marks a full refresh; it still passes
                // executeBindings' 0x3 test and rewrites all four texts.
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
        // Only variable id 5 (item) is accepted; others report false.
        if (5 == variableId) {
            // The cast throws ClassCastException if id 5 arrives with any other type.
            setItem((oblavio.com.education.model.StudyPostingHeadItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.StudyPostingHeadItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons stay set until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding that property id 5, the item, has changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem that runs during this pass sets
            // 0x1 again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mItem once keeps all four texts from the same item even if setItem replaces it
        // during the pass.
        oblavio.com.education.model.StudyPostingHeadItem item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemAuthor = null;
        java.lang.String itemTime = null;
        java.lang.String itemContent = null;

        // Example: after setItem alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so all four views
        // are written. Right after a finished pass dirtyFlags is 0 and the views are left
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item clears the four texts.
                if (item != null) {
                    itemTitle = item.getTitle();
                    itemAuthor = item.getAuthor();
                    itemTime = item.getTime();
                    itemContent = item.getContent();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
