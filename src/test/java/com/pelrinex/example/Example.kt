/*
 * Runs a small demo: a scoped dependency lookup, an MD5 signature, one bitrate preset and a video
 * id conversion, each printed to standard output.
 */
package com.pelrinex.example

import com.pelrinex.foundationsdk.component.di.PLVDependManager
import com.pelrinex.foundationsdk.component.di.PLVDependModule
import com.pelrinex.foundationsdk.component.di.PLVDependScope
import com.pelrinex.foundationsdk.net.security.SignMethod
import com.pelrinex.linkmic.processor.PLVBitratePresets
import com.pelrinex.linkmic.processor.PLVVideoDimensionBitrate
import com.pelrinex.livescenes.playback.vod.PLVPlaybackVodVideoAdapter

class Greeter(val text: String)

fun main() {
    val scope = PLVDependScope.create()
    /**
     * The provider is stored under Greeter's class name, the same key that
     * get(Greeter::class.java) looks up.
     */
    PLVDependManager.onScope(scope).addModule(PLVDependModule().provide { Greeter("hello from the scope") })
    println("DI get: " + PLVDependManager.onScope(scope).get(Greeter::class.java).text)
    /**
     * After destroy the scope's dependencies are dropped, so it must come last among the scope
     * calls.
     */
    scope.destroy()
    println("MD5 sign of 'abc': " + SignMethod.MD5.sign("abc"))
    println("HIGH 16:9 30fps: " + PLVBitratePresets.presets[PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_30FPS])
    /**
     * This prints abc123_a, since true appends the suffix when it is missing.
     */
    println("convertVideoId(abc123, true): " + PLVPlaybackVodVideoAdapter.convertVideoId("abc123", true))
}
