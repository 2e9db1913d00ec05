/*
 * Writes a PrivateItem's name, time and image URL into the item_message_interactive_detail views.
 * Setters set bits in mDirtyFlags and request a rebind. executeBindings copies and clears those
 * bits under the lock, then writes all three values whenever bit 0x1 (item) or 0x2 (full rebind)
 * is set. msgDetailTitle is looked up by id and receives no value here.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemMessageInteractiveDetailBindingImpl extends ItemMessageInteractiveDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // msg_detail_title goes into slot 4 by id, while qivHead comes from tagged slot 1. The two
        // views the superclass holds therefore sit at different indices.
        sViewsWithIds.put(R.id.msg_detail_title, 4);
    }
    // views
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMessageInteractiveDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: tagged views at 0 to 3 and msg_detail_title at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMessageInteractiveDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (oblavio.com.education.utils.exam.ExamCenterRichView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            );
        this.mboundView0 = (com.flyco.roundview.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // qivHead's tag is cleared only after the superclass has stored the reference.
        this.qivHead.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With no item set, both texts become null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask and forces every view to be rewritten.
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
        // Id 5 is the only variable handled. Other ids return false and change nothing.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.PrivateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.PrivateItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed in so a pending 0x2 bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside the current item are ignored until setItem is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then zero under the lock. Bits set by a concurrent setItem are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImgUrl = null;
        java.lang.String itemTime = null;
        oblavio.com.education.model.PrivateItem item = mItem;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the three values stay null and are still written below, which
                // clears both texts.
                if (item != null) {
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTime);
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.qivHead, itemImgUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
