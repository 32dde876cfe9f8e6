/*
 * Stand-in for the device key store ("AndroidKeyStore"), which Robolectric does not provide.
 * Registered for the start and the tests only (AndroidKeyStoreProvider.install()). It keeps RSA key
 * pairs in memory under their alias: KeyPairGenerator "RSA" makes a pair for the alias of the
 * KeyGenParameterSpec it is given and stores it, KeyStore answers containsAlias, getKey and
 * getCertificate (whose public key is the pair's).
 */
package stubs.host;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {
  /**
   * Keys live only in this static map, so they are lost when the process ends or a sandbox loads
   * fresh classes, while the device key store keeps them across restarts.
   */
  static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

  public AndroidKeyStoreProvider() {
    super("AndroidKeyStore", "1.0", "in-memory stand-in for the device key store");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyPairGenerator.RSA", Generator.class.getName());
  }

  /** Registers the provider (again: each Robolectric sandbox loads its own copy of the classes). */
  public static void install() {
    Security.removeProvider("AndroidKeyStore");
    Security.addProvider(new AndroidKeyStoreProvider());
  }

  public static final class Generator extends KeyPairGeneratorSpi {
    private String alias;

    @Override public void initialize(int keysize, SecureRandom random) {
      throw new UnsupportedOperationException("the key store needs a KeyGenParameterSpec");
    }

    @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException {
      if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException();
      alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
    }

    @Override public KeyPair generateKeyPair() {
      try {
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        // Every pair is 2048-bit here: the spec's key size, purposes and other settings are
        // ignored, whereas the device key store generates keys to them.
        rsa.initialize(2048);
        KeyPair pair = rsa.generateKeyPair();
        KEYS.put(alias, pair);
        return pair;
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
  }

  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) {
      KeyPair pair = KEYS.get(alias);
      return pair == null ? null : pair.getPrivate();
    }

    @Override public Certificate engineGetCertificate(String alias) {
      KeyPair pair = KEYS.get(alias);
      // This certificate is not an X509Certificate and its verify checks nothing, unlike the
      // device key store's X.509 certificates, so a cast to X509Certificate fails here.
      return pair == null ? null : new PublicKeyCertificate(pair.getPublic());
    }

    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public Certificate[] engineGetCertificateChain(String alias) {
      Certificate c = engineGetCertificate(alias);
      return c == null ? null : new Certificate[] {c};
    }
    @Override public Date engineGetCreationDate(String alias) { return null; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    @Override public void engineLoad(InputStream stream, char[] password) {}
    @Override public void engineStore(OutputStream stream, char[] password) {
      throw new UnsupportedOperationException();
    }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }
  }

  /** The key store's certificate: it only carries the pair's public key. */
  static final class PublicKeyCertificate extends Certificate {
    private final PublicKey key;

    PublicKeyCertificate(PublicKey key) {
      super("X.509");
      this.key = key;
    }

    @Override public PublicKey getPublicKey() { return key; }
    @Override public byte[] getEncoded() { return key.getEncoded(); }
    @Override public void verify(PublicKey k) {}
    @Override public void verify(PublicKey k, String sigProvider) {}
    @Override public String toString() { return "certificate of " + key.getAlgorithm() + " key"; }
  }
}
