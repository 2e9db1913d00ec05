/*
 * Builds lazy chains over a collection. Each intermediate operation returns a new wrapper whose
 * consume calls the upstream consume with a lambda that transforms or filters the element and
 * forwards it to the downstream sink. Nothing runs until a terminal call such as toMutableList,
 * toMutableSet, toObservable, forEach, any or maxBy invokes consume. distinct, distinctBy and
 * sortedBy are the exceptions: they gather elements when called and wrap the result. Every consume
 * call runs the whole chain again from the source (wrap, just or repeat).
 */
package com.pelrinex.foundationsdk.component.collection

import com.pelrinex.foundationsdk.utils.PLVSugarUtil
import io.reactivex.Observable

/**
 * # 可参考kotlin基础库中和`Sequence`相关的函数, 相同名称的方法行为也需要与其对齐
 *
 * ## 设计思路
 * - 使用策略模式, 不关注具体集合的类型, 只关注于对集合元素的操作.
 * - 使用观察者模式, 使得每个操作方法上都应用了同一个消费者/观察者(惰性操作), 类比Kotlin实现的Sequence,
 *   每次遍历元素的时候只遍历一次, 边遍历边应用操作方法, 但输入输出都是`PLVSequenceWrapper`, 而不是具体集合类型 不产生无用的中间数组和集合
 * - 后续操作是创建在前序操作之上的, 因此消费者链条上, 上游操作必须在下游操作之前
 * - 惰性操作不会立即执行, 除非调用 `toMutableSet`/`toMutableList`/`toObservable` 来返回新的具体集合类型 或 终止操作(如`any`/`maxBy`), 类似Java中的Stream
 */
abstract class PLVSequenceWrapper<T> {

    /**
     * 遍历并观察所有的元素
     */
    abstract fun consume(sink: (T)->Unit)

    /**
     * Materializes the whole chain into a list first, then returns false at the first element that
     * fails predicate. Empty input gives true.
     */
    fun all(predicate: (element: T) -> Boolean): Boolean {
        val iterable = toMutableList()
        if (iterable.isEmpty()) return true
        for (element in iterable) {
            if (!predicate(element)) return false
        }
        return true
    }

    /**
     * Materializes the chain first, then returns true at the first match. Empty input gives false.
     */
    fun any(predicate: (element: T) -> Boolean): Boolean {
        val iterable = toMutableList()
        if (iterable.isEmpty()) return false
        for (element in iterable) {
            if (predicate(element)) {
                return true
            }
        }
        return false
    }

    /**
     * Runs the upstream chain at call time, not lazily. The LinkedHashSet keeps the first of equal
     * elements in encounter order, e.g. [3,1,3,2] becomes [3,1,2].
     */
    fun distinct(): PLVSequenceWrapper<T> {
        val iterable = toMutableSet()
        return wrap(iterable) /*after this is a new iterable API*/
    }

    /**
     * Also eager: HashSet.add returns false for a key already seen, so only the first element per
     * key is kept, e.g. ["a","bb","c"] by length gives ["a","bb"].
     */
    fun <K> distinctBy(selector: (T) -> K): PLVSequenceWrapper<T> {
        val iterable = toMutableList()
        val set = HashSet<K>()
        val list = ArrayList<T>()
        for (e in iterable) {
            val key = selector(e)
            if (set.add(key)) {
                list.add(e)
            }
        }
        return wrap(list) /*after this is a new iterable API*/
    }

    fun drop(n: Int): PLVSequenceWrapper<T> {
        val iterable = this
        return object: PLVSequenceWrapper<T>() {
            override fun consume(sink: (T) -> Unit) {
                // The counter is local to each consume, so every traversal restarts it. For n=2
                // over [a,b,c,d], counters 0 and 1 are skipped and [c,d] pass; n<=0 passes
                // everything.
                var counter = 0
                iterable.consume { element ->
                    if (counter++ >= n) {
                        sink(element)
                    }
                }
            }
        }
    }

    fun filter(predicate: (T) -> Boolean): PLVSequenceWrapper<T> {
        val iterable = this
        return object: PLVSequenceWrapper<T>() {
            override fun consume(sink: (T) -> Unit) {
                iterable.consume { element ->
                    if (predicate(element)) {
                        sink(element)
                    }
                }
            }
        }
    }

    fun filterNotNull(): PLVSequenceWrapper<T> {
        // The element type stays T, so callers still see a nullable type even though nulls are
        // removed.
        return filter { it != null } as PLVSequenceWrapper<T>
    }

    fun <R> flatMap(mapper: (T) -> PLVSequenceWrapper<R>): PLVSequenceWrapper<R> {
        val iterable = this
        return object: PLVSequenceWrapper<R>() {
            override fun consume(sink: (R) -> Unit) {
                iterable.consume { element ->
                    val sequence = mapper(element)
                    sequence.consume(sink)
                }
            }
        }
    }

    /**
     * Terminal: this is what triggers traversal of the chain.
     */
    fun forEach(consumer: (T) -> Unit) = consume(consumer)

