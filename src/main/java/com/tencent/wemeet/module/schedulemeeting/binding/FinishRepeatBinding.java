/*
 * Holds the header, choice row and RecyclerView list of a finish-repeat screen, all resolved by id
 * beneath one root. inflate adds the layout into a given parent and then binds against that
 * parent, while bind can also be used on a view inflated elsewhere. Children are looked up in a
 * fixed order, and the first one absent ends the search with a NullPointerException naming it.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class FinishRepeatBinding implements ViewBinding {
	@NonNull
	public final LinearLayout chooseLayout;
	@NonNull
	public final RecyclerView repeatList;
	/**
	 * Unlike the typed roots in the sibling bindings, the root here is a plain View, so bind never
	 * casts it and accepts any container.
	 */
	@NonNull
	private final View rootView;
	public final @NonNull HeaderView headerView;

	private FinishRepeatBinding(@NonNull View rootView, @NonNull HeaderView headerView, @NonNull LinearLayout chooseLayout, @NonNull RecyclerView repeatList) {
		this.rootView = rootView;
		this.headerView = headerView;
		this.chooseLayout = chooseLayout;
		this.repeatList = repeatList;
	}

	@NonNull
	public static FinishRepeatBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
		FinishRepeatBinding binding;
		// A null parent is refused with NullPointerException("parent") because the layout is
		// attached into it; there is no detached inflation path.
		if (viewGroup != null) {
			// The two-argument inflate attaches the inflated content to viewGroup, so the lookup
			// that follows runs on the parent, and getRoot later returns viewGroup itself.
			layoutInflater.inflate(R.layout.wm_meeting_finish_repeat_view, viewGroup);
			binding = bind(viewGroup);
		} else {
			throw new NullPointerException("parent");
		}

		return binding;
	}

	public static @NonNull FinishRepeatBinding bind(@NonNull View view) {
		int vFinishRepeatFrequencyChooseHeaderView = R.id.finishRepeatFrequencyChooseHeaderView;
		HeaderView headerView = (HeaderView)ViewBindings.findChildViewById(view, vFinishRepeatFrequencyChooseHeaderView);
		if (headerView != null) {
			// Reusing the variable keeps the id of whichever lookup failed for the message; for
			// example, a missing list reports rlFinishRepeatList.
			vFinishRepeatFrequencyChooseHeaderView = R.id.llFinishRepeatFrequencyChoose;
			LinearLayout chooseLayout = (LinearLayout)ViewBindings.findChildViewById(view, vFinishRepeatFrequencyChooseHeaderView);
			if (chooseLayout != null) {
				vFinishRepeatFrequencyChooseHeaderView = R.id.rlFinishRepeatList;
				RecyclerView repeatList = (RecyclerView)ViewBindings.findChildViewById(view, vFinishRepeatFrequencyChooseHeaderView);
				if (repeatList != null) {
					return new FinishRepeatBinding(view, headerView, chooseLayout, repeatList);
				}
			}
		}

		String resourceName = view.getResources().getResourceName(vFinishRepeatFrequencyChooseHeaderView);
		NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
		throw exception;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

}
