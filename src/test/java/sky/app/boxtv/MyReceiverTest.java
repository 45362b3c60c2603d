/*
 * Robolectric tests for the manifest-declared connectivity receiver. Each test broadcasts
 * CONNECTIVITY_ACTION, idles the main looper so the receiver runs, and inspects the intent it
 * started. With a network it must reopen LoadActivity. Without one it must toast, then open
 * NetCheckActivity with exact flags and its message text.
 */
package sky.app.boxtv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest 
{
	private final Application app = RuntimeEnvironment.getApplication();

	// Sends a connectivity change to the manifest's receiver; returns the activity it started.
	private Intent broadcast() 
	{
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Broadcast delivery is queued on the main looper and runs only when the looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private String resolve(Intent intent) 
	{
		// The activity is resolved through the package manager rather than read from the intent,
		// so implicit intents are checked too.
		return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	@Test
	public void connectedReopensLoader() 
	{
		assertEquals(LoadActivity.class.getName(), resolve(broadcast()));
	}

	@Test
	public void disconnectedOpensNetCheck() 
	{
		// A null active network is what the receiver treats as disconnected.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Intent started = broadcast();
		assertEquals("Lost Internet Connectivity.", ShadowToast.getTextOfLatestToast());
		assertEquals(NetCheckActivity.class.getName(), resolve(started));
		// Exact equality means no flag beyond these two; NEW_TASK is required when starting an
		// activity from a receiver's context.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
		NetCheckActivity screen = Robolectric.buildActivity(NetCheckActivity.class, started).setup().get();
		// The screen's content view must be a single TextView.
		assertEquals("No Internet connection", ((TextView) shadowOf(screen).getContentView()).getText());
	}
}
