/*
 * Declares typed handles for the 22 views of the score-order-confirm screen, plus the static entry
 * points that produce them. Callers get an instance through inflate, which inflates
 * activity_my_score_order_confirm, or through bind, which wraps a view already inflated from that
 * layout. Both routes hand the layout id to the data binding library, which returns the concrete
 * instance. That instance's constructor fills every final view field once.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyScoreOrderConfirmBinding extends ViewDataBinding {

	/**
	* @param bindingComponent The binding component to use.
	* @param root The root view.
	* @param localFieldCount The local field count.
	*/
	protected ActivityMyScoreOrderConfirmBinding(Object bindingComponent, View root, int localFieldCount
		, android.widget.TextView addLabel
		, android.widget.LinearLayout addressChoiceLayout
		, android.widget.TextView addressLabel
		, android.widget.LinearLayout addressLayout
		, android.widget.TextView count
		, android.widget.EditText etAddress
		, android.widget.EditText etTel
		, android.widget.EditText etUserName
		, androidx.constraintlayout.widget.ConstraintLayout goodDetail
		, com.qmuiteam.qmui.widget.QMUIRadiusImageView iv
		, android.widget.RelativeLayout mContain
		, androidx.constraintlayout.widget.ConstraintLayout modifyAddressLayout
		, android.widget.TextView name
		, android.widget.TextView nameLabel
		, android.widget.TextView point
		, com.flyco.roundview.RoundTextView submit
		, android.widget.TextView telLabel
		, com.qmuiteam.qmui.widget.QMUITopBar topbar
		, android.widget.TextView tvArea
		, android.widget.TextView tvCity
		, android.widget.TextView tvProvince
		, com.flyco.roundview.RoundTextView updateAddress
	) {
		// The super call must come first. After it, each view parameter is copied into the final
		// field of the same name, and this is the only place those fields are written. Parameters
		// are sorted by name, and a subclass must pass its views in exactly this order.
		super(bindingComponent, root, localFieldCount);
		this.addLabel = addLabel;
		this.addressChoiceLayout = addressChoiceLayout;
		this.addressLabel = addressLabel;
		this.addressLayout = addressLayout;
		this.count = count;
		this.etAddress = etAddress;
		this.etTel = etTel;
		this.etUserName = etUserName;
		this.goodDetail = goodDetail;
		this.iv = iv;
		this.mContain = mContain;
		this.modifyAddressLayout = modifyAddressLayout;
		this.name = name;
		this.nameLabel = nameLabel;
		this.point = point;
		this.submit = submit;
		this.telLabel = telLabel;
		this.topbar = topbar;
		this.tvArea = tvArea;
		this.tvCity = tvCity;
		this.tvProvince = tvProvince;
		this.updateAddress = updateAddress;
	}

	// views
	@NonNull
	public final android.widget.TextView addLabel;
	@NonNull
	public final android.widget.LinearLayout addressChoiceLayout;
	@NonNull
	public final android.widget.TextView addressLabel;
	@NonNull
	public final android.widget.LinearLayout addressLayout;
	@NonNull
	public final android.widget.TextView count;
	@NonNull
	public final android.widget.EditText etAddress;
	@NonNull
	public final android.widget.EditText etTel;
	@NonNull
	public final android.widget.EditText etUserName;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout goodDetail;
	@NonNull
	public final com.qmuiteam.qmui.widget.QMUIRadiusImageView iv;
	/**
	 * Root container of the layout: the subclass takes it from slot 0 of the mapped views and
	 * clears its tag after mapping.
	 */
	@NonNull
	public final android.widget.RelativeLayout mContain;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout modifyAddressLayout;
	@NonNull
	public final android.widget.TextView name;
	@NonNull
	public final android.widget.TextView nameLabel;
	@NonNull
	public final android.widget.TextView point;
	@NonNull
	public final com.flyco.roundview.RoundTextView submit;
	@NonNull
	public final android.widget.TextView telLabel;
	@NonNull
	public final com.qmuiteam.qmui.widget.QMUITopBar topbar;
	@NonNull
	public final android.widget.TextView tvArea;
	@NonNull
	public final android.widget.TextView tvCity;
	@NonNull
	public final android.widget.TextView tvProvince;
	@NonNull
	public final com.flyco.roundview.RoundTextView updateAddress;

	/**
	 * Inflates activity_my_score_order_confirm into root with an explicit binding component. The
	 * view is attached to root only when attachToRoot is true, and the binding for the new root
	 * view is returned.
	 */
	@Deprecated
	public static ActivityMyScoreOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityMyScoreOrderConfirmBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_my_score_order_confirm, root, attachToRoot, component);
	}
	/**
	 * Inflates with no parent and without attaching, so the caller places the returned root view
	 * itself, for example as an activity's content view.
	 */
	@Deprecated
	public static ActivityMyScoreOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityMyScoreOrderConfirmBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_my_score_order_confirm, null, false, component);
	}
	/**
	 * Same as the four-argument form, but passes the component registered with DataBindingUtil as
	 * the default.
	 */
	public static ActivityMyScoreOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * One-argument form for the common case: no parent and the default component.
	 */
	public static ActivityMyScoreOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Wraps a view already inflated from activity_my_score_order_confirm instead of inflating a
	 * new one.
	 */
	public static ActivityMyScoreOrderConfirmBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Passes the layout id with the view to ViewDataBinding.bind and narrows the returned
	 * ViewDataBinding to this type.
	 */
	@Deprecated
	public static ActivityMyScoreOrderConfirmBinding bind(@NonNull View view, @Nullable Object component) {
		return (ActivityMyScoreOrderConfirmBinding)bind(component, view, oblavio.com.education.R.layout.activity_my_score_order_confirm);
	}
}
