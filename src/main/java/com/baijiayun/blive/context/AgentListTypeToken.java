/*
 * Captures List<Agent> for Gson through a TypeToken subclass; the constructor ignores its
 * argument.
 */
package com.baijiayun.blive.context;

import com.baijiayun.blive.bean.Agent;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AgentListTypeToken extends TypeToken<List<Agent>> {
    public AgentListTypeToken(BLiveContextImpl.TaskItemRoomTokenEnter enter) {
        super();
    }
}
