/*
 * Provides a lazily built shared Gson, a MemoryStats snapshot read from ActivityManager, and a
 * main-thread runnable that clears a pending flag.
 */
package core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import core.serial.exclude.ExcludeFieldStrategy;
import core.system.MemoryInfo;

public final class MemoryUtils
{
	static int clearPending;
	/**
	 * Bound to the main looper, so posts run on the UI thread whichever thread makes them.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	public static Gson gson;

	public static Gson getGson()
	{
		// Created on first call with ExcludeFieldStrategy and a fixed date pattern, then reused.
		// The field is public, so it can also be set directly.
		if(gson==null)
		{
			gson = new GsonBuilder ().setExclusionStrategies(new ExcludeFieldStrategy ())
					.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ").create();
		}
		return gson;
	}

	public static MemoryStats getMemoryStats(Context context)
	{
		ActivityManager.MemoryInfo memoryInfo;
		ActivityManager activityManager;
		memoryInfo = new ActivityManager.MemoryInfo ();
		activityManager = (ActivityManager)
				context.getSystemService(Context.ACTIVITY_SERVICE);

		activityManager.getMemoryInfo(memoryInfo);

		final MemoryStats stats = new MemoryStats ();
		stats.available = memoryInfo.availMem;
		stats.lowMemory = memoryInfo.lowMemory;
		stats.threshold = memoryInfo.threshold;
		// totalMem exists only from API 16, so older releases take the total from
		// MemoryInfo.totalMemory instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			stats.total = memoryInfo.totalMem;
		} else {
			stats.total = MemoryInfo.totalMemory ();
		}
		return stats;
	}

	static Runnable clearRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Removes any further queued copies of itself, then resets clearPending from 1 to 0;
			// any other value is left alone.
			handler.removeCallbacks(clearRunnable);
			if(clearPending==1)
			{
				clearPending = 0;
			}
		}
	};
}
