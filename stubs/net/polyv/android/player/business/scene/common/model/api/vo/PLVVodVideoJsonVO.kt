// Stand-in for the outside player package that PLVPlaybackVodVideoAdapter imports: the video JSON
// value object, its video type and CDN routes, with only the members that the adapter calls.
package net.polyv.android.player.business.scene.common.model.api.vo

data class PLVVodVideoJsonVO(
    val mp4: List<String>? = null,
    val hls: List<String>? = null,
    val play_source_url: String? = null,
    /** 1 when the HLS stream is encrypted. */
    val seed: Int? = null,
    /** CDN routes, comma-separated, preferred first. */
    val cdn_types: String? = null
)

enum class PLVVodVideoType {
    MP4, SOURCE, ENCRYPTED_M3U8, UNENCRYPTED_M3U8
}

fun PLVVodVideoJsonVO.getVideoType(): PLVVodVideoType = when {
    !play_source_url.isNullOrEmpty() -> PLVVodVideoType.SOURCE
    !hls.isNullOrEmpty() -> if (seed == 1) PLVVodVideoType.ENCRYPTED_M3U8 else PLVVodVideoType.UNENCRYPTED_M3U8
    else -> PLVVodVideoType.MP4
}

fun PLVVodVideoJsonVO.getCdnTypeList(): List<String> =
    cdn_types?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
