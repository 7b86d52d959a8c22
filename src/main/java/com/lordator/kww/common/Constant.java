package com.lordator.kww.common;

/**
 * 常量（界面、实体实现的标记接口）
 */
public interface Constant {

}
