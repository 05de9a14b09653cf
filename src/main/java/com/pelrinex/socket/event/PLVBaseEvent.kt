package com.pelrinex.socket.event

/**
 * Socket 消息事件的基类：[EVENT] 为消息中的事件名，[listenEvent] 为监听的 socket 事件。
 */
abstract class PLVBaseEvent {

    abstract val EVENT: String

    abstract val listenEvent: String

}
