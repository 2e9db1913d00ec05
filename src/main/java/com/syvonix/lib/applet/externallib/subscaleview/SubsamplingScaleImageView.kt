package com.syvonix.lib.applet.externallib.subscaleview

/** The zoomable large-image view the runtime's image viewer uses: the subsampling-scale-image-view library's. */
typealias SubsamplingScaleImageView = com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
