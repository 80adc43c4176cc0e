package org.valtebex.app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Encrypt {

	// Lowercase hexadecimal MD5 of text (UTF-8), 32 characters.
	public String md5(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// Masking makes the signed byte 0..255, so -1 gives ff rather than ffffffff.
				String h = Integer.toHexString(b & 0xff);
				// Pads one-digit values, so 10 becomes 0a and each byte adds exactly two
				// characters.
				if (h.length() == 1)
					hex.append('0');
				hex.append(h);
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			// Wraps the checked exceptions so callers need no try block.
			throw new RuntimeException(e);
		}
	}
}
