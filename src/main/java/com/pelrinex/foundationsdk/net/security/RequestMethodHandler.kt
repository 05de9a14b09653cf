/*
 * Adds one request parameter to an OkHttp request, choosing how from the method: GET puts it in
 * the URL query, while a form POST rebuilds the form with the new pair at the end. OkHttp requests
 * are immutable, so each handler builds a new request and writes it back into the context.
 */
package com.pelrinex.foundationsdk.net.security

import okhttp3.FormBody
import okhttp3.Request

enum class RequestMethodHandler {
    GET {
        override fun appendRequestParam(context: PLVSecurityRequestContext, name: String, value: String) {
            val url = context.request.url.newBuilder().addQueryParameter(name, value).build()
            context.request = context.request.newBuilder().url(url).build()
        }
    },
    FORM_POST {
        override fun appendRequestParam(context: PLVSecurityRequestContext, name: String, value: String) {
            // This cast throws unless the body is a FormBody; of only picks FORM_POST when it is.
            val body = context.request.body as FormBody
            val builder = FormBody.Builder()
            for (i in 0 until body.size) {
                // addEncoded copies the pairs as already encoded, so they are not encoded twice.
                builder.addEncoded(body.encodedName(i), body.encodedValue(i))
            }
            context.request = context.request.newBuilder().post(builder.add(name, value).build()).build()
        }
    };

    abstract fun appendRequestParam(context: PLVSecurityRequestContext, name: String, value: String)

    companion object {
        @JvmStatic
        fun of(request: Request): RequestMethodHandler? = when {
            request.method == "GET" -> GET
            request.method == "POST" && request.body is FormBody -> FORM_POST
            else -> null
        }
    }
}
