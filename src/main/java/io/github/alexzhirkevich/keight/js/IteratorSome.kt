package io.github.alexzhirkevich.keight.js

import io.github.alexzhirkevich.keight.Callable
import io.github.alexzhirkevich.keight.ScriptRuntime
import io.github.alexzhirkevich.keight.callableOrThrow

// Returns true as soon as the callback gives a truthy result for an element of thisRef.
// Elements come from a native iterator/iterable, the JS iterator protocol, or an array-like "length".
internal suspend fun iteratorSome(runtime: ScriptRuntime, args: List<JsAny>): JsAny? {
    // Without a receiver the function returns null, not false.
    val thisRef = runtime.thisRef ?: return null
    val f: Callable = callableOrThrow(args[0], runtime)
    // Starting at -1 lets each ++i hand the callback 0 for the first element, 1 for the second,
    // and so on.
    var i = -1

    val n  =  when(thisRef){
        is Iterator<*> -> thisRef
        is Iterable<*> -> thisRef.iterator()
        else -> null
    }
    if (n != null){
        while (n.hasNext()){
            val t = f.invoke(listOf(n.next() as JsAny?, getJs(++i)), runtime)
            if (!runtime.isFalse(t)){
                return getJs(true)
            }
        }
        return getJs(false)
    }

    // Objects that are not iterators and have no "next" are treated as array-like; without
    // "length" the result is false.
    if (!thisRef.isIterator(runtime) && !thisRef.contains(getJs("next"), runtime)){
        if (thisRef.contains(getJs("length"), runtime)){
            // Length goes through toNumber and then toInt, so "3" visits indices 0 to 2, and zero
            // or a negative value makes no callback calls.
            val l = runtime.toNumber(thisRef.get(getJs("length"), runtime)).toInt()
            for (e in 0 until l){
                val n = thisRef.get(getJs(e), runtime) as JsAny?
                val t = f.invoke(listOf(n, getJs(++i)), runtime)
                if (!runtime.isFalse(t)){
                    return getJs(true)
                }
            }
        }
        return getJs(false)
    }

    while (true ){
        val it = thisRef.next(runtime)
        // A step result with no "done", or a falsy one, counts as an element; a truthy "done" ends
        // the loop with false.
        if (!it.contains(getJs("done"), runtime) || runtime.isFalse(it.get(getJs("done"), runtime))){
            val t = f.invoke(listOf(it.get(getJs("value"), runtime) as JsAny?, getJs(++i)), runtime)
            if (!runtime.isFalse(t)){
                return getJs(true)
            }
        }else return getJs(false)
    }
}
