/*
 * Declares company contacts event codes (0 to 2) and call-function codes (0 to 5), with a
 * source-retained IntDef per group so lint can flag ints from the wrong set.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.company_contacts;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    public final static int CompanyContacts_kEventGetVisibleState = 0;
    public final static int CompanyContacts_kEventUpdateSelectedList = 1;
    public final static int CompanyContacts_kEventNeedSyncContacts = 2;
    /**
     * GetVisibleState is 0 in both groups, so an int alone cannot show whether it names the call
     * or its event.
     */
    public final static int CompanyContacts_kCallFuncGetVisibleState = 0;
    public final static int CompanyContacts_kCallFuncSetSelectedList = 1;
    public final static int CompanyContacts_kCallFuncGetSelectedList = 2;
    public final static int CompanyContacts_kCallFuncSyncContacts = 3;
    /**
     * These two router-parameter codes lack the Func part of the prefix but are still listed in
     * the call-function annotation, as values 4 and 5.
     */
    public final static int CompanyContacts_kCallSaveRouterParams = 4;
    public final static int CompanyContacts_kCallGetRouterParams = 5;
    @IntDef({CompanyContacts_kEventGetVisibleState, CompanyContacts_kEventUpdateSelectedList, CompanyContacts_kEventNeedSyncContacts})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCompanyContactsCompanyContactsEvent {}

    @IntDef({CompanyContacts_kCallFuncGetVisibleState, CompanyContacts_kCallFuncSetSelectedList, CompanyContacts_kCallFuncGetSelectedList, CompanyContacts_kCallFuncSyncContacts, CompanyContacts_kCallSaveRouterParams, CompanyContacts_kCallGetRouterParams})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCompanyContactsCompanyContactsCallFunc {}

}
