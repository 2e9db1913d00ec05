/*
 * Extends IList and gives setData and setMessage empty bodies, so implementers override only the
 * callbacks they use, like the two setters added here.
 */
package oblavio.com.education.ui.view

import android.view.View
import oblavio.com.education.model.MicroProfessionGuideItem

interface IMicroProfessView : IList {

    override fun setData(beanList: List<*>, loadMore: Boolean) {

    }

    override fun setMessage(error: Any, content: String) {

    }

    /**设置带导航栏的View*/
    fun setTabAndGuidView(guideItems: ArrayList<MicroProfessionGuideItem>) {

    }

    /**设置"底部"*/
    fun setFooterView(footer: View){

    }



}
