/*
 * Holds, as private immutable strings, the same seven payment fields that WechatPay.doPay reads
 * from its JSON.
 */
package oblavio.com.education.utils.wechatPay

import com.github.library.utils.impl.IUoocNoProguard

class WechatPayModel(private val appid: String, private val partnerid: String,
                              private val prepayid: String, private val packageValue: String,
                                private val noncestr: String, private val timestamp: String,
                                private val sign: String): IUoocNoProguard
