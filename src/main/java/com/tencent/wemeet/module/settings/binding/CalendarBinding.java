/*
 * Binds the calendar settings screen layout to typed view references, so callers need no
 * findViewById calls. A caller either inflates the layout through one of the two inflate
 * overloads, both of which end in bind, or passes an already inflated tree to bind directly. bind
 * casts the root to a LinearLayout and then looks up nineteen child views by ID in a fixed order.
 * It either builds an instance holding all of them or throws with the resource name of the first
 * ID it could not find. Every field is final and set once in the private constructor, so a binding
 * always reflects the tree it was built from.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.CalendarView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

/**
 * ViewBinding for wm_settings_activity_calendar.xml
 */
final public class CalendarBinding implements ViewBinding {

    /**
     * Holds the same object as container; it is private and reached only through getRootLayout and
     * getRoot.
     */
    @NonNull
    final private LinearLayout rootLayout;

    /**
     * The root LinearLayout.
     */
    @NonNull
    final public LinearLayout container;

    /**
     * A reference to the LinearLayout with the ID autoSyncToCalendarLayout.
     */
    @NonNull
    final public LinearLayout autoSyncToCalendarLayout;

    /**
     * A reference to the RecyclerView with the ID autoSyncToCalendarRecycleView.
     */
    @NonNull
    final public RecyclerView autoSyncToCalendarRecycleView;

    /**
     * A reference to the TextView with the ID autoSyncToCalendarTxtSwitch.
     */
    @NonNull
    final public TextView autoSyncToCalendarTxtSwitch;

    /**
     * A reference to the TextView with the ID autoSyncToCalendarTxtTips.
     */
    @NonNull
    final public TextView autoSyncToCalendarTxtTips;

    /**
     * A reference to the TextView with the ID autoSyncToCalendarTxtTipsDesc.
     */
    @NonNull
    final public TextView autoSyncToCalendarTxtTipsDesc;

    /**
     * A reference to the TextView with the ID autoSyncUpdateTipsBtn.
     */
    @NonNull
    final public TextView autoSyncUpdateTipsBtn;

    /**
     * A reference to the LinearLayout with the ID autoSyncUpdateTipsLayout.
     */
    @NonNull
    final public LinearLayout autoSyncUpdateTipsLayout;

    /**
     * A reference to the TextView with the ID autoSyncUpdateTipsTitle.
     */
    @NonNull
    final public TextView autoSyncUpdateTipsTitle;

    /**
     * A reference to the LinearLayout with the ID calendarLayout.
     */
    @NonNull
    final public LinearLayout calendarLayout;

    /**
     * A reference to the CalendarView with the ID calendarView.
     */
    @NonNull
    final public CalendarView calendarView;

    /**
     * A reference to the HeaderView with the ID headerView.
     */
    @NonNull
    final public HeaderView headerView;

    /**
     * A reference to the LinearLayout with the ID meetingToCalendarLayout.
     */
    @NonNull
    final public LinearLayout meetingToCalendarLayout;

    /**
     * A reference to the RecyclerView with the ID meetingToCalendarRecycleView.
     */
    @NonNull
    final public RecyclerView meetingToCalendarRecycleView;

    /**
     * A reference to the CheckBox with the ID meetingToCalendarSwitch.
     */
    @NonNull
    final public CheckBox meetingToCalendarSwitch;

    /**
     * A reference to the TextView with the ID meetingToCalendarTxt.
     */
    @NonNull
    final public TextView meetingToCalendarTxt;

    /**
     * A reference to the TextView with the ID meetingToCalendarTxtContent.
     */
    @NonNull
    final public TextView meetingToCalendarTxtContent;

    /**
     * A reference to the TextView with the ID meetingToCalendarTxtSwitch.
     */
    @NonNull
    final public TextView meetingToCalendarTxtSwitch;

    /**
     * A reference to the TextView with the ID meetingToCalendarTxtTips.
     */
    @NonNull
    final public TextView meetingToCalendarTxtTips;

    /**
     * A reference to the TextView with the ID meetingToCalendarTxtTipsDesc.
     */
    @NonNull
    final public TextView meetingToCalendarTxtTipsDesc;

