package com.ixdarex.walletconnect

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The encrypted form of one JSON-RPC payload; all three fields are hex.
 */
internal data class WCEncryptionPayload(val data: String, val hmac: String, val iv: String)

/**
 * AES-256-CBC (PKCS7 padding, which Java names PKCS5Padding) with the 32-byte session key and a random 16-byte iv;
 * hmac = HMAC-SHA256(key, ciphertext || iv).
 */
internal object WCCipher {
    private val random = SecureRandom()

    fun encrypt(data: ByteArray, key: ByteArray): WCEncryptionPayload {
        val iv = ByteArray(16).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(data)
        return WCEncryptionPayload(encrypted.toHex(), hmac(encrypted, iv, key).toHex(), iv.toHex())
    }

    /**
     * Throws IllegalArgumentException when the hmac does not match.
     */
    fun decrypt(payload: WCEncryptionPayload, key: ByteArray): ByteArray {
        val encrypted = payload.data.hexToBytes()
        val iv = payload.iv.hexToBytes()
        require(MessageDigest.isEqual(hmac(encrypted, iv, key), payload.hmac.hexToBytes())) { "Bad hmac" }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(encrypted)
    }

    private fun hmac(encrypted: ByteArray, iv: ByteArray, key: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        mac.update(encrypted)
        return mac.doFinal(iv)
    }

    fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

    fun String.hexToBytes(): ByteArray = removePrefix("0x").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
