package com.evlevan.help911;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/*Edits Name, Number and sendTo in the default SharedPreferences, which Home rereads in onResume*/
public class Settings extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}

}
