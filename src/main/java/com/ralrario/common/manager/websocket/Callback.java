package com.ralrario.common.manager.websocket;

/**
 * websocket 回调
 */
public interface Callback {

    /**
     * 执行回调
     *
     * @param params 回调参数
     * @return 回调结果
     */
    Object run(Object params);
}
