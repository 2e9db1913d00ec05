// Stand-in for the live SDK's model of a product sold in a live show (the SDK core is not in the
// tree): the type the shop's callbacks hand on; its fields come with the shop screens that read them.
package com.baijiayun.livecore.models;

public class LPLiveProductModel extends com.baijiayun.livebase.models.LPDataModel {
    /** "" for no product (as the explained product when none is). */
    private String id = "";
    public String name;
    /** The product's place in the room's shop list. */
    public int serialNumber;
    public double price;
    /** The sale price; 0 or less when there is none. */
    public double discountPrice;
    /** Whether the price before the sale is hidden (only the sale price is shown). */
    public boolean isDiscountPriceHide;
    public String imgUrl;
    /** Whether the product is on sale in the room. */
    public boolean isOnShelf;
    /** Where the product is bought (a web page). */
    public String buyUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setOnShelf(boolean onShelf) {
        isOnShelf = onShelf;
    }
}
