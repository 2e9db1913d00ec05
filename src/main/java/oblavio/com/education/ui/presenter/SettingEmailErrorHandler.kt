/*
 * A shared handler that passes each Throwable to parse, supplying SettingEmailErrorToast as the
 * callback.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

/**
 * 绑定邮箱error
 */
 object SettingEmailErrorHandler : (Throwable) ->Unit {

    override fun invoke(t: Throwable) {
        t.parse(SettingEmailErrorToast)
    }
}
