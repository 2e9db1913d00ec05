/*
 * Binds a ConstraintLayout root holding one zone-time TextView. bind casts the root first and then
 * resolves the text by id, throwing a NullPointerException with the resource name if it is absent.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class ZoneTimeBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout zoneLayout;
	public final @NonNull TextView zoneTime;
	@NonNull
	private final ConstraintLayout rootLayout;

	private ZoneTimeBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout zoneLayout, @NonNull TextView zoneTime) {
		this.rootLayout = rootLayout;
		this.zoneLayout = zoneLayout;
		this.zoneTime = zoneTime;
	}

	@NonNull
	public static ZoneTimeBinding bind(@NonNull View view) {
		// The cast comes before the lookup, so a root of the wrong type fails with
		// ClassCastException before the child is checked.
		ConstraintLayout layout = (ConstraintLayout)view;
		int tvZoneTime = R.id.tvZoneTime;
		TextView zoneTime = ViewBindings.findChildViewById(view, tvZoneTime);
		if (zoneTime == null) {
			String resourceName = view.getResources().getResourceName(tvZoneTime);
			NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
			throw exception;
		} else {
			// The same layout fills both rootLayout and zoneLayout, so changes made through either
			// field act on one view.
			return new ZoneTimeBinding(layout, layout, zoneTime);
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
