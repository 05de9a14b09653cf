/*
 * Adds a response-encryption parameter to outgoing requests and turns encrypted JSON responses
 * back into plain JSON. GLOBAL_SETTING defers to the AES variant only while PLVSignCreator reports
 * response encryption as enabled, and otherwise leaves both request and response untouched. The
 * AES response handler reads the body once and always returns a new Response built from that text,
 * since the original body cannot be read again.
 */
package com.pelrinex.foundationsdk.net.security

import com.google.gson.JsonElement
import com.pelrinex.foundationsdk.sign.PLVSignCreator
import com.pelrinex.foundationsdk.utils.PLVGsonUtil
import com.pelrinex.foundationsdk.utils.PLVUtils
import java.io.IOException
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

enum class ResponseEncryptionType {
    GLOBAL_SETTING {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            if (PLVSignCreator.isEncryptResponseEnabled()) {
                ENCRYPTION_RESPONSE_TYPE_AES.handleRequest(context)
            }
        }

        @Throws(IOException::class)
        override fun handleResponse(context: PLVSecurityRequestContext, response: Response): Response {
            return if (PLVSignCreator.isEncryptResponseEnabled()) {
                ENCRYPTION_RESPONSE_TYPE_AES.handleResponse(context, response)
            } else {
                response
            }
        }
    },
    ENCRYPTION_RESPONSE_TYPE_AES {
        override fun handleRequest(context: PLVSecurityRequestContext) {
            // Requires context.requestMethodHandler to be non-null; both the parameter value and
            // the enable check come from PLVSignCreator settings.
            context.requestMethodHandler!!.appendRequestParam(context, "encryptResponseType", PLVSignCreator.getResponseEncryptType())
        }

        @Throws(IOException::class)
        override fun handleResponse(context: PLVSecurityRequestContext, response: Response): Response {
            // Reading the body consumes it, so every later return path must rebuild the body from
            // responseString.
            val responseString = response.body?.string()
            val jsonElement = PLVGsonUtil.fromJson(JsonElement::class.java, responseString)
            // Only a JSON object with a true "encryption" flag is decrypted. For example,
            // {"encryption":true,"data":"..."} has its data replaced, while {"encryption":false}
            // or plain text fall through unchanged.
            if (jsonElement != null && jsonElement.isJsonObject && jsonElement.asJsonObject.has("encryption") && jsonElement.asJsonObject.get("encryption").asBoolean) {
                // Replace the encrypted "data" string with its decrypted JSON content
                val data = jsonElement.asJsonObject.get("data").asString
                val decodeData = PLVUtils.parseEncryptData(data)
                jsonElement.asJsonObject.add("data", PLVGsonUtil.fromJson(JsonElement::class.java, decodeData))
                // The changed JSON tree is serialised again and becomes the new body.
                return response.newBuilder().body(PLVGsonUtil.toJson(jsonElement).toResponseBody()).build()
            }
            // A null string here means the response had no body at all.
            if (responseString == null) {
                return response
            }
            // The original body has been consumed, so hand back a fresh copy of it
            return response.newBuilder().body(responseString.toResponseBody(response.body?.contentType())).build()
        }
    };

    abstract fun handleRequest(context: PLVSecurityRequestContext)

    @Throws(IOException::class)
    abstract fun handleResponse(context: PLVSecurityRequestContext, response: Response): Response

}
