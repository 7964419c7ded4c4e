/*
 * Shows the about screen by inflating its layout; it keeps no state and handles no input.
 */
package com.evlevan.help911;

import android.app.Activity;
import android.os.Bundle;

public class AboutUs extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
	}

}
