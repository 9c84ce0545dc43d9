/*
 * Encrypts and decrypts byte arrays with DES, with the first argument as the data and the second
 * as the raw key bytes. Each call builds a fresh key through a SecretKeyFactory and runs one
 * Cipher over the whole input. Encryption catches every failure and returns null, while decryption
 * passes its checked exceptions to the caller.
 */
package org.elrivex.mini.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

	public static byte[] encrypt(byte[] originKey, byte[] originKey2) {
		return encryptDes(originKey, originKey2);
	}

	public static byte[] decrypt(byte[] originKey, byte[] originKey2) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return decryptDes(originKey, originKey2);
	}

	private static byte[] encryptDes(byte[] originKey, byte[] originKey2) {
		try {
			SecureRandom sr = new SecureRandom();
			// DESKeySpec uses the first 8 bytes of the key array and throws if it holds fewer;
			// here that throw is caught and the method returns null.
			DESKeySpec dks = new DESKeySpec(originKey2);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(dks);
			// The bare "DES" transformation leaves mode and padding to the provider default, and
			// decryptDes builds its cipher the same way.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, key, sr);
			byte data[] = originKey;
			byte encryptedData[] = cipher.doFinal(data);
			return encryptedData;
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	private static byte[] decryptDes(byte[] originKey, byte[] originKey2) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		byte rawKeyData[] = originKey2;
		DESKeySpec dks = new DESKeySpec(rawKeyData);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key, sr);
		byte encryptedData[] = originKey;
		byte decryptedData[] = cipher.doFinal(encryptedData);
		return decryptedData;
	}
}
