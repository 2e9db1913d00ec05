/*
 * Shows a guide page's picture. The root ImageView, slot 0 of a one-slot mapBindings pass, gets
 * the drawable resource id held in item. setItem stores the id, sets flag 0x1, notifies the item
 * property and requests a rebind, while invalidateAll sets 0x2. executeBindings reads and clears
 * the flags under the lock and calls setImageResource only when a flag in 0x3 is set and the item
 * is not null.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds item_guide_img: slot 0 is the root image, showing the drawable the item names.
 */
public class ItemGuideImgBindingImpl extends ItemGuideImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view in this layout has an id, so nothing is looked up by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ImageView mboundView0;

    public ItemGuideImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root image itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemGuideImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh-all flag, kept apart from the item's 0x1.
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
        // Only BR.item is accepted. Any non-Integer value makes the cast throw ClassCastException.
        if (oblavio.com.education.BR.item == variableId) {
            setItem((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable java.lang.Integer Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any earlier flag, so an invalidate and a new item are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are told before the rebind is scheduled.
        notifyPropertyChanged(oblavio.com.education.BR.item);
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
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before the view is written, so a setItem during the write is
            // picked up by a later pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer item = mItem;
        // A null item writes nothing, so the previous picture stays. For example, flags 0x2 with a
        // null item skip the call, while flags 0x1 with an item give 0x1 & 0x3 = 1 and the image
        // is set.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // Unboxing happens only after the null check above, so it cannot throw
            // NullPointerException.
            this.mboundView0.setImageResource(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
