package com.syvonix.lib.applet.main.callback

/** A fresh helper per load (HelperFactory makes one on each call); its callers use no members. */
class LoaderHelper
