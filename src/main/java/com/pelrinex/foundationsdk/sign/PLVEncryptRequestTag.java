package com.pelrinex.foundationsdk.sign;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SDK API内部配置，请勿使用
 * 该注解标注的接口会走加密请求响应流程
 */

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PLVEncryptRequestTag {
}
