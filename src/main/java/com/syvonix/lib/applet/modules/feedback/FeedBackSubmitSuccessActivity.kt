package com.syvonix.lib.applet.modules.feedback

/**
 * Shown once feedback was sent (openFeedBackSubmitSuccessActivity; QUESTION_TYPE extra).
 */
class FeedBackSubmitSuccessActivity : FeedbackActivity()
