package oblavio.com.education.api.request

/**
 * 积分商品订单详情
 */
class ScoreGoodsDetailRequest : BaseRequest<ScoreGoodsDetailRequest.Data>() {
    /**
     * Every field is non-null, so a response that omits one or sends null fails to map. Points,
     * price and times arrive as strings; status is a number from 0 to 5 with its label in
     * status_name, and type 1 or 2 with its label in type_name.
     */
    data class Data(
        val id:Int,// 42589,
        val name:String,// 订单标题,
        val logo:String,// 商品图片,
        val exchange_points:String,// 系统积分,
        val quantity:Int,// 兑换数量,
        val price:String,// 运费,
        val status_name:String,// 订单状态,
        val status:Int,// 状态:0:待支付1:完成支付2:已发货3:已收货4:取消申请5:申请退款
        val code:String,// 订单编号,
        val create_time:String,// 创建时间,
        val type:Int,// 订单类型：1:实物2:虚拟,
        val type_name:String,// 订单类型,
        val addressee:String,// 收件人,
        val contact_phone:String,// 联系电话,
        val address:String,// 地址,
        val virtualCode:String,// 兑换码,
        val explain:String,// 兑换说明,
        val logistics:String,// 物流公司,
        val logisticsCode:String,// 物流单号
        val delivery_time : String,// 发货时间
        val new_rmk : String,// 备注
    )
}
