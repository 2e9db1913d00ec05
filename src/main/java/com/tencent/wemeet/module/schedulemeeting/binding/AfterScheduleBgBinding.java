/*
 * Binds an already inflated layout whose root is a LinearLayout to typed fields by looking up one
 * required ImageView child by id. bind is the only way to build an instance. It fails fast with a
 * NullPointerException naming the missing resource, so callers never receive a half-filled
 * binding.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class AfterScheduleBgBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	public final LinearLayout container;
	public final @NonNull ImageView scheduleBg;

	private AfterScheduleBgBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView scheduleBg, @NonNull LinearLayout container) {
		this.rootLayout = rootLayout;
		this.scheduleBg = scheduleBg;
		this.container = container;
	}

	@NonNull
	public static AfterScheduleBgBinding bind(@NonNull View view) {
		int ivAfterScheduleBg = R.id.ivAfterScheduleBg;
		ImageView scheduleBg = ViewBindings.findChildViewById(view, ivAfterScheduleBg);
		// A null result means no child of the given view carries this id; the resource name is
		// resolved only on this failure path and put in the message.
		if (scheduleBg == null) {
			String resourceName = view.getResources().getResourceName(ivAfterScheduleBg);
			NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
			throw exception;
		} else {
			// The root is used both as rootLayout and as container, so both fields refer to one
			// object; the cast throws ClassCastException if the root is not a LinearLayout.
			LinearLayout layout = (LinearLayout)view;
			return new AfterScheduleBgBinding(layout, scheduleBg, layout);
		}
	}

	@NonNull
	public LinearLayout getRootLayout() {
		return rootLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		return getRootLayout();
	}
}
