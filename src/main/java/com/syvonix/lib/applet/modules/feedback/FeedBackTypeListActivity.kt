package com.syvonix.lib.applet.modules.feedback

/**
 * The list of feedback types to choose from (openFeedBackTypeListActivity; QUESTION_TYPE extra).
 */
class FeedBackTypeListActivity : FeedbackActivity()
