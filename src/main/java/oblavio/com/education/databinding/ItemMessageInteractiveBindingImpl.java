/*
 * Fills the item_message_interactive views from one PrivateItem using a dirty-flag bitmask.
 * setItem and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later copies and clears those bits, reads name, time, image URL and msgExist
 * from the item, and writes them into the views. All views are looked up once in the constructor
 * by mapBindings and cached in final fields.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemMessageInteractiveBindingImpl extends ItemMessageInteractiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No expression in executeBindings targets view_iv, so it is located by id into slot 5 and
        // becomes viewIv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_iv, 5);
    }
    // views
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMessageInteractiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots, indices 0 to 5, from the root's view tree. Indices 0 to 4 are
        // the tagged views used below and 5 is view_iv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageInteractiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // ivHead is bindings[4], stored by the superclass constructor. Its tag and each bound
        // view's tag are cleared once the reference is held.
        this.ivHead.setTag(null);
        this.mboundView0 = (com.flyco.roundview.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view even if setItem is never
        // called. With no item, the texts become null and ivHead becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone passes the 0x3 test in executeBindings, which
                // then rewrites every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial full-rebind bit before the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and it is routed to setItem. Any other id changes
        // nothing and returns false. A value that is not a PrivateItem throws ClassCastException
        // at the cast.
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
            // The OR keeps a pending 0x2 full-rebind bit if one is still set.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told about property id 5 before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so nothing is observed. Edits inside an already
        // set PrivateItem appear only after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a setItem that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImgUrl = null;
        boolean itemMsgExist = false;
        java.lang.String itemTime = null;
        oblavio.com.education.model.PrivateItem item = mItem;
        java.lang.String itemName = null;
        int itemMsgExistViewVISIBLEViewGONE = 0;

        // The 0x3 mask covers both the item bit and the full-rebind bit. Either one refreshes
        // every bound view.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every read at its default: null strings and msgExist false.
                if (item != null) {
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.msgExist
                    itemMsgExist = item.getMsgExist();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.name
                    itemName = item.getName();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemMsgExist) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // itemMsgExist ? View.VISIBLE : View.GONE
            itemMsgExistViewVISIBLEViewGONE = ((itemMsgExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivHead.setVisibility(itemMsgExistViewVISIBLEViewGONE);
            // loadImage receives itemImgUrl even when it is null. What a null URL shows is up to
            // that adapter.
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.mboundView1, itemImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.msgExist ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.msgExist ? View.VISIBLE : View.GONE
    flag mapping end*/
}
