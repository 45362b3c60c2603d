/*
 * Reads a URL's whole body as text and parses it as one JSON object in a single blocking call.
 */
package sky.app.json.library;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * GETs a URL and parses the body; a failure is logged and gives an empty JSONObject.
 */
public class JSONParser 
{

	public JSONObject getJSONFromUrl(String url) 
	{
		try (InputStream is = new URL(url).openStream()) 
		{
			// The "\\A" delimiter matches only at the input's start, so next() returns the entire
			// stream as one token.
			return new JSONObject(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
		} 
		catch (Exception e) 
		{
			Log.e("JSONParser", "Error fetching " + url, e);
			// Callers get no exception; an empty object stands for network, read or parse failures
			// alike.
			return new JSONObject();
		}
	}

}
