/*
 * Robolectric tests that drive the launcher activity against a local HTTP server serving /tv.json,
 * or against no server at all. Each test serves a body first if it needs one, then launches,
 * advances the main looper four seconds, and checks which activity was started and with what
 * "tv_url". The offline test skips the network and calls workOffline directly. The server is
 * stopped after every test so the next one can bind the same port again.
 */
package sky.app.boxtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import red.app.livestream.R;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest 
{
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@After
	public void stopServer() 
	{
		// Tests that never call serve leave server null.
		if (server != null) 
		{
			// A zero delay frees the port at once for the next test's bind.
			server.stop(0);
		}
	}

	// Serves the body at server_url.
	private void serve(String body) throws Exception 
	{
		// The port is fixed, so a server left running would make the next serve fail to bind.
		server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/tv.json", exchange -> {
			// The declared length counts chars, which matches the bytes written only while bodies
			// are ASCII, as every body here is.
			exchange.sendResponseHeaders(200, body.length());
			exchange.getResponseBody().write(body.getBytes());
			exchange.close();
		});
		server.start();
	}

	// Starts the launcher activity; returns what it started after the loader.
	private Intent launch() throws Exception 
	{
		// The activity is found through the manifest's launcher entry and loaded by class name.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage("red.app.livestream");
		Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		// Advances the paused main looper's clock so posted and delayed work runs; anything the
		// loader starts must be started within these four seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// Gives null when no activity was started.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void onlinePlaysTheServedUrl() throws Exception 
	{
		// A reply with an "info" array whose entry has success 1 and tv_url; that URL must reach
		// the player unchanged.
		serve("{\"info\":[{\"success\":1,\"tv_url\":\"http://localhost/live\"}]}");
		Intent started = launch();
		assertEquals(PlayTV.class.getName(), started.getComponent().getClassName());
		// PlayTV is built with the started intent so its onCreate reads the same extra.
		PlayTV player = Robolectric.buildActivity(PlayTV.class, started).setup().get();
		VideoView video = player.findViewById(R.id.video_view);
		assertEquals("http://localhost/live", shadowOf(video).getVideoURIString());
	}

	@Test
	public void replyWithoutInfoStartsNothing() throws Exception 
	{
		serve("{\"success\":0}");
		assertNull(launch());
	}

	@Test
	public void serverDownStartsNothing() throws Exception 
	{
		// Nothing listens on the port, so the fetch fails.
		assertNull(launch());
	}

	@Test
	public void noConnectionToastsAndStays() throws Exception 
	{
		// A null active network makes the device look disconnected before the loader checks it.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertNull(launch());
		assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlinePlaysTheResourceUrl() 
	{
		Robolectric.buildActivity(LoadActivity.class).setup().get().workOffline();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayTV.class.getName(), started.getComponent().getClassName());
		assertEquals(app.getString(R.string.offline_tv_url), started.getStringExtra("tv_url"));
	}
}
