/*
 * Binds a RelativeLayout row with an ImageView whose image comes from the item variable and a
 * QMUIRadiusImageView located by id. setItem or setVariable stores the item, marks it dirty and
 * requests a rebind. executeBindings then passes the item to DataBindingAdapterUtilKt.loadImage.
 * Two dirty bits share one long: 0x1 for a changed item and 0x2 for a full refresh. Either bit
 * triggers the image load.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.utils.DataBindingAdapterUtilKt;

public class ItemStudyLaunchImgBindingImpl extends ItemStudyLaunchImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only del is found by id. content has a binding expression, so mapBindings finds it by
        // its tag and puts it in slot 1.
        sViewsWithIds.put(R.id.del, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemStudyLaunchImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemStudyLaunchImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (QMUIRadiusImageView) bindings[2]
            );
        // Removes the tags used to locate content and the root, once they have been found.
        this.content.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which still satisfies the 0x3 mask in
                // executeBindings.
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
        // 5 is the id this binding uses for item, matching the notifyPropertyChanged call in
        // setItem. Any other id returns false so callers know it was not handled.
        if (5 == variableId) {
            setItem(variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Object Item) {
        this.mItem = Item;
        synchronized(this) {
            // Ors in the bit rather than assigning it, so a pending full refresh is not lost.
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
            // Takes a snapshot of the flags and zeroes them inside one lock. A setItem arriving
            // during the load then raises fresh flags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Object item = mItem;
        // For example, after construction the flags are 0x2, and setItem makes them 0x3. Since 0x3
        // & 0x3 is nonzero, the image loads.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapterUtilKt.loadImage(this.content, item);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
