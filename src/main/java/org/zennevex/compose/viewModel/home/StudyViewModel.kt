package org.zennevex.compose.viewModel.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.BasicTabViewModel
import org.zennevex.compose.viewModel.TabViewModel

fun createHeightMeasureState() = mutableStateOf(0.dp)
/**
 * Each composition without a provider gets its own fresh 0.dp state rather than a shared one.
 */
val localHeightMeasureController = compositionLocalOf {
    createHeightMeasureState()
}

/**
 * The same local under the name the study tab provides it by.
 */
@get:JvmName("getLocalHeightMeasureControllerAlias")
val LocalHeightMeasureController: ProvidableCompositionLocal<MutableState<Dp>> = localHeightMeasureController

/**
 * 学习 (study_tab) VM
 *
 * Holds the study pages shown in the pager under the tab strip (categoryList, one screen per page,
 * see [studyScreenOf]), the selected page and the measured height of the tab strip.
 */
@ModuleAssemble(type = AssembleType.Factory)
class StudyViewModel : BasicTabViewModel() {

    val rootModel: TabViewModel by inject()

    /**
     * The position of the study tab in the bottom navigation.
     */
    var index: Int by mutableStateOf(0)

    /**
     * The selected bottom tab.
     */
    val selectedTabIndex: Int
        get() = rootModel.selected

    /**
     * The study pages, in pager order; only pages whose screen is in the build are listed.
     */
    val categoryList: SnapshotStateList<BasicScreen<*>> =
        mutableStateListOf<BasicScreen<*>>().apply { addAll(studyPaths.mapNotNull { studyScreenOf(it) }) }

    var selectedCategory: Int by mutableStateOf(0)

    val heightMeasure: MutableState<Dp> = createHeightMeasureState()

    override val title: String
        get() = "学习"

    companion object {
        /**
         * The study pages by route path, in pager order.
         */
        val studyPaths: List<String> = listOf("study_mooc", "study_degree", "study_certificate")
    }
}
