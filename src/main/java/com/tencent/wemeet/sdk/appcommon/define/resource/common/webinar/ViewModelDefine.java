/*
 * Defines item-type codes 0 to 3 for rows of the panelist list view model: the self-attendee row,
 * pane rows, and header and footer text rows, each unique within the group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.webinar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
@Retention(RetentionPolicy.SOURCE)
@IntDef({ })
public @interface wemeetPanelistListViewModelItemType {}
public static final int PanelistListViewModel_kSelfAttendeeItemType = 0;
public static final int PanelistListViewModel_kPaneItemType = 1;
public static final int PanelistListViewModel_kHeaderTextItemType = 2;
public static final int PanelistListViewModel_kFooterTextItemType = 3;
}
