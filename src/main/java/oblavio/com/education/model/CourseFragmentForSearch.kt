/*
 * Course entry for a search result list that also acts as a multi-type adapter item. Entries with
 * an empty cid report item type 0 and all others report type 1. The original and current price
 * strings are formatted as locale currency text, and the current price falls back to 免费 when it is
 * missing or zero.
 */
package oblavio.com.education.model

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.math.BigDecimal
import java.text.NumberFormat

data class CourseFragmentForSearch(val imgUrl:Any?,
                                   val title:String,
                                   val teacher:String,
                                   var cid:String,
                                   var app_h5_url:String?="",
                                   var currentMoney:String?="0",
                                   var originalMoney:String?="0",
                                   var type:String?="20"//课程类型
):MultiItemEntity{

    /**
     * Fills every other field with an empty string, so cid is empty and itemType is 0; the money
     * fields become "" rather than their "0" defaults.
     */
    constructor(imgUrl:Any?):this(imgUrl,"","","","","","","")

    /**
     * Only checks that cid is empty or not: cid "" gives 0, and cid "15" gives 1.
     */
    override val itemType: Int get() {
        var type=0
        if(!TextUtils.isEmpty(cid)){
            type=1
        }
        return type
    }

    /**
     * 获取原价
     */
    fun getOriginMoney():String{
        var result=""
        // The string checks run before toFloat, so null, "null" and "0" never reach parsing;
        // "0.00" passes them but parses to 0f and gives "". Text that is not a number throws
        // NumberFormatException from toFloat.
        if(!TextUtils.isEmpty(originalMoney) && originalMoney!="null"  && originalMoney != "0" && originalMoney?.toFloat()!=0f){
            result= NumberFormat.getCurrencyInstance().format(BigDecimal(originalMoney.toString()))

        }
        return result
    }

    /**
     * 获取现价
     */
    fun getCurrMoney():String{
        var result=""
        // Uses the same checks as getOriginMoney, but any value that fails them, such as null or
        // "0.0", yields the free label instead of "".
        if(!TextUtils.isEmpty(currentMoney) && currentMoney!="null" && currentMoney !="0" && currentMoney?.toFloat()!=0f){
            result= NumberFormat.getCurrencyInstance().format(BigDecimal(currentMoney.toString()))
        }else{
            result="免费"
        }
        return result

    }

    // 价格区域始终隐藏
    fun visibleMoney():Int{
        return View.GONE
    }

}
