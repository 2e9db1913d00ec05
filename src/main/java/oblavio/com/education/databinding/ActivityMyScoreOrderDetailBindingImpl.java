/*
 * Builds the score-order-detail binding from its inflated root. The static table gives 30 view ids
 * their slot numbers, mapBindings fills a 31-slot array by walking the view tree, and the private
 * constructor casts each slot to the type the abstract superclass declares. No variables or
 * observed fields take part, so state is a single dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivityMyScoreOrderDetailBindingImpl extends ActivityMyScoreOrderDetailBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Slot 0 is reserved for the root RelativeLayout, so the ids run from slot 1 to slot 30.
		// R.id.orderRemarkTv takes slot 30, the highest, which is why mapBindings is called with a
		// size of 31.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.topbar, 1);
		sViewsWithIds.put(R.id.goodDetail, 2);
		sViewsWithIds.put(R.id.iv, 3);
		sViewsWithIds.put(R.id.name, 4);
		sViewsWithIds.put(R.id.fuliLabel, 5);
		sViewsWithIds.put(R.id.original, 6);
		sViewsWithIds.put(R.id.status, 7);
		sViewsWithIds.put(R.id.orderNoLayout, 8);
		sViewsWithIds.put(R.id.orderNo, 9);
		sViewsWithIds.put(R.id.orderTimeLabel, 10);
		sViewsWithIds.put(R.id.orderTime, 11);
		sViewsWithIds.put(R.id.orderTypeLayout, 12);
		sViewsWithIds.put(R.id.orderKind, 13);
		sViewsWithIds.put(R.id.orderType, 14);
		sViewsWithIds.put(R.id.userLayout, 15);
		sViewsWithIds.put(R.id.userName, 16);
		sViewsWithIds.put(R.id.tel, 17);
		sViewsWithIds.put(R.id.address, 18);
		sViewsWithIds.put(R.id.expressLayout, 19);
		sViewsWithIds.put(R.id.expressCompany, 20);
		sViewsWithIds.put(R.id.expressNo, 21);
		sViewsWithIds.put(R.id.updateAddress, 22);
		sViewsWithIds.put(R.id.reasonLayout, 23);
		sViewsWithIds.put(R.id.cancelReason, 24);
		sViewsWithIds.put(R.id.virtualGoodsLayout, 25);
		sViewsWithIds.put(R.id.exchangeInfoTV, 26);
		sViewsWithIds.put(R.id.exchangeInfo, 27);
		sViewsWithIds.put(R.id.deliveryTime, 28);
		sViewsWithIds.put(R.id.remarkLayout, 29);
		sViewsWithIds.put(R.id.orderRemarkTv, 30);
	}

	public ActivityMyScoreOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
	}
	private ActivityMyScoreOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the superclass parameter order, not slot order: address comes from slot
		// 18, cancelReason from slot 24, and mContain from slot 0. Any mismatch between a slot and
		// its cast type throws ClassCastException here.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[18]
			, (android.widget.TextView) bindings[24]
			, (android.widget.TextView) bindings[28]
			, (android.widget.TextView) bindings[27]
			, (android.widget.TextView) bindings[26]
			, (android.widget.TextView) bindings[20]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
			, (android.widget.TextView) bindings[21]
			, (android.widget.TextView) bindings[5]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
			, (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[3]
			, (android.widget.RelativeLayout) bindings[0]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[13]
			, (android.widget.TextView) bindings[9]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
			, (android.widget.TextView) bindings[30]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[14]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
			, (android.widget.TextView) bindings[6]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[17]
			, (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
			, (com.flyco.roundview.RoundTextView) bindings[22]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
			, (android.widget.TextView) bindings[16]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
			);
		// Removes the tag that mapBindings read from the root container. setRootTag then records
		// this binding on the root view so a later bind call returns this instance.
		this.mContain.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Writes the single flag value under the lock, so hasPendingBindings and executeBindings see
	 * the update; requestRebind is called after the lock is released.
	 */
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
	 * Keeps no variable and returns true for any id and value.
	 */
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
