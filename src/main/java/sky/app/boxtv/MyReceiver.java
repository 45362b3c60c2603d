/*
 * Checks each broadcast it receives for a connected active network: if there is one, it starts
 * LoadActivity in a new task; if not, it shows a toast and opens NetCheckActivity instead.
 */
package sky.app.boxtv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {
	PlayTV playtv = new PlayTV();

	public void onReceive(Context context, Intent intent) {

		if (isConnected(context)) {
			Intent pushIntent = new Intent();
			pushIntent.setClassName("red.app.livestream",
					"sky.app.boxtv.LoadActivity");
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(pushIntent);
		} else {
			Toast.makeText(context, "Lost Internet Connectivity.",
					Toast.LENGTH_LONG).show();
			Intent pushIntent = new Intent();
			pushIntent.setClassName("red.app.livestream",
					"sky.app.boxtv.NetCheckActivity");
			
			// setFlags replaces any earlier flags, so NEW_TASK must be added after it; a
			// receiver's context is not an activity, and Android needs NEW_TASK to start one from
			// it.
			pushIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(pushIntent);
		}
	}

	public boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected())
			return true;

		else
			return false;
	}
}
