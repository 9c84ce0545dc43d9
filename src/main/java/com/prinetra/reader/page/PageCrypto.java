/*
 * Reads and writes book files at ChapterCache paths. decrypt loads a file and decrypts it with
 * DesCipher and KEY. verifySignature writes a catalog string as plain bytes.
 * verifyEncryptedSignature encrypts a chapter string with the same KEY before writing it.
 */
package com.prinetra.reader.page;

import com.prinetra.reader.chapter.ChapterCache;

import org.elrivex.mini.util.DesCipher;
import org.elrivex.mini.util.FileUtils;

/**
 * 本地目录与阅读内容的读写，阅读内容经对称加密存储
  */
public class PageCrypto {
	private  final static byte[] KEY="YOUR_CIPHER_KEY".getBytes();
	public final static String decrypt(String path){
		byte[] result=null;
		byte[] data = FileUtils.readFileBytes(path);
		 // A missing file and a failed decryption both yield an empty string rather than null.
		 if(data==null)return "";
		try {
			result = DesCipher.decrypt(data, KEY);
		    return new String(result);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	public final static boolean  verifySignature(String bookid,String str) {
		return FileUtils.writeFile(ChapterCache.getCatalogPath(bookid), str.getBytes());
	}
	public final static boolean  verifyEncryptedSignature(String bookid,String tid,String str){
		// Bytes come from the platform default charset, the same charset decrypt uses to rebuild
		// the string.
		byte[] result = DesCipher.encrypt(str.getBytes(), KEY);
		return FileUtils.writeFile(ChapterCache.chapterFilePath(bookid,tid),result);
	}
}
