// Stand-in for the outside player package that PLVPlaybackVodVideoAdapter imports: JSON helpers on
// Gson, with only the members that the adapter calls.
package net.polyv.android.player.sdk.foundation.json

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

@PublishedApi
internal val gson = Gson()

/** Null on bad JSON. */
inline fun <reified T> String.decodeFromJson(): T? = try {
    gson.fromJson(this, object : TypeToken<T>() {}.type)
} catch (e: JsonParseException) {
    null
}

fun Any.toJson(): String = gson.toJson(this)