    fun <R> map(mapper: (T) -> R): PLVSequenceWrapper<R> {
        val iterable = this
        return object: PLVSequenceWrapper<R>() {
            override fun consume(sink: (R) -> Unit) {
                iterable.consume { element ->
                    sink(mapper(element))
                }
            }
        }
    }

    /**
     * The first element is the starting candidate, and a lone element is returned without calling
     * selector. Strict < keeps the earliest of equal maxima: keys [2,5,5] return the second
     * element. Empty input gives null.
     */
    fun <R: Comparable<R>> maxBy(selector: (T) -> R): T? {
        val iterator = toMutableList().iterator()
        if (!iterator.hasNext()) return null
        var maxElement = iterator.next()
        if (!iterator.hasNext()) return maxElement
        var maxValue = selector(maxElement)
        do {
            val e = iterator.next()
            val v = selector(e)
            if (maxValue < v) {
                maxElement = e
                maxValue = v
            }
        } while (iterator.hasNext())
        return maxElement
    }

    /**
     * Mirrors maxBy: strict > keeps the earliest of equal minima, and empty input gives null.
     */
    fun <R: Comparable<R>> minBy(selector: (T) -> R): T? {
        val iterator = toMutableList().iterator()
        if (!iterator.hasNext()) return null
        var minElement = iterator.next()
        if (!iterator.hasNext()) return minElement
        var minValue = selector(minElement)
        do {
            val e = iterator.next()
            val v = selector(e)
            if (minValue > v) {
                minElement = e
                minValue = v
            }
        } while (iterator.hasNext())
        return minElement
    }

    /**
     * True on empty input; false at the first element matching predicate.
     */
    fun none(predicate: (element: T) -> Boolean): Boolean {
        val iterable = toMutableList()
        if (iterable.isEmpty()) return true
        for (element in iterable) {
            if (predicate(element)) return false
        }
        return true
    }

    fun onEach(consumer: (T) -> Unit): PLVSequenceWrapper<T> {
        val iterable = this
        return object: PLVSequenceWrapper<T>() {
            override fun consume(sink: (T) -> Unit) {
                // The side effect runs before the element moves downstream, again on every
                // traversal.
                iterable.consume { element ->
                    consumer(element)
                    sink(element)
                }
            }
        }
    }

    fun <R: Comparable<R>> sortedBy(selector: (T) -> R): PLVSequenceWrapper<T> {
        // Eager; Kotlin's sortedBy is stable, so equal keys keep encounter order.
        return wrap(toMutableList().sortedBy(selector))
    }

    fun take(n: Int): PLVSequenceWrapper<T> {
        val iterable = this
        return object: PLVSequenceWrapper<T>() {
            override fun consume(sink: (T) -> Unit) {
                var counter = 0
                iterable.consume { element ->
                    if (counter++ < n) {
                        sink(element)
                    }
                }
            }
        }
    }

    /**
     * Returns a fresh ArrayList in encounter order, exposed as a read-only List.
     */
    fun toMutableList(): List<T> {
        return ArrayList<T>().also { list ->
            consume { element -> list.add(element) }
        }
    }

    fun toMutableSet(): Set<T> {
        return LinkedHashSet<T>().also { set ->
            consume { element -> set.add(element) }
        }
    }

    fun toObservable(): Observable<T> {
        return Observable.create<T> { emitter ->
            consume { element -> emitter.onNext(element!!) }
            // Completion is signalled only after consume returns normally.
            emitter.onComplete()
        }
    }

    companion object {

        /**
         * 暴露给Java使用的api
         */
        @JvmStatic
        fun <T> just(vararg elements: T): PLVSequenceWrapper<T> = wrap(elements.toList())

        /**
         * 返回 0~(n-1) 的队列, 主要用来遍历整型
         */
        @JvmStatic
        fun <T> repeat(n: Int): PLVSequenceWrapper<Int> {
            return object: PLVSequenceWrapper<Int>() {
                override fun consume(sink: (Int) -> Unit) {
                    // Emits 0 up to n-1; for n<=0 nothing is emitted.
                    for (i in 0 until n) {
                        sink(i)
                    }
                }
            }
        }

        @JvmStatic
        fun <T> wrap(iterable: Iterable<T>): PLVSequenceWrapper<T> {
            return object: PLVSequenceWrapper<T>() {
                override fun consume(sink: (T) -> Unit) {
                    // Iterates the source again on each consume, so later changes to a mutable
                    // source show up in later traversals.
                    for (element in iterable) {
                        sink(element)
                    }
                }
            }
        }

        @JvmStatic
        fun <T> wrap(array: Array<T>): PLVSequenceWrapper<T> {
            // toList copies the array at wrap time, so later writes to the array are not seen.
            return wrap(array.toList()) as PLVSequenceWrapper<T>
        }

    }

    /**
     * 以下方法用于Java调用该类
     */
    fun forEach(consumer: PLVSugarUtil.Consumer<T>) = consume { element ->
        consumer.accept(element)
    }

    /**
     * Adapts the Java consumer to the lambda overload of onEach.
     */
    fun onEach(consumer: PLVSugarUtil.Consumer<T>): PLVSequenceWrapper<T> = onEach { element ->
        consumer.accept(element)
    } as PLVSequenceWrapper<T>

}
