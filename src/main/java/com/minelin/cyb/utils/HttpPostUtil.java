// Multipart POST of text and file fields; reports to a Handler: what 1 = KB sent, 2 = the server's answer
// (the stored file name), 0 = failure.
package com.minelin.cyb.utils;

import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpPostUtil {
	private static final String tag = HttpPostUtil.class.getSimpleName();
	private static final String BOUNDARY = "----HttpPostUtilBoundary";
	private final String mUrl;
	/**
	 * Insertion order is kept, so parts go out in the order added; adding the same name again
	 * replaces the earlier value.
	 */
	private final Map<String, String> mTexts = new LinkedHashMap<String, String>();
	private final Map<String, File> mFiles = new LinkedHashMap<String, File>();

	public HttpPostUtil(String url) {
		mUrl = url;
	}

	public void addTextParameter(String name, String value) {
		mTexts.put(name, value);
	}

	public void addFileParameter(String name, File file) {
		mFiles.put(name, file);
	}

	/**
	 * Blocking network I/O, so it must run off the main thread; all text parts are written before
	 * any file part, whatever order they were added in.
	 */
	public void uploadFile(Handler handler) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// Chunked streaming sends the body as it is written instead of buffering all of it to
			// learn its length.
			conn.setChunkedStreamingMode(8192);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			for (Map.Entry<String, String> e : mTexts.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			}
			long sent = 0;
			byte[] buf = new byte[1024];
			for (Map.Entry<String, File> e : mFiles.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"; filename=\"" + e.getValue().getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(e.getValue());
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
					sent += n;
					// The count is cumulative across files and in whole kilobytes: after 1536
					// bytes the message carries "1"; one message goes out per buffer read.
					handler.obtainMessage(1, String.valueOf(sent / 1024)).sendToTarget();
				}
				in.close();
				// Ends the file data so the next boundary starts on its own line.
				out.write("\r\n".getBytes());
			}
			// The closing boundary; with no parameters at all, the body is only this line.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes());
			out.close();
			// Any status other than 200 reports what 0 without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(tag, "upload answered " + conn.getResponseCode());
				handler.sendEmptyMessage(0);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			for (int n; (n = in.read(buf)) > 0;) {
				answer.write(buf, 0, n);
			}
			in.close();
			// Trimmed so a trailing line break does not become part of the returned name.
			handler.obtainMessage(2, answer.toString("UTF-8").trim()).sendToTarget();
		} catch (Exception e) {
			Log.e(tag, "upload failed", e);
			handler.sendEmptyMessage(0);
		}
	}
}
