/*
 * Holds the news-detail screen's two views and one bindable variable, an AppCompatActivity kept in
 * mContext. getContext reads that field directly, while setContext is left to a subclass, which
 * decides how the value is stored and whether a rebind follows. Instances come from inflate with
 * activity_news_detail, or from bind on a view already inflated from it.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewsDetailBinding extends ViewDataBinding {

	/**
	* @param bindingComponent The binding component to use.
	* @param root The root view.
	* @param localFieldCount The local field count.
	*/
	protected ActivityNewsDetailBinding(Object bindingComponent, View root, int localFieldCount
		, android.widget.LinearLayout contain
		, androidx.appcompat.widget.Toolbar toolbar
	) {
		// The super call must precede the field assignments, and the two views are stored once
		// here in final fields.
		super(bindingComponent, root, localFieldCount);
		this.contain = contain;
		this.toolbar = toolbar;
	}

	@Nullable
	public androidx.appcompat.app.AppCompatActivity getContext() {
		// Returns mContext as stored; it stays null until something assigns it.
		return mContext;
	}


	/**
	 * Subclasses implement this and decide how the given activity is stored and whether a rebind
	 * is requested.
	 */
	public abstract void setContext(@Nullable androidx.appcompat.app.AppCompatActivity context);

	// views
	@NonNull
	public final android.widget.LinearLayout contain;
	@NonNull
	public final androidx.appcompat.widget.Toolbar toolbar;
	// variables
	@Bindable
	protected androidx.appcompat.app.AppCompatActivity mContext;

	/**
	 * Inflates activity_news_detail with an explicit component, attaching to root only when
	 * attachToRoot is true.
	 */
	@Deprecated
	public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_news_detail, root, attachToRoot, component);
	}
	@Deprecated
	public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityNewsDetailBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_news_detail, null, false, component);
	}
	/**
	 * Same as the four-argument form, using the component registered with DataBindingUtil as the
	 * default.
	 */
	public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Wraps a view already inflated from activity_news_detail, using the default component.
	 */
	public static ActivityNewsDetailBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable Object component) {
		return (ActivityNewsDetailBinding)bind(component, view, oblavio.com.education.R.layout.activity_news_detail);
	}
}
