/*
 * Reports a failure while dispatching a property change to a bound view method, naming the view,
 * view-model type, prop and method.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.annotation

import java.lang.reflect.Method

class PropChangeDispatchException(
    view: Any,
    vmType: Int,
    prop: Int,
    method: Method,
    override val cause: Throwable
) : RuntimeException(
    "error occurred when dispatch prop $prop change of view model $vmType to method $method of view $view: $cause"
)
