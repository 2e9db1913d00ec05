/*
 * Holds a fixed two-way mapping between four tab route names and indices 0 to 3, plus a shared
 * StateFlow of the selected index. Lookups by path or by index fall back to the home entry (0 or
 * "home_tab") and print a message instead of failing. The validity checks and addTabMapping only
 * read the mapping.
 */
package org.zennevex.compose.utils

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tab路径到索引的映射管理器
 */
@StabilityInferred(parameters = 0)
object TabIndexManager {

    /**
     * 当前选中的Tab索引，TabViewModel 选中Tab时写入
     */
    val currentIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    
    /**
     * Tab路径到索引的映射表
     */
    private val tabPathToIndex = mapOf(
        "home_tab" to 0,
        "study_tab" to 1,
        "task_tab" to 2,
        "mine_tab" to 3
    )
    
    /**
     * 索引到Tab路径的反向映射表
     */
    private val indexToTabPath = tabPathToIndex.entries.associate { (path, index) ->
        index to path
    }
    
    /**
     * 根据Tab路径获取对应的索引
     * @param path Tab的路径
     * @return 对应的索引，如果路径不存在则返回0（默认到首页）
     */
    fun getIndexByPath(path: String): Int {
        // For example, "study_tab" yields 1, while an unrecognised path such as "settings" prints
        // a warning and yields 0.
        return tabPathToIndex[path] ?: run {
            println(" TabIndexManager: 未知的Tab路径 '$path'，返回默认索引0")
            0  // 默认返回首页索引
        }
    }
    
    /**
     * 根据索引获取对应的Tab路径
     * @param index Tab的索引
     * @return 对应的路径，如果索引不存在则返回"home_tab"
     */
    fun getPathByIndex(index: Int): String {
        return indexToTabPath[index] ?: run {
            println(" TabIndexManager: 未知的Tab索引 '$index'，返回默认路径'home_tab'")
            "home_tab"
        }
    }
    
    /**
     * 获取所有Tab路径
     * @return 所有Tab路径的列表
     */
    fun getAllTabPaths(): List<String> {
        // Walks indices from 0 up to size, so the list comes out in index order. This relies on
        // the indices running from 0 with no gaps, because a gap would become "home_tab".
        return (0 until tabPathToIndex.size).map {
            indexToTabPath[it] ?: "home_tab"
        }
    }
    
    /**
     * 获取Tab总数
     * @return Tab的总数量
     */
    fun getTabCount(): Int {
        return tabPathToIndex.size
    }
    
    /**
     * 检查新的Tab映射是否与现有映射冲突，并输出结果
     * 
     * 注意：映射表是只读的，这个方法不会修改它
     * 
     * @param path Tab路径
     * @param index Tab索引
     */
    fun addTabMapping(path: String, index: Int) {
        // The path is checked before the index, so a call whose path and index both exist reports
        // only the path. The else branch only prints and adds nothing.
        when {
            tabPathToIndex.containsKey(path) -> {
                println(" TabIndexManager: Tab路径 '$path' 已存在，跳过添加")
            }
            indexToTabPath.containsKey(index) -> {
                println(" TabIndexManager: Tab索引 '$index' 已存在，跳过添加")
            }
            else -> {
                println(" TabIndexManager: 新增Tab映射 '$path' -> $index")
            }
        }
    }
    
    /**
     * 检查路径是否有效
     * @param path 要检查的路径
     * @return 路径是否有效
     */
    fun isValidTabPath(path: String): Boolean {
        return tabPathToIndex.containsKey(path)
    }
    
    /**
     * 检查索引是否有效
     * @param index 要检查的索引
     * @return 索引是否有效
     */
    fun isValidTabIndex(index: Int): Boolean {
        return indexToTabPath.containsKey(index)
    }
}
