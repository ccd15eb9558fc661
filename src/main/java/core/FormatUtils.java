/*
 * Static helpers for byte-size text, pixel-to-sp conversion and null-tolerant toString.
 */
package core;

import android.content.Context;

import java.math.BigDecimal;

public final class FormatUtils {
	public static String formatBytes(long sizeBytes)      
	{  
		BigDecimal b = BigDecimal.valueOf(sizeBytes).setScale(2,BigDecimal.ROUND_HALF_EVEN);
		BigDecimal kb = BigDecimal.valueOf(1024L);
		int unit = 0;

		// Each division keeps the scale of 2: 1536 becomes 1536.00, then 1.50, giving "1.50 KB".
		// The unit < 3 cap leaves larger sizes in GB, and negative sizes never pass the
		// comparison, so they stay in B.
		while (b.compareTo(kb) >= 0 && unit < 3) {
			++unit;
			b = b.divide(kb, BigDecimal.ROUND_HALF_UP);
		}

		switch(unit) {
			case 0: return b + " B";
			case 1: return b + " KB";
			case 2: return b + " MB";
			default: return b + " GB";
		}
	}  

	public static float pixelsToSp(final Context context, final float px) {
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}

	public static String toText(Object o)
	{
		return toTextOrDefault (o, null);
	}
	/**
	 * Returns defaultValue for null or when toString throws; toText passes null as the default.
	 */
	public static String toTextOrDefault(Object o, String defaultValue)
	{
		if(o==null)
			return defaultValue;
		try
		{
			return o.toString ();
		}
		catch(Exception e)
		{
			return defaultValue;
		}
	}
}
