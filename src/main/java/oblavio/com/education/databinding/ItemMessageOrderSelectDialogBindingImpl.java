/*
 * Shows a DialogItem's title in one TextView and colours that text by selection state. setItem or
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings copies and clears
 * the bits, reads title and isSel from the item, resolves a colour resource, and writes text and
 * colour whenever bit 0x1 or 0x2 is set.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemMessageOrderSelectDialogBindingImpl extends ItemMessageOrderSelectDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id map means both bound views are found by tag alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.flyco.roundview.RoundRelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemMessageOrderSelectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0 and the title TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMessageOrderSelectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.flyco.roundview.RoundRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass runs even with no item, giving null text and the unselected text_gray2
        // colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment. 0x2 passes the 0x3 test, so text and colour are both
                // rewritten.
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
        // Only id 5 maps to setItem, and a value that is not a DialogItem throws
        // ClassCastException at the cast. Other ids return false.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MessageCommentItem.DialogItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.MessageCommentItem.DialogItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed, so toggling sel on the same object shows only after setItem or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared together under the lock so no bit set during the bind is dropped.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemSelB = false;
        oblavio.com.education.model.MessageCommentItem.DialogItem item = mItem;
        int itemSelColorPrimaryColorText_gray2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the title null and the selection false.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.sel
                    itemSelB = item.isSel();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemSelB) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read item.sel ? @color/colorPrimary : @color/text_gray2
                itemSelColorPrimaryColorText_gray2 = ((itemSelB) ? (getColorFromResource(mboundView1, R.color.colorPrimary)) : (getColorFromResource(mboundView1, R.color.text_gray2)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            // The colour is set in the same pass as the text, so it always matches the title just
            // written.
            this.mboundView1.setTextColor(itemSelColorPrimaryColorText_gray2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.sel ? @color/colorPrimary : @color/text_gray2
        flag 3 (0x8L): item.sel ? @color/colorPrimary : @color/text_gray2
    flag mapping end*/
}
