/*
 * Creates and looks up view models for MVVM views. Creation reads the view model class from the
 * view's generic MVVMView type argument by reflection and caches it per view class. When only the
 * StatefulViewModel base type can be resolved, a local view model is built from the module runtime
 * and the view's metadata type; otherwise the resolved class is instantiated directly. Lookups go
 * through the view's MVVM context to its view-model lifecycle, either throwing or returning null
 * when nothing is found.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.internal

import com.tencent.wemeet.sdk.appcommon.LocalStatefulViewModel
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.getRuntime
import com.tencent.wemeet.sdk.appcommon.mvvm.getMvvmContext
import com.tencent.wemeet.sdk.appcommon.mvvm.getMvvmContextOrNull
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.concurrent.ConcurrentHashMap

/**
 * Keyed by the concrete view class, so reflection runs once per class rather than once per view
 * instance.
 */
private val genericTypeCache = ConcurrentHashMap<Class<*>, Class<StatefulViewModel>>()

internal fun createViewModelOf(view: MVVMView<*>, moduleRuntime: ModuleRuntime): StatefulViewModel {
    val vmClazz = getGenericTypeArgumentOfView(view)
    // StatefulViewModel itself is the fallback getViewModelClass returns when it finds no concrete
    // type argument.
    if (vmClazz == StatefulViewModel::class.java) {
        return LocalStatefulViewModel.create(moduleRuntime, view.viewModelMetadataCompat.type)
    }
    // Class.newInstance needs an accessible no-argument constructor and propagates whatever that
    // constructor throws.
    return vmClazz.newInstance()
}

private fun getGenericTypeArgumentOfView(view: Any): Class<StatefulViewModel> {
    // Kotlin's getOrPut on a ConcurrentHashMap is not atomic, so two threads may both compute the
    // class; both results are equal, so either stored value is fine.
    return genericTypeCache.getOrPut(view.javaClass) { getViewModelClass(view.javaClass) }
}

internal fun MVVMView<*>.getModuleRuntime(): ModuleRuntime {
    return viewModelMetadataCompat.module.getRuntime(this)
}

/**
 * Looks at directly implemented interfaces for MVVMView<T> and takes T, then climbs superclasses
 * that are MVVMView. A class such as Foo : Bar(), where Bar : MVVMView<MyVM>, resolves to MyVM;
 * so does Foo : Bar<MyVM>(), where Bar<T> : MVVMView<T>.
 */
private fun getViewModelClass(clazz: Class<*>, typeArgs: Map<Type, Type> = emptyMap()): Class<StatefulViewModel> {
    // Only interfaces declared directly on this class are checked; an MVVMView reached only
    // through a super-interface is not found here.
    clazz.genericInterfaces.forEach {
        if (it is ParameterizedType) {
            if (it.rawType == MVVMView::class.java) {
                // A type variable argument is first looked up in typeArgs, which holds the
                // subclass's bindings, and only then falls back to its first bound.
                val argClazz = if (it.actualTypeArguments.isNotEmpty()) rawClassOf(it.actualTypeArguments[0], typeArgs) else null
                if (argClazz != null) {
                    @Suppress("UNCHECKED_CAST")
                    return argClazz as Class<StatefulViewModel>
                }
            }
        }
    }
    // Null superclass (Object, interfaces) ends the search with the fallback.
    val superClazz = clazz.superclass ?: return StatefulViewModel::class.java
    return if (MVVMView::class.java.isAssignableFrom(superClazz)) {
        // The superclass's type parameters take the type arguments this class gives them.
        val superTypeArgs: Map<Type, Type> = (clazz.genericSuperclass as? ParameterizedType)?.let { superType ->
            superClazz.typeParameters.zip(superType.actualTypeArguments) { variable, arg -> variable to (typeArgs[arg] ?: arg) }.toMap<Type, Type>()
        }.orEmpty()
        // For Foo : Bar<MyVM>(), where Bar<T> : MVVMView<T>, the map becomes {T -> MyVM}, so Bar's
        // interface argument T resolves to MyVM; an argument that is itself one of Foo's variables
        // is replaced by Foo's own binding when one is present.
        getViewModelClass(superClazz, superTypeArgs)
    } else {
        // Climbing stops at the first superclass that is not an MVVMView.
        StatefulViewModel::class.java
    }
}

/**
 * Unmapped type variables use their first bound, so T : MyVM gives MyVM; wildcards and generic
 * array types give null.
 */
private fun rawClassOf(type: Type, typeArgs: Map<Type, Type>): Class<*>? = when (type) {
    is Class<*> -> type
    is ParameterizedType -> rawClassOf(type.rawType, typeArgs)
    is TypeVariable<*> -> (typeArgs[type] ?: type.bounds.firstOrNull())?.let { rawClassOf(it, typeArgs) }
    else -> null
}

/**
 * Views that are not MVVMStatefulView get metadata built from viewModelType alone.
 */
internal val MVVMView<*>.viewModelMetadataCompat: ViewModelMetadata
    get() {
        return when (this) {
            is MVVMStatefulView -> this.viewModelMetadata
            else -> ViewModelMetadata(this.viewModelType)
        }
    }

/**
 * Throws when the context has no view model for this view.
 */
internal fun <T : StatefulViewModel> getViewModelOf(view: MVVMView<T>): T {
    return getMvvmContext(view).lifecycle.viewModelLifecycle.getViewModel(view)
        ?: throw IllegalStateException("no view model attached or created: $view")
}

/**
 * Null when the view has no MVVM context or that context holds no view model for it.
 */
internal val <T : StatefulViewModel> MVVMView<T>.viewModelOrNull: T?
    get() {
        return getMvvmContextOrNull(this)?.lifecycle?.viewModelLifecycle?.getViewModel(this)
    }

/**
 * Java callers see this under the name viewModelOrNullOf.
 */
@JvmName("viewModelOrNullOf")
internal fun <T : StatefulViewModel> getViewModelOrNull(view: MVVMView<T>): T? = view.viewModelOrNull
