/*
 * Backs a course search screen: the text in searchKey drives keyword searches, whose results go
 * into courseList and are then narrowed locally into interceptList by three selections held in
 * classifySelectedIndex under keys 0 (category), 1 (college) and 2 (tag). prepare loads saved
 * histories and starts queryColleges, which builds those selections from the college config and
 * org list. Searches need key 2 before they run, and classifyChange needs all three keys.
 * refreshCourseFilter and loadMoreCourseFilter share currentJob, so starting either one cancels
 * the request before it. Keyword hits in the result text are styled by highlightForKeyword.
 */
package org.zennevex.compose.viewModel.home.mooc

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.dokar.sonner.ToasterState
import com.fleeksoft.ksoup.Ksoup
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.CollegeConfigResp
import org.zennevex.compose.models.OrgListRespItem
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

class MoocSearchViewModel : BasicStatelessViewModel() {
    override fun transitionAnimationEnable(): Boolean {
        return false
    }

    private val scope: CoroutineScope
        get() = viewModelScope
    /**
     * Read once, on the first isTransformed call, and cached for the life of the view model.
     */
    private val transformedLazy = lazy {
        requireBoolean("isTransformed", false)
    }
    val searchKey = mutableStateOf(TextFieldValue())
    /**
     * Newest first, with no duplicates; refreshCourseFilter moves each searched keyword to index
     * 0.
     */
    val searchHistories = mutableStateListOf<String>()
    /**
     * Unfiltered results for the current keyword, in page order; its size decides the next page in
     * loadMoreCourseFilter.
     */
    val courseList = mutableStateListOf<SearchModel>()
    internal val repository: UoocRepository = get()
    internal val client: UoocClient = get()
    private val categories = mutableStateListOf<CollegeConfigResp.CourseCategory>()
    private val orgList = mutableStateListOf<OrgListRespItem>()
    /**
     * courseList narrowed by the current selections; classifyChange rebuilds it from scratch each
     * time.
     */
    val interceptList = mutableStateListOf<SearchModel>()
    val isShowingIndex = mutableStateOf(-1)
    /**
     * Key 0 holds the category selection, 1 the college and 2 the tag; each entry appears only
     * after its fetch in queryColleges succeeds.
     */
    val classifySelectedIndex = mutableStateMapOf<Int, ClassifySelected>()
    /**
     * The history load and the college queries run concurrently; histories are appended on the
     * view model scope after the IO read returns.
     */
    override fun prepare() {
        scope.launch {
            val histories = withContext(uoocDispatchers.io) {
                loadSearchHistories()
            }
            searchHistories.addAll(histories)
        }
        queryColleges()
    }

    /**
     * Latest search or load-more coroutine, kept so the next request can cancel it.
     */
    private var currentJob: Job? = null

