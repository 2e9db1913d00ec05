/*
 * Splits two collections into added, removed and shared elements in one pass over newList. It uses
 * a HashSet copy of oldList that is emptied as matches are found, so whatever is left over counts
 * as removed.
 */
@file:JvmName("CollectionUtils")

package com.tencent.wemeet.sdk.collections

/**
 * 对比两个集合的差异，不会修改[newList]和[oldList]。
 *
 * @param newList 新集合
 * @param oldList 旧集合
 * @return added: 新集合[newList]中相应旧集合[oldList]中新添加的元素 removed: 旧集合[oldList]中相应新集合[newList]中被移除的元素
 * intersection: 新集合[newList]和旧集合[oldList]中相交的元素
 */
fun <T> partition(
    newList: Iterable<T>, oldList: Collection<T>
): ModuleNameIntersection<T> {
    val oldSet = HashSet(oldList)
    val added: MutableList<T> = ArrayList()
    val removed: MutableList<T> = ArrayList()
    val intersection: MutableList<T> = ArrayList()
    for (newElement in newList) {
        // Each old element matches only once, so new [a, a] against old [a] gives intersection [a]
        // and added [a].
        if (oldSet.remove(newElement)) {
            intersection.add(newElement)
        } else {
            added.add(newElement)
        }
    }
    val iterator = oldSet.iterator()
    while (iterator.hasNext()) {
        val l = iterator.next()
        removed.add(l)
    }
    return ModuleNameIntersection(added, removed, intersection)
}
