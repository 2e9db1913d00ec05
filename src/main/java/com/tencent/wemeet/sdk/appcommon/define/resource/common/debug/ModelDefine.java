/*
 * Gathers the integer codes for debug settings: mock states for local and HTTP DNS, a large
 * call-function set and a two-value event set. Each group gets a source-retained IntDef, so lint,
 * not the runtime, checks that an int matches its declaration. Groups start at 1 and reuse the
 * same numbers, so the meaning of a value depends on the annotated parameter or field it reaches.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.debug;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Local DNS mock states run 1 to 3, leaving 0 outside the annotated set.
     */
    public final static int DebugSettings_kMockLocalDnsStateFailed = 1;
    public final static int DebugSettings_kMockLocalDnsStateTimeout = 2;
    public final static int DebugSettings_kMockLocalDnsStateNoResponse = 3;
    /**
     * HTTP DNS mock states reuse the local DNS values 1 to 3 in the same order, so Failed, Timeout
     * and NoResponse carry the same number under both annotations.
     */
    public final static int DebugSettings_kMockHttpDnsStateFailed = 1;
    public final static int DebugSettings_kMockHttpDnsStateTimeout = 2;
    public final static int DebugSettings_kMockHttpDnsStateNoResponse = 3;
    /**
     * The call-function sequence resumes at 3 after the next two constants, which reuse 1 and 2;
     * together the call functions fill 1 to 25 without gaps.
     */
    public final static int DebugSettings_kCallFuncGetEvnList = 1;
    public final static int DebugSettings_kCallFuncTerminateProcess = 2;
    /**
     * These two go into the event annotation, not the call-function one, despite their kCallFunc
     * prefix; their values 1 and 2 equal GetEvnList and TerminateProcess, so only the annotation
     * tells them apart.
     */
    public final static int DebugSettings_kCallFuncEventListBack = 1;
    public final static int DebugSettings_kCallFuncEventShareZipFile = 2;
    public final static int DebugSettings_kCallFuncGetAppInfo = 3;
    public final static int DebugSettings_kCallFuncGetCurrEnv = 4;
    public final static int DebugSettings_kCallFuncUpdateCurrEnv = 5;
    /**
     * Switch-state codes come in pairs, with a Get on an even number and its Update on the next
     * odd number, from 6/7 through 12/13.
     */
    public final static int DebugSettings_kCallFuncGetMockSwitchState = 6;
    public final static int DebugSettings_kCallFuncUpdateMockSwitchState = 7;
    public final static int DebugSettings_kCallFuncGetBeaconSwitchState = 8;
    public final static int DebugSettings_kCallFuncUpdateBeaconSwitchState = 9;
    public final static int DebugSettings_kCallFuncGetVideoDebugInfoSwitchState = 10;
    public final static int DebugSettings_kCallFuncUpdateVideoDebugInfoSwitchState = 11;
    public final static int DebugSettings_kCallFuncGetFindWordToolSwitchState = 12;
    public final static int DebugSettings_kCallFuncUpdateFindWordToolSwitchState = 13;
    public final static int DebugSettings_kCallFuncGetWXWorkQRCode = 14;
    public final static int DebugSettings_kCallFuncOpenLogsFolder = 15;
    public final static int DebugSettings_kCallFuncShareLogsByTime = 16;
    public final static int DebugSettings_kCallFuncShareAllLogs = 17;
    public final static int DebugSettings_kCallFuncShareDBFiles = 18;
    public final static int DebugSettings_kCallFuncGetAllFileInDir = 19;
    public final static int DebugSettings_kCallFuncGetFileBase64 = 20;
    public final static int DebugSettings_kCallFuncHandleXcastCmd = 21;
    public final static int DebugSettings_kCallFuncSetDns = 22;
    public final static int DebugSettings_kCallFuncGetMockConfigure = 23;
    public final static int DebugSettings_kCallFuncSendXmpp = 24;
    public final static int DebugSettings_kCallFuncGetCgiAuthParams = 25;
    @IntDef({DebugSettings_kMockLocalDnsStateFailed, DebugSettings_kMockLocalDnsStateTimeout, DebugSettings_kMockLocalDnsStateNoResponse})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDebugSettingsLocalDns {}

    @IntDef({DebugSettings_kMockHttpDnsStateFailed, DebugSettings_kMockHttpDnsStateTimeout, DebugSettings_kMockHttpDnsStateNoResponse})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDebugSettingsHttpDns {}

    @IntDef({DebugSettings_kCallFuncEventListBack, DebugSettings_kCallFuncEventShareZipFile})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDebugSettingsDebugSettingsEvent {}

    /**
     * Lists 25 codes: every call-function constant except the two placed in the event annotation.
     */
    @IntDef({DebugSettings_kCallFuncGetEvnList, DebugSettings_kCallFuncTerminateProcess, DebugSettings_kCallFuncGetAppInfo, DebugSettings_kCallFuncGetCurrEnv, DebugSettings_kCallFuncUpdateCurrEnv, DebugSettings_kCallFuncGetMockSwitchState, DebugSettings_kCallFuncUpdateMockSwitchState, DebugSettings_kCallFuncGetBeaconSwitchState, DebugSettings_kCallFuncUpdateBeaconSwitchState, DebugSettings_kCallFuncGetVideoDebugInfoSwitchState, DebugSettings_kCallFuncUpdateVideoDebugInfoSwitchState, DebugSettings_kCallFuncGetFindWordToolSwitchState, DebugSettings_kCallFuncUpdateFindWordToolSwitchState, DebugSettings_kCallFuncGetWXWorkQRCode, DebugSettings_kCallFuncOpenLogsFolder, DebugSettings_kCallFuncShareLogsByTime, DebugSettings_kCallFuncShareAllLogs, DebugSettings_kCallFuncShareDBFiles, DebugSettings_kCallFuncGetAllFileInDir, DebugSettings_kCallFuncGetFileBase64, DebugSettings_kCallFuncHandleXcastCmd, DebugSettings_kCallFuncSetDns, DebugSettings_kCallFuncGetMockConfigure, DebugSettings_kCallFuncSendXmpp, DebugSettings_kCallFuncGetCgiAuthParams})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDebugSettingsDebugSettingsCallFunc {}

}
