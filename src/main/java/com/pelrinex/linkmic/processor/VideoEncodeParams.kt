package com.pelrinex.linkmic.processor

/**
 * 视频编码参数：帧率、宽、高、码率 (kbps)，以及关键帧间隔 (秒)。
 */
data class VideoEncodeParams(
    val frameRate: Int,
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val keyFrameInterval: Int
)
