/*
 * Shows an internship advert's image. setItem records the AdItem, marks bit 0, notifies property 5
 * and asks for a rebind; the later executeBindings pass reads getImg and hands it, with iv, to
 * loadImage. mDirtyFlags is the only shared state, and it is touched under synchronized(this) by
 * each setter, by hasPendingBindings and at the start of each pass.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAdImgInternshipBindingImpl extends ItemAdImgInternshipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemAdImgInternshipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single binding slot covers the root image view, the only view this layout binds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemAdImgInternshipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (oblavio.com.education.utils.view.RatioImageView) bindings[0]
            );
        this.iv.setTag(null);
        setRootTag(root);
        // Ends construction with a full invalidation so the image is loaded on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether for the item or for the whole layout, counts as work still to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 5 leaves the item untouched and returns false.
        boolean variableSet = true;
        // 5 is the id of the "item" variable
        if (5 == variableId) {
            setItem((oblavio.com.education.model.InternshipEntrance.AdItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.InternshipEntrance.AdItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // Notifying and rebinding both run outside the lock; the flag bit is already set, so the
        // scheduled pass sees it.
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
            mDirtyFlags = 0;
        }
        oblavio.com.education.model.InternshipEntrance.AdItem item = mItem;
        java.lang.String itemImg = null;

        // Mask 0x3 tests both bits, so a pass after only invalidateAll (0x2) still reads the item,
        // which may be null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.img
                    itemImg = item.getImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.iv, itemImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
