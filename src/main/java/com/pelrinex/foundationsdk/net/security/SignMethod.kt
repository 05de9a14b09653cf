/*
 * Hashes a string with one of EncryptUtils' digests and upper-cases the result with Locale.ROOT,
 * so the output does not depend on the device locale. Each constant also exposes its algorithm
 * name through getSignatureMethod.
 */
package com.pelrinex.foundationsdk.net.security

import com.pelrinex.thirdpart.blankj.utilcode.util.EncryptUtils
import java.util.Locale

enum class SignMethod(
    private val signatureMethod: String,
) {
    MD5("MD5") {
        override fun sign(content: String): String {
            return EncryptUtils.encryptMD5ToString(content).uppercase(Locale.ROOT)
        }
    },
    SHA256("SHA256") {
        override fun sign(content: String): String {
            return EncryptUtils.encryptSHA256ToString(content).uppercase(Locale.ROOT)
        }
    },
    SHA1("SHA1") {
        override fun sign(content: String): String {
            return EncryptUtils.encryptSHA1ToString(content).uppercase(Locale.ROOT)
        }
    },
    /**
     * Reports "MD5" as its method name and gives exactly the same signature as MD5.
     */
    GLOBAL_SETTING(MD5.signatureMethod) {
        override fun sign(content: String): String {
            return MD5.sign(content)
        }
    }
    ;

    abstract fun sign(content: String): String

    fun getSignatureMethod() = signatureMethod
}
