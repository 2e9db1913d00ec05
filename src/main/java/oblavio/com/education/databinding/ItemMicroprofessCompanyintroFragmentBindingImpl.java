/*
 * Fills the company intro card from a MicroProItem. The item's image goes to mQmuiImage through
 * loadImage, its title to tvCompanyName, and its subTitle to tvCompanyDesc. setItem and
 * invalidateAll set bits in a two-bit dirty mask and request a rebind. executeBindings then takes
 * and clears the mask under the lock, reads the three values once and writes all three views. With
 * a null item all three values stay null, so both texts are set to null and loadImage receives
 * null.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMicroprofessCompanyintroFragmentBindingImpl extends ItemMicroprofessCompanyintroFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all four views are found through their layout tags.
        sViewsWithIds = null;
    }
    /**
     * Holds the root RoundLinearLayout privately. Apart from clearing its tag, no code shown here
     * uses it.
     */
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView0;

    public ItemMicroprofessCompanyintroFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: 0 is the root, 1 the image, 2 the name text and 3 the description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMicroprofessCompanyintroFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to tvCompanyDesc and slot 2 to tvCompanyName, following the base
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mQmuiImage.setTag(null);
        this.mboundView0 = (com.flyco.roundview.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCompanyDesc.setTag(null);
        this.tvCompanyName.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a first pass, so the views are written once even without an
        // item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to trigger a full refresh, because executeBindings tests
                // against 0x3.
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
        // Only id 5, the id passed to notifyPropertyChanged in setItem, is handled. Other ids
        // return false.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MicroProfessmEntrance.MicroProItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.MicroProfessmEntrance.MicroProItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets bit 0x1. If the constructor's 0x2 is still pending, the mask is 0x3 and one
            // pass handles both.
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
            // Copying and zeroing the mask under the lock means a setItem that arrives mid-pass
            // sets a new bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetTitle = null;
        java.lang.String itemCompanyDescGetSubTitle = null;
        java.lang.Object itemImage = null;
        oblavio.com.education.model.MicroProfessmEntrance.MicroProItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // All three reads share one null check, so either every value comes from the item
                // or none does.
                if (item != null) {
                    // read item.title
                    itemGetTitle = item.getTitle();
                    // read item.image
                    itemImage = item.getImage();
                    // read item.subTitle
                    itemCompanyDescGetSubTitle = item.getSubTitle();
                }
        }
        // Example: after setItem the mask is 0x1, and 0x1 & 0x3 is 1, so the image and both texts
        // are rewritten together, never one without the others.
        if ((dirtyFlags & 0x3L) != 0) {

            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.mQmuiImage, itemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyDesc, itemCompanyDescGetSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, itemGetTitle);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
