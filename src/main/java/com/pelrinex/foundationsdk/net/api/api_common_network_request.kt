package com.pelrinex.foundationsdk.net.api

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

object api_common_network_request {

    private val client = OkHttpClient()

    /**
     * HTTP GET of [url]; hands back the body, and throws on an unsuccessful response.
     */
    @Throws(IOException::class)
    suspend fun get(url: String): ResponseBody = withContext(Dispatchers.IO) {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} for $url")
        }
        response.body!!
    }

}
