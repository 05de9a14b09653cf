package com.pelrinex.foundationsdk.utils

import android.util.Base64
import com.pelrinex.foundationsdk.sign.PLVSignCreator
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object PLVUtils {

    /**
     * Base64 of AES/CBC/PKCS5 ciphertext, with the key and iv set in [PLVSignCreator], back to its text.
     */
    @JvmStatic
    fun parseEncryptData(data: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(PLVSignCreator.responseEncryptKey.toByteArray(), "AES"),
            IvParameterSpec(PLVSignCreator.responseEncryptIv.toByteArray())
        )
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }

}
