package com.syvonix.lib.applet.interfaces;

import android.view.Surface;

/**
 * A live player or pusher view the app plugs in that can draw into a surface the page's
 * same-layer widget hands over.
 */
public interface IRendererView {

    void setSurface(Surface surface);

    void destroySurface(Surface surface);
}
