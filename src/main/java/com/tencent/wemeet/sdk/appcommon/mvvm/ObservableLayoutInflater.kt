/*
 * Wraps a platform LayoutInflater and reports to registered listeners each view created through it
 * and each layout tree it inflates. Views created by onCreateView, or by the factory wrappers
 * installed on the base inflater, pass through dispatchViewCreation, because each factory calls
 * back into its owning ObservableLayoutInflater. The inflate overloads go through onViewInflation,
 * which keeps a stack of root views so that each onViewCreated call receives the root of the
 * current top-level inflate. Factories are shared by writing the private factory fields of both
 * the base inflater and this wrapper, and cloning rebinds them to the new wrapper and copies the
 * listeners. wrapContext hands out one lazily built instance per wrapped Context.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.tencent.wemeet.ktextensions.getViewTreeChildren
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.reflect.Field
import java.util.Stack
import java.util.concurrent.CopyOnWriteArrayList
import org.xmlpull.v1.XmlPullParser

/**
 * 代理 LayoutInflator，注意访问 LayoutInflater 中未声明为 public/protected 的 字段/方法 时会抛异常
 * @see InflateListener
 * @see wrapContext
 */
class ObservableLayoutInflater : LayoutInflater {
    companion object {
        /**
         * Prefixes tried in order for short tag names in onCreateViewInner. For example,
         * "TextView" is first tried as android.widget.TextView, and a ClassNotFoundException moves
         * on to the next prefix.
         */
        private val sClassPrefixList = arrayOf(
            "android.widget.",
            "android.webkit.",
            "android.app.",
        )

        // 通过反射访问 LayoutInflater 的私有字段
        private val fieldFactory: Field by lazy {
            // The field is looked up once, on first use. Writing it directly avoids the platform
            // setter, which refuses to set a factory a second time.
            LayoutInflater::class.java.getDeclaredField("mFactory").apply { isAccessible = true }
        }
        private val fieldFactory2: Field by lazy {
            LayoutInflater::class.java.getDeclaredField("mFactory2").apply { isAccessible = true }
        }

        // 强制设置父类field值，绕过 factory != null 的检查
        private fun forceSetFactory(inflater: LayoutInflater, factory: Factory?) {
            // Any reflection failure is rethrown unchecked, so construction or setFactory fails
            // instead of carrying on with the old factory.
            try {
                fieldFactory.set(inflater, factory)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        /**
         * Same as forceSetFactory, but for the Factory2 field. Passing null clears it.
         */
        private fun forceSetFactory2(inflater: LayoutInflater, factory: Factory2?) {
            try {
                fieldFactory2.set(inflater, factory)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        // 解码原始的LayoutInflater，也就是剔除 ObservableLayoutInflator
        internal fun getBaseInflater(inflater: LayoutInflater): LayoutInflater {
            // The recursion unwraps nested wrappers: A wrapped by B wrapped by C yields A. Because
            // of this, the public constructor never stores a wrapper as baseInflater.
            if (inflater !is ObservableLayoutInflater) {
                return inflater
            }
            return getBaseInflater(inflater.baseInflater)
        }

        /**
         * LAYOUT_INFLATER_SERVICE lookups on the returned wrapper get an ObservableLayoutInflater
         * that is built on the first request and then cached. LayoutInflater.from(wrapped)
         * therefore returns the same instance each time, and every other service name goes to the
         * base context.
         */
        fun wrapContext(context: Context?): ContextWrapper {
            return object : ContextWrapper(context) {
                private var inflater: LayoutInflater? = null

                override fun getSystemService(name: String): Any? {
                    if (LAYOUT_INFLATER_SERVICE != name) {
                        return super.getSystemService(name)
                    }
                    // 为包装后的 Context 提供 ObservableLayoutInflater
                    return inflater ?: ObservableLayoutInflater(LayoutInflater.from(baseContext), this).also { inflater = it }
                }
            }
        }
    }

    /**
     * The unwrapped inflater that actually loads view classes through createView. Factories are
     * installed on it as well as on this wrapper.
     */
    internal val baseInflater:LayoutInflater

    /** 只是标示当前是否在加载 View， 而不包含inflate当前View树过程 */
    private var creatingView = false

    /**
     * onViewCreated is called from dispatchViewCreation once per created view. onViewTreeInflated
     * is called from onViewInflation once per inflate call that yields a view.
     */
    interface InflateListener {
        /** View刚被创建 */
        fun onViewCreated(child: View, root: ViewGroup?)

        /**
         * 整棵View树inflate完成后调用
         * @param view 本次inflate得到的View树的最外层view
         */
        fun onViewTreeInflated(view: View, root: ViewGroup?, inflateOnViewCreating: Boolean)
    }

    /**
     * Implemented by the factories installed on the base inflater. The constructors cast an
     * existing factory to this type and call clone, so the copy reports to the new wrapper.
     */
    interface ObservableFactory<T> {
        fun clone(inflater: ObservableLayoutInflater): T

        /**
         * The wrapper whose dispatchViewCreation and createViewByBaseInflater the factory uses for
         * fully qualified names.
         */
        var inflater: ObservableLayoutInflater
    }

    /**
     * Copy-on-write, so a listener can add or remove listeners while a dispatch is iterating over
     * a snapshot of the list.
     */
    private val listeners = CopyOnWriteArrayList<InflateListener>()

    // 记录每层 inflate 调用的根节点 View，递归 inflate 时用栈保存
    private var inflationRootViews = Stack<ViewGroup?>()

    /**
     * A null prefix loads the name exactly as given; a non-null prefix is placed in front of it.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun createViewByBaseInflater(name:String, prefix: String?, attrs: AttributeSet?):View? {
        val inflater = baseInflater
        return inflater.createView(name, prefix, attrs)
    }

    /**
     * Sets creatingView so that any inflate made while the view is being constructed counts as
     * nested. It also times the creation, logging it when it takes 10 ms or more. A non-null view
     * is then reported to every listener with the current root, while null is returned without
     * notification.
     */
    private inline fun dispatchViewCreation(viewCreator:()->View?):View? {
        creatingView = true
        val viewStart = SystemClock.elapsedRealtime()
        // The flag is reset whether viewCreator returns normally or throws.
        val view = try { viewCreator() } finally { creatingView = false }
        val viewEnd = SystemClock.elapsedRealtime()
        if (viewEnd - viewStart >= 10) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "viewCreator end, view:${view?.javaClass?.canonicalName},  cost time: ${viewEnd - viewStart}ms", null, "unknown_file", "unknown_method", 0)
        }
        if (view != null) {
            // 通知监听者 View 已创建
            for (l in this.listeners) l.onViewCreated(view, getCurrentRootView())
        }
        return view
    }

    /**
     * For each existing factory, the base's factory is replaced by a clone bound to this wrapper,
     * and that same object is copied into this wrapper's field so both inflaters share it. The
     * cast requires the existing factory to be an ObservableFactory.
     */
    constructor(systemInflater: LayoutInflater, context: Context?) : super(context) {
        this.baseInflater = getBaseInflater(systemInflater)

        // 继承base的factory
        if (baseInflater.factory != null) {
            forceSetFactory(baseInflater, (baseInflater.factory as ObservableFactory<Factory>).clone(this))
            forceSetFactory(this, baseInflater.factory)
        }

        if (baseInflater.factory2 != null) {
            forceSetFactory2(baseInflater, (baseInflater.factory2 as ObservableFactory<Factory2>).clone(this))
            forceSetFactory2(this, baseInflater.factory2)
        }
    }

    /**
     * Used by cloneInContext. After the platform copy constructor runs, the listeners are copied
     * and the factories of the freshly cloned base are rebound to this instance, following the
     * same steps as the public constructor.
     */
    private constructor(systemInflater: LayoutInflater, original: ObservableLayoutInflater, newContext: Context?) : super(original, newContext) {
        // 新的解码器
        this.baseInflater = systemInflater

        // 继承listeners
        this.listeners.addAll(original.listeners)

        // 从base继承factory
        if (systemInflater.factory != null) {
            forceSetFactory(systemInflater, (systemInflater.factory as ObservableFactory<Factory>).clone(this))
            forceSetFactory(this, systemInflater.factory)
        }

        if (systemInflater.factory2 != null) {
            forceSetFactory2(systemInflater, (systemInflater.factory2 as ObservableFactory<Factory2>).clone(this))
            forceSetFactory2(this, systemInflater.factory2)
        }
    }

    /**
     * Reached only when no factory produced a view. Wrapping the lookup in dispatchViewCreation
     * ensures that views from this fallback path are reported too.
     */
    @Throws(ClassNotFoundException::class)
    override fun onCreateView(name: String, attrs: AttributeSet?): View? {
        // 父类会自动调用 Factory2。最终比较底层的功能会调用onCreateView(String)
        return dispatchViewCreation {
            onCreateViewInner(name, attrs)
        }
    }

    @Throws(ClassNotFoundException::class)
    override fun onCreateView(parent: View?, name: String, attrs: AttributeSet?): View? {
        // 父类会自动调用 Factory2。最终比较底层的功能会调用onCreateView(String)
        return super.onCreateView(parent, name, attrs)
    }

    /**
     * A null result or a ClassNotFoundException moves on to the next prefix. Once all three
     * prefixes fail, super.onCreateView gets the name, and a ClassNotFoundException thrown there
     * propagates to the caller.
     */
    @Throws(ClassNotFoundException::class)
    private fun onCreateViewInner(name: String, attrs: AttributeSet?): View? {
        for (prefix in sClassPrefixList) {
            try {
                // 用原始解码器尝试一遍系统默认的加载方式
                createViewByBaseInflater(name, prefix, attrs)?.also { return it }
            } catch (e: ClassNotFoundException) {
                // In this case we want to let the base class take a crack
                // at it.
            }
        }

        // 不用再手动调用Factory2，这个方法会自动调用
        return super.onCreateView(name, attrs)
    }

    /**
     * Only top-level calls, meaning those not made while a view is being created, push their root,
     * so nested inflates from a view constructor leave the stack unchanged.
     */
    private inline fun onViewInflation(root: ViewGroup?, action: () -> View): View {
        val isRecursiveInflator = creatingView
        if (!isRecursiveInflator) {
            inflationRootViews.push(root)
        }

        // With attachToRoot, the result is root itself, and this count finds the first newly added
        // child. For example, if root held 3 children before, getChildAt(3) is the inflated view.
        val childCountBefore = root?.childCount ?: 0
        val result = action()

        if (!isRecursiveInflator) {
            inflationRootViews.pop()
        }

        // 对于三参版本有可能 result == root，此时取本次新加入 root 的第一个子 View; an empty <merge> adds no
        // child, so there is no inflated tree to report.
        val realInflatedRoot = (if (result == root && !isRecursiveInflator) (result as ViewGroup).getChildAt(childCountBefore) else result)
            ?: return result
        // Each ViewStub in the new tree gets this wrapper as its inflater, so layouts inflated
        // later from the stub also pass through onViewInflation.
        realInflatedRoot.getViewTreeChildren().forEach { child ->
            if (child is ViewStub) {
                // 用代理的解码器替换viewStub携带的inflater，做个自动扩散传递效果
                child.layoutInflater = this@ObservableLayoutInflater
            }
        }

        // Listeners receive the outermost inflated view, the root passed in, and whether the
        // inflate happened during a view's creation.
        for (l in this.listeners) l.onViewTreeInflated(realInflatedRoot, root, isRecursiveInflator)

        return result
    }

    /**
     * The base clones itself first, so the new wrapper wraps that base clone rather than this
     * wrapper. The listeners and factories follow through the private constructor.
     */
    override fun cloneInContext(newContext: Context?): LayoutInflater {
        val inflater = baseInflater.cloneInContext(newContext)
        return ObservableLayoutInflater(inflater, this, newContext)
    }

    /**
     * A name containing a dot is fully qualified, so the base inflater creates it without a prefix
     * and the view is reported through dispatchViewCreation. The supplied factory is consulted
     * only for short names, and a view it returns is not passed to listeners by this method.
     */
    open class FactoryWrapper(override var inflater:ObservableLayoutInflater, val baseFactory: Factory) : Factory, ObservableFactory<FactoryWrapper> {
        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            // based on if the name is fully qualified, determine if we need to create views
            // the regularly or create from the base inflator
            return if (name.indexOf('.') >= 0) {
                // 交给 ObservableLayoutInflater 创建并通知监听者
                inflater.dispatchViewCreation {
                    inflater.createViewByBaseInflater(name, null, attrs)
                }
            } else {
                baseFactory.onCreateView(name, context, attrs)
            }
        }

        /**
         * The clone keeps the supplied factory but binds it to the new wrapper.
         */
        override fun clone(inflater: ObservableLayoutInflater): FactoryWrapper {
            return FactoryWrapper(inflater, baseFactory)
        }
    }

    /**
     * The Factory2 counterpart. The inherited three-argument path still applies, and the
     * four-argument path routes names the same way, passing the parent view to the supplied
     * Factory2.
     */
    class FactoryWrapper2(inflater:ObservableLayoutInflater, val baseFactory2: Factory2) : FactoryWrapper(inflater=inflater, baseFactory = baseFactory2), Factory2 {
        override fun onCreateView(
            parent: View?,
            name: String,
            context: Context,
            attrs: AttributeSet
        ): View? {
            // based on if the name is fully qualified, determine if we need to create views
            // the regularly or create from the base inflator
            return if (name.indexOf('.') >= 0) {
                // 交给 ObservableLayoutInflater 创建并通知监听者
                inflater.dispatchViewCreation {
                    inflater.createViewByBaseInflater(name, null, attrs)
                }
            } else {
                // 不要用自己的 super.onCreateView(parent, name, context, attrs)，防止再次调用当前的 onCreateView(String name,) 无限循环
                baseFactory2.onCreateView(parent, name, context, attrs)
            }
        }

        override fun clone(inflater: ObservableLayoutInflater): FactoryWrapper2 {
            return FactoryWrapper2(inflater, baseFactory2)
        }
    }

    /**
     * Chains a newly set factory (mF1/mF12) ahead of an earlier one (mF2/mF22): for short names,
     * the first non-null result wins. Fully qualified names skip both factories.
     */
    class FactoryMerger(override var inflater:ObservableLayoutInflater, private val mF1: Factory, private val mF12: Factory2?, private val mF2: Factory, private val mF22: Factory2?) : Factory2, ObservableFactory<FactoryMerger> {
        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            // based on if the name is fully qualified, determine if we need to create views
            // the regularly or create from the base inflator
            return if (name.indexOf('.') >= 0) {
                // 交给 ObservableLayoutInflater 创建并通知监听者
                inflater.dispatchViewCreation {
                    inflater.createViewByBaseInflater(name, null, attrs)
                }
            } else {
                mF1.onCreateView(name, context, attrs) ?: mF2.onCreateView(name, context, attrs)
            }
        }

        /**
         * Each side uses its Factory2 when one is present, and otherwise its Factory without the
         * parent. For example, with mF12 null and mF22 set, mF1 runs first, and if it returns
         * null, mF22 gets the parent.
         */
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
            // based on if the name is fully qualified, determine if we need to create views
            // the regularly or create from the base inflator
            return if (name.indexOf('.') >= 0) {
                // 交给 ObservableLayoutInflater 创建并通知监听者
                inflater.dispatchViewCreation {
                    inflater.createViewByBaseInflater(name, null, attrs)
                }
            } else {
                // 先尝试新设置的factory，再尝试原有的factory
                (if (mF12 != null) mF12.onCreateView(parent, name, context, attrs) else mF1.onCreateView(name, context, attrs))
                    ?: if (mF22 != null) mF22.onCreateView(parent, name, context, attrs) else mF2.onCreateView(name, context, attrs)
            }
        }

