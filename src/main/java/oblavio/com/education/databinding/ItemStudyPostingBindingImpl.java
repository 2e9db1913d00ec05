/*
 * Fills the text views of item_study_posting from a StudyPostingItem. Author, flag and like count
 * are public fields; the text and the time go to two private views that are found by tag. setItem
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings clears the bits
 * and writes all five texts. The role label is the only derived value: it is read as a string
 * resource id and resolved when the bind runs.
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
 * Generated-style binding for item_study_posting: writes a StudyPostingItem's author, role label
 * (flag), text (binding_1), time (binding_2) and like count. The like button's state is set by the
 * adapter, not here.
 */
public class ItemStudyPostingBindingImpl extends ItemStudyPostingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views addressed by id are listed, in slots 3 to 7. Slots 1 and 2 are reached
        // through their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.author, 3);
        sViewsWithIds.put(R.id.flag, 4);
        sViewsWithIds.put(R.id.mLikeBtn, 5);
        sViewsWithIds.put(R.id.mLikeCount, 6);
        sViewsWithIds.put(R.id.mLikeLayout, 7);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemStudyPostingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 covers slots 0 to 7, from the root up to mLikeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemStudyPostingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The public fields take slots 3 to 7 in parameter order: author, flag, mLikeBtn,
        // mLikeCount and mLikeLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.github.library.widget.java.like.RxShineButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // The tag is cleared after the view is captured, so the binding tag is not left on the
        // view.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first pass, which writes null texts until an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single 0x2 bit.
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
            // A value that is not a StudyPostingItem throws ClassCastException; null is accepted
            // and clears the texts.
            setItem((oblavio.com.education.model.StudyPostingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.StudyPostingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; a later executeBindings consumes it.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and zeroing under one lock means a setItem during the pass sets a fresh bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        oblavio.com.education.model.StudyPostingItem item = mItem;
        java.lang.String itemAuthor = null;
        java.lang.String itemIdentifyName = null;
        java.lang.String itemTargetTitle = null;
        java.lang.String itemTime = null;
        java.lang.String itemLikeCount = null;

        // The mask 0x3 is non-zero after either setItem (0x1) or invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item clears the texts.
                if (item != null) {
                    itemAuthor = item.getAuthor();
                    // getIdentifyName gives a string resource id. It is resolved against the root
                    // view's resources, so the label follows the current configuration; an unknown
                    // id throws Resources.NotFoundException.
                    itemIdentifyName = getRoot().getResources().getString(item.getIdentifyName());
                    itemTargetTitle = item.getTargetTitle();
                    itemTime = item.getTime();
                    itemLikeCount = item.getLikeCount();
                }
            // TextViewBindingAdapter.setText returns early when the new text equals the old one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, itemAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flag, itemIdentifyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTargetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLikeCount, itemLikeCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
