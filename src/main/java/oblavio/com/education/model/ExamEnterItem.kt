/*
 * Exam entry summary that holds which test kinds exist, the total score, and the count for each
 * question type as a string.
 */
package oblavio.com.education.model

import android.view.View

data class ExamEnterItem(var existSubject:Boolean,//是否有学科测试
                         var existComprehensive:Boolean,//是否有综合测试
                         var totalScore:String,//总成绩
                         var singleCount:String,//单选
                         var multipleCount:String,//多选
                         var judgmentCount:String,//判断
                         var fillCount:String,//填空
                         var explainCount:String,//名词解释
                         var askCount:String,//问答
                         var discussionCount:String,//讨论
                         var comprehensiveCount:String//综合类型
){
   /**
    * Compares exactly with "0", so a count of "0" hides its view, while "00", "" or any other text
    * stays visible.
    */
   fun getVisiable(tar:String):Int{
       return if("0"==tar) View.GONE else View.VISIBLE
   }
}
