/*
 * Binds a view's public methods, by reflection, to a StatefulViewModel, using the VMProperty and
 * VMCall annotations to choose how each method is bound. process walks the class hierarchy and
 * hands each method to processViewAnnotation. The bind helpers check each signature, then register
 * a handler with the view model. At dispatch time a handler converts Variant values through
 * convertValue and invokes the method; VMCall results go back through returns.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.annotation

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

object MVVMViewAnnotationProcessor {

    /**
     * declaredMethods lists only the methods declared on each class, so this loop is what picks up
     * inherited annotated methods. Subclass methods are bound first, and the walk stops at the
     * first superclass that is not an MVVMView.
     */
    fun process(view: Any, vm: StatefulViewModel) {
        var clazz: Class<*>? = view.javaClass
        while (clazz != null) {
            val processMethods = clazz.declaredMethods.asSequence()
                .filter { Modifier.isPublic(it.modifiers) }
                .toList()
            // bind methods of current class
            processMethods.forEach { processViewAnnotation(view, vm, it) }
            // continue with the superclass only while it is still an MVVMView
            clazz = clazz.superclass?.takeIf { MVVMView::class.java.isAssignableFrom(it) }
        }
    }

    /**
     * A method with both annotations is bound twice. Any failure, including a rejected signature,
     * is rethrown wrapped with the method it came from.
     */
    private fun processViewAnnotation(view: Any, vm: StatefulViewModel, method: Method) {
        try {
            method.getAnnotation(VMProperty::class.java)?.let {
                bindProp(view, vm, it.name, method)
            }
            method.getAnnotation(VMCall::class.java)?.let {
                if (view is MVVMView<*>) {
                    bindVMCall(view, vm, it.name, method)
                } else {
                    error("VMCall is only allowed on MVVMView")
                }
            }
        } catch (e: Exception) {
            throw RuntimeException("Exception occurs when bound method $method", e)
        }
    }

    /**
     * The parameter count picks the handler shape. With none, both values are ignored; with one,
     * the method gets only the first value the handler receives; with two, it gets both in order.
     */
    private fun bindProp(view: Any, vm: StatefulViewModel, name: Int, method: Method) {
        if (!isPropMethodParametersValid(method)) {
            throw IllegalArgumentException("view = $view, name = $name, method = $method, vmType = ${vm.viewModelType}")
        }

        val paramsTypes = method.parameterTypes
        when (paramsTypes.size) {
            0 -> bindProp(vm, name, method, view) { _, _ -> method.invoke(view) }
            1 -> {
                val firstParamType = paramsTypes[0]
                bindProp(vm, name, method, view) { value, _ ->
                    method.invoke(view, convertValue(value, firstParamType))
                }
            }
            2 -> {
                val (firstParamType, secondParamType) = paramsTypes
                bindProp(vm, name, method, view) { oldValue, newValue ->
                    method.invoke(
                        view,
                        convertValue(oldValue, firstParamType),
                        convertValue(newValue, secondParamType)
                    )
                }
            }
            else -> {
                // Cannot be reached, because the check above rejects more than two parameters.
                throw AssertionError("Code Bug")
            }
        }
    }

    private fun bindVMCall(view: MVVMView<*>, vm: StatefulViewModel, name: Int, method: Method) {
        // Reflection shows a Kotlin suspend function with a trailing Continuation parameter. That
        // parameter marks the method as suspending and is left out of the parameter count.
        val isSuspend = isSuspend(method)
        checkVMCallMethodValid(view, vm, name, method, isSuspend)

        // The single real parameter is always first, even for suspend methods, whose Continuation
        // comes last.
        val paramType = method.parameterTypes.first()

        vm.bindViewModelCall(name, object : StatefulViewModel.ViewModelCallHandler {
            override fun handleViewModelCall(params: Variant, call: StatefulViewModel.ViewModelCall) {
                if (!isSuspend) {
                    val retValue = method.invoke(view, convertValue(params, paramType))
                    returns(call, retValue)
                } else {
                    // The handler returns at once, and call.returns runs later, when the coroutine
                    // in the view's viewModelScope finishes.
                    view.viewModelScope.launch {
                        val retValue = method.invokeSuspend(view, arrayOf(convertValue(params, paramType)))
                        returns(call, retValue)
                    }
                }
            }
        })
    }

    private fun checkVMCallMethodValid(
        view: Any,
        vm: StatefulViewModel,
        name: Int,
        method: Method,
        isSuspendMethod: Boolean
    ) {
        val actualParameterCount = getActualParameterCount(method)
        if (actualParameterCount != 1 || !isSupportedType(method.parameterTypes.first())) {
            throw IllegalArgumentException(
                "illegal method signature(method must only have one supported parameter): " +
                        "view = $view, name = $name, method = $method, vmType = ${vm.viewModelType}"
            )
        }

        // Reflection reports a suspend method's return type as Object, so only non-suspend return
        // types are checked here.
        if (!isSuspendMethod
            && !(method.returnType == Unit::class.java || isSupportedType(method.returnType))
        ) {
            throw IllegalArgumentException(
                "illegal method signature(method must return something can be converted to variant): " +
                        "view = $view, name = $name, method = $method, vmType = ${vm.viewModelType}"
            )
        }
    }

    private fun bindProp(
        vm: StatefulViewModel,
        name: Int,
        method: Method,
        view: Any,
        handler: (oldValue: Variant, newValue: Variant) -> Unit
    ) {
        // Exceptions that the view method throws reach this point wrapped by reflection, so the
        // cause is reported when there is one.
        vm.bindProp(name) { oldValue, newValue ->
            try {
                handler(oldValue, newValue)
            } catch (e: Exception) {
                throw PropChangeDispatchException(view, vm.viewModelType, name, method, e.cause ?: e)
            }
        }
    }

    /**
     * Only the types accepted by isSupportedType get here, because signatures are checked before
     * binding. For example, an Int parameter gets value.asInt(), and a Variant parameter gets the
     * value unchanged.
     */
    private fun convertValue(value: Variant, type: Class<*>): Any? {
        return when (type) {
            java.lang.Integer.TYPE -> value.asInt()
            java.lang.Boolean.TYPE -> value.asBoolean()
            java.lang.Long.TYPE -> value.asInteger()
            java.lang.Double.TYPE -> value.asDouble()
            String::class.java -> value.asString()
            Variant.List::class.java -> value.asList()
            Variant.Map::class.java -> value.asMap()
            Variant::class.java -> value
            else -> throw AssertionError("code bug")
        }
    }

    /**
     * A void method invoked reflectively yields null, and both null and Unit become Variant.EMPTY.
     */
    private fun returns(call: StatefulViewModel.ViewModelCall, result: Any?) {
        when (result) {
            null, Unit -> call.returns(Variant.EMPTY)
            is Variant -> call.returns(result)
            is Variant.VariantSubclass -> call.returns(result.variant)
            else -> call.returns(Variant.ofAny(result))
        }
    }

    private fun isPropMethodParametersValid(method: Method): Boolean {
        return when (method.parameterTypes.size) {
            0 -> true
            1 -> isSupportedType(method.parameterTypes[0])
            2 -> isSupportedType(method.parameterTypes[0]) && isSupportedType(method.parameterTypes[1])
            else -> false
        }
    }

    private fun getActualParameterCount(method: Method): Int {
        return if (isSuspend(method)) {
            method.parameterTypes.size - 1
        } else {
            method.parameterTypes.size
        }
    }

    private fun isSuspend(method: Method): Boolean {
        return method.parameterTypes.lastOrNull() == Continuation::class.java
    }

    private fun isSupportedType(type: Class<*>): Boolean {
        return type == java.lang.Integer.TYPE
                || type == java.lang.Boolean.TYPE
                || type == java.lang.Long.TYPE
                || type == java.lang.Double.TYPE
                || type == String::class.java
                || type == Variant.List::class.java
                || type == Variant.Map::class.java
                || type == Variant::class.java
    }

    /**
     * The current continuation is passed as the last argument. If the method suspends, the
     * coroutine resumes later with the real result; otherwise the direct return value is the
     * result.
     */
    suspend fun Method.invokeSuspend(target: Any, args: Array<Any?>): Any? {
        return suspendCoroutineUninterceptedOrReturn {
            invoke(target, *args, it)
        }
    }
}
