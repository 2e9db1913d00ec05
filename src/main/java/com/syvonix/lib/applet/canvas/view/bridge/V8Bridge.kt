package com.syvonix.lib.applet.canvas.view.bridge

import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.canvas.view.binding.V8ObjectBinder

object V8Bridge {
    /** Puts [receiver]'s marked fields and methods on the script object [target]. */
    fun bindObject(target: V8Object, receiver: Any) {
        V8ObjectBinder.bindFields(target, receiver)
        V8ObjectBinder.bindMethods(target, receiver)
    }
}
