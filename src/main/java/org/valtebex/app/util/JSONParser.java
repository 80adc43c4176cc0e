package org.valtebex.app.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	// The GET answer parsed as a JSONObject, or null on any failure.
	public JSONObject getJSONFromUrl(String url) {
		String content = GetResult.getUrlContent(url);
		if (content == null)
			return null;
		try {
			return new JSONObject(content);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
