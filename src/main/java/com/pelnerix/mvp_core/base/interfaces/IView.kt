package com.pelnerix.mvp_core.base.interfaces

import com.github.library.utils.impl.IStateView

/**
 * @desc : loading dialog and errorTempView
 */
interface IView : IStateView
