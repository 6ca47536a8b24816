/*
 * Wraps Java crypto primitives for RSA public-key encryption and for AES keyed by a string. Public
 * keys come either from an X.509 certificate stream or from Base64 text that Base64Util decodes
 * into an X.509 key encoding. rsaEncrypt splits plaintext into blocks small enough for PKCS#1
 * padding and concatenates the ciphertexts. The AES helpers return null on any failure, while the
 * RSA paths throw, and randomString separately builds lowercase-alphanumeric strings from
 * SecureRandom.
 */
package com.zalronor.securities.base.util;

import java.io.FileInputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

/**
 *
 * 加解密算法
 */
public class CryptoUtil {

	//读取公钥
	public static PublicKey readPublicKeyFromCertificate(FileInputStream cerPath)
			throws Exception {
		// The stream must hold a certificate CertificateFactory accepts as X.509; it is left open
		// for the caller to close.
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		PublicKey pk = null;
		X509Certificate c = null;

		//读取证书 关键代码
		c = (X509Certificate) cf.generateCertificate(cerPath);

		System.out.println("key=" + c.getPublicKey().toString());
		//获取公钥
		pk = c.getPublicKey();

		return pk;
	}

	//从base64字符串构造公钥
	public static PublicKey publicKeyFromBase64(String modulusBase64) throws Exception {

		// The text must be the Base64 form of an X.509 SubjectPublicKeyInfo encoding of an RSA
		// key.
		byte[] buff = Base64Util.decode(modulusBase64);

		X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(buff);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(bobPubKeySpec);

		return publicKey;
	}

	//分段RSA加密
	public static byte[] rsaEncrypt(byte[] srcBytes, PublicKey publicKey) throws Exception {
		if (publicKey == null) {
			return new byte[0];
		}

		// 53 bytes fits the limit stated on rsaEncryptBlock for any modulus of 512 bits or more,
		// since 512/8 - 11 = 53.
		int blockLen = 53;  //每段明文的长度
		int len = srcBytes.length;
		// E.g. 120 bytes give count 2 and remainsize 14, so blocks of 53, 53 and 14 bytes are
		// encrypted and appended in order; an exact multiple adds no extra block.
		int count = len/blockLen;//分段次数
		int remainsize = len%blockLen;//余数
		byte[] decrypted;
		List<Byte> result = new ArrayList<Byte>();
		if (count > 0) {
			byte[] res;
			for (int i = 0; i < count; ++i){
				byte[] temp = new byte[blockLen];
				System.arraycopy(srcBytes, i*blockLen, temp, 0, blockLen);

				res = rsaEncryptBlock(temp, publicKey);
				for (byte aRes : res) {
					result.add(aRes);
				}
			}

			if(remainsize > 0)
			{
				byte[] temp = new byte[remainsize];
				System.arraycopy(srcBytes, count*blockLen, temp, 0, remainsize);

				res = rsaEncryptBlock(temp, publicKey);
				for (byte aRes : res) {
					result.add(aRes);
				}
			}

		}
		else
		{
			// Input shorter than one block, including an empty array, is encrypted as a single
			// block.
			byte[] res = rsaEncryptBlock(srcBytes, publicKey);
			for (byte aRes : res) {
				result.add(aRes);
			}
		}

		// The output length is the number of blocks times the ciphertext size the key produces.
		decrypted = new byte[result.size()];
		for (int i=0;i<result.size();i++)
		{
			decrypted[i] = result.get(i);
		}
		return decrypted;
	}

	//AES加解密
	public static byte[] aesDecrypt(byte[] data, String key){
		try {
			// The key string's bytes in the platform default charset become the raw AES key, so
			// they must number 16, 24 or 32 or the cipher rejects the key and null is returned.
			byte[] encryptData = decryptWithCipher(data, toAesKey(key.getBytes()), "AES/ECB/PKCS5Padding");
			return encryptData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] aesEncrypt(byte[] data, String key){
		try {
			byte[] decryptData = encryptWithCipher(data, toAesKey(key.getBytes()), "AES/ECB/PKCS5Padding");
			return decryptData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	//加密
	private static byte[] encryptWithCipher(byte[] data, Key pubkey, String algorithm) throws Exception{
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, pubkey);

		return cipher.doFinal(data);
	}

	//解密
	private static byte[] decryptWithCipher(byte[] data, Key pubkey, String algorithm) throws Exception{
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, pubkey);

		return cipher.doFinal(data);
	}

	//将byte数组生成AES密钥key对象
	private static Key toAesKey(byte[] key){
		Key aesKey = new SecretKeySpec(key, "AES");
		return aesKey;
	}

	//RSA加密, srcBytes的长度不能超过密钥长度/8 - 11，在本方法外部使用分段处理
	private static byte[] rsaEncryptBlock(byte[] srcBytes, PublicKey publicKey) throws Exception{
		byte[] dataReturn = null;
		try {
			// A fresh Cipher per call means no cipher state carries between blocks or threads.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			dataReturn = cipher.doFinal(srcBytes);
		} catch (NoSuchAlgorithmException e) {
			// Each checked failure is rethrown as a plain Exception whose message names the kind
			// of failure.
			throw new Exception("无此加密算法");
		} catch (InvalidKeyException e) {
			throw new Exception("加密公钥非法,请检查");
		} catch (IllegalBlockSizeException e) {
			throw new Exception("明文长度非法");
		} catch (BadPaddingException e) {
			throw new Exception("明文数据已损坏");
		}
		return dataReturn;
	}

	/**
	 * 获取随机字符串
	 */
	public static String randomString(int length) {
		// Each character is drawn uniformly from 36 lowercase letters and digits; a length of zero
		// or less yields an empty string.
		Random random = new SecureRandom();
		StringBuffer buf = new StringBuffer();
		String keyWords = "abcdefghijklmnopqrstuvwxyz0123456789";
		int range = keyWords.length();
		for (int i = 0; i < length; i ++) {
			buf.append(keyWords.charAt(random.nextInt(range)));
		}
		return buf.toString();
	}

}
