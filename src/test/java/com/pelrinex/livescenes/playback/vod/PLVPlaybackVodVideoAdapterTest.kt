/*
 * Checks the VOD adapter: decrypting video JSON with a key derived from the video id, choosing the
 * play URL by video type, converting video ids, writing token and JSON files, and fetching PDX
 * data over HTTP.
 */
package com.pelrinex.livescenes.playback.vod

import android.util.Base64
import java.io.File
import java.nio.file.Files
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.polyv.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.polyv.android.player.sdk.foundation.data.md5
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies android.util.Base64, which the encryption steps here depend on.
 */
@RunWith(RobolectricTestRunner::class)
class PLVPlaybackVodVideoAdapterTest {

    /**
     * seed 1 makes this an encrypted HLS video, and cdnA is its first route.
     */
    private val hls = PLVVodVideoJsonVO(hls = listOf("https://v.example/a.m3u8?x=1"), seed = 1, cdn_types = "cdnA,cdnB")

    @Test
    fun decryptVideoJsonReadsWhatWasEncryptedForTheVideoId() {
        val videoId = "abc123_a"
        val md5 = videoId.md5()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key is the first 16 hex characters of the MD5 of the video id, and the iv is the
        // next 16.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(md5.substring(0, 16).toByteArray(), "AES"), IvParameterSpec(md5.substring(16, 32).toByteArray()))
        val plain = Base64.encodeToString("""{"hls":["https://v.example/a.m3u8"],"seed":1}""".toByteArray(), Base64.NO_WRAP)
        // The layers are JSON, then Base64, then AES, then hex, so decryptVideoJson has to undo
        // them in reverse order.
        val encrypted = cipher.doFinal(plain.toByteArray()).joinToString("") { "%02x".format(it) }

        assertEquals(listOf("https://v.example/a.m3u8"), PLVPlaybackVodVideoAdapter.decryptVideoJson(encrypted, videoId)?.hls)
        assertNull(PLVPlaybackVodVideoAdapter.decryptVideoJson(null, videoId))
        // 00ff is only 2 bytes and not a whole AES block, so decryption fails and gives null.
        assertNull(PLVPlaybackVodVideoAdapter.decryptVideoJson("00ff", videoId))
    }

    @Test
    fun getPlayUrlForEachVideoType() {
        // For an MP4 video the first URL is used and the token is ignored.
        assertEquals("m.mp4", PLVPlaybackVodVideoAdapter.getPlayUrl(PLVVodVideoJsonVO(mp4 = listOf("m.mp4")), null))
        assertEquals("s.mp4", PLVPlaybackVodVideoAdapter.getPlayUrl(PLVVodVideoJsonVO(play_source_url = "s.mp4"), "t"))
        // For HLS the first CDN route and the token are added after the existing query.
        assertEquals("https://v.example/a.m3u8?x=1&route=cdnA&token=t", PLVPlaybackVodVideoAdapter.getPlayUrl(hls, "t"))
        // With seed 0 and a null token the route is still added, and the token is left empty.
        assertEquals("https://v.example/a.m3u8?x=1&route=cdnA&token=", PLVPlaybackVodVideoAdapter.getPlayUrl(hls.copy(seed = 0), null))
        // Without CDN routes there is no route to pick, so the result is null.
        assertNull(PLVPlaybackVodVideoAdapter.getPlayUrl(hls.copy(cdn_types = null), "t"))
    }

    @Test
    fun convertVideoIdBothWays() {
        assertEquals("abc_a", PLVPlaybackVodVideoAdapter.convertVideoId("abc", true))
        // true adds the suffix only when it is missing, and false strips it only when it is
        // present.
        assertEquals("abc_a", PLVPlaybackVodVideoAdapter.convertVideoId("abc_a", true))
        assertEquals("abc", PLVPlaybackVodVideoAdapter.convertVideoId("abc_a", false))
        assertEquals("abc", PLVPlaybackVodVideoAdapter.convertVideoId("abc", false))
    }

    @Test
    fun writeTokenAndSaveVideoJsonWriteFiles() {
        val dir = Files.createTempDirectory("vod").toFile()
        PLVPlaybackVodVideoAdapter.writeToken(File(dir, "token"), "tk")
        PLVPlaybackVodVideoAdapter.saveVideoJson(File(dir, "video.json"), hls)
        assertEquals("tk", File(dir, "token").readText())
        // The saved file reads back as an equal object.
        assertEquals(hls, com.pelrinex.foundationsdk.utils.fromJson<PLVVodVideoJsonVO>(File(dir, "video.json").readText()))
        dir.deleteRecursively()
    }

    @Test
    fun requestPdxDataEmitsTheDecodedBodyOrAnError() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"body":"${Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.NO_WRAP)}"}"""))
            server.enqueue(MockResponse().setResponseCode(500))
            assertArrayEquals(byteArrayOf(1, 2, 3), PLVPlaybackVodVideoAdapter.requestPdxData(server.url("/pdx").toString()).blockingFirst())
            // An error status ends the stream with an IOException and emits no bytes.
            PLVPlaybackVodVideoAdapter.requestPdxData(server.url("/pdx").toString()).test().await().assertNoValues().assertError(java.io.IOException::class.java)
        }
    }

}
