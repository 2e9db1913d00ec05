/*
 * Message entry with a content visibility rule and a nested selectable dialog option.
 */
package oblavio.com.education.model

import android.view.View

data class MessageCommentItem(val title:String, val time:String?, val content:String, var msgExist:Boolean, var imgUrl:String?,
                              var id:String,var link:String){
    /**
     * Any occurrence of the text null, even inside a longer word, hides the content.
     */
    val contantLayoutVisiable:Int
        get() = if(content.contains("null")) View.GONE else View.VISIBLE

    data class DialogItem(val title:String, val id:String, var isSel:Boolean = false)
}
