/*
 * Builds the score-order-confirm binding from its inflated root. The static table lists 21 view
 * ids with their slot numbers, mapBindings walks the hierarchy and fills a 22-slot array, and the
 * private constructor casts each slot to the view type the abstract superclass expects. With no
 * observed fields, binding work reduces to a dirty flag: invalidateAll raises it and schedules a
 * rebind, executeBindings lowers it, and hasPendingBindings reports it.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivityMyScoreOrderConfirmBindingImpl extends ActivityMyScoreOrderConfirmBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Each id maps to a fixed slot, and slot 0 is kept for the root RelativeLayout, which is
		// why mapBindings is given 22 for 21 ids. For example, R.id.submit goes to slot 21, which
		// the constructor casts to RoundTextView and passes as submit.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.topbar, 1);
		sViewsWithIds.put(R.id.goodDetail, 2);
		sViewsWithIds.put(R.id.iv, 3);
		sViewsWithIds.put(R.id.name, 4);
		sViewsWithIds.put(R.id.count, 5);
		sViewsWithIds.put(R.id.point, 6);
		sViewsWithIds.put(R.id.addressLayout, 7);
		sViewsWithIds.put(R.id.etUserName, 8);
		sViewsWithIds.put(R.id.etTel, 9);
		sViewsWithIds.put(R.id.addressChoiceLayout, 10);
		sViewsWithIds.put(R.id.tvProvince, 11);
		sViewsWithIds.put(R.id.tvCity, 12);
		sViewsWithIds.put(R.id.tvArea, 13);
		sViewsWithIds.put(R.id.etAddress, 14);
		sViewsWithIds.put(R.id.modifyAddressLayout, 15);
		sViewsWithIds.put(R.id.addLabel, 16);
		sViewsWithIds.put(R.id.updateAddress, 17);
		sViewsWithIds.put(R.id.nameLabel, 18);
		sViewsWithIds.put(R.id.telLabel, 19);
		sViewsWithIds.put(R.id.addressLabel, 20);
		sViewsWithIds.put(R.id.submit, 21);
	}

	public ActivityMyScoreOrderConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
	}
	private ActivityMyScoreOrderConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order: addLabel comes from
		// slot 16 and addressChoiceLayout from slot 10. Swapping two of them either throws
		// ClassCastException or hands a field the wrong view.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[16]
			, (android.widget.LinearLayout) bindings[10]
			, (android.widget.TextView) bindings[20]
			, (android.widget.LinearLayout) bindings[7]
			, (android.widget.TextView) bindings[5]
			, (android.widget.EditText) bindings[14]
			, (android.widget.EditText) bindings[9]
			, (android.widget.EditText) bindings[8]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
			, (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[3]
			, (android.widget.RelativeLayout) bindings[0]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[18]
			, (android.widget.TextView) bindings[6]
			, (com.flyco.roundview.RoundTextView) bindings[21]
			, (android.widget.TextView) bindings[19]
			, (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
			, (android.widget.TextView) bindings[13]
			, (android.widget.TextView) bindings[12]
			, (android.widget.TextView) bindings[11]
			, (com.flyco.roundview.RoundTextView) bindings[17]
			);
		this.mContain.setTag(null);
		setRootTag(root);
		// Marks the binding dirty so the first binding pass is scheduled as soon as construction
		// ends.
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

	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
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

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
