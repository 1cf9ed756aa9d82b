/*
 * Contract for reversible string encryption of stored values.
 */
package com.dravalin.share.crypto

/**
 * Symmetric encryption of strings; decrypt(encrypt(s)) == s.
 */
interface Encryptor {
    fun encrypt(plain: String): String

    fun decrypt(encrypted: String): String
}
