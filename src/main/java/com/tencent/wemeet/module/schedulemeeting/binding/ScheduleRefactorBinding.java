/*
 * Holds typed references to four child views of a ScheduleRefactorView, found once by id so that
 * callers need not search for them again. bind checks the ids in a fixed order, stops at the first
 * one it cannot find and throws with that id's resource name. getRoot returns the same view that
 * was passed to bind.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.ScheduleRefactorView;
import com.tencent.wemeet.sdk.uikit.multiply.WmMultiplyChoiceView;

public final class ScheduleRefactorBinding implements ViewBinding {
	@NonNull
	private final ScheduleRefactorView rootView;
	@NonNull
	public final ImageView clearInputView;
	@NonNull
	public final WmMultiplyChoiceView membershipItem;
	@NonNull
	public final LinearLayout passwordLayout;
	@NonNull
	public final LinearLayout wrapper;

	private ScheduleRefactorBinding(@NonNull ScheduleRefactorView rootView, @NonNull ImageView clearInputView, @NonNull WmMultiplyChoiceView membershipItem, @NonNull LinearLayout passwordLayout, @NonNull LinearLayout wrapper) {
		this.rootView = rootView;
		this.clearInputView = clearInputView;
		this.membershipItem = membershipItem;
		this.passwordLayout = passwordLayout;
		this.wrapper = wrapper;
	}

	/**
	 * The nested checks run in the order clearInputView, membershipItem, passwordLayout, wrapper.
	 * id is reassigned before each lookup, so when a check fails and control falls through to the
	 * throw, id still holds the id that was missing.
	 */
	public static @NonNull ScheduleRefactorBinding bind(@NonNull View view) {
		int id = R.id.clearInputView;
		ImageView clearInputView = ViewBindings.findChildViewById(view, id);
		if (clearInputView != null) {
			id = R.id.membershipItem;
			WmMultiplyChoiceView membershipItem = ViewBindings.findChildViewById(view, id);
			if (membershipItem != null) {
				id = R.id.passwordLayout;
				LinearLayout passwordLayout = ViewBindings.findChildViewById(view, id);
				if (passwordLayout != null) {
					id = R.id.wrapper;
					LinearLayout wrapper = ViewBindings.findChildViewById(view, id);
					if (wrapper != null) {
						// The cast runs only after every lookup has succeeded, so a root of
						// another view type throws ClassCastException here rather than the
						// missing-view message.
						return new ScheduleRefactorBinding((ScheduleRefactorView)view, clearInputView, membershipItem, passwordLayout, wrapper);
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	@NonNull
	public ScheduleRefactorView getRoot() {
		return rootView;
	}
}
