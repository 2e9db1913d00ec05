// Stand-in for the live SDK's model of a product sold in a live show (the SDK core is not in the
// tree): the type the shop's callbacks hand on; its fields come with the shop screens that read them.
package com.baijiayun.livecore.models;

public class LPLiveProductModel extends com.baijiayun.livebase.models.LPDataModel {
}
