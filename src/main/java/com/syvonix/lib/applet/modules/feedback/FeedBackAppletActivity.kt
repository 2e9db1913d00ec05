package com.syvonix.lib.applet.modules.feedback

/**
 * The first feedback screen for an applet (openFeedBackAppletActivity).
 */
class FeedBackAppletActivity : FeedbackActivity()
