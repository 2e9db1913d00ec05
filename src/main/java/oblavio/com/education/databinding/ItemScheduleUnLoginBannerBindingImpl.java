/*
 * Concrete binding for the banner layout, which declares no variables. Construction locates the
 * root and iv, then marks the binding dirty so that one rebind is queued. Because nothing is
 * bound, executeBindings only clears mDirtyFlags. As a result, hasPendingBindings is true only
 * from an invalidateAll until that pass runs.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;

public class ItemScheduleUnLoginBannerBindingImpl extends ItemScheduleUnLoginBannerBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * iv goes in slot 1 of the bindings array. Slot 0 holds the root, so mapBindings is asked for 2
   * slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv, 1);
  }

  public ItemScheduleUnLoginBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemScheduleUnLoginBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundLinearLayout) bindings[0]
        , (QMUIRadiusImageView) bindings[1]
        );
    // Clears the tag mapBindings used to find the root, before setRootTag stores this binding on
    // the root view.
    this.contain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  /**
   * With no variables, the value is ignored and every id is reported as handled.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x1 before
   * any pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
