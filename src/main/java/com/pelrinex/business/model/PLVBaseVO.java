package com.pelrinex.business.model;

import com.pelrinex.foundationsdk.model.PLVFoundationVO;

/**
 * <p/>
 * 一些model的基接口，继承自PLVFoundationVO
 */
public interface PLVBaseVO extends PLVFoundationVO {

}
