// Stand-in for the live-class SDK's mention model (the SDK core is not here): a user named with @
// in a chat message, by display name and user number ("all" for everyone).
package com.baijiayun.livecore.models;

import java.util.Objects;

public class LPMessageAtUserModel {
    public String name;
    public String number;

    public LPMessageAtUserModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LPMessageAtUserModel)) return false;
        LPMessageAtUserModel that = (LPMessageAtUserModel) o;
        return Objects.equals(name, that.name) && Objects.equals(number, that.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, number);
    }
}
