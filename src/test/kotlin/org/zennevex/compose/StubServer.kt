package org.zennevex.compose

import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * Starts the server stand-in (stubs/server/server.py) once per test JVM on a free local port and
 * points the app at it through the system properties that network/NetworkConstants reads.
 */
object StubServer {
    private var process: Process? = null
    var url: String = ""
        private set

    @Synchronized
    fun start(): String {
        if (process != null) return url
        val port = ServerSocket(0).use { it.localPort }
        val log = File("target/stub-server.log").apply { parentFile.mkdirs() }
        process = ProcessBuilder("python3", "stubs/server/server.py", "--port", port.toString())
            .redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.appendTo(log))
            .start()
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            val up = runCatching { Socket().use { it.connect(InetSocketAddress("127.0.0.1", port), 200) } }.isSuccess
            if (up) break
            Thread.sleep(100)
        }
        url = "http://127.0.0.1:$port/"
        System.setProperty("UOOC_SERVER", url)
        System.setProperty("SDYK_SERVER", url)
        return url
    }
}

/** The pair the server's human-check page hands to the app through its jsCallOc bridge message. */
internal fun humanCheck(): org.zennevex.compose.models.AfsEntity {
    val html = java.net.URL(StubServer.url + "app/html/newafscheck").readText()
    val block = Regex("id=\"bridge-messages\">([\\s\\S]*?)</script>").find(html)!!.groupValues[1]
    val params = org.json.JSONArray(block).getJSONObject(0).getJSONObject("params")
    return org.zennevex.compose.models.AfsEntity(params.getString("sceneId"), params.getString("captchaVerifyParam"))
}

/** The code the stand-in last sent to [account] (what the SMS or mail would carry), once sent. */
internal fun sentCode(account: String): String = awaitValue { lastSentCode(account) }

/** The code the stand-in last sent to [account], or null while none was sent (for tests that pump the app while waiting). */
internal fun lastSentCode(account: String): String? =
    org.json.JSONObject(java.net.URL(StubServer.url + "debug/code?account=" + account).readText()).optString("data").takeIf { it.length == 6 }

/**
 * A call to the older program's path [path] as another device makes it: POSTs [fields] (a form)
 * with the session [token] (none for a log-in) and answers the envelope's data.
 */
internal fun oblavioPost(path: String, fields: Map<String, String>, token: String? = null): Any? {
    val connection = java.net.URL(StubServer.url + path).openConnection() as java.net.HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    token?.let { connection.setRequestProperty("token", it) }
    val form = fields.entries.joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, "UTF-8") }
    connection.outputStream.use { it.write(form.toByteArray()) }
    val answer = org.json.JSONObject(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
    check(answer.optInt("code") == 1) { "$path: $answer" }
    return answer.opt("data")
}

/** The session of [account] signed in to the older program on another device (its machine check page, then oblavio/login). */
internal fun oblavioSignIn(account: String, password: String): String {
    val html = java.net.URL(StubServer.url + "app/html/afscheck").readText()
    val block = Regex("id=\"bridge-messages\">([\\s\\S]*?)</script>").find(html)!!.groupValues[1]
    val check = org.json.JSONArray(block).getJSONObject(0).getJSONObject("params")
    val fields = mapOf("account" to account, "password" to password, "afs_session_id" to check.getString("afs_sessionId"),
        "afs_token" to check.getString("afs_token"), "afs_sig" to check.getString("afs_sig"))
    return (oblavioPost("oblavio/login", fields) as org.json.JSONObject).getString("token")
}
