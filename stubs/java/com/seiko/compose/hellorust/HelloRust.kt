// Stand-in for the Rust greeting library (com.seiko.compose.hellorust), a native library that is
// not served here. Answers the greeting on the JVM.
package com.seiko.compose.hellorust

object HelloRust {
    fun hello(): String = "Hello from the JVM"
}
