/*
 * Computes the SHA-1 fingerprint of this app's first signing certificate once, in the constructor,
 * as colon-separated uppercase hex. verify compares that stored value with the expected string
 * given.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureHelper {

  public Context context;
  public String appSignature = null;
  public String expectedSignature = null;

  public SignatureHelper(Context context, String expectedSignature) {
    this.context = context;
    this.expectedSignature = expectedSignature;
    this.appSignature = computeSha1();
  }

  public final String toHexString(byte[] bytes)
  {
    StringBuilder sb = new StringBuilder( bytes.length * 2 );
    for(int i=0; i<bytes.length; i++)
    {
      // toHexString sign-extends bytes, so -1 gives "ffffffff" and keeping the last two digits
      // yields "ff"; 5 is padded to "05". The result looks like "AB:05:FF", with no colon after
      // the last byte.
      String hex = Integer.toHexString(bytes[i]);
      int length = hex.length();
      if (length == 1)
        hex = "0" + hex;
      if (length > 2)
        hex = hex.substring(length - 2, length);
      sb.append(hex.toUpperCase());
      if (i < bytes.length - 1)
        sb.append(':');
    }
    return sb.toString();
  }

  @SuppressLint("PackageManagerGetSignatures")
  public String computeSha1() {
    PackageInfo pi;
    try {
      pi = context.getPackageManager().getPackageInfo(
          context.getPackageName(),
          PackageManager.GET_SIGNATURES
      );
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      pi = null;
    }

    Signature[] ss = pi != null ? pi.signatures : new Signature[0];
    // Only the first signature is used.
    byte cert[] = ss[0].toByteArray();
    InputStream input = new ByteArrayInputStream(cert);
    CertificateFactory cf = null;
    try {
      cf = CertificateFactory.getInstance("X509");
    } catch (Exception e) {
      e.printStackTrace();
    }

    X509Certificate c = null;
    if (cf != null) {
      try {
        c = (X509Certificate) cf.generateCertificate(input);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    String hexString = null;
    try {
      MessageDigest md = MessageDigest.getInstance("SHA1");
      // getEncoded returns the whole DER-encoded certificate, so this is the certificate
      // fingerprint.
      byte[] publicKey = c != null ? md.digest(c.getEncoded()) : new byte[]{};
      hexString = toHexString(publicKey);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return hexString;
  }

  public boolean verify(){
    // Both sides are trimmed, then compared exactly, so case matters: "ab:01" does not match
    // "AB:01". A null expected value returns false.
    if (expectedSignature != null) {
      appSignature = appSignature.trim();
      expectedSignature = expectedSignature.trim();
      if (appSignature.equals(expectedSignature)) {
        return true;
      }
    }
    return false;
  }
}
