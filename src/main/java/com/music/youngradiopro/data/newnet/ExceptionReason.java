/*
 * Failure categories that the API subscribers map exceptions onto before reporting a message.
 */
package com.music.youngradiopro.data.newnet;

public enum ExceptionReason {
    PARSE_ERROR,
    /**
     * 请求网络失败
     */
    BAD_NETWORK,
    /**
     * 连接错误
     */
    CONNECT_ERROR,
    /**
     * 连接超时
     */
    CONNECT_TIMEOUT,
    UNKNOWN_ERROR,
}