    /**
     * Private, so instances come only from bind, which has already checked every lookup for null;
     * rootLayout and container both receive the root view.
     */
    private CalendarBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull LinearLayout container,
        @NonNull LinearLayout autoSyncToCalendarLayout,
        @NonNull RecyclerView autoSyncToCalendarRecycleView,
        @NonNull TextView autoSyncToCalendarTxtSwitch,
        @NonNull TextView autoSyncToCalendarTxtTips,
        @NonNull TextView autoSyncToCalendarTxtTipsDesc,
        @NonNull TextView autoSyncUpdateTipsBtn,
        @NonNull LinearLayout autoSyncUpdateTipsLayout,
        @NonNull TextView autoSyncUpdateTipsTitle,
        @NonNull LinearLayout calendarLayout,
        @NonNull CalendarView calendarView,
        @NonNull HeaderView headerView,
        @NonNull LinearLayout meetingToCalendarLayout,
        @NonNull RecyclerView meetingToCalendarRecycleView,
        @NonNull CheckBox meetingToCalendarSwitch,
        @NonNull TextView meetingToCalendarTxt,
        @NonNull TextView meetingToCalendarTxtContent,
        @NonNull TextView meetingToCalendarTxtSwitch,
        @NonNull TextView meetingToCalendarTxtTips,
        @NonNull TextView meetingToCalendarTxtTipsDesc
    ) {
        // Plain assignments with no checks: the @NonNull annotations are not enforced here, and
        // bind is what guarantees that no argument is null.
        this.rootLayout = rootLayout;
        this.container = container;
        this.autoSyncToCalendarLayout = autoSyncToCalendarLayout;
        this.autoSyncToCalendarRecycleView = autoSyncToCalendarRecycleView;
        this.autoSyncToCalendarTxtSwitch = autoSyncToCalendarTxtSwitch;
        this.autoSyncToCalendarTxtTips = autoSyncToCalendarTxtTips;
        this.autoSyncToCalendarTxtTipsDesc = autoSyncToCalendarTxtTipsDesc;
        this.autoSyncUpdateTipsBtn = autoSyncUpdateTipsBtn;
        this.autoSyncUpdateTipsLayout = autoSyncUpdateTipsLayout;
        this.autoSyncUpdateTipsTitle = autoSyncUpdateTipsTitle;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.headerView = headerView;
        this.meetingToCalendarLayout = meetingToCalendarLayout;
        this.meetingToCalendarRecycleView = meetingToCalendarRecycleView;
        this.meetingToCalendarSwitch = meetingToCalendarSwitch;
        this.meetingToCalendarTxt = meetingToCalendarTxt;
        this.meetingToCalendarTxtContent = meetingToCalendarTxtContent;
        this.meetingToCalendarTxtSwitch = meetingToCalendarTxtSwitch;
        this.meetingToCalendarTxtTips = meetingToCalendarTxtTips;
        this.meetingToCalendarTxtTipsDesc = meetingToCalendarTxtTipsDesc;
    }

    /**
     * Typed accessor for the root, so callers that need the LinearLayout avoid casting the View
     * that getRoot returns.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Meets the ViewBinding contract by delegating to getRootLayout, so both methods return the
     * same LinearLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates with no parent and no attachment, so the inflater ignores the root's layout
     * attributes and the caller must place the root itself, for example by passing getRoot to an
     * activity's setContentView.
     */
    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the caller must pass a non-null parent, because parent is
     * dereferenced to add the root.
     */
    @NonNull
    public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent, while attachment is left to the next step.
        View root = inflater.inflate(R.layout.wm_settings_activity_calendar, parent, false);
        if (attachToParent) {
          // The root is added here rather than by the inflater, so the inflater hands back the new
          // root itself, and bind always receives that root and never the parent.
          parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree inflated from this layout. A root that is not a LinearLayout fails with
     * ClassCastException at the first cast, before any lookup, and a found view whose class
     * differs from the declared one fails the same way when it is assigned.
     */
    @NonNull
    public static CalendarBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        // Labeled block: each failed lookup jumps past the return to the error code below, with id
        // still holding the ID that failed, so only the first missing view in this order is
        // reported.
        missingId: {
            // container is the root itself, not a child, so it needs no lookup and can never be
            // the missing view.
            LinearLayout container = (LinearLayout) rootView;

            // Each step stores its ID in id before searching, so the error path knows which lookup
            // failed; the store must come first for the message to name the right view.
            id = R.id.autoSyncToCalendarLayout;
            // findChildViewById searches the views below rootView and returns null, rather than
            // throwing, when no view has this ID.
            LinearLayout autoSyncToCalendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoSyncToCalendarLayout == null) {
                break missingId;
            }

            id = R.id.autoSyncToCalendarRecycleView;
            RecyclerView autoSyncToCalendarRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (autoSyncToCalendarRecycleView == null) {
                break missingId;
            }

            id = R.id.autoSyncToCalendarTxtSwitch;
            TextView autoSyncToCalendarTxtSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoSyncToCalendarTxtSwitch == null) {
                break missingId;
            }

            id = R.id.autoSyncToCalendarTxtTips;
            TextView autoSyncToCalendarTxtTips = ViewBindings.findChildViewById(rootView, id);
            if (autoSyncToCalendarTxtTips == null) {
                break missingId;
            }

            id = R.id.autoSyncToCalendarTxtTipsDesc;
            TextView autoSyncToCalendarTxtTipsDesc = ViewBindings.findChildViewById(rootView, id);
            if (autoSyncToCalendarTxtTipsDesc == null) {
                break missingId;
            }

            id = R.id.autoSyncUpdateTipsBtn;
            TextView autoSyncUpdateTipsBtn = ViewBindings.findChildViewById(rootView, id);
            if (autoSyncUpdateTipsBtn == null) {
                break missingId;
            }

            id = R.id.autoSyncUpdateTipsLayout;
            LinearLayout autoSyncUpdateTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoSyncUpdateTipsLayout == null) {
                break missingId;
            }

            id = R.id.autoSyncUpdateTipsTitle;
            TextView autoSyncUpdateTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (autoSyncUpdateTipsTitle == null) {
                break missingId;
            }

            id = R.id.calendarLayout;
            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.calendarView;
            // CalendarView is a module view class, so a plain view under this ID would fail the
            // cast on assignment rather than be reported as missing.
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.meetingToCalendarLayout;
            LinearLayout meetingToCalendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (meetingToCalendarLayout == null) {
                break missingId;
            }

            id = R.id.meetingToCalendarRecycleView;
            RecyclerView meetingToCalendarRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (meetingToCalendarRecycleView == null) {
                break missingId;
            }

            id = R.id.meetingToCalendarSwitch;
            // Declared as CheckBox, so the widget with this ID must be a CheckBox or a subclass of
            // it; otherwise the assignment throws ClassCastException.
            CheckBox meetingToCalendarSwitch = ViewBindings.findChildViewById(rootView, id);
            if (meetingToCalendarSwitch == null) {
                break missingId;
            }

            id = R.id.meetingToCalendarTxt;
            TextView meetingToCalendarTxt = ViewBindings.findChildViewById(rootView, id);
            if (meetingToCalendarTxt == null) {
                break missingId;
            }

            id = R.id.meetingToCalendarTxtContent;
            TextView meetingToCalendarTxtContent = ViewBindings.findChildViewById(rootView, id);
            if (meetingToCalendarTxtContent == null) {
                break missingId;
            }

            id = R.id.meetingToCalendarTxtSwitch;
            TextView meetingToCalendarTxtSwitch = ViewBindings.findChildViewById(rootView, id);
            if (meetingToCalendarTxtSwitch == null) {
                break missingId;
            }

            id = R.id.meetingToCalendarTxtTips;
            TextView meetingToCalendarTxtTips = ViewBindings.findChildViewById(rootView, id);
            if (meetingToCalendarTxtTips == null) {
                break missingId;
            }

            id = R.id.meetingToCalendarTxtTipsDesc;
            TextView meetingToCalendarTxtTipsDesc = ViewBindings.findChildViewById(rootView, id);
            if (meetingToCalendarTxtTipsDesc == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeed; rootView is passed twice, once as
            // the private root and once as container.
            return new CalendarBinding((LinearLayout) rootView, container, autoSyncToCalendarLayout, autoSyncToCalendarRecycleView, autoSyncToCalendarTxtSwitch, autoSyncToCalendarTxtTips, autoSyncToCalendarTxtTipsDesc, autoSyncUpdateTipsBtn, autoSyncUpdateTipsLayout, autoSyncUpdateTipsTitle, calendarLayout, calendarView, headerView, meetingToCalendarLayout, meetingToCalendarRecycleView, meetingToCalendarSwitch, meetingToCalendarTxt, meetingToCalendarTxtContent, meetingToCalendarTxtSwitch, meetingToCalendarTxtTips, meetingToCalendarTxtTipsDesc);
        }
        // Turns the numeric ID into its full resource name, for example package:id/calendarView
        // when the calendar view is missing; an ID absent from the resources would make this call
        // throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException with the name appended, in keeping
        // with the non-null contract that the fields declare.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
