/*
 * Encrypts text with RSA, PKCS1 padding and Base64, and decrypts it again, using keys passed in by
 * the caller, typically from KeyStoreService.getKeyPair. A single Cipher is kept, and each call
 * sets its mode again before use.
 */
package app.security

import android.util.Base64
import java.security.Key
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

open class RsaCipher {

    val keyStoreService: KeyStoreService
    val cipher: Cipher

    constructor(keyStoreService: KeyStoreService) {
        this.keyStoreService = keyStoreService
        // This transformation must match the block mode and padding set on the keystore key, or
        // init rejects the key.
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    }

    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    open fun decrypt(data: String, key: Key): String {
        // Calling init on every call resets the shared cipher, so a mode set by an earlier encrypt
        // does not carry over.
        cipher.init(Cipher.DECRYPT_MODE, key)
        try {
            // Base64.DEFAULT accepts the line breaks that encrypt's DEFAULT output adds. Bad
            // Base64 shows up as IllegalArgumentException.
            val decoded: ByteArray = Base64.decode(data, Base64.DEFAULT)

            val decrypted: ByteArray = cipher.doFinal(decoded)

            // Kotlin's String(ByteArray) decodes UTF-8, which matches toByteArray() in encrypt, so
            // text survives a round trip.
            return String(decrypted)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException()
        } catch (e: BadPaddingException) {
            throw BadPaddingException()
        } catch (e: IllegalBlockSizeException) {
            throw IllegalBlockSizeException()
        }
    }

    open fun encrypt(data: String, key: Key): String {
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // With PKCS1 padding, the UTF-8 bytes must fit in one RSA block. Longer input throws from
        // doFinal.
        val encrypted: ByteArray = cipher.doFinal(data.toByteArray())

        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }
}
