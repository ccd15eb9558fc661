/*
 * Holds a memory snapshot and derives used bytes and used percentage from total and available.
 */
package core;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class MemoryStats
{
	public long total;
	public long available;
	public long threshold;
	public boolean lowMemory;
	
	public long getUsed()
	{
		return total-available;
	}

	public BigDecimal getUsedPercent()
	{
		// Rounds to two significant digits, so 3000 used of 4000 gives 75. A total of 0 gives a
		// non-finite double, which BigDecimal.valueOf rejects with NumberFormatException.
		final MathContext mathContext = new MathContext (2,RoundingMode.HALF_EVEN);
		double uses = getUsed();
		return BigDecimal.valueOf((uses / total) * 100d).round(mathContext);
	}

}
