package com.pelrinex.foundationsdk.net.security

import okhttp3.Request

/**
 * The request being prepared; a handler that changes it puts the new request here.
 */
class PLVSecurityRequestContext(var request: Request) {

    val requestMethodHandler: RequestMethodHandler? = RequestMethodHandler.of(request)

}
