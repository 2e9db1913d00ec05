package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.debugger.json.ObjectMapper

/**
 * Each call returns a new ObjectMapper.
 */
internal object ObjectMapperProvider : () -> ObjectMapper {

    override fun invoke(): ObjectMapper = ObjectMapper()
}
