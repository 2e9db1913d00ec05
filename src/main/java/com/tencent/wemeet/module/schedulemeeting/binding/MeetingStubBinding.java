/*
 * Collects four LayoutTemplateStub placeholders found by id under one root view. bind requires all
 * four and checks them in a fixed order, so a layout lacking any stub cannot produce a binding.
 * The failure is a NullPointerException naming the first absent id.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutTemplateStub;

public final class MeetingStubBinding implements ViewBinding {
	public final @NonNull LayoutTemplateStub appBoxStub;
	public final @NonNull LayoutTemplateStub docsStub;
	@NonNull
	private final View rootView;
	public final @NonNull LayoutTemplateStub simultaneousStub;
	public final @NonNull LayoutTemplateStub voteStub;

	private MeetingStubBinding(@NonNull View rootView, @NonNull LayoutTemplateStub simultaneousStub, @NonNull LayoutTemplateStub appBoxStub, @NonNull LayoutTemplateStub docsStub, @NonNull LayoutTemplateStub voteStub) {
		this.rootView = rootView;
		this.simultaneousStub = simultaneousStub;
		this.appBoxStub = appBoxStub;
		this.docsStub = docsStub;
		this.voteStub = voteStub;
	}

	@NonNull
	public static MeetingStubBinding bind(@NonNull View view) {
		// The variable named after the first stub is reused for each later id; when a lookup fails
		// it holds that id, e.g. stubDocs if the first two stubs were found but the third was not.
		int simultaneousStub = R.id.simultaneousStub;
		LayoutTemplateStub simultaneous = ViewBindings.findChildViewById(view, simultaneousStub);
		if (simultaneous != null) {
			simultaneousStub = R.id.stubAppBox;
			LayoutTemplateStub appBox = ViewBindings.findChildViewById(view, simultaneousStub);
			if (appBox != null) {
				simultaneousStub = R.id.stubDocs;
				LayoutTemplateStub docs = ViewBindings.findChildViewById(view, simultaneousStub);
				if (docs != null) {
					simultaneousStub = R.id.stubVote;
					LayoutTemplateStub vote = ViewBindings.findChildViewById(view, simultaneousStub);
					if (vote != null) {
						// Arguments follow the constructor's parameter order of simultaneous,
						// appBox, docs, vote, not the order in which the fields are declared.
						return new MeetingStubBinding(view, simultaneous, appBox, docs, vote);
					}
				}
			}
		}

		// Reached only when one of the four stubs is absent.
		String resourceName = view.getResources().getResourceName(simultaneousStub);
		NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
		throw exception;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}
}
