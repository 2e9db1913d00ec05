/*
 * Implements PreMeetingService through ServiceBase alone and declares no members of its own.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.tmsdk.api.PreMeetingService

class PreMeetingServiceImpl:ServiceBase(),PreMeetingService {

}
