/*
 * Sends quiz answers from the video player's quiz dialog, and resumes playback when the quiz ends
 * or is skipped. Each outgoing answer is filled with the user id and name from the activity's
 * videoPlayerConfig and with the activity token. The answer is then sent through the activity's
 * bjyVideoPlayer. activity.quizDialog must be set before finish or skip runs.
 */
package com.baijiayun.videoplayer.ui.activity

import com.baijiayun.network.request.VideoQuizAnswerModel
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment

class VideoQuizSubmitListener(val activity: VideoPlayTripleActivity) : VideoQuizDialogFragment.SubmitClickListener {

    override fun commit(videoQuizAnswerModel: VideoQuizAnswerModel) {
        activity.videoPlayerConfig.run {
            videoQuizAnswerModel.userNumber = userId
            videoQuizAnswerModel.userName = userName
        }
        videoQuizAnswerModel.token = activity.token
        activity.bjyVideoPlayer.sendVideoQuizAnswer(videoQuizAnswerModel)
    }


    override fun finish(backoffTimeIfWrong: Int) {
        activity.quizDialog!!.dismiss()
        // -1 means no rewind; any other value is a seek target applied before playback resumes.
        if (backoffTimeIfWrong != -1) {
            activity.bjyVideoPlayer.seek(backoffTimeIfWrong)
        }
        activity.bjyVideoPlayer.play()
    }

    override fun skip(videoQuizAnswerModel: VideoQuizAnswerModel) {
        videoQuizAnswerModel.token = activity.token
        activity.run {
            videoQuizAnswerModel.userName = videoPlayerConfig.userName
            videoQuizAnswerModel.userNumber = videoPlayerConfig.userId
        }
        // Skipping still sends the answer model, then closes the dialog and resumes play, with no
        // seek.
        activity.bjyVideoPlayer.sendVideoQuizAnswer(videoQuizAnswerModel)
        activity.quizDialog!!.dismiss()
        activity.bjyVideoPlayer.play()

    }
}
