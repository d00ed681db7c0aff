/*
 * Deflates a string's bytes, encoded in the given charset, into a zlib byte array, and stores the
 * total output length in a shared static field.
 */
package com.umeng.common.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

/**
 * String Compress工具类
 * 
 */
public class StringCompressor {

	/**
	 * Each compress call resets this and adds to it, so it matches the length of the array that
	 * call returns.
	 */
	public static int lastCompressedLength;

	/**
	 * 将取得的字符串压缩为byte[]
	 * 
	 * @param str
	 *            要压缩的字符串
	 * @return 返回压缩的byte[]，如果传入的参数为null/empty串，返回null值。
	 * @throws IOException
	 */
	public static byte[] compress(String str, String charSet)
			throws IOException {
		if (StringUtils.isEmpty(str)) {
			return null;
		}
		Deflater compresser = new Deflater();
		compresser.setInput(str.getBytes(charSet));
		compresser.finish();
		byte[] buf = new byte[1024 * 8];
		ByteArrayOutputStream bos = null;

		try {
			bos = new ByteArrayOutputStream();
			lastCompressedLength = 0;
			// Each deflate call fills at most the 8 KB buffer, so the output is drained in chunks
			// until the deflater reports it is finished.
			while (!compresser.finished()) {
				int i = compresser.deflate(buf);
				lastCompressedLength += i;
				bos.write(buf, 0, i);
			}
			compresser.end();
		} finally {
			if (null != bos) {
				bos.close();
			}
		}

		return bos.toByteArray();
	}

}
