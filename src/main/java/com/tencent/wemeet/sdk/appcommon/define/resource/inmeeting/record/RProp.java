/*
 * Property ids for the record menu and the record switch menu, each set under a SOURCE-retention
 * androidx IntDef so lint checks annotated ints against it. All five ids are distinct from one
 * another.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.record;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {
    @IntDef(value = { RecordSwitchMenuVm_kMenuList })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropRecordSwitchMenuVmRecordSwitchMenuVm {
    }

    public static final int RecordSwitchMenuVm_kMenuList = 310200;

    @IntDef(value = { RecordMenuVm_kMenuList, RecordMenuVm_kUserListMenu, RecordMenuVm_kMenuClose, RecordMenuVm_kCheckedUpdate })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropRecordMenuVmRecordMenuVm {
    }

    /**
     * Record-menu ids are consecutive from 310000 to 310003, so a new id that extends the run
     * takes 310004.
     */
    public static final int RecordMenuVm_kMenuList = 310000;
    public static final int RecordMenuVm_kUserListMenu = 310001;
    public static final int RecordMenuVm_kMenuClose = 310002;
    public static final int RecordMenuVm_kCheckedUpdate = 310003;
}
