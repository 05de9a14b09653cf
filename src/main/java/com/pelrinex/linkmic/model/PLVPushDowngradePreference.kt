/*
 * Maps a string sent by the server onto a downgrade preference by exact match on the constant's
 * text, falling back to null or to a caller-supplied default.
 */
package com.pelrinex.linkmic.model

/**
 * 用于分辨码流降级策略：更倾向优先维持清晰度还是流畅度
 */
enum class PLVPushDowngradePreference(private val serverName: String) {

    /**
     * 更倾向维持清晰度
     */
    PREFER_BETTER_QUALITY("PREFER_BETTER_QUALITY"),

    /**
     * 更倾向维持流畅度
     */
    PREFER_BETTER_FLUENCY("PREFER_BETTER_FLUENCY");

    companion object {
        @JvmStatic
        fun matchServerName(serverName: String?): PLVPushDowngradePreference? {
            // The comparison is case-sensitive, so null or "prefer_better_quality" returns null.
            values().forEach {
                if (it.serverName == serverName) return it
            }
            return null
        }

        @JvmStatic
        fun matchServerNameOrDefault(serverName: String?, defaultValue: PLVPushDowngradePreference): PLVPushDowngradePreference {
            return matchServerName(serverName) ?: defaultValue
        }
    }
}
