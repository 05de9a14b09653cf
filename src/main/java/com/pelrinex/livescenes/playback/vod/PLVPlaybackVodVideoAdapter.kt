/*
 * Decrypts an encrypted VOD video description into PLVVodVideoJsonVO and picks a play URL from it.
 * Decryption uses AES with a key and IV derived from the video id, then Base64-decodes the result
 * and parses it. getPlayUrl chooses a URL by the model's video type. The other methods are
 * separate helpers for video ids, for writing token and JSON files, and for fetching Base64 data.
 */
package com.pelrinex.livescenes.playback.vod

import android.util.Base64

import com.google.gson.JsonObject
import com.pelrinex.foundationsdk.net.api.api_common_network_request

import io.reactivex.Observable

import java.io.File
import java.io.IOException

import kotlinx.coroutines.runBlocking

import net.polyv.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.polyv.android.player.business.scene.common.model.api.vo.PLVVodVideoType
import net.polyv.android.player.business.scene.common.model.api.vo.getCdnTypeList
import net.polyv.android.player.business.scene.common.model.api.vo.getVideoType
import net.polyv.android.player.sdk.foundation.data.decodeBase64
import net.polyv.android.player.sdk.foundation.data.decryptAES
import net.polyv.android.player.sdk.foundation.data.md5
import net.polyv.android.player.sdk.foundation.json.decodeFromJson
import net.polyv.android.player.sdk.foundation.json.toJson
import net.polyv.android.player.sdk.foundation.lang.setHttpQueryParameter

object PLVPlaybackVodVideoAdapter {

    /**
     * 解密视频信息JSON
     * @param encryptedJson 加密的视频信息Json
     * @param videoId 视频id, 用于计算key和iv
     *
     * @return 成功返回[PLVVodVideoJsonVO], 失败返回Null
     */
    @JvmStatic
    fun decryptVideoJson(encryptedJson: String?, videoId: String): PLVVodVideoJsonVO? {
        encryptedJson ?: return null
        // Characters 0–15 of the id's MD5 string form the AES key and characters 16–31 form the
        // IV.
        val key = videoId.md5().substring(0, 16)
        val iv = videoId.md5().substring(16, 32)
        val videoJsonBytes = encryptedJson.decryptAES(key, iv) ?: return null
        // The decrypted UTF-8 text is itself Base64 and is decoded again before JSON parsing.
        val videoJsonString = String(videoJsonBytes, Charsets.UTF_8).decodeBase64(Base64.DEFAULT)
        return videoJsonString.decodeFromJson<PLVVodVideoJsonVO>()
    }

    @JvmStatic
    fun getPlayUrl(
        videoJson: PLVVodVideoJsonVO,
        token: String?
    ): String? {
        // Each type uses the first entry of its own list, and a missing or empty list gives null.
        return when (videoJson.getVideoType()) {
            PLVVodVideoType.MP4 -> {
                videoJson.mp4?.getOrNull(0)
            }
            PLVVodVideoType.SOURCE -> {
                videoJson.play_source_url
            }
            PLVVodVideoType.ENCRYPTED_M3U8, PLVVodVideoType.UNENCRYPTED_M3U8 -> {
                videoJson.hls?.getOrNull(0)?.let { hlsUrl ->
                    val cdnRoute = videoJson.getCdnTypeList().getOrNull(0) ?: return null
                    hlsUrl.setHttpQueryParameter(
                        "route" to cdnRoute,
                        "token" to (token ?: "")
                    )
                }
            }
        }
    }

    // complete 为 true 时补全 "_" 后缀，为 false 时去掉 "_" 及其后的部分
    @JvmStatic
    fun convertVideoId(srcVideoId: String, complete: Boolean): String {
        // For example, "abc" with complete true becomes "abc_a" and "abc_a" with false becomes
        // "abc". An id already in the wanted form is returned unchanged.
        return if (srcVideoId.contains("_") == complete) {
            srcVideoId
        } else if (complete) {
            srcVideoId + "_" + srcVideoId[0]
        } else {
            srcVideoId.substringBefore("_")
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeToken(file: File, token: String) {
        // createNewFile does nothing when the file exists, and writeText then overwrites its
        // contents.
        file.createNewFile()
        file.writeText(token)
    }

    @JvmStatic
    fun saveVideoJson(file: File, videoJson: PLVVodVideoJsonVO) {
        file.createNewFile()
        file.writeText(videoJson.toJson())
    }

    @JvmStatic
    fun requestPdxData(url: String): Observable<ByteArray> {
        return Observable.create<ByteArray> { emitter ->
            kotlin.runCatching {
                // runBlocking holds the subscribing thread until the request ends.
                emitter.onNext(runBlocking {
                    val dataJson = api_common_network_request.get(url).string()
                    // A null parse, a missing "body" or bad Base64 throws here and reaches the
                    // subscriber through tryOnError.
                    val dataObject = dataJson.decodeFromJson<JsonObject>()!!
                    Base64.decode(dataObject["body"].asString, Base64.DEFAULT)
                })
                emitter.onComplete()
            }.onFailure { error ->
                emitter.tryOnError(error)
            }
        }
    }
}