    /**
     * The stored history is cleared on IO first, and the on-screen list is emptied only after that
     * call returns.
     */
    fun cleanHistory() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                repository.cleanSearchHistory()
            }
            searchHistories.clear()
        }
    }

    /**
     * Index 0 of both list selections is the "全部" entry, so only an index above 0 or a non-empty
     * tag counts. If any of the three selections is missing, the answer is false.
     */
    fun hasFilter(): Boolean {
        val hasCategory =
            classifySelectedIndex[0] as? ClassifySelected.Category ?: return false
        val hasOrg = classifySelectedIndex[1] as? ClassifySelected.College ?: return false
        val hasTag = classifySelectedIndex[2] as? ClassifySelected.CollegeTag ?: return false
        return hasCategory.selectedIdx.value > 0 || hasOrg.selectedIdx.value > 0 || hasTag.selectedIdx.value.isNotEmpty()
    }

    fun isTransformed() = transformedLazy.value

    /**
     * Each fetch runs only while its list is empty, so calls after a success do nothing, and a
     * failed fetch leaves the list empty for the next call to retry.
     */
    fun queryColleges() {
        if (categories.isEmpty())
            scope.launch {
                val resp = withContext(uoocDispatchers.io) {
                    fetchCollegeConfig()
                }
                if (resp.isSuccessFul()) {
                    val data = resp.data?.courseCategory ?: emptyList()
                    categories.addAll(data)
                    // A synthetic "全部" entry with id 0 is put ahead of the fetched categories, so
                    // a selectedIdx of 0 means no category filter.
                    classifySelectedIndex[0] =
                        ClassifySelected.Category(data.toMutableList().apply {
                            add(
                                0, CollegeConfigResp.CourseCategory(
                                    id = 0,
                                    name = "全部",
                                )
                            )
                        })

                }
            }
        if (orgList.isEmpty())
            scope.launch {
                val orgRep = withContext(uoocDispatchers.io) {
                    fetchOrgList()
                }
                if (orgRep.isSuccessFul()) {
                    val orgRespList = orgRep.data ?: emptyList()
                    orgList.addAll(orgRespList)
                    // Same layout as the categories: "全部" at index 0, then the fetched orgs.
                    classifySelectedIndex[1] = ClassifySelected.College(mutableStateListOf<OrgListRespItem>().apply {
                        add(0, OrgListRespItem(name = "全部"))
                        addAll(orgRespList)
                    })
                    // The tag selection starts as an empty string, meaning no tag, and is created
                    // only together with the org list.
                    classifySelectedIndex[2] = ClassifySelected.CollegeTag(mutableStateOf(""))
                }
            }
    }

    /**
     * Both indicator flags are reset before the keyword is checked, so a cancelled request leaves
     * no spinner behind. An empty keyword just clears the results.
     */
    fun refreshCourseFilter(toaster: ToasterState, refreshState: UltraSwipeRefreshState) {
        currentJob?.cancel()
        refreshState.isLoading = false
        refreshState.isRefreshing = false
        val text = searchKey.value.text
        if (text.isEmpty()) {
            courseList.clear()
            return
        }
        refreshState.isRefreshing = true
        currentJob = scope.launch {
            // Until the org list has loaded there is no tag selection, and the search is skipped.
            val classifyResult =  classifySelectedIndex[2] as? ClassifySelected.CollegeTag
            if (classifyResult == null) {
                refreshState.isRefreshing = false
               return@launch
            }
            // Whether a tag is chosen is passed to the search call as hasFilter.
            val hasFilter = classifyResult.selectedIdx.value.isNotEmpty()
            val resp = withContext(uoocDispatchers.io) {
                searchCourseForRefresh(text, hasFilter)
            }
            withContext(uoocDispatchers.io) {
                saveKeywordHistory(text)
            }
            // With histories [b, a] and keyword a, the list becomes [a, b].
            if (searchHistories.contains(text)) {
                searchHistories.remove(text)
            }
            searchHistories.add(0, text)
            refreshState.isRefreshing = false
            if (resp.isSuccessFul()) {
                val respData = resp.data?.data ?: emptyList()
                courseList.clear()
                // Ksoup strips markup from each field. The name is highlighted at 15sp. The second
                // text is "org/teacher", with "(title)" appended only when the title has text, for
                // example "A/B" or "A/B(C)", highlighted at 12sp.
                courseList.addAll(respData.map {
                    SearchModel(
                        buildAnnotatedString {
                            highlightForKeyword(
                                Ksoup.parse(it.name).text(), text, 15.sp
                            )
                        }, buildAnnotatedString {
                            highlightForKeyword(
                                "${Ksoup.parse(it.orgName).text()}/${
                                    Ksoup.parse(
                                        it.uname
                                    ).text()
                                }" + if (Ksoup.parse(it.title).text().isEmpty()) "" else {
                                    "(${Ksoup.parse(it.title).text()})"
                                }, text, 12.sp
                            )
                        },
                        it.studentNum,
                        it.coverImg,
                        it.appH5Url,
                        it
                    )
                })
                println("没 选择的分类变化 ${classifyResult.selectedIdx.value}")
                // Re-applies the current selections to the new results so interceptList matches
                // them.
                classifyChange(toaster, refreshState)
                return@launch
            }
            // Reached only when the response is not successful.
            toaster.showToast(resp.msg)
        }
    }

    fun loadMoreCourseFilter(toaster: ToasterState, refreshState: UltraSwipeRefreshState) {
        currentJob?.cancel()
        refreshState.isLoading = false
        val text = searchKey.value.text
        if (text.isEmpty()) {
            courseList.clear()
            return
        }
        val classifyResult =  classifySelectedIndex[2] as? ClassifySelected.CollegeTag
        classifyResult?:return
        // No paging while a tag is chosen.
        if(classifyResult.selectedIdx.value.isNotEmpty()){
            return
        }
        // pages hold 15 courses; only a full last page can have a next one
        if (courseList.isNotEmpty() && (courseList.size % 15 == 0)) {
            // Pages are numbered from 1: with 30 courses loaded, 30 / 15 + 1 asks for page 3. An
            // empty list never loads more.
            val cursor = courseList.size / 15 + 1
            refreshState.isLoading = true
            currentJob = scope.launch {
                val resp = withContext(uoocDispatchers.io) {
                    fetchCourseSearchPage(text, cursor)
                }
                refreshState.isLoading = false
                if (resp.isSuccessFul()) {
                    val respData = resp.data?.data ?: emptyList()
                    // Items are built the same way as in refreshCourseFilter and appended after
                    // the existing courses.
                    courseList.addAll(respData.map {
                        SearchModel(
                            buildAnnotatedString {
                                highlightForKeyword(
                                    Ksoup.parse(it.name).text(), text, 15.sp
                                )
                            }, buildAnnotatedString {
                                highlightForKeyword(
                                    "${Ksoup.parse(it.orgName).text()}/${
                                        Ksoup.parse(
                                            it.uname
                                        ).text()
                                    }" + if (Ksoup.parse(it.title).text().isEmpty()) "" else {
                                        "(${Ksoup.parse(it.title).text()})"
                                    }, text, 12.sp
                                )
                            },
                            it.studentNum,
                            it.coverImg,
                            it.appH5Url,
                            it
                        )
                    })
                    // The filter runs again over the whole list, including the new page.
                    classifyChange(toaster, refreshState)
                    return@launch
                }
                toaster.showToast(resp.msg)
            }
        }
    }

    /**
     * Sets the history text as the search key inside a coroutine, then runs an ordinary refresh,
     * so the entry also moves to the front of the history.
     */
    fun selectHistory(text: String, toaster: ToasterState, refreshState: UltraSwipeRefreshState) {
        scope.launch {
            searchKey.value = TextFieldValue(text)
            refreshCourseFilter(toaster, refreshState)
        }
    }

    fun classifyChange(toaster: ToasterState, refreshState: UltraSwipeRefreshState, fromScreen:Boolean = false) {
        interceptList.clear()
        val classifyResult =  classifySelectedIndex[0] as? ClassifySelected.Category
        classifyResult?:return
        val collegeResult =  classifySelectedIndex[1] as? ClassifySelected.College
        collegeResult?:return
        val tagResult =  classifySelectedIndex[2] as? ClassifySelected.CollegeTag
        tagResult?:return
        // With no results, interceptList stays empty.
        if(courseList.isEmpty()){
            return
        }
        val temp = mutableListOf<SearchModel>()
        courseList.forEach {
            val contain = it.let {
                // When nothing is selected, every course is kept.
                if(classifyResult.selectedIdx.value <= 0 && collegeResult.selectedIdx.value <= 0 && tagResult.selectedIdx.value.isEmpty()){ // 都未选择
                    return@let true
                }else{
                    // each active filter must match as well as the one before
                    var matched: Boolean? = null
                    if(classifyResult.selectedIdx.value > 0){
                        // An index outside the list excludes the course instead of failing.
                        val selected = classifyResult.list.getOrNull(classifyResult.selectedIdx.value)
                        selected ?: return@let false
                        // A category matches when its name is one of the course's tags.
                        val contains = it.originData.tags.contains(selected.name)
                        matched = contains
                        if(contains){
                            println("筛选结果 课程分类选中了 ${selected.name}")
                        }
                    }
                    if(collegeResult.selectedIdx.value > 0){
                        val selected = collegeResult.list.getOrNull(collegeResult.selectedIdx.value)
                        selected ?: return@let false
                        // College matching is a substring test of the selected name against the
                        // text of orgNameWithBrief.
                        val contains = it.orgNameWithBrief.text.contains(selected.name)
                        matched = matched != false && contains
                        if(contains){
                            println("筛选结果 功课院校选中了 ${selected.name}")
                        } else if(selected.name == "其他" && !collegeResult.list.map { brief -> brief.name }.contains(Ksoup.parse(it.originData.orgName).text())){
                            // "其他" takes courses whose college is not in the list
                            matched = matched != false
                        }
                    }
                    if(tagResult.selectedIdx.value.isNotEmpty()){
                        // The selected tag text is looked up in typeList; a tag not in that list
                        // excludes the course.
                        val indexOf = tagResult.typeList.indexOf(tagResult.selectedIdx.value)
                        if(indexOf < 0){
                            return@let false
                        }
                        // countryBoutique is held as a string; a non-numeric value becomes -1.
                        // Values that fail checkContain exclude the course before typeMap is
                        // indexed.
                        val countryBoutique = it.originData.countryBoutique.toIntOrNull() ?: -1
                        if(!tagResult.checkContain(countryBoutique)){
                            return@let false
                        }
                        val contains = tagResult.typeMap[countryBoutique]!!.contains(tagResult.typeList[indexOf])
                        if(contains){
                            println("筛选结果 课程分类选中了 ${tagResult.typeList[indexOf]}")
                        }else{
                            println("筛选结果 课程分类选中了 ${tagResult.typeList[indexOf]} 但是不包含")
                        }
                        return@let contains
                    }
                    // Reached only when no tag is chosen, in which case the category or college
                    // branch has set matched.
                    return@let matched == true
                }
            }
            if(contain){
                temp.add(it)
            }
        }
        println("筛选结果 ${temp.size}")
        val s1 = classifyResult.selectedIdx.value
        val s2 = collegeResult.selectedIdx.value
        val s4 = tagResult.selectedIdx.value
        println("筛选结果 分类变化 $s1 $s2 $s4")
        // temp is collected first and added in one call, after the clear at the start.
        interceptList.addAll(temp)
    }
}

/**
 * 高亮搜索关键字
 */
private fun AnnotatedString.Builder.highlightForKeyword(
    rawText: String,
    keyword: String,
    fontSize: TextUnit
) {
    // The keyword must not be empty, because indexOf would keep returning lastIndex and the loop
    // would never advance; both callers return early on an empty keyword. Example: rawText "abcab"
    // with keyword "ab" appends a styled "ab", plain "c" and a styled "ab", and the loop ends at
    // 5. An empty rawText appends nothing.
    var lastIndex = 0
    while (lastIndex < rawText.length) {
        val foundIndex = rawText.indexOf(keyword, lastIndex)
        if (foundIndex == -1) {
            // No more hits, so the rest is appended as plain text.
            append(rawText.substring(lastIndex))
            break
        }
        append(rawText.substring(lastIndex, foundIndex))
        withStyle(
            SpanStyle(
                color = Color(0xFF006FFF),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium
            )
        ) {
            append(rawText.substring(foundIndex, foundIndex + keyword.length))
        }
        // The search resumes after the hit, so matches never overlap: "aaa" with "aa" styles only
        // the first two characters.
        lastIndex = foundIndex + keyword.length
    }
}
