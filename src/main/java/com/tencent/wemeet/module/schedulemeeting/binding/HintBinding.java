/*
 * Binds a hint layout with a ConstraintLayout root to its icon and two text views. bind resolves
 * the description, the icon and the text in that order, stops at the first missing id and throws a
 * NullPointerException whose message carries that id's resource name.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class HintBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootLayout;
	@NonNull
	public final TextView hintDesc;
	@NonNull
	public final ImageView hintIcon;
	@NonNull
	public final TextView hintText;

	private HintBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView hintDesc, @NonNull ImageView hintIcon, @NonNull TextView hintText) {
		this.rootLayout = rootLayout;
		this.hintDesc = hintDesc;
		this.hintIcon = hintIcon;
		this.hintText = hintText;
	}

	public static @NonNull HintBinding bind(@NonNull View view) {
		// id tracks the current lookup, so the failure path below reports exactly the child that
		// was absent.
		int id = R.id.hint_desc_tv;
		TextView hintDesc = ViewBindings.findChildViewById(view, id);
		if (hintDesc != null) {
			id = R.id.hint_icon_iv;
			ImageView hintIcon = ViewBindings.findChildViewById(view, id);
			if (hintIcon != null) {
				id = R.id.hint_text_tv;
				TextView hintText = ViewBindings.findChildViewById(view, id);
				if (hintText != null) {
					// The cast happens only after all three children are found, so a root of
					// another type passes the lookups and then throws ClassCastException.
					return new HintBinding((ConstraintLayout)view, hintDesc, hintIcon, hintText);
				}
			}
		}

		// Reached only when one of the lookups returned null.
		String resourceName = view.getResources().getResourceName(id);
		NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
		throw exception;
	}

	@NonNull
	public ConstraintLayout getRootLayout() {
		return rootLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		return getRootLayout();
	}
}
