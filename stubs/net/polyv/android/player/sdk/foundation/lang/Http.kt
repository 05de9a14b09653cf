// Stand-in for the outside player package that PLVPlaybackVodVideoAdapter imports: a URL helper,
// with only the member that the adapter calls.
package net.polyv.android.player.sdk.foundation.lang

import okhttp3.HttpUrl.Companion.toHttpUrl

/** This URL with each query parameter set, replacing any of the same name. */
fun String.setHttpQueryParameter(vararg parameters: Pair<String, String>): String {
    val builder = toHttpUrl().newBuilder()
    parameters.forEach { (name, value) -> builder.setQueryParameter(name, value) }
    return builder.build().toString()
}
