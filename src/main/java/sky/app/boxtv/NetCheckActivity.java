/*
 * Shows only the activity_net_check layout, the screen MyReceiver opens when no network is
 * connected.
 */
package sky.app.boxtv;

import android.app.Activity;
import android.os.Bundle;

import red.app.livestream.R;

public class NetCheckActivity extends Activity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net_check);
	}

}
