package com.syvonix.lib.applet.modules.feedback

/**
 * The hint shown before combined feedback (openFeedBackCombineHintActivity).
 */
class FeedBackCombineHintActivity : FeedbackActivity()
