/*
 * A view with one optional callback taking a PlayRecordItem; its default does nothing.
 */
package oblavio.com.education.ui.view

import com.pelnerix.mvp_core.base.interfaces.IView
import oblavio.com.education.model.PlayRecordItem

interface IPlayRecordActivity:IView {

    /**成功获取所有课程信息列表*/
    fun obtainRecord(info: PlayRecordItem){

    }

}
