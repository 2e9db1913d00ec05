/*
 * Holds the form state for student certification. prepare loads the colleges of the school into
 * collegeSearchList. searchMajors needs a college picked from that list and then loads its majors
 * into majorsSearchList. The getters look up the picked ids in these lists, so they return null
 * until the matching load has finished.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.models.College
import org.zennevex.compose.models.MajorsData
import org.zennevex.compose.models.SchoolData
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast

class CertificationConfigViewModel : BasicViewModel() {
    val scope: CoroutineScope = get()
    val client: UoocClient = get()
    /**
     * The Lazy defers requireState until schoolData.value is first read. setSchoolData replaces
     * the Lazy.
     */
    private val _schoolData = mutableStateOf(lazy { requireState<SchoolData>() })

    // 搜索到的学院列表
    val collegeSearchList = mutableStateListOf<College>()
    // 搜搜到的专业列表
    val majorsSearchList = mutableStateListOf<MajorsData>()

    // 选择的学院编辑框内容
    val collegeContent = mutableStateOf(TextFieldValue(""))
    // 专业选择搜索框
    val professionSearchKeyword = mutableStateOf(TextFieldValue(""))
    // 学号输入框
    val studentId = mutableStateOf(TextFieldValue(""))
    //  学生姓名输入框
    val studentName = mutableStateOf(TextFieldValue(""))

    // 选择的学院
    var selectedCollege = mutableStateOf(-2)
    /**
     * Both start at -2, and the getters return null while no loaded entry has that id.
     */
    var selectedMajor = mutableStateOf(-2)

    val schoolData: Lazy<SchoolData?>
        get() = _schoolData.value

    override val title: String
        get() = "学生身份认证"

    fun setSchoolData(schoolData: Lazy<SchoolData?>) {
        _schoolData.value = schoolData
    }

    override fun prepare() {
        // Without a school nothing is requested, and collegeSearchList keeps its contents.
        val s = schoolData.value ?: return
        scope.launch {
            client.getColleges(s.id.toString()).also {
                if (it.isSuccessFul()) {
                    (it.data?.colleges ?: emptyList()).apply {
                        // The list is replaced only on success, and a failed response keeps the
                        // old list.
                        collegeSearchList.clear()
                        collegeSearchList.addAll(this)
                    }
                }
            }
        }
    }


    fun searchMajors(toaster: ToasterState, onSuccess: () -> Unit) {
        // The college must exist in collegeSearchList; otherwise a toast is shown and no request
        // is made.
        val college = getSelectedCollege() ?: run {
            toaster.showToast("请选择院系")
            return
        }
        scope.launch {
            client.getMajors(college.id.toString()).also { response ->
                if (response.isSuccessFul()) {
                    val list = response.data ?: emptyList()
                    majorsSearchList.clear()
                    majorsSearchList.addAll(list)
                    println("获取专业列表: ${majorsSearchList.size}  list:${list.size}")
                    onSuccess()
                } else {
                    toaster.showToast(response.msg)
                }
            }
        }
    }

    /**
     * JvmName avoids a JVM signature clash with the generated getter of selectedCollege.
     */
    @JvmName("selectedCollegeOrNull")
    fun getSelectedCollege(): College? {
        return collegeSearchList.firstOrNull { it.id == selectedCollege.value }
    }

    @JvmName("selectedMajorOrNull")
    fun getSelectedMajor(): MajorsData? {
        println("获取专业列表: getSelectedMajor() ${majorsSearchList.size}  selectedMajor.value:${selectedMajor.value}")
        return majorsSearchList.firstOrNull { it.id == selectedMajor.value }
    }
}
