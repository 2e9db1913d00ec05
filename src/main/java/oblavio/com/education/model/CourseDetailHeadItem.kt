/*
 * Holds a course detail header with its cycles and finds a cycle by id; each Cycle derives its
 * button's visibility and clickability from buttonStatueName.
 */
package oblavio.com.education.model

import android.text.TextUtils
import android.view.View

data class  CourseDetailHeadItem(val title:String,val subTitle:String="",
                                 val corverImg:String?,val videoUrl:String?,
                                 var courseCycle: Cycle?,
                                 var cycles: List<Cycle>) {
    fun getCycle(c_id:String):Cycle?{
        // fold keeps the last matching cycle, so with duplicate ids the later one wins; an empty
        // list or no match gives null.
        return  cycles.fold<Cycle, Cycle?>(null) { acc,cl -> if(cl.id==c_id) cl else acc }
    }
    class Cycle(
        val content:String,
        val range: String = " ",
        val progress: String = " ",
        val startCourseTime: String = " ",
        val suggesFraction: String = " ",
        val Langue: String = " ",
        val suggestStudyTime: String = " ",
        val learnPattern: String = " ",
        val statueName: String = " ",
        val url:String?,
        val id:String,
        var isSel:Boolean,
        var buttonStatueName:String
    ){
        /**
         * A null or empty label both hides the button and makes btnClickable false.
         */
        val btnVisible:Int get() = if(TextUtils.isEmpty(buttonStatueName)) View.GONE else View.VISIBLE
        val btnClickable:Boolean get() = !TextUtils.isEmpty(buttonStatueName)
    }

}
