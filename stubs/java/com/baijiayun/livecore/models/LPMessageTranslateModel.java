// Stand-in for the live-class SDK's translation answer (the SDK core is not here): a message's
// text in the language asked for.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

public class LPMessageTranslateModel extends LPDataModel {
    public String messageId;
    public String fromLanguage;
    public String toLanguage;
    public String result;
}
