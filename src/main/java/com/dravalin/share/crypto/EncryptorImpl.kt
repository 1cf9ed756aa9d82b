/*
 * decrypt reads the IV back from the first IV_SIZE bytes, so no IV is kept anywhere else, and the
 * same plain text encrypts to a different string each time.
 */
package com.dravalin.share.crypto

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC with a random IV per message. The result is Base64 of the IV followed by the cipher
 * text. The key is the SHA-256 of a fixed passphrase.
 */
class EncryptorImpl : Encryptor {

    companion object {
        private const val PASSPHRASE = "com.dravalin.share.crypto.EncryptorImpl"
        private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val IV_SIZE = 16
    }

    /**
     * The SHA-256 digest is 32 bytes, so the cipher runs AES-256, and every instance derives the
     * same key.
     */
    private val key = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(PASSPHRASE.toByteArray(Charsets.UTF_8)), "AES")

    private val random = SecureRandom()

    override fun encrypt(plain: String): String {
        val iv = ByteArray(IV_SIZE).also { random.nextBytes(it) }
        // A new Cipher is made per call, because Cipher instances hold state and cannot be shared
        // between threads.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        // For example, 5 bytes of text pad to one 16-byte block, so 32 bytes are encoded into 44
        // Base64 characters without line breaks.
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    override fun decrypt(encrypted: String): String {
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(bytes, 0, IV_SIZE))
        // Input shorter than the IV, or with bad padding, throws; ValidatorStorageImpl catches
        // such failures.
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }
}
