/*
 * Binds a MessageCommentItem to the item_message_source views: title, content and time texts,
 * content visibility, and ivHead visibility. setItem and invalidateAll set bits in mDirtyFlags
 * under the lock and request a rebind. executeBindings takes and clears the bits, reads five
 * values from the item, derives ivHead's visibility from msgExist, and writes every view whenever
 * bit 0x1 or 0x2 is set. Views are resolved once by mapBindings in the constructor.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemMessageSourceBindingImpl extends ItemMessageSourceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_iv is located by id into slot 5. No value is bound to it here.
        sViewsWithIds.put(R.id.view_iv, 5);
    }
    // views
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemMessageSourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: tagged views 0 to 4 plus view_iv at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // ivHead is bindings[4], already stored by the superclass. Its tag is cleared like the
        // other four tagged views.
        this.ivHead.setTag(null);
        this.mboundView0 = (com.flyco.roundview.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The initial bind with no item sets the texts to null and ivHead to GONE, and leaves
        // content visibility at 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any bits and passes the 0x3 mask.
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
        // Id 5 is the only one handled. Other ids return false, and a value that is not a
        // MessageCommentItem throws ClassCastException at the cast.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MessageCommentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.MessageCommentItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about property id 5 before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so edits inside the item need another setItem or invalidateAll
        // to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass carry over to the
            // next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTime = null;
        int itemContantLayoutVisiable = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        boolean itemMsgExist = false;
        int itemMsgExistViewVISIBLEViewGONE = 0;
        oblavio.com.education.model.MessageCommentItem item = mItem;

        // Either the item bit or the full-rebind bit refreshes all five writes below.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the strings null, the visibility int at 0 and msgExist false.
                if (item != null) {
                    // read item.time
                    itemTime = item.getTime();
                    // read item.contantLayoutVisiable
                    itemContantLayoutVisiable = item.getContantLayoutVisiable();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.content
                    itemContent = item.getContent();
                    // read item.msgExist
                    itemMsgExist = item.getMsgExist();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemMsgExist) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read item.msgExist ? View.VISIBLE : View.GONE
                itemMsgExistViewVISIBLEViewGONE = ((itemMsgExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivHead.setVisibility(itemMsgExistViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemContent);
            // The item's int is applied as is. Values other than VISIBLE (0), INVISIBLE (4) or
            // GONE (8) are not ones setVisibility defines.
            this.mboundView2.setVisibility(itemContantLayoutVisiable);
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
