/*
 * Opens the AndroidKeyStore and makes sure an RSA key pair exists under the alias CIQ_KEY,
 * creating it only when the alias is missing. From API 23 the key is set up for ECB with PKCS1
 * padding. Older releases use a self-signed certificate that is valid for 20 years. getKeyPair
 * returns the stored pair for RsaCipher to use. setLocale changes the JVM default locale and the
 * resources configuration together.
 */
package app.security

import android.content.Context
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.log.Logger
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.util.Calendar
import java.util.Locale
import javax.security.auth.x500.X500Principal

class KeyStoreService {

    val context: Context
    val keyStoreProvider = "AndroidKeyStore"
    val algorithm = KeyProperties.KEY_ALGORITHM_RSA
    val keyStore: KeyStore

    constructor(context: Context) {
        this.context = context

        // The AndroidKeyStore must be loaded with a null parameter before its aliases can be read.
        keyStore = KeyStore.getInstance(keyStoreProvider).apply {
            load(null)
        }

        val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance(algorithm, keyStoreProvider)
        // The key is created only the first time. Later instances reuse the same stored pair, so
        // text encrypted earlier can still be decrypted.
        if (!keyStore.containsAlias("CIQ_KEY")) {
            Logger.logVerbose("Keystore does not have alias, creating...")

            // The key pair is generated under an English locale; the original locale is restored afterwards.
            var defaultLocale = Locale.getDefault()
            setLocale(Locale.ENGLISH)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Allows both encrypt and decrypt with ECB and PKCS1 padding, which matches the
                // RSA/ECB/PKCS1Padding transformation in RsaCipher.
                val parameter = KeyGenParameterSpec.Builder(
                    "CIQ_KEY",
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build()
                keyPairGenerator.initialize(parameter)
            } else {
                val startDate = Calendar.getInstance()
                val endDate = Calendar.getInstance()
                // The certificate runs from now until 20 years from now.
                endDate.add(Calendar.YEAR, 20)

                val parameters: KeyPairGeneratorSpec = KeyPairGeneratorSpec.Builder(context)
                    .setAlias("CIQ_KEY")
                    .setSerialNumber(BigInteger.ONE)
                    .setSubject(X500Principal("CN=CIQ_KEY CA CERTIFICATE"))
                    .setStartDate(startDate.getTime())
                    .setEndDate(endDate.getTime())
                    .build()

                keyPairGenerator.initialize(parameters)
            }

            // The pair is stored in the keystore under the alias, so the returned value is not
            // needed here.
            keyPairGenerator.generateKeyPair()
            setLocale(defaultLocale)
        }
    }

    fun getKeyPair(): KeyPair? {
        // getKey's result is cast without a null check. This method returns null only when the
        // alias has no certificate.
        val privateKey = keyStore.getKey("CIQ_KEY", null) as PrivateKey
        val publicKey = keyStore.getCertificate("CIQ_KEY")?.publicKey

        if (publicKey != null) {
            return KeyPair(publicKey, privateKey)
        }
        return null
    }

    fun setLocale(locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.getResources()
        val configuration = resources.getConfiguration()
        // Sets both the configuration locale and the JVM default, so resource lookups and
        // Locale.getDefault() agree.
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.getDisplayMetrics())
    }
}
