/*
 * Extracts a zip archive into a directory and copies streams to files. unzip skips directory
 * entries and rejects any entry whose canonical path falls outside descDir. Each file entry is
 * written through getOutputFile, which creates parent folders and re-decodes path segments as
 * GB2312. The archive is closed both on normal completion and before the rejection exception, and
 * a normal return is 0.
 */
package com.valneno.pointwall.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

	public static int unzip(File zipFile, String descDir) throws IOException {

		ZipFile zip = new ZipFile(zipFile.toString());
		Enumeration<?> entries = zip.entries();
		byte buffer[] = new byte[1024];
		ZipEntry entry;
		int count;
		while (entries.hasMoreElements()) {
			entry = (ZipEntry) entries.nextElement();
			if (entry.isDirectory()) {
				String name = descDir + entry.getName();
				String newName = new String(name.getBytes("8859_1"), "GB2312");
				continue;
			}
			File checkFile = new File(descDir, entry.getName());
			// The trailing separator matters for descDir "/data/x". "a.txt" resolves to
			// "/data/x/a.txt" and passes. "../x2/a" resolves to "/data/x2/a" and is rejected,
			// though a bare prefix test would accept it.
			if (!checkFile.getCanonicalPath().startsWith(
					new File(descDir).getCanonicalPath() + File.separator)) {
				zip.close();
				throw new IOException("Entry outside target directory: "
						+ entry.getName());
			}
			// getOutputFile creates any missing parent directories before FileOutputStream opens
			// the file.
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(getOutputFile(descDir,
							entry.getName())));
			BufferedInputStream bis = new BufferedInputStream(
					zip.getInputStream(entry));
			while ((count = bis.read(buffer, 0, 1024)) != -1)
				bos.write(buffer, 0, count);

			bis.close();
			bos.close();
		}

		zip.close();
		return 0;
	}

	private static File getOutputFile(String descDir, String fileName) {
		// Names are split on "/", the zip separator. For "a/b/c.txt", a and b become nested
		// folders under descDir and c.txt the file, each re-decoded from ISO-8859-1 bytes as
		// GB2312. A name without "/" is used unchanged.
		String s[] = fileName.split("/");
		File parent = new File(descDir);
		if (s.length > 1) {
			for (int i = 0; i < s.length - 1; i++) {
				String dir = s[i];
				try {
					// If a charset is unsupported, the segment keeps its original text.
					dir = new String(dir.getBytes("8859_1"), "GB2312");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				parent = new File(parent, dir);
			}

			if (!parent.exists())
				parent.mkdirs();
			String realName = s[s.length - 1];
			try {
				realName = new String(realName.getBytes("8859_1"), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			return new File(parent, realName);
		} else {
			return new File(parent, fileName);
		}
	}

	/**
	 * Copies the stream into the file at path, then closes both streams. A read returning 0 ends
	 * the copy as well as -1.
	 */
	public static void writeStream(InputStream is, String path)
			throws IOException {
		// Create new file
		OutputStream os = new FileOutputStream(path);
		for (int i = 1; i < 2; i++) {
			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) > 0) {
				os.write(buf, 0, len);
			}
			os.flush();
			is.close();
		}
		os.close();
	}

}
