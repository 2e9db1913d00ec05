package com.easefun.torlevo.livescenes.model;

import com.pelrinex.livescenes.model.PLVKickUsersVO;

/**
 * @deprecated 已弃用，请使用 {@link PLVKickUsersVO}
 */
@Deprecated
public class PLVSKickUsersVO extends PLVKickUsersVO {
}
