package com.tencent.wemeet.module.mediaprocess.view

import androidx.fragment.app.Fragment

/**
 * Pendant pay guide, routed inside UserFaceBeautyActivity
 * (wemeet://page/inmeeting/setting/facebeauty/pendant_pay_guide).
 */
class PendantPayGuideFragment : Fragment()
