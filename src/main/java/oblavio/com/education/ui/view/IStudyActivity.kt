/*
 * Callbacks for a study screen built on IList; each has an empty default, so implementers override
 * only the results they present.
 */
package oblavio.com.education.ui.view

import com.github.library.widget.java.treelist.TreeNode
import oblavio.com.education.api.request.StudyStatusRequest
import oblavio.com.education.model.StudyPostingHeadItem
import oblavio.com.education.model.StudyResultItem

interface IStudyActivity:IList{

    /**
     * Unlike getExamListSuccess, this also gets tarPosition along with the tree nodes.
     */
    fun getCatalogListSuccess(d: List<TreeNode<*>>,tarPosition:Int){

    }

    fun getExamListSuccess(d: List<TreeNode<*>>){

    }

    fun setPostingDetailHeadItem(headItem: StudyPostingHeadItem){

    }

    fun liekSuccess(like:Boolean,tie:String){

    }

    fun setResult(d: StudyResultItem){

    }

    fun getCourseLearnSuccess(d: StudyStatusRequest.Data){
    }

    fun postPostingSuccess(){

    }


}
