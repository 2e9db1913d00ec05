/*
 * Lists the categories a user can pick when sending feedback, each pairing a string key with a
 * label string resource that QuestionTypeAdapter shows. The first eight constants use
 * function-type labels and the remaining eleven use report-type labels.
 */
package com.syvonix.lib.applet.modules.feedback

import androidx.annotation.StringRes

import com.syvonix.lib.applet.R

enum class FeedbackType(val key: String, @StringRes val labelRes: Int) {
    /**
     * Keys are camel-case strings distinct from the upper-case constant names, so a constant's
     * name and its key are not interchangeable.
     */
    CANT_OPEN_APP("cantOpenApp", R.string.fin_applet_fdbk_function_type_cantopenapp),
    APP_FALL_BACK("appFallBack", R.string.fin_applet_fdbk_function_type_appfallback),
    APP_STUCK("appStuck", R.string.fin_applet_fdbk_function_type_appstuck),
    WB_SCREE("wbScree", R.string.fin_applet_fdbk_function_type_wbscree),
    CRASH("crash", R.string.fin_applet_fdbk_function_type_crash),
    SURFACE_MIS("surfaceMis", R.string.fin_applet_fdbk_function_type_surfacemis),
    SURFACE_LOAD_SLOW("surfaceLoadSlow", R.string.fin_applet_fdbk_function_type_surfaceloadslow),
    OTHER("other", R.string.fin_applet_fdbk_function_type_other),
    PORNOGRAPHIC("pornographic", R.string.fin_applet_fdbk_report_type_pornographic),
    ERR_GUIDE("errGuide", R.string.fin_applet_fdbk_report_type_errguide),
    HARASS("harass", R.string.fin_applet_fdbk_report_type_harass),
    FAKE("fake", R.string.fin_applet_fdbk_report_type_fake),
    SMEAR_CAMPAIGN("smearCampaign", R.string.fin_applet_fdbk_report_type_smearcampaign),
    INCONSISTEN_SVR("inconsistenSvr", R.string.fin_applet_fdbk_report_type_inconsistensvr),
    ILLEGAL_CRIME("illegalCrime", R.string.fin_applet_fdbk_report_type_illegalcrime),
    TORT("tort", R.string.fin_applet_fdbk_report_type_tort),
    DISINFORMATION("disinformation", R.string.fin_applet_fdbk_report_type_disinformation),
    COLL_PRI_INFO("collPriInfo", R.string.fin_applet_fdbk_report_type_collpriinfo),
    /**
     * Shares the key other with OTHER; the two differ only by their label resource, so a lookup by
     * key alone cannot tell them apart.
     */
    REPORT_OTHER("other", R.string.fin_applet_fdbk_report_type_other);
}
