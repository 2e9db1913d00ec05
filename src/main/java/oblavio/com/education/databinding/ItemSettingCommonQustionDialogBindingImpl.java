/*
 * Concrete binding that shows an item's getType() as text and uses its isEnd() as the visibility
 * of a plain View. qmuidemoFloatlayout is exposed through the base class. Bit 0x1 of mDirtyFlags
 * marks a new item and 0x2 a full invalidation. setItem or setVariable sets 0x1 and requests a
 * rebind. executeBindings then snapshots and clears the flags, reads both values from the item
 * when it is non-null, and writes them.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.flyco.roundview.RoundLinearLayout;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import oblavio.com.education.R;
import oblavio.com.education.api.request.CommonProblemRequest;

public class ItemSettingCommonQustionDialogBindingImpl extends ItemSettingCommonQustionDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The float layout takes slot 3. Root, text view and plain View occupy slots 0 to 2, hence 4
   * slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.qmuidemo_floatlayout, 3);
  }
  /**
   * Views driven only by the item, held privately because the base class exposes just the float
   * layout.
   */
  private final RoundLinearLayout mboundView0;
  private final TextView mboundView1;
  private final View mboundView2;

  public ItemSettingCommonQustionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemSettingCommonQustionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (QMUIFloatLayout) bindings[3]
        );
    this.mboundView0 = (RoundLinearLayout) bindings[0];
    // Clears each tag mapBindings used to locate these views, before setRootTag attaches this
    // binding to the root.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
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
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true only for id 5, so the caller can tell that other variables are not part of this
    // layout.
    boolean variableSet = true;
    // 5 is the binding id of the "item" variable
    if (5 == variableId) {
      setItem((CommonProblemRequest.Type) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(CommonProblemRequest.Type Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the new item, then schedules the pass that writes both views.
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
    // Snapshot and clear in one lock, so a setItem during the pass leaves its bit for the next
    // one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Defaults used when item is null: null text and visibility 0.
    String itemType = null;
    CommonProblemRequest.Type item = mItem;
    int itemIsEnd = 0;

    // Only a non-null item is read, which avoids calling getType and isEnd on null.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
        // read item.type
        itemType = item.getType();
        // isEnd() yields the visibility value for the divider view
        itemIsEnd = item.isEnd();
    }
    // With a null item the text becomes null and the plain View gets 0, which is View.VISIBLE.
    // Otherwise isEnd must return a valid visibility constant, since it goes straight to
    // setVisibility.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, itemType);
        this.mboundView2.setVisibility(itemIsEnd);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
