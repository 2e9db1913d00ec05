/*
 * Compares dotted version strings after lowercasing them and removing every "v". It returns
 * whether the server version is higher first and whether the current version is higher second.
 */
package org.zennevex.compose.viewModel

/**
 * @return Pair<first, second>
 * first -> 判断是否是更新模式
 * seconds -> 判断是否是审核模式
 */
fun String.serverLargeThanCurrent(serverVersion: String): Pair<Boolean, Boolean> {
    val current = lowercase().replace("v", "").split('.').toMutableList()
    val north = serverVersion.lowercase().replace("v", "").split('.').toMutableList()

    // The shorter list is padded with "0" so that "1.2" and "1.2.0" compare equal, and non-numeric
    // parts count as 0.
    if (north.size < current.size) repeat(current.size - north.size) { north.add("0") }
    else if (current.size < north.size) repeat(north.size - current.size) { current.add("0") }

    val currentNum = current.map { it.toIntOrNull() ?: 0 }.toList()
    val northNum = north.map { it.toIntOrNull() ?: 0 }.toList()

    // The first segment that differs decides the result: "1.2" against "v1.10" gives true to false
    // at index 1.
    currentNum.forEachIndexed { index, c ->
        if (northNum[index] > c) return true to false
        else if (northNum[index] < c) return false to true
    }
    return false to false
}
