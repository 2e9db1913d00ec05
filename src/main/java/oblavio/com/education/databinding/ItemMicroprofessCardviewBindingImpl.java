/*
 * Implements the card binding. It locates the layout's three views once and tracks changes in a
 * two-bit dirty mask. On each rebind it reads the item's image and hands it to loadImage for the
 * content view. setItem and invalidateAll set bits and request a rebind; executeBindings later
 * takes and clears the mask under the lock and refreshes the image if either bit was set. A null
 * item still reaches loadImage, with a null image.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.utils.DataBindingAdapterUtilKt;

public class ItemMicroprofessCardviewBindingImpl extends ItemMicroprofessCardviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // top has no expression but is still exposed, so it is found by id into slot 2 of the
        // bindings array. Slots 0 and 1 are the root CardView and the content view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 2);
    }

    public ItemMicroprofessCardviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @
            NonNull View root) {
        // mapBindings fills an array of three views found under root, and the private constructor
        // casts them into the base fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMicroprofessCardviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (androidx.percentlayout.widget.PercentFrameLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Resets the lookup tags to null now that the views have been found.
        this.content.setTag(null);
        this.uoocCarview.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so loadImage runs once even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. executeBindings treats it like a changed item because it
                // tests the mask against 0x3.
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
        // Accepts only variable id 5, the same id that setItem reports to notifyPropertyChanged.
        // Any other id returns false and leaves the binding untouched.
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
            // Marks bit 0x1. If the first pass has not run yet, the mask becomes 0x3 and a single
            // rebind covers both bits.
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
            // Taking and zeroing the mask inside the lock means a setItem that arrives during the
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object itemImage = null;
        oblavio.com.education.model.MicroProfessmEntrance.MicroProItem item = mItem;

        // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 is 2, so the image is read
        // and loaded. A mask of 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.image
                    itemImage = item.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindingAdapterUtilKt.loadImage(this.content, itemImage);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites it with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
