/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding and returns the result as a String.
 */
package app.dictionary.ui;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
	
	public static String decryptAes(String encyText,String prefKey) {
		byte[] decryptedText = null;
		try {
			 // The key string's bytes, in the platform's default charset, are the raw AES key, so
			 // their count must be a valid AES key length.
			 SecretKeySpec k = new SecretKeySpec(prefKey.getBytes(), "AES");
		      Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		      c.init(Cipher.DECRYPT_MODE, k);
		      decryptedText = c.doFinal(Base64.decode(encyText, Base64.DEFAULT));
			
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	      return new String(decryptedText);
	  }

}
