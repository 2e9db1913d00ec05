/*
 * Adds two obtainCourseTabInfo overloads to IList, one for a MicroProfessmEntrance and one for a
 * list, both empty by default.
 */
package oblavio.com.education.ui.view

import com.chad.library.adapter.base.entity.MultiItemEntity
import oblavio.com.education.model.MicroProfessmEntrance

interface IMicroProfessFragment:IList{

    fun obtainCourseTabInfo(info: MicroProfessmEntrance){

    }

    fun obtainCourseTabInfo(datas: List<MultiItemEntity>){

    }


}
