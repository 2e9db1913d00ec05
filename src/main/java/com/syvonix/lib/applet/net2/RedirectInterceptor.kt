/*
 * Calls chain.a(request) again for each redirectedUrl derived from location while response.r()
 * holds, and returns the last response.
 */
package com.syvonix.lib.applet.net2

import com.syvonix.lib.applet.f.c.c0
import com.syvonix.lib.applet.f.c.u

internal class RedirectInterceptor : u {

    override fun a(chain: u.a_2): c0 {
        var request = chain.a()
        var response = chain.a(request)
        val visitedUrls = HashSet<String>()

        while (response.r()) {
            val location = response.a("Location")
            if (!location.isNullOrEmpty()) {
                val redirectedUrl = response.x().g().b(location)
                // visitedUrls.add returns false on a repeat, so a cycle such as A to B to A stops
                // instead of looping; a null or empty location also ends the loop.
                if (redirectedUrl != null && visitedUrls.add(redirectedUrl.toString())) {
                    request = request.f().b(redirectedUrl.toString()).a()
                    response = chain.a(request)
                } else {
                    break
                }
            } else {
                break
            }
        }

        return response
    }

}
