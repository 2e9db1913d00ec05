/*
 * Course category option with a selection flag that maps its title to a status code and its id to
 * a query string.
 */
package oblavio.com.education.model

data class CourseTypeItem(
        val type:String,
        val typeId:Int,
        val id:Int,
        val url:Any?,
        val title:String,
        var sel:Boolean=false) {

    /**
     * 0 学分课 1职业课
     */
   fun getStatus():String{
       var result=""
       // Any other title falls through and gives "", the same as 全部类型.
       when(this.title){
           "学分课" ->{
               result="0"
           }
           "职业课" ->{
               result="1"
           }
           "全部类型" ->{
               result=""
           }
       }
       return result
   }

    val withId:String get() {
        // For example, id 0 gives "" and id 12 gives "12".
        return if(this.id==0) "" else "${this.id}"
    }
}
