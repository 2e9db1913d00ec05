package com.baijiayun.liveuibase.base

import androidx.lifecycle.LifecycleOwner

/**
 * The live room screen as its parts see it: views placed in the room follow its lifecycle.
 */
interface RouterListener : LifecycleOwner
