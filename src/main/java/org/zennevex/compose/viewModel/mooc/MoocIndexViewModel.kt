/*
 * Backs the course home screen with Compose state for a fading toolbar, dialog flags, course
 * learning info, progress and the tab screens. prepare() is the entry point. On its first run it
 * subscribes to EventBus so progress reloads, and it runs PrepareBlock on the IO dispatcher. Later
 * runs, once tabs exist, only refresh the learning info. createTabScreensInternal builds each
 * tab's screen and view model from Koin and seeds each with its own SavedStateHandle and the cid;
 * the course list and score tabs also get an id for finding this model in ViewModelStateManager.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import com.dokar.sonner.ToasterState
import com.lt.compose_views.compose_pager.ComposePagerState
import com.zennevex.annotation.BasicParams
import org.koin.core.component.get
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.component.ViewModelStateManager
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.models.CourseProgress
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.screen.mooc.OutdateTipsTask
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.ui.screen.mooc.tabs.MoocAassessScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocAnnounceScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocCourseListScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocDiscussScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocMoreScreen
import org.zennevex.compose.ui.screen.mooc.tabs.MoocScoreScreen
import org.zennevex.compose.utils.EventBus
import org.zennevex.compose.viewModel.TabViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAassessViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocAnnounceViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocDiscussViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocMoreViewModel
import org.zennevex.compose.viewModel.mooc.tabs.MoocScoreViewModel

/**
 * 慕课课程首页ViewModel
 */
class MoocIndexViewModel : BasicViewModel() {
    /**
     * ROOT_MODEL_STATE_EXPIRY_MS is 24 × 60 × 60 × 1000 = 86,400,000 ms, the expiry passed to both
     * storeStateSync calls in createTabScreensInternal.
     */
    companion object {
        /**
         * 根ViewModel状态过期时间（24小时）
         */
        @Deprecated("根ViewModel状态过期时间")
        const val ROOT_MODEL_STATE_EXPIRY_MS: Long = 24 * 60 * 60 * 1000 // 24小时
    }

    /**
     * Resolved from Koin as soon as the view model is built, and used by refreshCourseLearn and
     * loadCourseProgress.
     */
    internal val uoocClient: UoocClient = get()
    private val rootModel: TabViewModel by inject()

    /**
     * Aliases viewModelScope, so every coroutine launched here, including the endless EventBus
     * collector, is cancelled when the view model is cleared.
     */
    private val scope: CoroutineScope
        get() = viewModelScope

    /**
     * The title shows once alpha reaches 0.5: at 0.49 it stays hidden, at 0.5 it shows.
     */
    override val showingTitle: Boolean // 是否展示顶部标签
        get() = alpha.value >= 0.5f

    /**
     * The setter writes into tintAlpha, so Compose readers of that state recompose on assignment.
     */
    override var tintColor: Color
        get() = tintAlpha.value
        set(value) {
            tintAlpha.value = value
        }

    val titleString = mutableStateOf("")
    override val title: String
        get() = titleString.value

    override val titleColor: Color
        get() = titleAlpha.value

    /**
     * Always transparent; the toolbar changes look only through titleColor and tintColor.
     */
    override val topBarColor: Color
        get() = Color.Transparent

    val categoryList = mutableStateListOf<BasicScreen<*>>()  // 课程tab列表
    /**
     * Index into categoryList of the selected tab, starting at the first tab.
     */
    val categorySelected = mutableIntStateOf(0)

    val heightMeasure = mutableStateOf(60.dp)
    val alpha = mutableFloatStateOf(0f)
    // 根据透明度设置toolbar的标题色
    val titleAlpha = mutableStateOf(lerp(Color.Transparent, Color.Black, alpha.value))
    /**
     * Both colors are computed once, at alpha 0, so the title starts Transparent and the tint
     * starts White. Changing alpha later does not recompute them, so they must be written
     * alongside alpha.
     */
    val tintAlpha = mutableStateOf(lerp(Color.White, Color.Black, alpha.value))
    private val listAnimation = mutableStateOf(true)  // 如果从别的界面退回，则不需要动画来展示按钮
    /**
     * requireInt("cid") runs on the first read of cid and its result is cached. Reading cid before
     * saved state holds "cid" fails at that read.
     */
    private val cidLazy = lazy { requireInt("cid") }
    val cid: Int get() = cidLazy.value
    private val showingFirstSignin = mutableStateOf(false)
    private val firstSignin = mutableStateOf(false)  // 首次签到是否完成
    private val firstRuleReaded = mutableStateOf(false)  // 首次浏览规则是否完成
    private val needShowingRuleState = mutableStateOf(false)  // 展示规则公告
    // 课程过期提示状态
    private val showingOutdateTipsDialog = mutableStateOf(false)  // 展示课程过期提示弹窗
    /**
     * Null until refreshCourseLearn, or whatever else writes it, stores a response.
     */
    val courseLearn = mutableStateOf<CourseLearn?>(null)
    private val popupVisible = mutableStateOf(false)
    val rightViewRect = mutableStateOf(Rect.Zero)  // 右侧view边界
    /**
     * Filled by loadCourseProgress, which also returns this same state object.
     */
    internal val progressData = mutableStateOf<CourseProgress?>(null)

