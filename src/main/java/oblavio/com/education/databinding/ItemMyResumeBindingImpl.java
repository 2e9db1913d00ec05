/*
 * Fills a resume row from a MyResumeItem: the image url goes to the head image, the name to the
 * title and the type text to the flag label. The numeric typeInt decides which of two action rows
 * is visible. typeInt 1 shows typeUser and typeInt 2 shows typePlatform, each is otherwise GONE,
 * and any other value hides both. setItem and invalidateAll only set bits and request a rebind.
 * executeBindings later copies and clears the bits under the lock and writes all five bound views
 * in one step.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ItemMyResumeBindingImpl extends ItemMyResumeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five buttons carry no binding expressions, so they are found by id and placed in
        // slots 6 to 10. Slots 0 to 5 hold the root layout and the bound views.
        sViewsWithIds.put(R.id.preview, 6);
        sViewsWithIds.put(R.id.delete_user, 7);
        sViewsWithIds.put(R.id.modify, 8);
        sViewsWithIds.put(R.id.delete_platform, 9);
        sViewsWithIds.put(R.id.copy, 10);
    }

    public ItemMyResumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eleven slots: 0 is the root content layout, 1 to 5 are the bound views and
        // 6 to 10 are the buttons from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemMyResumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // copy comes from slot 10 and deletePlatform from slot 9.
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundRelativeLayout) bindings[0]
            , (com.flyco.roundview.RoundTextView) bindings[10]
            , (com.flyco.roundview.RoundTextView) bindings[9]
            , (com.flyco.roundview.RoundTextView) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (com.flyco.roundview.RoundTextView) bindings[8]
            , (com.flyco.roundview.RoundTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.flyco.roundview.RoundTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // The bound views were located through tags during mapping, so their tags are cleared. The
        // buttons found by id are left alone.
        this.contentLayout.setTag(null);
        this.ivHead.setTag(null);
        this.title.setTag(null);
        this.typeFlag.setTag(null);
        this.typePlatform.setTag(null);
        this.typeUser.setTag(null);
        setRootTag(root);
        // With a null item, the first pass sets empty title and flag text, loads a null url, and
        // hides both typeUser and typePlatform, because typeInt defaults to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. The 0x3 mask in executeBindings catches it
                // together with the item bit 0x1.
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
        // Only variable id 5 is accepted. Any other id returns false.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.MyResumeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.MyResumeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This raises a change for the same id 5 that setVariable accepts, then schedules the
        // rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changing the item object in place does not refresh
        // the row. setItem must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent setItem sets a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mTypeLayoutUserVisibleGoneMTypeEq1 = 0;
        java.lang.String mItemGetImgUrlContentLoadImage = null;
        boolean mItemTypeEq1 = false;
        java.lang.String mItemGetName = null;
        boolean mItemTypeEq2 = false;
        oblavio.com.education.model.MyResumeItem item = mItem;
        java.lang.String mItemGetType = null;
        int mItemType = 0;
        boolean mItemTypeEq11 = false;
        int mTypeLayoutPlatformVisibleGoneMTypeEq2 = 0;
        boolean mItemTypeEq21 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the item is null, every string stays null and mItemType stays 0.
                if (item != null) {
                    // read mItem.imgUrl
                    mItemGetImgUrlContentLoadImage = item.getImgUrl();
                    // read mItem.typeInt
                    mItemType = item.getTypeInt();
                    // read mItem.name
                    mItemGetName = item.getName();
                    // read mItem.type
                    mItemGetType = item.getType();
                }


                // read mItem.typeInt == 1
                mItemTypeEq1 = (mItemType) == (1);
                // read mItem.typeInt == 2
                mItemTypeEq2 = (mItemType) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(mItemTypeEq1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(mItemTypeEq2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read mItem.typeInt == 1 ? View.VISIBLE : View.GONE
                mItemTypeEq11 = mItemTypeEq1;
                // Worked case: typeInt 1 makes typeUser VISIBLE, and because 1 is not 2,
                // typePlatform becomes GONE.
                mTypeLayoutUserVisibleGoneMTypeEq1 = ((mItemTypeEq11) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read mItem.typeInt == 2 ? View.VISIBLE : View.GONE
                mItemTypeEq21 = mItemTypeEq2;
                // typeInt 2 gives the reverse. Since one int cannot equal both 1 and 2, at most
                // one action row is ever visible.
                mTypeLayoutPlatformVisibleGoneMTypeEq2 = ((mItemTypeEq21) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The views are written only when the item changed (0x1) or everything was invalidated
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.ivHead, mItemGetImgUrlContentLoadImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mItemGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeFlag, mItemGetType);
            this.typePlatform.setVisibility(mTypeLayoutPlatformVisibleGoneMTypeEq2);
            this.typeUser.setVisibility(mTypeLayoutUserVisibleGoneMTypeEq1);
        }
    }
    // every binding starts out dirty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
