package com.pelrinex.foundationsdk.model;

/**
 * 基础 model 的标记接口
 */
public interface PLVFoundationVO {
}
