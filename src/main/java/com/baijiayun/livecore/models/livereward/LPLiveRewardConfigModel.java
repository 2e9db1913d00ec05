/*
 * Holds one reward entry's key, images, price, name and display flags under their serialized
 * names. It also carries a sender name, which only the first constructor sets.
 */
package com.baijiayun.livecore.models.livereward;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class LPLiveRewardConfigModel {

    @SerializedName("reward_key")
    public int rewardKey = -1;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("is_float")
    public boolean isFloat;
    @SerializedName("special_effects")
    public int specialEffects;
    @SerializedName("gift_url")
    public String giftUrl;
    @SerializedName("price")
    public float price;
    @SerializedName("name")
    public String name;
    @SerializedName("is_show")
    public boolean isShow;

    public String sendUserName;

    public LPLiveRewardConfigModel(String imgUrl, boolean isFloat, String sendUserName) {
        this.imgUrl = imgUrl;
        this.isFloat = isFloat;
        this.sendUserName = sendUserName;
    }

    /**
     * The second argument, not the first, is stored in imgUrl. The first argument goes to giftUrl
     * and may be null.
     */
    public LPLiveRewardConfigModel(@Nullable String giftUrl, String gifUrl, int specialEffects) {
        this.imgUrl = gifUrl;
        this.specialEffects = specialEffects;
        this.giftUrl = giftUrl;
    }
}
