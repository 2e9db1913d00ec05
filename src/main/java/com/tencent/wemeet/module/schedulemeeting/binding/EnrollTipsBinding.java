/*
 * Wraps a ConstraintLayout root holding an icon and a state text into one binding, resolving both
 * children in bind. The lookups run in order, icon then text, and the first absent one aborts with
 * a NullPointerException. getRoot returns the same root that was passed to bind.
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

public final class EnrollTipsBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout enrollLayout;
	@NonNull
	public final ImageView tipsIcon;
	@NonNull
	private final ConstraintLayout rootLayout;
	public final @NonNull
	TextView stateTips;

	private EnrollTipsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout enrollLayout, @NonNull ImageView tipsIcon, @NonNull TextView stateTips) {
		this.rootLayout = rootLayout;
		this.enrollLayout = enrollLayout;
		this.tipsIcon = tipsIcon;
		this.stateTips = stateTips;
	}

	@NonNull
	public static EnrollTipsBinding bind(@NonNull View view) {
		// Casting before any lookup means a root of the wrong type throws ClassCastException even
		// when both children exist.
		ConstraintLayout layout = (ConstraintLayout)view;
		int ivEnrollTips = R.id.ivEnrollTips;
		ImageView tipsIcon = ViewBindings.findChildViewById(view, ivEnrollTips);
		if (tipsIcon != null) {
			// The id variable is reused so that, when a lookup fails, the message below names the
			// id being searched for at that moment; for example, tvEnrollStateTips if only the
			// text is absent.
			ivEnrollTips = R.id.tvEnrollStateTips;
			TextView stateTips = ViewBindings.findChildViewById(view, ivEnrollTips);
			if (stateTips != null) {
				// Root and enrollLayout are the same view.
				return new EnrollTipsBinding(layout, layout, tipsIcon, stateTips);
			}
		}

		// Reached only when one of the two lookups returned null.
		String resourceName = view.getResources().getResourceName(ivEnrollTips);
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
