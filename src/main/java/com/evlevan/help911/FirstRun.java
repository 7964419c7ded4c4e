/*
 * Collects the user's name and phone number and saves them to the default shared preferences under
 * the keys "Name" and "Number". Submit saves and closes the screen only when both fields hold
 * text; otherwise it shows a toast naming the missing field. Reset empties both fields and leaves
 * any saved values unchanged.
 */
package com.evlevan.help911;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class FirstRun extends Activity  {
	
	private EditText _etName, _etNumber;
	private Button submit,reset;
	SharedPreferences p;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstrun);
		
		p=PreferenceManager.getDefaultSharedPreferences(this);
		String firstName=p.getString("Name", "Sam");
		String Number=p.getString("Number", "15555550100");
		
		_etName=(EditText)findViewById(R.id.et_name);
		_etNumber=(EditText)findViewById(R.id.et_phone);
		submit=(Button)findViewById(R.id.bt_submit);
		reset=(Button)findViewById(R.id.bt_reset);
		
		submit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The name is checked first, so when both fields are empty only the name problem
				// is reported; nothing is trimmed, so spaces alone count as entered.
				if( !_etName.getText().toString().isEmpty())
				{
					if(!_etNumber.getText().toString().isEmpty())
					{
						SharedPreferences.Editor editor=p.edit();
						editor.putString("Name", _etName.getText().toString());
						editor.putString("Number",_etNumber.getText().toString());
						// commit writes synchronously, so Home, which rereads Name and Number in
						// onResume, sees the new values when this screen finishes back to it.
						editor.commit();
						Toast.makeText(FirstRun.this, "Name & Number Set", Toast.LENGTH_SHORT).show();
						// Closing here hands control back to the screen that started this one.
						finish();
							}
					else
							{
								Toast.makeText(FirstRun.this, "Problem : Number not entered", Toast.LENGTH_SHORT).show();
							}
				}
				else
				{
					Toast.makeText(FirstRun.this, "Problem : Name not entered", Toast.LENGTH_SHORT).show();
				}
				
			}
			
		});
		
		reset.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Only the on-screen fields are cleared; saved preferences stay until the next
				// successful submit.
				_etName.setText("");
				_etNumber.setText("");
			}
			
		});
		
	}
	
		
}
