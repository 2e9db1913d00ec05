/*
 * Adds two optional callbacks to IList; both default to doing nothing.
 */
package oblavio.com.education.ui.view

interface IMessageActivity:IList{

    fun otherPersonInfo(to_uid:String,to_name:String){

    }

    fun postPostingSuccess() {

    }

}
