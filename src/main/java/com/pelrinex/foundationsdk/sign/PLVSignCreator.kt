/*
 * Holds the process-wide switch for encrypted responses, together with the key and iv used to
 * decrypt them; only setEncryptResponse can change the key and iv.
 */
package com.pelrinex.foundationsdk.sign

object PLVSignCreator {

    private var encryptResponseEnabled = false

    internal var responseEncryptKey = ""
        private set

    internal var responseEncryptIv = ""
        private set

    /**
     * 开启或关闭接口响应加密，并设置解密响应所用的 AES key 和 iv。
     */
    @JvmStatic
    fun setEncryptResponse(enabled: Boolean, key: String, iv: String) {
        // All three values are replaced together, even when the switch is turned off.
        encryptResponseEnabled = enabled
        responseEncryptKey = key
        responseEncryptIv = iv
    }

    @JvmStatic
    fun isEncryptResponseEnabled() = encryptResponseEnabled

    @JvmStatic
    fun getResponseEncryptType() = "AES"

}
