/*
 * Schedules local notifications through AlarmManager and posts them when the alarm broadcast comes
 * back to this receiver. startAlarm, run on the Unity activity, packs id, name, title and label
 * into an intent aimed at this class and sets a wakeup alarm. onReceive reads those extras back,
 * builds a notification that opens the Unity proxy activity, stores the id in the package's shared
 * preferences under "androidNotificationID", and posts it. CancelNotification rebuilds the
 * matching PendingIntent to drop a scheduled alarm, the preference helpers read and write ints in
 * that same preferences file, and checkForLocalNotification messages a Unity object.
 */
package com.ObreVik.cipher.AndroidLocalNotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver 
{
	
	/**
	 * Set by the constructor, so it holds whichever AlarmReceiver was built last, including ones
	 * the system creates to deliver a broadcast.
	 */
	private static AlarmReceiver instance=null;
	static SharedPreferences packagePrefs;
	
	public AlarmReceiver ()
	{
		instance = this;
	}
	
	/**
	 * Creates a receiver only when none has been built yet; otherwise it returns the last one
	 * built.
	 */
	public static AlarmReceiver instance()
	{
		if(instance==null)
		{
			instance = new AlarmReceiver();
		}
		return instance;
	}
	
    static Context mContext;
    
    
    
    /**
     * Needs UnityPlayer.currentActivity to be set. secondsFromNow is added to the current time, so
     * 60 schedules the alarm one minute ahead.
     */
    public static void startAlarm(int id , String name,String title,String label,int secondsFromNow) 
    {
    	Activity act = UnityPlayer.currentActivity;
        
    	Log.i("Unity", "startAlarm...");
    	
        Calendar c = Calendar.getInstance();
        // A zero or negative offset gives a time already past, which AlarmManager fires at once.
        c.add(Calendar.SECOND, secondsFromNow);
         
        long alarmTime = c.getTimeInMillis();
        Log.i("Unity", "alarm time +" + secondsFromNow);
        
        AlarmManager am=(AlarmManager)act.getSystemService(Activity.ALARM_SERVICE);
        Intent alarmIntent = new Intent(act, AlarmReceiver.class);
        alarmIntent.putExtra("id", id);
        alarmIntent.putExtra("name", name);
        alarmIntent.putExtra("title", title);
        alarmIntent.putExtra("label", label);
        
        // The id is the request code. CancelNotification must rebuild the same code and target
        // class to match this alarm. FLAG_UPDATE_CURRENT puts the new extras into a pending one.
        PendingIntent pi = PendingIntent.getBroadcast(act, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        // RTC_WAKEUP uses wall-clock time and wakes the device; setting again with a matching
        // PendingIntent replaces the earlier alarm.
        am.set(AlarmManager.RTC_WAKEUP, alarmTime, pi);
        
    }

    @Override
    public void onReceive(Context context, Intent intent) 
    {
        Log.d("Unity", "Alarm Recieved!");
    	
    	NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	
    	Bundle extras = intent.getExtras();
    	        
        Resources res = context.getResources();
        
        // An intent with no id extra reads as 0.
        int id = intent.getIntExtra("id", 0);
        
        Class<?> proxyActivityClass ;
        
    	// The activity is looked up by name at runtime; if it cannot be loaded, no notification is
    	// posted.
    	try 
    	{
    		ClassLoader loader = context.getClassLoader();    		
		    proxyActivityClass = loader.loadClass("com.unity3d.player.UnityPlayerProxyActivity");
		}
		catch (ClassNotFoundException e) 
		{
			e.printStackTrace();
			return;
		}
		
    	PackageManager pm=context.getPackageManager();
		
		try 
		{
			// The result is not kept; a failed lookup only ends the method before anything is
			// posted.
			pm.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
			return;
		}
		
		
    	
    	Intent notificationIntent = new Intent(context, proxyActivityClass);
    	// Request code 0 and no extras, so every notification shares one content intent that opens
    	// the proxy activity.
    	PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

    	Notification.Builder builder = new Notification.Builder(context);
    	
    	builder.setContentIntent(contentIntent)
	           .setWhen(System.currentTimeMillis())
	           .setAutoCancel(true)
	           .setContentTitle((String)extras.get("title"))
	           .setContentText((String)extras.get("label"));
	           
    	// setColor exists only from API 21, hence the version check.
    	if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP)
           	builder.setColor(Notification.COLOR_DEFAULT);
    		   
    	// Both icons are found by resource name at runtime; getIdentifier gives 0 when a name is
    	// not present.
    	builder.setSmallIcon(res.getIdentifier("notify_icon_small", "drawable", context.getPackageName()));
    	builder.setLargeIcon(BitmapFactory.decodeResource(res, res.getIdentifier("notify_icon_big", "drawable", context.getPackageName())));    	    	
    	
    	builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    	builder.setVibrate(new long[] { 1000, 1000});
    	builder.setLights(Color.GREEN, 3000, 3000);
    	
    	// Store the id in the preferences:
		packagePrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = packagePrefs.edit();
		
		// Only 2 and 3 keep their value; any other id, such as 5, is stored and posted as 0, so it
		// replaces an earlier notification shown with id 0.
		if (id!=2 && id!=3)
			id = 0;		
		
		editor.remove("androidNotificationID");
		editor.putInt("androidNotificationID", id);
		// commit writes synchronously, so the stored id is on disk before the notification is
		// posted.
		editor.commit();
		
		packagePrefs.getInt("androidNotificationID", 0);
		
		Log.d("Unity", "preference id");
		Log.d("Unity", "+p+");
		
		Log.i("Unity", "notify("+ id +") with " + extras.get("title") + ", " + extras.get("label"));
		
    	
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
        
    }
    
    /**
     * Reads an int despite the name, giving 0 when the key is absent.
     */
    public static int getPreferenceString(String prefKey, Context context)
	{
		//Retrieve the values
		SharedPreferences prefData = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		return prefData.getInt(prefKey, 0);
	}

	/**
	 * Writes an int to the package-named preferences file that onReceive also uses, committing
	 * synchronously.
	 */
	public static void setPreferenceString(String prefKey, int prefValue, Context context)
	{
		//Set up a register for writing to the SharedPreferences

		SharedPreferences prefData = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefData.edit();
		editor.putInt(prefKey, prefValue);
		editor.commit();
	}
    
    /**
     * Cancels only when id equals the request code given to startAlarm; intent extras play no part
     * in the match. A notification already posted stays up.
     */
    public static void CancelNotification(int id)
    {
    	Activity currentActivity = UnityPlayer.currentActivity;
    	
		AlarmManager am=(AlarmManager)currentActivity.getSystemService(Activity.ALARM_SERVICE);
		Intent intent = new Intent(currentActivity, AlarmReceiver.class);
		
		PendingIntent pendingIntent = PendingIntent.getBroadcast(currentActivity, id, intent, 0);
		am.cancel(pendingIntent);
    }       
    
    //Function called from unity to callback and send parameter
    public static void checkForLocalNotification()
	{		
		Log.d("Unity", "Calling unity function OnLocalNotificationRecieved");
		// Sends the fixed text to the OnLocalNotificationReceived method of the Unity object named
		// "Primary Camera".
		UnityPlayer.UnitySendMessage("Primary Camera", "OnLocalNotificationReceived", "returnedFromPlugin");
		
	}
}
