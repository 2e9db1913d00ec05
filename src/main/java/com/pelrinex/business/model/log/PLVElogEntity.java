/*
 * Log entity for a room and level that passes its description variables, and optionally a vid,
 * straight to the matching PLVElogRequestEntity constructor.
 */
package com.pelrinex.business.model.log;

import com.pelrinex.foundationsdk.model.log.PLVElogRequestEntity;

public class PLVElogEntity extends PLVElogRequestEntity {

    public PLVElogEntity(String[] descVariables, String room, int level) {
        super(descVariables, room, level);
    }

    public PLVElogEntity(String vid, String[] descVariables, String room, int level) {
        super(vid, descVariables, room, level);
    }
}
