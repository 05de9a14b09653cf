/*
 * Checks the link-mic bitrate presets and the push downgrade preference lookup. It also checks
 * that playback and chat-notice value objects read the expected fields from server and socket JSON
 * through fromJson.
 */
package com.pelrinex

import com.pelrinex.foundationsdk.utils.fromJson
import com.pelrinex.linkmic.model.PLVPushDowngradePreference
import com.pelrinex.linkmic.processor.PLVBitratePresets
import com.pelrinex.linkmic.processor.PLVVideoDimensionBitrate
import com.pelrinex.linkmic.processor.VideoEncodeParams
import com.pelrinex.livescenes.playback.subtitle.vo.PLVPlaybackSubtitleVO
import com.pelrinex.livescenes.playback.vo.PLVPlaybackMarksResponseVO
import com.pelrinex.socket.event.chat.PLVChatNoticeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelsTest {

    @Test
    fun linkMicPresetsAndDowngradePreference() {
        // The fields are in constructor order: 30 fps, 1280x720, 3420 kbps and a key frame every 2
        // seconds.
        assertEquals(VideoEncodeParams(30, 1280, 720, 3420, 2), PLVBitratePresets.presets[PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_30FPS])
        // Equal sizes mean each enum value has exactly one preset.
        assertEquals(PLVVideoDimensionBitrate.values().size, PLVBitratePresets.presets.size)
        // An exact name match gives its constant, null gives null, and an unknown name such as
        // "other" falls back to the default that was passed in.
        assertEquals(PLVPushDowngradePreference.PREFER_BETTER_FLUENCY, PLVPushDowngradePreference.matchServerName("PREFER_BETTER_FLUENCY"))
        assertNull(PLVPushDowngradePreference.matchServerName(null))
        assertEquals(
            PLVPushDowngradePreference.PREFER_BETTER_QUALITY,
            PLVPushDowngradePreference.matchServerNameOrDefault("other", PLVPushDowngradePreference.PREFER_BETTER_QUALITY)
        )
    }

    @Test
    fun playbackValueObjectsReadFromServerJson() {
        val subtitles = fromJson<List<PLVPlaybackSubtitleVO>>("""[{"id":1,"status":"publish"},{"id":2,"status":"draft"},{"id":3}]""")!!
        // Only the status "publish" counts as published; "draft" and a missing status both give
        // false.
        assertEquals(listOf(true, false, false), subtitles.map { it.isPublished() })
        val marks = fromJson<PLVPlaybackMarksResponseVO>(
            """{"code":200,"success":true,"data":[{"id":"m1","markTime":"12","markMessage":{"title":"Intro"}}]}"""
        )!!
        assertTrue(marks.success!!)
        // Shows that the nested markMessage object is read as well, not only the top-level fields.
        assertEquals("Intro", marks.data!![0].markMessage!!.title)
    }

    @Test
    fun chatNoticeEventReadFromSocketMessage() {
        val event = fromJson<PLVChatNoticeEvent>("""{"EVENT":"CHAT_NOTICE","content":"hello"}""")!!
        assertEquals("hello", event.content)
        // The JSON carries an EVENT field, yet the test expects EVENT to stay empty after parsing.
        assertFalse(event.EVENT.isNotEmpty())
    }

}
