/*
 * Action ids, trial view styles and upgrade-guide business ids for the pro-feature trial view,
 * each group numbered from 0 beside a source-only marker annotation.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.profeature;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    public static final int ProFeatureTrial_kActionBindPath = 0;
    public static final int ProFeatureTrial_kActionUnbindPath = 1;
    public static final int ProFeatureTrial_kActionClickUpgradeLink = 2;
    public static final int ProFeatureTrial_kActionClickClose = 3;
    public static final int ProFeatureTrial_kActionExposureTrialView = 4;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetProFeatureTrialAction {}

    /**
     * Ending the trial takes 0, so an unset int field, which Java starts at 0, reads as the ended
     * style.
     */
    public static final int ProFeatureTrial_kEndTrial = 0;
    public static final int ProFeatureTrial_kInTrial = 1;
    public static final int ProFeatureTrial_kTipTrial = 2;
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetProFeatureTrialProFeatureTrialStyle {}

    /**
     * Business ids 0 to 3 share numbers with the actions and styles above, so a value must be read
     * with its group.
     */
    public static final int ProfessionalUpgradeGuide_kPendantGuideTip = 0;
    public static final int ProfessionalUpgradeGuide_kPendantGuideDialog = 1;
    public static final int ProfessionalUpgradeGuide_kVideoBgGuideAlert = 2;
    public static final int ProfessionalUpgradeGuide_kVideoBgExpiredGuideAlert = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetProfessionalUpgradeGuideBusinessId {}

}
