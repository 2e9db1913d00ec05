/*
 * Carries an order's trade number, money, name and detail as nullable, mutable strings.
 */
package oblavio.com.education.utils.wechatPay

import com.github.library.utils.impl.IUoocNoProguard

class WechatModel(
        var out_trade_no:String?,
        var money:String?,
        var name:String?,
        var detail:String?
): IUoocNoProguard
