package com.zeus.core.impl.base;

/**
 * description：服务
 */
public interface IService {
}
