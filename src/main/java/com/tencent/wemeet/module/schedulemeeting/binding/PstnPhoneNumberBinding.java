/*
 * Binds a ConstraintLayout root that holds a single phone-number TextView. bind looks up that one
 * child by id and either returns a complete binding or throws a NullPointerException naming the
 * missing id.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class PstnPhoneNumberBinding implements ViewBinding {
	@NonNull
	public final TextView phoneNumber;
	@NonNull
	private final ConstraintLayout rootLayout;

	private PstnPhoneNumberBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView phoneNumber) {
		this.rootLayout = rootLayout;
		this.phoneNumber = phoneNumber;
	}

	@NonNull
	public static PstnPhoneNumberBinding bind(@NonNull View view) {
		int pstnPhoneNumber = R.id.pstnPhoneNumber;
		TextView phoneNumber = ViewBindings.findChildViewById(view, pstnPhoneNumber);
		// A null lookup means no child of the root carries this id; the resource name is resolved
		// only on this path.
		if (phoneNumber == null) {
			String resourceName = view.getResources().getResourceName(pstnPhoneNumber);
			NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
			throw exception;
		} else {
			// The root is cast only when the child exists, so a wrong root type shows up as
			// ClassCastException after a successful lookup.
			return new PstnPhoneNumberBinding((ConstraintLayout)view, phoneNumber);
		}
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
