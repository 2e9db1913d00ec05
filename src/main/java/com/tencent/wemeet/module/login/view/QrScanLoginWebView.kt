/*
 * Hosts the QR-scan login page in a web view container and turns its results into view-model
 * actions on the parent QrScanLoginView. Once a view model attaches, action 482 is sent to the
 * AccountProfilePlugin module, and an external callback carrying the same action number makes the
 * container load the url from its param map. Account-selection JSON arriving through property
 * 130018 is parsed into a Variant map and routed to one of three handler actions by registration
 * state and corp membership. Authorization payloads from property 130019 are forwarded unchanged.
 * Every handler casts parent to QrScanLoginView, so this view must sit directly inside one.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.components.webview.main.WebViewMainContainer
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.json.JSONException
import org.json.JSONObject

@WemeetModule(name = "login")
class QrScanLoginWebView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet) :
    WebViewMainContainer(ctx, attrs) {

    /**
     * The base dispatch always runs first. Only a callback whose callback_action is 482, the
     * number sent in onViewModelAttached, leads to a page load, taken from the url entry of the
     * param map.
     */
    override fun dispatchExternalCallback(map: Variant.Map) {
        super.dispatchExternalCallback(map)
        if (map["callback_action"].asInt() == 482) {
            loadUrl(map["param"].asMap()["url"].asString())
        }
    }

    /**
     * Every get* call throws JSONException when its key is missing or has the wrong type, and this
     * happens before any handler is called. The opt* reads fall back to an empty string, 0 or
     * false instead.
     */
    @VMProperty(name = 130018)
    @Throws(JSONException::class)
    fun onQrScanLoginAccountSelect(newValue: String) {
        // The payload carries auth codes, so only the event itself is logged
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onQrScanLoginAccountSelect", null, "unknown_file", "unknown_method", 0)

        // All fields below are read from the nested data object, not from the top level of
        // newValue.
        val payload = JSONObject(newValue).getJSONObject("data")

        val isRegister = payload.getBoolean("is_register")
        val isCorpUser = payload.getBoolean("is_corp_user")
        val authCode = payload.getString("auth_code")
        val registerAuthCode = payload.getString("register_auth_code")
        val wechatNickname = payload.optString("wechat_nickname")
        val personalUid = payload.getString("personal_uid")

        val paramsMap = Variant.newMap()
        paramsMap["is_register"] = isRegister
        paramsMap["is_corp_user"] = isCorpUser
        paramsMap["register_auth_code"] = registerAuthCode
        paramsMap["auth_code"] = authCode
        paramsMap["wechat_nickname"] = wechatNickname
        paramsMap["personal_uid"] = personalUid

        // identify_type is 2 for corp users and 1 otherwise, matching the identity_type values set
        // on the corp and personal entries below.
        paramsMap["identify_type"] = if (isCorpUser) {
            2
        } else {
            1
        }

        // Unregistered users stop here. Their handler gets only the top-level fields, and
        // corp_detail and personal_account_detail are never read, so those keys may be absent on
        // this path.
        if (!isRegister) {
            (parent as QrScanLoginView).getViewModel().handle(970562225, paramsMap)
            return
        }

        // Holds one map per corp entry. The personal entry is appended only if the corp branch at
        // the end is taken.
        val extraArray = Variant.newList()
        // corp_detail
        val corpArray = payload.getJSONArray("corp_detail")
        // An empty corp_detail array leaves extraArray empty, which later sends the request to
        // 238077029 even for a corp user.
        for (i in 0 until corpArray.length()) {
            val corp = corpArray.getJSONObject(i)
            val corpMap = Variant.newMap()
            corpMap["account_status_desc"] = corp.getString("account_status_desc")
            corpMap["card_order"] = corp.getInt("card_order")
            corpMap["channel"] = corp.getInt("channel")
            corpMap["console_is_logined"] = corp.getString("console_is_logined")
            corpMap["corp_desc"] = corp.getString("corp_desc")
            corpMap["corp_icon"] = corp.getString("corp_icon")
            corpMap["corp_id"] = corp.getString("corp_id")
            corpMap["corp_name"] = corp.getString("corp_name")
            corpMap["corp_title"] = corp.getString("corp_title")
            corpMap["corp_type"] = corp.getInt("corp_type")
            corpMap["description"] = corp.getString("description")
            corpMap["is_logined"] = corp.getBoolean("is_logined")
            corpMap["is_recommend"] = corp.getBoolean("is_recommend")
            corpMap["logo"] = corp.getString("logo")
            corpMap["pay_tag"] = corp.getInt("pay_tag")
            corpMap["pay_tag_name"] = corp.getString("pay_tag_name")
            corpMap["pay_tag_status"] = corp.getInt("pay_tag_status")
            corpMap["pay_tag_url"] = corp.getString("pay_tag_url")
            corpMap["pay_type"] =
                corp.getInt("pay_tag")
            corpMap["start_time"] = corp.getString("start_time")
            corpMap["end_time"] = corp.getString("end_time")

            // Each corp entry is tagged with identity_type 2 and the top-level is_register, which
            // is always true on this path.
            corpMap["identity_type"] = 2
            corpMap["is_register"] = isRegister

            extraArray.add(corpMap)
        }
        // 创建个人账号对象
        val personalMap = Variant.newMap()
        val personal = payload.getJSONObject("personal_account_detail")
        personalMap["account_status_desc"] = personal.getString("account_status_desc")
        // 手动赋值
        personalMap["corp_title"] = "使用个人账号"
        personalMap["corp_type"] = personal.optInt("corp_type")
        personalMap["corp_icon"] = personal.getString("corp_icon")
        personalMap["logo"] = personal.getString("logo")
        personalMap["pay_tag"] = personal.getInt("pay_tag")
        personalMap["pay_tag_name"] = personal.optString("pay_tag_name")
        personalMap["pay_tag_url"] = personal.getString("pay_tag_url")
        personalMap["is_logined"] = personal.optBoolean("is_logined")

        personalMap["identity_type"] = 1
        personalMap["is_register"] = isRegister

        // pay_tag_status picks a status style. Status 2 gives one color set with
        // account_status_type 1, and status 3 gives another with type 2, both at alpha 0.30. Any
        // other value adds no account_status_* keys.
        val payTagStatus = personal.getInt("pay_tag_status")
        personalMap["pay_tag_status"] = payTagStatus
        when (payTagStatus) {
            2 -> {
                personalMap["account_status_alpha"] = 0.30
                personalMap["account_status_color"] = "#939699"
                personalMap["account_status_bg_color"] = "#EDEFF2"
                personalMap["account_status_stroke_color"] = "#939699"
                personalMap["account_status_type"] = 1
            }
            3 -> {
                personalMap["account_status_alpha"] = 0.30
                personalMap["account_status_color"] = "#FF3C33"
                personalMap["account_status_bg_color"] = "#FFD8D6"
                personalMap["account_status_stroke_color"] = "#FF3C33"
                personalMap["account_status_type"] = 2
            }
        }

        // Only corp users with at least one corp entry get the combined list, corps first and
        // personal last, attached as corp_detail and handled by 1350826. Everyone else, such as a
        // non-corp user with 1 corp entry or a corp user with 0, goes to 238077029 with neither
        // corp_detail nor the personal entry.
        if (isCorpUser && extraArray.sizeDeprecated() > 0) {
            extraArray.add(personalMap)
            paramsMap["corp_detail"] = extraArray
            (parent as QrScanLoginView).getViewModel().handle(1350826, paramsMap)
        } else {
            (parent as QrScanLoginView).getViewModel().handle(
                238077029,
                paramsMap
            )
        }
    }

    /**
     * The full payload is logged, then passed unchanged to 238077029, the same action the
     * registered non-corp path uses.
     */
    @VMProperty(name = 130019)
    fun onQrScanLoginAuthorize(newValue: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, newValue.toString(), null, "unknown_file", "unknown_method", 0)
        (parent as QrScanLoginView).getViewModel().handle(238077029, newValue)
    }

    /**
     * The base attach runs first. A callback matching the action sent here is what
     * dispatchExternalCallback turns into a page load.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        sendModuleAction("AccountProfilePlugin", 482, null);
    }
}
