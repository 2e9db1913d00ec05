// Stand-in for the live-class SDK's message recall (the SDK core is not here): which messages a
// recall removes, by one id, by several ids or by their senders' numbers.
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import java.util.List;

public class LPMessageRevoke extends LPDataModel {
    public String messageId;
    public List<String> ids;
    public List<String> userNumbers;
}
