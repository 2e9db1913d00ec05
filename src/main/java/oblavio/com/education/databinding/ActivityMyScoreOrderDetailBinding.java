/*
 * Declares typed handles for the 31 views of the score-order-detail screen, plus the static entry
 * points that produce them. inflate creates the views from activity_my_score_order_detail, and
 * bind wraps a view already inflated from it. In both cases the data binding library returns the
 * concrete instance, whose constructor fills the final fields in one pass. The non-deprecated
 * overloads differ from the deprecated ones only in using DataBindingUtil's default component
 * instead of a caller-supplied one.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyScoreOrderDetailBinding extends ViewDataBinding {

	/**
	* @param bindingComponent The binding component to use.
	* @param root The root view.
	* @param localFieldCount The local field count.
	*/
	protected ActivityMyScoreOrderDetailBinding(Object bindingComponent, View root, int localFieldCount
		, android.widget.TextView address
		, android.widget.TextView cancelReason
		, android.widget.TextView deliveryTime
		, android.widget.TextView exchangeInfo
		, android.widget.TextView exchangeInfoTV
		, android.widget.TextView expressCompany
		, androidx.constraintlayout.widget.ConstraintLayout expressLayout
		, android.widget.TextView expressNo
		, android.widget.TextView fuliLabel
		, androidx.constraintlayout.widget.ConstraintLayout goodDetail
		, com.qmuiteam.qmui.widget.QMUIRadiusImageView iv
		, android.widget.RelativeLayout mContain
		, android.widget.TextView name
		, android.widget.TextView orderKind
		, android.widget.TextView orderNo
		, androidx.constraintlayout.widget.ConstraintLayout orderNoLayout
		, android.widget.TextView orderRemarkTv
		, android.widget.TextView orderTime
		, android.widget.TextView orderTimeLabel
		, android.widget.TextView orderType
		, androidx.constraintlayout.widget.ConstraintLayout orderTypeLayout
		, android.widget.TextView original
		, androidx.constraintlayout.widget.ConstraintLayout reasonLayout
		, androidx.constraintlayout.widget.ConstraintLayout remarkLayout
		, android.widget.TextView status
		, android.widget.TextView tel
		, com.qmuiteam.qmui.widget.QMUITopBar topbar
		, com.flyco.roundview.RoundTextView updateAddress
		, androidx.constraintlayout.widget.ConstraintLayout userLayout
		, android.widget.TextView userName
		, androidx.constraintlayout.widget.ConstraintLayout virtualGoodsLayout
	) {
		// The super call must come first. Then every view parameter is copied into the final field
		// of the same name, and this is the only place those fields are written. Parameters are
		// sorted by name, and a subclass must supply its views in that same order, or fields
		// receive the wrong views.
		super(bindingComponent, root, localFieldCount);
		this.address = address;
		this.cancelReason = cancelReason;
		this.deliveryTime = deliveryTime;
		this.exchangeInfo = exchangeInfo;
		this.exchangeInfoTV = exchangeInfoTV;
		this.expressCompany = expressCompany;
		this.expressLayout = expressLayout;
		this.expressNo = expressNo;
		this.fuliLabel = fuliLabel;
		this.goodDetail = goodDetail;
		this.iv = iv;
		this.mContain = mContain;
		this.name = name;
		this.orderKind = orderKind;
		this.orderNo = orderNo;
		this.orderNoLayout = orderNoLayout;
		this.orderRemarkTv = orderRemarkTv;
		this.orderTime = orderTime;
		this.orderTimeLabel = orderTimeLabel;
		this.orderType = orderType;
		this.orderTypeLayout = orderTypeLayout;
		this.original = original;
		this.reasonLayout = reasonLayout;
		this.remarkLayout = remarkLayout;
		this.status = status;
		this.tel = tel;
		this.topbar = topbar;
		this.updateAddress = updateAddress;
		this.userLayout = userLayout;
		this.userName = userName;
		this.virtualGoodsLayout = virtualGoodsLayout;
	}

	// views
	@NonNull
	public final android.widget.TextView address;
	@NonNull
	public final android.widget.TextView cancelReason;
	@NonNull
	public final android.widget.TextView deliveryTime;
	@NonNull
	public final android.widget.TextView exchangeInfo;
	@NonNull
	public final android.widget.TextView exchangeInfoTV;
	@NonNull
	public final android.widget.TextView expressCompany;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout expressLayout;
	@NonNull
	public final android.widget.TextView expressNo;
	@NonNull
	public final android.widget.TextView fuliLabel;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout goodDetail;
	@NonNull
	public final com.qmuiteam.qmui.widget.QMUIRadiusImageView iv;
	/**
	 * Root container of the layout. The subclass reads it from slot 0 of the mapped views and
	 * clears its tag once mapping is done.
	 */
	@NonNull
	public final android.widget.RelativeLayout mContain;
	@NonNull
	public final android.widget.TextView name;
	@NonNull
	public final android.widget.TextView orderKind;
	@NonNull
	public final android.widget.TextView orderNo;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout orderNoLayout;
	@NonNull
	public final android.widget.TextView orderRemarkTv;
	@NonNull
	public final android.widget.TextView orderTime;
	@NonNull
	public final android.widget.TextView orderTimeLabel;
	@NonNull
	public final android.widget.TextView orderType;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout orderTypeLayout;
	@NonNull
	public final android.widget.TextView original;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout reasonLayout;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout remarkLayout;
	@NonNull
	public final android.widget.TextView status;
	@NonNull
	public final android.widget.TextView tel;
	@NonNull
	public final com.qmuiteam.qmui.widget.QMUITopBar topbar;
	@NonNull
	public final com.flyco.roundview.RoundTextView updateAddress;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout userLayout;
	@NonNull
	public final android.widget.TextView userName;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout virtualGoodsLayout;

	/**
	 * Inflates activity_my_score_order_detail with an explicit binding component. root serves as
	 * the parent, and the new view is attached to it only when attachToRoot is true.
	 */
	@Deprecated
	public static ActivityMyScoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityMyScoreOrderDetailBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_my_score_order_detail, root, attachToRoot, component);
	}
	/**
	 * Inflates with no parent and without attaching; the caller is responsible for placing the
	 * returned root view.
	 */
	@Deprecated
	public static ActivityMyScoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityMyScoreOrderDetailBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_my_score_order_detail, null, false, component);
	}
	/**
	 * Delegates to the four-argument form with the component registered with DataBindingUtil as
	 * the default.
	 */
	public static ActivityMyScoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Shortest form: no parent, no attachment and the default component.
	 */
	public static ActivityMyScoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Wraps a view already inflated from activity_my_score_order_detail instead of inflating it
	 * again, using the default component.
	 */
	public static ActivityMyScoreOrderDetailBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Sends the view and this layout's id to ViewDataBinding.bind and casts the returned
	 * ViewDataBinding to this type.
	 */
	@Deprecated
	public static ActivityMyScoreOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
		return (ActivityMyScoreOrderDetailBinding)bind(component, view, oblavio.com.education.R.layout.activity_my_score_order_detail);
	}
}
