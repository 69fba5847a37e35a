/*
 * Decodes the tagged strings that WebServiceClient reads from a response, and also encodes
 * optional strings on streams and builds MD5 hex digests. Each tagged value starts with a
 * two-digit tag: 11 is a flag, 13 an int, 16 a string, and 45 an array header whose length sits
 * between the tag and a colon, followed by that many elements.
 */
package com.soldator.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class CodecUtil {

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	protected static int parseTag(String line) {
		int tag = -1;
		try {
			// Any failure, such as a null or one-character line or a non-numeric prefix, leaves
			// the result at -1.
			tag = Integer.parseInt(line.substring(0, 2));
		} catch (Exception e) {
		}
		return tag;
	}

	public static String readOptionalString(DataInputStream input)
			throws IOException {
		String v = null;
		if (input.readBoolean()) {
			v = input.readUTF();
		}
		return v;
	}

	private static String toHex(byte[] digest) {
		StringBuilder stringBuilder = new StringBuilder(digest.length * 2);
		for (int i = 0; i < digest.length; i++) {
			// Masking before the unsigned shift keeps negative bytes in range: byte 0xAB gives the
			// digits a then b.
			stringBuilder.append(HEX_DIGITS[(digest[i] & 0xF0) >>> 4]);
			stringBuilder.append(HEX_DIGITS[digest[i] & 0x0F]);
		}
		return stringBuilder.toString();
	}

	public static void writeOptionalString(DataOutputStream output,
			String optionalString) throws IOException {
		if (optionalString != null) {
			output.writeBoolean(true);
			output.writeUTF(optionalString);
		} else
			output.writeBoolean(false);
	}

	protected static String[] extractArray(String[] lines, int index) {
		if (parseTag(lines[index]) == 45) {
			int length = parseLength(lines[index]);
			// Rejects a header that claims more elements than remain; for lines {"452:", "x", "y"}
			// at index 0, a length of 2 fits exactly.
			if (length < 0 || length > lines.length - index - 1)
				return null;
			String[] vArray = new String[length];
			for (int i = 0; i < length; i++)
				vArray[i] = lines[index + 1 + i];
			return vArray;
		} else
			return null;
	}

	protected static boolean isFlagSet(String tagedValue) {
		return (parseTag(tagedValue) == 11) && tagedValue.charAt(2) == '1';
	}

	protected static int parseIntValue(String tagedValue) {
		return parseTag(tagedValue) == 13 ? Integer.parseInt(tagedValue
				.substring(2)) : 0;
	}

	protected static String parseStringValue(String tagedValue) {
		return parseTag(tagedValue) == 16 ? tagedValue.substring(2) : null;
	}

	protected static int parseLength(String tagedValue) {
		// A value without a colon makes substring throw, since indexOf then returns -1.
		return Integer.parseInt(tagedValue.substring(2,
				tagedValue.indexOf(":")));
	}

	public static String md5(String any) {
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the digest of non-ASCII input depends
			// on it.
			digester.update(any.getBytes());
			return toHex(digester.digest());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
