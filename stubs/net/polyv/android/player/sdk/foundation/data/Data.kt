// Stand-in for the outside player package that PLVPlaybackVodVideoAdapter imports: digest, AES and
// Base64 helpers, with only the members that the adapter calls.
package net.polyv.android.player.sdk.foundation.data

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Lower-case hex MD5 of the UTF-8 bytes. */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/** This hex string of AES/CBC/PKCS5 ciphertext decrypted, or null when it can't be. */
fun String.decryptAES(key: String, iv: String): ByteArray? = try {
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
    cipher.doFinal(chunked(2).map { it.toInt(16).toByte() }.toByteArray())
} catch (e: Exception) {
    null
}

/** This Base64 text decoded with android.util.Base64 [flags], as UTF-8 text. */
fun String.decodeBase64(flags: Int): String = String(Base64.decode(this, flags), Charsets.UTF_8)
