/*
 * Computes the MD5 of a stream's contents and the SHA-1 of a string, each returned as a lowercase
 * hex string. md5Stream reads the stream in 1024-byte chunks into the digest and closes it once
 * the end is reached; sha1 hashes the string's ISO-8859-1 bytes. Both log any exception and return
 * null.
 */
package com.lanmetra.util.hash;

import android.util.Log;

import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Utility class used to hash generic values with MD5 and SHA-1.
 */
public class HashGenerator
{
	private static final String TAG = HashGenerator.class.getSimpleName();

	/**
	 * Return the MD5 hash of a stream
	 */
	public static String md5Stream(InputStream stream)
	{
		try
		{
			byte[] buffer = new byte[1024];
			MessageDigest digest = MessageDigest.getInstance("MD5");

			int read;
			while ((read = stream.read(buffer)) != -1)
			{
				// Only the bytes just read are hashed, because the last chunk may fill just part
				// of the buffer.
				digest.update(buffer, 0, read);
			}
			stream.close();
			return bytesToHex(digest.digest());
		}
		catch (Exception e)
		{
			Log.e(TAG, "Error hashing text: " + e.toString());
			return null;
		}
	}

	/**
	 * Return the SHA-1 hash of a arbitrary string
	 */
	public static String sha1(String text)
	{
		try
		{
			MessageDigest crypt = MessageDigest.getInstance("SHA-1");
			// ISO-8859-1 gives one byte per char, so text.length() covers every encoded byte.
			crypt.update(text.getBytes("iso-8859-1"), 0, text.length());
			return digestToHex(crypt.digest());
		}
		catch (Exception e)
		{
			Log.e(TAG, "Error hashing text: " + e.toString());
			return null;
		}
	}

	private static String bytesToHex(byte[] data)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++)
		{
			// The mask drops the sign bits that widening a negative byte brings in; byte 0xAF
			// gives 0xA here, then 0xF, appending "af".
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			do
			{
				if ((0 <= halfbyte) && (halfbyte <= 9))
				{
					buf.append((char) ('0' + halfbyte));
				}
				else
				{
					buf.append((char) ('a' + (halfbyte - 10)));
				}
				halfbyte = data[i] & 0x0F;
			} while (two_halfs++ < 1);
		}
		return buf.toString();
	}

	private static String digestToHex(byte[] digest)
	{
		StringBuffer formatted = new StringBuffer();
		for (int i = 0; i < digest.length; i++)
		{
			int hexLow = (digest[i] >>> 4) & 0x0f;
			int halves = 0;
			do
			{
				if ((0 <= hexLow) && (hexLow <= 9))
				{
					formatted.append((char) ('0' + hexLow));
				}
				else
				{
					formatted.append((char) ('a' + (hexLow - 10)));
				}
				hexLow = digest[i] & 0x0F;
			} while (halves++ < 1);
		}
		return formatted.toString();
	}
}