    private val socialOpenCourseState = mutableStateOf(false)

    var socialOpenCourse: Boolean
        get() = socialOpenCourseState.value
        set(value) {
            socialOpenCourseState.value = value
        }

    /**
     * Nothing here sets listAnimation back to true, so after this call
     * shouldPlayCourseListAnimation returns false for the rest of this model's life.
     */
    fun disableCourseListAnimation() {
        listAnimation.value = false
    }

    /**
     * These Boolean properties wrap private MutableState fields, so reading them in a composable
     * is tracked and writing them triggers recomposition.
     */
    var needShowingFirstSignin: Boolean
        get() = showingFirstSignin.value
        set(value) {
            showingFirstSignin.value = value
        }

    var firstSigninCompleted: Boolean
        get() = firstSignin.value
        set(value) {
            firstSignin.value = value
        }

    var firstRuleCompleted: Boolean
        get() = firstRuleReaded.value
        set(value) {
            firstRuleReaded.value = value
        }

    var needShowingRule: Boolean
        get() = needShowingRuleState.value
        set(value) {
            needShowingRuleState.value = value
        }

    var needShowingOutdateTips: Boolean
        get() = showingOutdateTipsDialog.value
        set(value) {
            showingOutdateTipsDialog.value = value
        }

    var isShowingPopup: Boolean
        get() = popupVisible.value
        set(value) {
            popupVisible.value = value
        }

    /**
     * 刷新课程学习信息
     */
    fun refreshCourseLearn() {
        scope.launch {
            // Both the request and the write to courseLearn run on the IO dispatcher. If
            // getCourseLearn throws, the launched coroutine fails and courseLearn keeps its old
            // value.
            withContext(uoocDispatchers.io) {
                val response = uoocClient.getCourseLearn(cid)
                courseLearn.value = response.data
            }
        }
    }

    override fun prepare() {
        println("MoocIndexViewModel prepare ${this.hashCode()}  MoocAnnounceViewModel");
        if (categoryList.isNotEmpty()) { // 如果有数据了则只刷新学习信息
            refreshCourseLearn()
            return
        }

        // 收到数据刷新事件时重新加载课程进度
        scope.launch {
            // collect does not return while the scope is active. Every event emitted, whatever its
            // content, reloads course progress.
            EventBus.events.collect {
                loadCourseProgress()
            }
        }

        scope.launch {
            withContext(uoocDispatchers.io) {
                // PrepareBlock is built with this view model and invoked at once, off the main
                // thread.
                PrepareBlock(this@MoocIndexViewModel)()
            }
        }
    }

    fun share() {
    }

    /** 课程首页的标签分页状态，供目录等子页切换标签 */
    var pagerState: ComposePagerState? = null
        private set

    /**
     * pagerState stays null until this is called, so child tabs that switch tabs must handle null.
     */
    fun bindPagerState(state: ComposePagerState) {
        pagerState = state
    }

    /** 课程已结束时提示进入复习模式（只提示一次） */
    fun showOutdateTips(toaster: ToasterState) {
        // OutdateTipsTask gets this model and the toaster and is run at once.
        OutdateTipsTask(this, toaster)()
    }

    /**
     * 申请退课：带上课程名与开课时间进入退课页
     */
    fun applyQuitCourse(learn: CourseLearn?, navigator: Navigator) {
        // With no learning info loaded, nothing happens.
        learn ?: return
        // parentName is passed as the course name and courseName as the period.
        navigator.navigateByPath(
            "withdraw_course",
            BasicParams.of(
                "cid" to cid,
                "course" to learn.parentName,
                "period" to learn.courseName,
            )
        )
    }

    fun shouldPlayCourseListAnimation(): Boolean = listAnimation.value

