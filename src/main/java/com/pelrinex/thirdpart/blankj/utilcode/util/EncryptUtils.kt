/*
 * Hashes a string's UTF-8 bytes with MD5, SHA-256 or SHA-1 and returns the digest as lower-case
 * hex.
 */
package com.pelrinex.thirdpart.blankj.utilcode.util

import java.security.MessageDigest

object EncryptUtils {

    @JvmStatic
    fun encryptMD5ToString(data: String) = digestToHex("MD5", data)

    @JvmStatic
    fun encryptSHA256ToString(data: String) = digestToHex("SHA-256", data)

    @JvmStatic
    fun encryptSHA1ToString(data: String) = digestToHex("SHA-1", data)

    /**
     * Each byte becomes two hex digits, so an MD5 digest is 32 characters and a SHA-256 digest is
     * 64.
     */
    private fun digestToHex(algorithm: String, data: String): String {
        return MessageDigest.getInstance(algorithm).digest(data.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }

}
