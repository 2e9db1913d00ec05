package com.baijiayun.videoplayer.ui.bean;

import java.io.Serializable;

/**
 * What the host app is handed when the viewer drags the player's progress (CallbackManager's drag
 * listener); nothing in the player UI reads its contents.
 */
public class DragControllerModel implements Serializable {
}
