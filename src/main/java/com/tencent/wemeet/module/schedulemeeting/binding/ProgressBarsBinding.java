/*
 * Binds a RelativeLayout root to three FrameLayout children: a dash line and left and right half
 * circles. bind looks them up in that order and throws a NullPointerException naming the first id
 * not found. getRoot and getRootLayout both return the root given to bind, one typed as View and
 * one as RelativeLayout.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class ProgressBarsBinding implements ViewBinding {
	@NonNull
	public final FrameLayout dashLine;
	@NonNull
	public final FrameLayout halfCircleLeft;
	@NonNull
	public final FrameLayout halfCircleRight;
	@NonNull
	private final RelativeLayout rootLayout;


	private ProgressBarsBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout dashLine, @NonNull FrameLayout halfCircleLeft, @NonNull FrameLayout halfCircleRight) {
		this.rootLayout = rootLayout;
		this.dashLine = dashLine;
		this.halfCircleLeft = halfCircleLeft;
		this.halfCircleRight = halfCircleRight;
	}

	@NonNull
	public static ProgressBarsBinding bind(@NonNull View view) {
		// This variable first holds the dash line's id and is then overwritten by each later id,
		// so the message below names the lookup that failed.
		int dashLine = R.id.dashLine;
		FrameLayout dashLineLayout = ViewBindings.findChildViewById(view, dashLine);
		if (dashLineLayout != null) {
			dashLine = R.id.halfCircleLeft;
			FrameLayout leftLayout = ViewBindings.findChildViewById(view, dashLine);
			if (leftLayout != null) {
				dashLine = R.id.halfCircleRight;
				FrameLayout rightLayout = ViewBindings.findChildViewById(view, dashLine);
				if (rightLayout != null) {
					// The cast runs after all lookups succeed; a root that is not a RelativeLayout
					// throws ClassCastException here.
					return new ProgressBarsBinding((RelativeLayout)view, dashLineLayout, leftLayout, rightLayout);
				}
			}
		}

		String resourceName = view.getResources().getResourceName(dashLine);
		NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
		throw exception;
	}

	@Override
	@NonNull
	public View getRoot() {
		// Delegates to getRootLayout so both accessors share the one stored root.
		return getRootLayout();
	}

	@NonNull
	public RelativeLayout getRootLayout() {
		return rootLayout;
	}
}
