/*
 * Converts between JSON and objects through one shared Gson; the reified top-level fromJson and
 * the Class overload both pass their input on to the TypeToken overload.
 */
package com.pelrinex.foundationsdk.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

inline fun <reified T : Any> fromJson(json: String): T? =
    PLVGsonUtil.fromJson(object : TypeToken<T>() {}, json)

object PLVGsonUtil {

    private val gson = Gson()

    /**
     * Null for null or malformed JSON.
     */
    @JvmStatic
    fun <T> fromJson(clazz: Class<T>, json: String?): T? = fromJson(TypeToken.get(clazz), json)

    @JvmStatic
    fun <T> fromJson(typeToken: TypeToken<T>, json: String?): T? {
        json ?: return null
        return try {
            gson.fromJson(json, typeToken)
        } catch (e: JsonParseException) {
            null
        }
    }

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

}
