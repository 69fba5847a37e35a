/*
 * Fetches a URL with a blocking HTTP GET and buffers the whole body in memory, exposing progress
 * through getProgress and a stop request through cancel. Status stays -1 until a download ends,
 * then is 0 on success with data set, 2 when cancelled, and 1 when the request fails or has no
 * content.
 */
package com.soldator.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 一个简单的下载器
 */
public class Downloader {

	private long totalLength;
	private long downloaded;
	private byte[] data;
	private int status;
	private boolean finished;

	public Downloader() {
		status = -1;
		finished = true;
		totalLength = 0;
		downloaded = 0;
	}

	/**
	 * Only sets the flag that the read loop checks after each read, so the transfer stops at the
	 * next chunk.
	 */
	public void cancel() {
		finished = true;
	}

	public void download(String url) {
		finished = false;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			try {
				HttpResponse response = httpClient.execute(httpget);
				HttpEntity entity = response.getEntity();
				// The content length is negative when the server does not send one; getProgress
				// then reports 0.
				totalLength = entity.getContentLength();
				downloaded = 0;
				InputStream instream = entity.getContent();
				if (instream != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int count;
					while ((count = instream.read(buffer)) != -1) {
						if (finished) {
							break;
						}
						baos.write(buffer, 0, count);
						downloaded += count;
					}
					// A cancelled download leaves data as it was after any earlier download.
					if (finished) {
						status = 2;
					} else {
						status = 0;
						data = baos.toByteArray();
					}
					baos.close();
					finished = true;
					return;
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		status = 1;
	}

	public byte[] getData() {
		return data;
	}

	public int getProgress() {
		if (totalLength > 0) {
			// Multiplying before dividing keeps precision: 512 of 2048 bytes gives 25.
			return (int) (downloaded * 100 / totalLength);
		} else {
			return 0;
		}
	}

	public int getStatus() {
		return status;
	}
}
