package sky.app.boxtv;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import red.app.livestream.R;

import sky.app.json.library.JSONParser;

/**
 * Splash screen: after a 4 second wait it starts PlayTV, passing the stream URL under the "tv_url"
 * extra.
 */
public class LoadActivity extends Activity {

	public boolean workOnline;
	//To get URL FROM THE RESOURCE VALUE
	public String url;

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_INFO = "info";
	/**
	 * Both paths pass the URL to PlayTV under this key.
	 */
	private static final String TAG_TV_URL = "tv_url";

	// info JSONArray
	JSONArray info = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loader);
		
		//Whether the stream URL is fetched from the server or taken from resources
		workOnline = Boolean.parseBoolean(getResources().getString(
				R.string.work_online));

		//SHOWS THE LOADER FOR 4 SECONDS AND THEN CALLS PLAYTV
		if (isOnline()) {
			// With no connection only the toast shows; nothing is posted and the loader stays on
			// screen.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				public void run() {
					if (workOnline) {
						workOnline();
					} else {
						workOffline();
					}
				}
			}, 4000);
		}

	}

	/**
	 * Also shows a toast whenever it returns false; null network info means no active network.
	 */
	public boolean isOnline() 
	{
		
		ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) 
		{
			Toast.makeText(getBaseContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
			return false;
		} 
		else 
		{
			return true;
		}
	}

	/**
	 * The URL comes from resources, so no network request is made.
	 */
	public void workOffline() 
	{
		String tv_url = getString(R.string.offline_tv_url);
		Intent i = new Intent(LoadActivity.this, PlayTV.class);
		i.putExtra(TAG_TV_URL, tv_url);

		startActivity(i);

	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void workOnline() 
	{
		url = getString(R.string.server_url);
		// The request below runs on the UI thread, so the thread policy is relaxed to permit
		// network access there.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Creating JSON Parser instance
		JSONParser jParser = new JSONParser();

		// getting JSON string from URL
		JSONObject json = jParser.getJSONFromUrl(url);

		// Expects {"info":[{"success":...,"tv_url":...}]}; only the first element is read. A
		// missing key or an empty array throws JSONException, which is only logged, so PlayTV is
		// not started.
		try 
		{
			// Getting Array of stream details
			info = json.getJSONArray(TAG_INFO);

			// first entry holds the stream details
			JSONObject c = info.getJSONObject(0);

			// the success node must be present
			c.getString(TAG_SUCCESS);
			String tv_url = c.getString(TAG_TV_URL);

			Intent i = new Intent(LoadActivity.this, PlayTV.class);
			i.putExtra(TAG_TV_URL, tv_url);

			startActivity(i);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