    /**
     * 创建课程首页的tab页面
     */
    fun createTabScreensInternal(
        cid: Int,
        chapterId: String,
        sectionId: String,
        resourceId: String,
        catalogId: String,
        socialOpenCourse: Boolean
    ): List<BasicScreen<*>> {
        // newScreen and model are reassigned for each tab; each tab gets its own view model from
        // Koin.
        var newScreen: BasicScreen<*>? = null
        var model: BasicViewModel? = null
        val defaultScreens = mutableListOf<BasicScreen<*>>()

        // 目录列表
        model = getKoin().get<MoocCourseListViewModel>()
        val screen1 = MoocCourseListScreen()
        // A fresh SavedStateHandle is injected before the view model is attached to its screen,
        // and all setSavedStateValue calls go through screen.model after that.
        model.injectSavedStateHandle(SavedStateHandle())
        screen1.injectViewModel(model)
        screen1.model.setSavedStateValue("cid", cid)
        screen1.model.setSavedStateValue("chapterId", chapterId)
        screen1.model.setSavedStateValue("sectionId", sectionId)
        screen1.model.setSavedStateValue("resourceId", resourceId)
        screen1.model.setSavedStateValue("socialOpenCourse", socialOpenCourse)
        // 保存rootModel的状态ID，供目录列表从ViewModelStateManager恢复状态
        val rootModelStateId = ViewModelStateManager.storeStateSync(this@MoocIndexViewModel, ROOT_MODEL_STATE_EXPIRY_MS)
        screen1.model.setSavedStateValue("__rootModelStateId", rootModelStateId)
        newScreen = screen1
        defaultScreens += newScreen

        // 更多
        model = getKoin().get<MoocMoreViewModel>()
        val moreScreen = MoocMoreScreen()
        model.injectSavedStateHandle(SavedStateHandle())
        moreScreen.injectViewModel(model)
        moreScreen.model.setSavedStateValue("cid", cid)
        moreScreen.model.setSavedStateValue("socialOpenCourse", socialOpenCourse)

        // A social open course yields two tabs, course list then more. Otherwise there are six:
        // course list, announce, assess, discuss, score, more.
        if (socialOpenCourse) {
            // 仅仅展示目录列表和更多即可
            defaultScreens += moreScreen
            return defaultScreens
        }

        // 通知列表
        model = getKoin().get<MoocAnnounceViewModel>()
        newScreen = MoocAnnounceScreen()
        model.injectSavedStateHandle(SavedStateHandle())
        newScreen.injectViewModel(model)
        newScreen.model.setSavedStateValue("cid", cid)
        defaultScreens += newScreen

        // 自评
        model = getKoin().get<MoocAassessViewModel>()
        newScreen = MoocAassessScreen()
        model.injectSavedStateHandle(SavedStateHandle())
        newScreen.injectViewModel(model)
        newScreen.model.setSavedStateValue("cid", cid)
        defaultScreens += newScreen

        // 讨论
        model = getKoin().get<MoocDiscussViewModel>()
        newScreen = MoocDiscussScreen()
        model.injectSavedStateHandle(SavedStateHandle())
        newScreen.injectViewModel(model)
        newScreen.model.setSavedStateValue("cid", cid)
        newScreen.model.setSavedStateValue("catalogId", catalogId)
        defaultScreens += newScreen

        // 成绩
        model = getKoin().get<MoocScoreViewModel>()
        newScreen = MoocScoreScreen()
        model.injectSavedStateHandle(SavedStateHandle())
        newScreen.injectViewModel(model)
        newScreen.model.setSavedStateValue("cid", cid)
        // 保存rootModel的状态ID，供MoocScoreViewModel从ViewModelStateManager恢复状态
        val rootModelStateId2 = ViewModelStateManager.storeStateSync(this@MoocIndexViewModel, ROOT_MODEL_STATE_EXPIRY_MS)
        newScreen.model.setSavedStateValue("__rootModelStateId", rootModelStateId2)
        println("🏗️ MoocScoreViewModel: 传递rootModel状态ID=$rootModelStateId2")
        defaultScreens += newScreen

        // More is always the last tab in either layout.
        defaultScreens += moreScreen

        return defaultScreens
    }

    /**
     * 加载课程进度
     */
    suspend fun loadCourseProgress(): MutableState<CourseProgress?> {
        println("home/course/progress===>> MoocIndexViewModel loadCourseProgress ${cid}   hashCode=${this.hashCode()}")
        // The request runs on the caller's dispatcher; only the write to progressData moves to IO.
        // A failed request throws to the caller, such as the EventBus collector in prepare, and
        // leaves progressData unchanged.
        val response = uoocClient.getCourseProgress(cid)
        withContext(uoocDispatchers.io) {
            progressData.value = response.data
        }
        return progressData
    }
}
