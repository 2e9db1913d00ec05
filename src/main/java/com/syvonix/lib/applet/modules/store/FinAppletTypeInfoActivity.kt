package com.syvonix.lib.applet.modules.store

import com.syvonix.lib.applet.modules.base.BaseActivity

/**
 * Shows why an applet could not be opened (openFinAppletTypeInfo / openFinAppletTypeInfoWithError).
 */
class FinAppletTypeInfoActivity : BaseActivity()
