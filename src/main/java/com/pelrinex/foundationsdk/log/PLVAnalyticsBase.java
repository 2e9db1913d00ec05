package com.pelrinex.foundationsdk.log;

import com.pelrinex.foundationsdk.model.log.PLVProjectInfo;

/**
 * The base of the SDK's report senders: each names its project and builds the project's
 * information (SDK version and name, viewer and account) the reports carry.
 */
public abstract class PLVAnalyticsBase {

    public abstract PLVProjectInfo buildProjectInfo();

    public abstract String projectName();

    /** The project's information as it is now: built again for each report. */
    protected PLVProjectInfo createProjectInfo() {
        PLVProjectInfo projectInfo = buildProjectInfo();
        return projectInfo == null ? new PLVProjectInfo("", projectName(), "", "") : projectInfo;
    }
}
