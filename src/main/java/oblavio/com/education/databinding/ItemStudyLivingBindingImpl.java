/*
 * Binds a StudyLivingItem to a LinearLayout row holding a QMUIRadiusImageView and three TextViews.
 * All four children are located by their binding tags rather than by id. setItem stores the item,
 * sets dirty bit 0x1 and requests a rebind. The constructor's invalidateAll sets bit 0x2 so the
 * first pass always runs. executeBindings reads the title, image URL, time and status text from
 * the item. The image goes to DataBindingAdapterUtilKt.loadImage, and the three strings go to
 * TextViewBindingAdapter.setText.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.model.StudyLivingItem;
import oblavio.com.education.utils.DataBindingAdapterUtilKt;

public class ItemStudyLivingBindingImpl extends ItemStudyLivingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id, because every child carries a binding expression and is found by
        // its tag instead.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemStudyLivingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStudyLivingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots come from the layout tags: iv is 1, title 2, time 3 and livingFlag 4. They are
        // passed in the superclass's parameter order, so slot 4 comes before slot 3.
        super(bindingComponent, root, 0
            , (QMUIRadiusImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Each located view has its lookup tag cleared so the tag is not left on the view.
        this.iv.setTag(null);
        this.livingFlag.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, distinct from the 0x1 item bit set by setItem.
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
        if (5 == variableId) {
            // The cast means a value of any other type passed for id 5 throws ClassCastException,
            // while any other id returns false.
            setItem((StudyLivingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable StudyLivingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Or-ing keeps an earlier full-refresh bit, so flags of 0x2 become 0x3.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setItem racing with this pass leaves its own bit set
            // for the next pass.
            mDirtyFlags = 0;
        }
        StudyLivingItem item = mItem;
        String itemTitle = null;
        Object itemImgUrl = null;
        String itemTime = null;
        String itemStatusTxt = null;

        // Either bit in the 0x3 mask triggers the reads, so a full refresh rereads the item even
        // when setItem was never called.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item skips the getters, and the four locals stay null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.statusTxt
                    itemStatusTxt = item.getStatusTxt();
                }
        }
        // The same mask guards the writes. With a null item, loadImage and each setText receive
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapterUtilKt.loadImage(this.iv, itemImgUrl);
            TextViewBindingAdapter.setText(this.livingFlag, itemStatusTxt);
            TextViewBindingAdapter.setText(this.time, itemTime);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
