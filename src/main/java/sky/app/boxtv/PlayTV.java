/*
 * Shows the layout's VideoView and starts it on the URL read from the launching intent's "tv_url"
 * extra.
 */
package sky.app.boxtv;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import red.app.livestream.R;

/**
 * Plays the stream URL that LoadActivity passes under the "tv_url" extra.
 */
public class PlayTV extends Activity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout has to be set before findViewById, or the lookup finds no view.
		setContentView(R.layout.activity_play_tv);
		VideoView videoView = findViewById(R.id.video_view);
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("tv_url")));
		videoView.start();
	}

}
