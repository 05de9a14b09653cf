/*
 * Holds one entry from a playback subtitle list; every field is nullable.
 */
package com.pelrinex.livescenes.playback.subtitle.vo

/**
 * 回放字幕列表中的某一条字幕数据
 */
data class PLVPlaybackSubtitleVO(
    val id: Int?,
    val isOriginal: String?,
    val language: String?,
    val name: String?,
    val source: String?,
    val srtUrl: String?,
    /**
     * 字幕状态，publish 表示已发布
     */
    val status: String?,
) {

    /**
     * Exact, case-sensitive match, so a null status returns false.
     */
    fun isPublished() = "publish" == status
}
