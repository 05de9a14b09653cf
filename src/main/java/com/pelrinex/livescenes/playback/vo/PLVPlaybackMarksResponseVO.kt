/*
 * Models a playback marks response: status fields wrapping a nullable list of marks, each of which
 * may carry a title and a preview URL.
 */
package com.pelrinex.livescenes.playback.vo

data class PLVPlaybackMarksResponseVO(
    val code: Int?,
    val data: List<Data>?,
    val requestId: String?,
    val status: String?,
    val success: Boolean?
) {
    /**
     * markTime is kept as a string, not parsed into a number.
     */
    data class Data(
        val channelId: Int?,
        val fileId: String?,
        val id: String?,
        val markMessage: MarkMessage?,
        val markTime: String?,
        val markType: Int?,
        val userId: String?
    ) {
        data class MarkMessage(
            val previewUrl: String?,
            val title: String?
        )
    }
}
