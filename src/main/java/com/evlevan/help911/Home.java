package com.evlevan.help911;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

public class Home extends Activity {
	
	private int checkBoxes[] = {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3};
	private Button submitButton;
	private String NAME, NUMBER;
	private String sendTo;
	private boolean isFirstRun;
	
	GPSManager gps;
	String address, latitude, longitude;
	Context context;
	
	private int var;
	
	/*The SharedPrefrences are used here to store
	 * Values that will not loose value when the app is closed.
	 * e.g - Persistent Data like number, name and emergency number
	**/
	private SharedPreferences p;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		p = PreferenceManager.getDefaultSharedPreferences(this);
		/*Checking if the app is launching for the first time,
		 * if its the first time show a terms of use to user,
		 * also navigate the user to new screen to enter initial
		 * data like - number & name.
		**/
		isFirstRun = p.getBoolean("FirstRun", true);
		// FirstRun defaults to true, so a fresh install shows the disclaimer first. It is not
		// cancelable, so the user must pick a button.
		if(isFirstRun) {
			AlertDialog disclaimer = new AlertDialog.Builder(Home.this).create();
			disclaimer.setTitle("Disclaimer");
			disclaimer.setMessage("You agree to provide the 911 Emergency with your Name, phone number and your location based on your phones current GPS location. Based on this information, the police, fire department and medical emergency personnel will do everything in their power to help or save you. Also, the developers and distributor are not responsible for any damage done and this app is restricted from being copied or sold from anyone other than the distributor. ");
			disclaimer.setCancelable(false);
			disclaimer.setButton(DialogInterface.BUTTON_POSITIVE, "Agree", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The flag is cleared on Agree, before the FirstRun screen is used, so the
					// disclaimer is not shown again even if no name or number is saved; the
					// defaults then apply.
					SharedPreferences.Editor editor = p.edit();
					editor.putBoolean("FirstRun", false);
					editor.commit();
					startActivity(new Intent(Home.this, FirstRun.class));
				}
			});
			disclaimer.setButton(DialogInterface.BUTTON_NEGATIVE, "Disagree", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Disagree closes Home and leaves the flag set, so the disclaimer returns on
					// the next launch.
					finish();
				}
			});
			disclaimer.show();
		}
		setContentView(R.layout.activity_home);
		final EditText _etOptional = (EditText)findViewById(R.id.optionalText);
		Button aboutUs = (Button)findViewById(R.id.bt_aboutus);
		aboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home.this, AboutUs.class));
			}
		});
		submitButton = (Button)findViewById(R.id.bt_submit);
		gps=new GPSManager(context);
		gps.registerLocationUpdateListener();
		/*Reading phone number, name and send to where phone number from SharedPreferences*/
		NAME=p.getString("Name", "Sam");
		NUMBER=p.getString("Number", "15555550100");
		sendTo=p.getString("sendTo", "911");
		/*Click Listener for submit button*/
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					// While no address has been geocoded yet the text goes with the coordinates alone.
					address = gps.getAddress() == null ? "" : gps.getAddress().trim();
					latitude = gps.getLatitude();
					longitude = gps.getLongitude();
					/*Constructing the Message*/
					StringBuilder sb = 
							new StringBuilder(NAME+" needs ");
					int i;
					// Checked box labels are appended with no separator, e.g. Police and Fire give
					// "Sam needs PoliceFire at lat:...".
					for(i = 0; i < checkBoxes.length; i++) {
						CheckBox c = (CheckBox)findViewById(checkBoxes[i]);
						if(c.isChecked()) {
							sb.append(c.getText().toString());
						}
					}
					if(!_etOptional.getText().toString().isEmpty())
						sb.append(" because " + _etOptional.getText().toString() + " ,");
					sb.append(" at ");
					sb.append("lat:" + latitude + ", long:" + longitude);
					sb.append(" , " + address);
					sb.append(" and his/her phone number is " + NUMBER + ".");
					sb.append("Please contact via text or phone for exact location.");
					Log.i("HELP911", "Constructed Message is " + sb.toString());
					Log.i("HELP911", "Send To " + sendTo);
					SMS sms = new SMS(sendTo, sb.toString());
					// The form is cleared only after a send returns true. On an exception the
					// user's input stays for a retry.
					if(sms.sendMessage() == true) {
						Toast.makeText(Home.this, "Message Sent Successfully", Toast.LENGTH_SHORT).show();
						Log.i("MESSAGE", "Message Sent");
						for(i = 0; i < checkBoxes.length; i++) {
							CheckBox c = (CheckBox)findViewById(checkBoxes[i]);
							if(c.isChecked() == true)
								c.setChecked(false);
						}
						_etOptional.setText("");
						_etOptional.setHint("Reason (Optional)");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(Home.this, "Message Sending Failed, Try Again", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Reread here so edits saved in FirstRun or Settings apply on return without recreating
		// the activity.
		NAME=p.getString("Name", "Sam");
		NUMBER=p.getString("Number", "15555550100");
		sendTo=p.getString("sendTo", "911");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		gps.unregisterLocationUpdateListener(gps.locationListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.home, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			Intent intent = new Intent(this, Settings.class);
			startActivity(intent);
			break;
		}
		return true;
	}

}
