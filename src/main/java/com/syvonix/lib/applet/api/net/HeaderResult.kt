/*
 * Holds response cookies and headers as JSON for download result events.
 */
package com.syvonix.lib.applet.api.net

import org.json.JSONArray
import org.json.JSONObject

class HeaderResult(val cookies: JSONArray, val header: JSONObject)
