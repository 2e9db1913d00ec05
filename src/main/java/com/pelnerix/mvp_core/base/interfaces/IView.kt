package com.pelnerix.mvp_core.base.interfaces

/**
 * @desc : loading dialog and errorTempView
 */
interface IView : IStateView
