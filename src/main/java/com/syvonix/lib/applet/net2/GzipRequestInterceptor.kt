package com.syvonix.lib.applet.net2

import com.syvonix.lib.applet.f.c.b0
import com.syvonix.lib.applet.f.c.c0
import com.syvonix.lib.applet.f.c.u
import com.syvonix.lib.applet.f.c.v
import com.syvonix.lib.applet.f.d.c
import com.syvonix.lib.applet.f.d.d
import com.syvonix.lib.applet.f.d.k
import com.syvonix.lib.applet.f.d.n

internal class GzipRequestInterceptor : u {

    override fun a(chain: u.a_2): c0 {
        val originalRequest = chain.a()
        if (originalRequest.a() == null || originalRequest.a("Content-Encoding") != "gzip") {
            return chain.a(originalRequest)
        }

        val compressedRequest = originalRequest.f()
            .a(originalRequest.e(), bufferBody(gzip(originalRequest.a()!!)))
            .a()
        return chain.a(compressedRequest)
    }

    private fun gzip(body: b0): b0 {
        return object : b0() {
            override fun b(): v? {
                return body.b()
            }

            override fun a(): Long {
                return -1L
            }

            override fun a(sink: d) {
                val gzipSink = n.a(k(sink))
                body.a(gzipSink)
                gzipSink.close()
            }
        }
    }

    // 先把请求体写入缓冲区, 以便得到确切的内容长度
    private fun bufferBody(body: b0): b0 {
        val buffer = c()
        body.a(buffer)
        return object : b0() {
            override fun b(): v? {
                return body.b()
            }

            override fun a(): Long {
                return buffer.v()
            }

            override fun a(sink: d) {
                sink.a(buffer.w())
            }
        }
    }

}
