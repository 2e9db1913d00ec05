/*
 * Maps three view states to their Android state attributes and to a numeric index that
 * valueOf(int) uses for lookup.
 */
package com.baijiayun.bjyutils.enums;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

public enum  ResStateType {
    enable(android.R.attr.state_enabled, 1), selected(android.R.attr.state_selected, 2), pressed(android.R.attr.state_pressed, 3);

    public int attrId;
    public int index;

    ResStateType(int id, int index) {
        this.attrId = id;
        this.index = index;
    }

    public static ResStateType[] allStates(){
        return new ResStateType[]{enable, selected, pressed};
    }

    public int getState() {
        return attrId;
    }

    /**
     * Overloads the enum's built-in valueOf(String); it scans values() for a matching index and
     * returns null for anything outside 1 to 3, e.g. 0.
     */
    @Nullable
    @Contract(pure = true)
    public static ResStateType valueOf(int index) {
        for (ResStateType resStateType : ResStateType.values()) {
            if (resStateType.index == index) {
                return resStateType;
            }
        }
        return null;
    }
}
