/*
 * Loads a course item's image URL into the layout's single RatioImageView. setItem stores the
 * item, sets dirty bit 0, notifies property 5 and schedules a rebind. executeBindings then takes
 * and clears the flags under the lock, reads getImgUrl and hands the view and the value to
 * loadImage. Bit 1 is set by invalidateAll, which the constructor calls, so a first pass runs even
 * before any item is set.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAdImgCourseBindingImpl extends ItemAdImgCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemAdImgCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root RatioImageView is the only bound view and no ids are
        // listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemAdImgCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (oblavio.com.education.utils.view.RatioImageView) bindings[0]
            );
        // Clears the tag mapBindings used to find the view; setRootTag then stores this binding on
        // the root.
        this.iv.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the "item" variable
        if (5 == variableId) {
            setItem((oblavio.com.education.model.CourseFragmentForSearch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.CourseFragmentForSearch Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing keeps an earlier pending bit: invalidateAll followed by setItem before a pass
            // leaves 0x2 | 0x1 = 0x3.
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
            // Copying and zeroing under the lock means a setItem that runs during this pass sets a
            // fresh bit and requests another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        oblavio.com.education.model.CourseFragmentForSearch item = mItem;
        java.lang.Object itemImgUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemImgUrl null, and loadImage is still called with null.
                if (item != null) {
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.iv, itemImgUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
