/*
 * Models a learner's certification record and turns its numeric authStatus into display data:
 * getStepViewParams builds the three progress-step entries, getStepViewBean builds the status
 * texts, and getDescription joins the chosen fields into a confirmation text. These builders read
 * only authStatus and the text fields, so those must be set before calling them.
 */
package oblavio.com.education.model

import android.content.Context
import com.github.library.utils.impl.IUoocNoProguard
import com.github.library.widget.java.step.StepBean
import oblavio.com.education.R
import oblavio.com.education.ui.activity.AuthSelActivity

/***
 * 认证建模
 */
class AuthenticationItem(var name:String = "",
                         var organization:String,
                         var college:String,
                         var profession:String,
                         var extra:String = "",
                         var stuId:String = ""):IUoocNoProguard{
    /**
     * Only the values 0 to 3 produce output in the builders below; any other value gives an empty
     * step list and a StepViewB whose texts are all empty.
     */
    var authStatus:Int = 0 //认证状态,0审核中，1认证失败，2认证成功,3认证冻结
    var org_id:Int = 0 //机构id
    var college_id:Int = 0 //学院id
    var major_id:Int = 0 //专业id
    var email_or_phone:String = "" //收取验证码的邮箱或电话号码
    var vcode:String = ""
    var identify_card:String=""
    set(value) {
        field = value
        self = 1
    }
    var self : Int = 0

    /***
     * 获取等步骤view的数据源
     */
    fun getStepViewParams(context: Context): List<StepBean> {
        // Every matched status adds exactly three beans in the order submit, checking, outcome;
        // the second arguments are 1, 0, -1 for status 0, then 1, 1, 0 for statuses 1 and 3, and
        // 1, 1, 1 for status 2.
        var list:MutableList<StepBean>  = arrayListOf()

        //1、当审核不通过时，阶段为step0 审核中，待审核，失败
        when(authStatus){
            0-> {
                list.add(StepBean(context.getString(R.string.menu_auth_step_submit),1))
                list.add(StepBean(context.getString(R.string.menu_auth_step_checking),0))
                list.add(StepBean(context.getString(R.string.menu_auth_step_wait),-1))
            }
            1-> {
                list.add(StepBean(context.getString(R.string.menu_auth_step_submit),1))
                list.add(StepBean(context.getString(R.string.menu_auth_step_checking),1))
                list.add(StepBean(context.getString(R.string.menu_auth_step_failure),0))
            }
        //2、当审核通过时，阶段为step1 审核中,通过,已通过
            2-> {
                list.add(StepBean(context.getString(R.string.menu_auth_step_submit),1))
                list.add(StepBean(context.getString(R.string.menu_auth_step_checking),1))
                list.add(StepBean(context.getString(R.string.menu_auth_step_success),1))
            }
            3-> {
                list.add(StepBean(context.getString(R.string.menu_auth_step_submit),1))
                list.add(StepBean(context.getString(R.string.menu_auth_step_checking),1))
                list.add(StepBean(context.getString(R.string.menu_auth_step_freeze),0))
            }
        }
        return list
    }

    /***
     * 获取Activity层的view和文本
     */
    fun getStepViewBean(context: Context): StepViewB {
        val stepViewB = StepViewB();
        when(authStatus){
            0->{
                stepViewB.authMessage1 = context.getString(R.string.menu_auth_step_checking_message)
                stepViewB.authMessage2 = context.getString(R.string.menu_auth_step_checking_btn)
            }
            1->{
                // The keyword is stored separately from the message it is formatted into; only
                // status 1 sets this field and authMessage3, which stay empty for every other
                // status.
                stepViewB.authMessage1KeyWord = "学生证木有"
                stepViewB.authMessage1 = context.getString(R.string.menu_auth_step_failure_message,stepViewB.authMessage1KeyWord)
                stepViewB.authMessage2 = context.getString(R.string.menu_auth_step_failure_btn)
                stepViewB.authMessage3 = context.getString(R.string.refactor_auth_disable_pass)
            }
            2->{
                stepViewB.authMessage1 = context.getString(R.string.menu_auth_step_success_message)
                stepViewB.authMessage2 = context.getString(R.string.menu_auth_step_success_btn)
            }
            3->{
                stepViewB.authMessage1 = context.getString(R.string.menu_auth_step_freeze_message)
                stepViewB.authMessage2 = context.getString(R.string.menu_auth_step_success_btn)
            }
        }
        return stepViewB
    }

    class StepViewB{
        var authMessage1KeyWord:String = ""
        var authMessage1:String = ""
        var authMessage2:String = ""
        var authMessage3:String = ""
        /**
         * Defaults to a no-op, so invoking it before a handler is assigned does nothing.
         */
        var authMessage2Action:()->Unit = {

        }
    }

    fun getDescription(context: Context):String {
        val sb = StringBuilder()
        if(!name.isBlank()) {
            sb.append(context.getString(R.string.menu_auth_dialog_name, name))
            sb.append("\n")
            sb.append("\n")
        }
        // Organization, college and profession are skipped while they still equal their
        // placeholder strings, whereas name and stuId are skipped when blank.
        if(organization!=context.getString(R.string.menu_auth_school_organization_hint)) {
            sb.append(context.getString(R.string.menu_auth_dialog_organization, organization))
            sb.append("\n")
            sb.append("\n")
        }
        if(college!=context.getString(R.string.menu_auth_school_college)){
            sb.append(context.getString(R.string.menu_auth_dialog_college, college))
            sb.append("\n")
            sb.append("\n")
        }
        if(profession!=context.getString(R.string.menu_auth_school_profession)) {
            sb.append(context.getString(R.string.menu_auth_dialog_profession, profession))
            sb.append("\n")
            sb.append("\n")
        }
        if(!stuId.isBlank()) {
            // Each included line is followed by an empty line; for example, with only name and
            // stuId filled, the text is the name line, a blank line, the number line, a blank
            // line, then the title.
            sb.append(AuthSelActivity.SCHOOL_NUM_TYPE+"："+stuId)
            sb.append("\n")
            sb.append("\n")
        }
        // The title is always appended, so with every field skipped the result is just the title.
        sb.append(context.getString(R.string.menu_auth_dialog_title))
        return sb.toString()
    }
}
