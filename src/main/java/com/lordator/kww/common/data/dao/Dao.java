package com.lordator.kww.common.data.dao;

/**
 * 数据表访问（每张表一个单例）
 */
public interface Dao<T> {

}
