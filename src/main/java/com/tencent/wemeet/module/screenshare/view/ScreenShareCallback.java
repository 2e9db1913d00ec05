/*
 * Declares no members of its own, so an implementer only has to satisfy
 * BaseBottomSheetFragment.BottomSheetHost.
 */
package com.tencent.wemeet.module.screenshare.view;

import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment;

public interface ScreenShareCallback extends BaseBottomSheetFragment.BottomSheetHost {
}
