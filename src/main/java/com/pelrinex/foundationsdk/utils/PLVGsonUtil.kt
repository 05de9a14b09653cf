package com.pelrinex.foundationsdk.utils

import com.google.gson.reflect.TypeToken

/**
 * Anonymous TypeToken subclass keeps T's generic arguments, e.g. List<String>.
 */
inline fun <reified T : Any> fromJson(json: String): T? =
    PLVGsonUtil.fromJson(object : TypeToken<T>() {}, json)
