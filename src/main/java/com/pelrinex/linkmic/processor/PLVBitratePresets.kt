/*
 * Holds a fixed lookup from each PLVVideoDimensionBitrate level to its VideoEncodeParams. Callers
 * read the map by key, and get returns null for any level not listed.
 */
package com.pelrinex.linkmic.processor

object PLVBitratePresets {

    @JvmStatic
    val presets = mapOf(
        PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_15FPS to VideoEncodeParams(15, 320, 180, 400, 2),
        PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_30FPS to VideoEncodeParams(30, 320, 180, 600, 2),
        PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_15FPS to VideoEncodeParams(15, 240, 180, 250, 2),
        PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_30FPS to VideoEncodeParams(30, 240, 180, 380, 2),
        PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_15FPS to VideoEncodeParams(15, 640, 360, 900, 2),
        PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_30FPS to VideoEncodeParams(30, 640, 360, 1200, 2),
        PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_15FPS to VideoEncodeParams(15, 480, 360, 640, 2),
        PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_30FPS to VideoEncodeParams(30, 480, 360, 980, 2),
        PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_15FPS to VideoEncodeParams(15, 1280, 720, 2260, 2),
        PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_30FPS to VideoEncodeParams(30, 1280, 720, 3420, 2),
        PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_15FPS to VideoEncodeParams(15, 960, 720, 1820, 2),
        PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_30FPS to VideoEncodeParams(30, 960, 720, 2760, 2),
        PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_15FPS_1080 to VideoEncodeParams(15, 1920, 1080, 4160, 2),
        PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_30FPS_1080 to VideoEncodeParams(30, 1920, 1080, 6300, 2),
        PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_15FPS_1080 to VideoEncodeParams(15, 1440, 1080, 3620, 2),
        PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_30FPS_1080 to VideoEncodeParams(30, 1440, 1080, 5520, 2)
    )
}
