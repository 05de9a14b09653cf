/*
 * Checks how the response encryption types change requests and responses. AES adds
 * encryptResponseType=AES to GET queries and form bodies, and GLOBAL_SETTING adds it only while
 * the switch in PLVSignCreator is on. A response flagged as encrypted has its data string replaced
 * by the decrypted JSON, using the same AES/CBC/PKCS5 settings as PLVUtils.parseEncryptData. The
 * sign methods give upper-case hex digests.
 */
package com.pelrinex.foundationsdk.net.security

import android.util.Base64
import com.pelrinex.foundationsdk.sign.PLVSignCreator
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.FormBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponseEncryptionTypeTest {

    /**
     * Sixteen ASCII characters give 16 bytes, which is AES-128 and the iv length that CBC needs.
     */
    private val key = "0123456789abcdef"
    private val iv = "fedcba9876543210"

    /**
     * PLVSignCreator is a shared object, so without this reset an enabled switch would carry over
     * into the next test, and globalSettingFollowsTheSwitch expects it to start off.
     */
    @After
    fun switchOff() = PLVSignCreator.setEncryptResponse(false, "", "")

    private fun context(request: Request) = PLVSecurityRequestContext(request)

    private fun response(body: String) = Response.Builder()
        .request(Request.Builder().url("http://localhost/").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(body.toResponseBody()).build()

    /**
     * Mirrors PLVUtils.parseEncryptData in reverse; NO_WRAP keeps line breaks out of the Base64 so
     * it can sit inside a JSON string.
     */
    private fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    @Test
    fun handleRequestAddsTheTypeToGetAndFormPost() {
        val get = context(Request.Builder().url("http://localhost/a?x=1").build())
        ResponseEncryptionType.ENCRYPTION_RESPONSE_TYPE_AES.handleRequest(get)
        assertEquals("http://localhost/a?x=1&encryptResponseType=AES", get.request.url.toString())

        val post = context(Request.Builder().url("http://localhost/a").post(FormBody.Builder().add("x", "1").build()).build())
        ResponseEncryptionType.ENCRYPTION_RESPONSE_TYPE_AES.handleRequest(post)
        val body = post.request.body as FormBody
        // The original pair keeps its place and the new one follows it.
        assertEquals(listOf("x" to "1", "encryptResponseType" to "AES"), (0 until body.size).map { body.name(it) to body.value(it) })
    }

    @Test
    fun handleResponseDecryptsDataOnlyWhenEncrypted() {
        PLVSignCreator.setEncryptResponse(true, key, iv)
        // The data field is a JSON string holding Base64 ciphertext of {"a":[1,2]}.
        val encrypted = """{"encryption":true,"data":"${encrypt("""{"a":[1,2]}""")}"""" + "}"
        val ctx = context(Request.Builder().url("http://localhost/").build())
        val out = ResponseEncryptionType.ENCRYPTION_RESPONSE_TYPE_AES.handleResponse(ctx, response(encrypted))
        // The decrypted text replaces the quoted string as a JSON value, so data becomes an
        // object.
        assertEquals("""{"encryption":true,"data":{"a":[1,2]}}""", out.body!!.string())

        val plain = """{"encryption":false,"data":"x"}"""
        // With encryption false the body passes through unchanged.
        assertEquals(plain, ResponseEncryptionType.ENCRYPTION_RESPONSE_TYPE_AES.handleResponse(ctx, response(plain)).body!!.string())
    }

    @Test
    fun globalSettingFollowsTheSwitch() {
        val off = context(Request.Builder().url("http://localhost/").build())
        ResponseEncryptionType.GLOBAL_SETTING.handleRequest(off)
        // With the switch off, GLOBAL_SETTING adds no parameter at all.
        assertNull(off.request.url.queryParameter("encryptResponseType"))

        PLVSignCreator.setEncryptResponse(true, key, iv)
        val on = context(Request.Builder().url("http://localhost/").build())
        ResponseEncryptionType.GLOBAL_SETTING.handleRequest(on)
        assertEquals("AES", on.request.url.queryParameter("encryptResponseType"))
    }

    @Test
    fun signMethodsGiveUpperCaseHexDigests() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", SignMethod.MD5.sign("abc"))
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", SignMethod.SHA256.sign("abc"))
        assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", SignMethod.SHA1.sign("abc"))
        // GLOBAL_SETTING signs the same way as MD5 and reports MD5 as its method.
        assertEquals(SignMethod.MD5.sign("abc"), SignMethod.GLOBAL_SETTING.sign("abc"))
        assertEquals("MD5", SignMethod.GLOBAL_SETTING.getSignatureMethod())
    }

}
