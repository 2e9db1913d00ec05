/*
 * Exposes PreMeetingServiceCommonProxy's behaviour unchanged under the PreMeetingService
 * interface.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.api.PreMeetingService

class PreMeetingServiceProxy : PreMeetingServiceCommonProxy(), PreMeetingService
