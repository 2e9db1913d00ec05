package com.syvonix.lib.applet.sdk.location

/** The coordinate system a location is given in; the applet's "type" param, upper-cased. */
enum class CoordType { WGS84, GCJ02 }
