package com.syvonix.lib.applet.modules.favorite.resp

/**
 * Answer to adding or removing a favorite; callers only look at the HTTP result.
 */
class AppletFavoriteStateChangeResp
