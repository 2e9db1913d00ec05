package com.syvonix.lib.applet.config

/** One app.json "preloadRule" entry: the packages to download ahead when its page opens, on [network] ("all" or "wifi"). */
class PreloadRuleItem(val network: String, val packages: List<String>)
