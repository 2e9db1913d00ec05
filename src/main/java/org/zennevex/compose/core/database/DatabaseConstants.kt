package org.zennevex.compose.core.database

/**
 * 数据库常量配置
 */
object DatabaseConstants {
    /**
     * 数据库名称
     */
    const val name = "uoocDatabase"
}
