/*
 * Wraps the text content of a chat notice as a socket event built on PLVBaseEvent.
 */
package com.pelrinex.socket.event.chat

import com.pelrinex.socket.event.PLVBaseEvent

data class PLVChatNoticeEvent(val content: String) : PLVBaseEvent() {
    override val EVENT: String
        get() = ""
    override val listenEvent: String
        get() = ""
}
