package org.valtebex.app.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetResult {

	// True when the GET answered 2xx and its body contains marker (an empty marker: any 2xx answer).
	public boolean getRESTFileContent(String url, String marker) {
		String content = getUrlContent(url);
		return content != null && content.contains(marker);
	}

	// GET of url, spaces sent as %20; the body as UTF-8 text, or null on any failure or non-2xx answer.
	public static String getUrlContent(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
			int status = connection.getResponseCode();
			if (status < 200 || status > 299)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}
}
