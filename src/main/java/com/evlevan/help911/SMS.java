package com.evlevan.help911;

import android.telephony.SmsManager;

import java.util.ArrayList;

public class SMS {

	private String SendTo;
	private String Message;
	
	public SMS(String To, String Info)
	{
		SendTo=To;
		Message=Info;
	}
	
	/**
	 * Returns true whenever no exception escapes. A failure of the multipart send reaches the
	 * caller instead.
	 */
	public boolean sendMessage()
	{
		SmsManager smsManager=SmsManager.getDefault();
		try
		{
			smsManager.sendTextMessage(SendTo, null, Message, null, null);
		}
		catch (Exception e)
		{
			// Fall back to a multipart message, e.g. when the text is too long for one SMS
			ArrayList<String> message=smsManager.divideMessage(Message);
			smsManager.sendMultipartTextMessage(SendTo,null, message,null,null);
		}
		return true;
	}
	
}