        override fun clone(inflater: ObservableLayoutInflater): FactoryMerger {
            return FactoryMerger(inflater,mF1, mF12, mF2, mF22)
        }
    }

    /**
     * The resource-based overloads are wrapped as well as the parser-based ones. Root is passed
     * along so that onViewInflation can locate the attached child.
     */
    override fun inflate(resource: Int, root: ViewGroup?): View {
        return onViewInflation(root) { super.inflate(resource, root) }
    }

    override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        return onViewInflation(root) { super.inflate(resource, root, attachToRoot) }
    }

    // 此方法底层最终会调用此版本
    override fun inflate(parser: XmlPullParser?, root: ViewGroup?, attachToRoot: Boolean): View {
        return onViewInflation(root) {  super.inflate(parser, root, attachToRoot) }
    }

    // 此方法底层最终会调用此版本
    override fun inflate(parser: XmlPullParser?, root: ViewGroup?): View {
        return onViewInflation(root) {  super.inflate(parser, root) }
    }

    /**
     * Installs the factory on the base inflater, wrapped so that fully qualified tags are
     * reported. If a factory is already set, the base's field is cleared first and the new factory
     * is merged ahead of the old one. super.setFactory then gives this wrapper the same object.
     */
    override fun setFactory(factory: Factory) {
        val oldFactory = baseInflater.factory
        if(oldFactory == null) {
            baseInflater.factory = FactoryWrapper(this, factory)
        } else {
            forceSetFactory(baseInflater, null)
            baseInflater.factory = FactoryMerger(this, factory, null, oldFactory, baseInflater.factory2)
        }
        super.setFactory(baseInflater.factory)
    }

    /**
     * Mirrors setFactory. The branch depends on whether a Factory is already set, and the merger
     * takes the base's previous factory2 as its fallback.
     */
    override fun setFactory2(factory: Factory2) {
        val oldFactory = baseInflater.factory
        if(oldFactory == null) {
            baseInflater.factory2 = FactoryWrapper2(this, factory)
        } else {
            forceSetFactory(baseInflater, null)
            baseInflater.factory2 = FactoryMerger(this, factory, factory, oldFactory, baseInflater.factory2)
        }
        super.setFactory2(baseInflater.factory2)
    }

    /**
     * Returns early when the filter is unchanged; otherwise the filter is applied to both the base
     * inflater and this wrapper.
     */
    override fun setFilter(filter: Filter?) {
        if(filter == this.filter) return
        baseInflater.filter = filter
        super.setFilter(filter)
    }

    ///////////////////////////////////////////////////////////////////////////
    // InflaterListener
    ///////////////////////////////////////////////////////////////////////////

    fun addListener(listener: InflateListener) {
        // Listeners added after cloneInContext are not copied to existing clones, because copying
        // happens only in the private constructor.
        this.listeners.add(listener)
    }

    fun removeListener(listener: InflateListener) {
        this.listeners.remove(listener)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 工具方法
    ///////////////////////////////////////////////////////////////////////////

    private fun getCurrentRootView(): ViewGroup? {
        // Returns null outside any top-level inflate, so views created at that time are reported
        // with a null root.
        if (inflationRootViews.empty()) {
            return null
        }
        return inflationRootViews.peek()
    }

}
