/*
 * Records points in time for several named intervals: each mark method stores the current
 * SystemClock.elapsedRealtime() reading, in milliseconds since boot and counting deep sleep, in
 * one field. The getters turn start and end pairs into durations. Every pair is read as end minus
 * start and clamped at zero, so a duration means something only after the start and then the end
 * of the same interval have been marked. Fields start at 0 until marked. The base time alone is
 * never read from the clock and comes only from the caller. A new mark overwrites the earlier one,
 * so each interval keeps only its latest start and end.
 */
package unnamed;

import android.os.SystemClock;
import com.syvetor.vipgift.StringDecoder;

public class PhaseTimer {
	/**
	 * Like every other timestamp field, this holds an elapsedRealtime() reading, or the default 0
	 * until its mark method runs.
	 */
	private long segmentEnd;

	/**
	 * Fallback end point for the overall interval, used by getStopTime and getTotalDuration when
	 * the stop mark cannot serve.
	 */
	private long lastTime;
	private long sectionEnd;

	private long rangeEnd;
	private long spanStart;

	private long sectionStart;
	private long rangeStart;

	private long spareMarker;
	/**
	 * Unlike the other fields, this value comes only from setBaseTime, so its unit and clock are
	 * whatever the caller passes.
	 */
	private long baseTime;

	private long windowStart;

	private long startTime;

	private long phaseStart;
	private long lapEnd;

	private long lapStart;
	private long phaseEnd;
	private long segmentStart;
	private long spanEnd;
	/**
	 * End of the overall interval; getStopTime treats 0 here as meaning markStopTime has not run.
	 */
	private long stopTime;

	private long windowEnd;

	/**
	 * Opens the range interval read by getRangeDuration; calling it again after markRangeEnd moves
	 * the start past the end, so the range duration clamps to 0 until the end is marked again.
	 */
	public void markRangeStart() {
		long startMillis = System.currentTimeMillis();
		rangeStart = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markSegmentEnd() {
		long startMillis = System.currentTimeMillis();
		segmentEnd = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markSegmentStart() {
		long startMillis = System.currentTimeMillis();
		segmentStart = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns the stop mark when one was taken and otherwise the last mark, so the caller gets 0
	 * only if neither markStopTime nor markLastTime has run.
	 */
	public long getStopTime() {
		long startMillis = System.currentTimeMillis();
		// This test checks only for zero. getTotalDuration uses a different test and also falls
		// back when the stop mark is earlier than or equal to the start.
		if(stopTime != 0L) {
			long elapsedMillis = System.currentTimeMillis() - startMillis;
			if (elapsedMillis >1697626609449L) {
				System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return stopTime;
		}

		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609449L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return lastTime;
	}

	/**
	 * Returns the raw elapsedRealtime() reading, not a duration; it is 0 before markStartTime
	 * runs.
	 */
	public long getStartTime() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return startTime;
	}

	/**
	 * Worked case: start 1000 and stop never marked gives 0 - 1000, which is not positive, so last
	 * minus start is used. With last at 4000 the result is 3000; with last unmarked, 0 - 1000
	 * clamps to 0. A stop at 6000 would win and return 5000 whatever the last mark is.
	 */
	public long getTotalDuration() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// Falls back to the last mark when the stop mark does not lie after the start
		return Math.max(0, stopTime - startTime > 0 ? stopTime - startTime : lastTime - startTime);
	}

	/**
	 * This and the six pair getters below share one rule: end minus start, never below zero. With
	 * the phase start at 2000 and end at 2750 the result is 750. With the end still 0 the
	 * difference is -2000 and 0 is returned. Marking only the end returns the whole
	 * elapsedRealtime() reading, since the start is still 0.
	 */
	public long getPhaseDuration() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return Math.max(0, phaseEnd - phaseStart);
	}

	/**
	 * Same clamp as the phase pair; marking the lap start twice keeps only the second reading,
	 * shortening the lap.
	 */
	public long getLapDuration() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return Math.max(0, lapEnd - lapStart);
	}

	/**
	 * A section marked end-first yields 0 rather than a negative span, so callers cannot tell a
	 * wrong order from an empty interval.
	 */
	public long getSectionDuration() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return Math.max(0, sectionEnd - sectionStart);
	}

	/**
	 * Span start and end are independent of every other pair, so marking other intervals never
	 * changes this result.
	 */
	public long getSpanDuration() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return Math.max(0, spanEnd - spanStart);
	}

	public long getBaseTime() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609449L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return baseTime;
	}

	/**
	 * Reads the window pair written by markWindowStart and markWindowEnd with the same zero floor.
	 */
	public long getWindowDuration() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return Math.max(0, windowEnd - windowStart);
	}

	/**
	 * Depends on markRangeStart and markRangeEnd having run in that order since the last restart
	 * of the range.
	 */
	public long getRangeDuration() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return Math.max(0, rangeEnd - rangeStart);
	}

	/**
	 * Segment marks come from markSegmentStart and markSegmentEnd; the difference is clamped like
	 * the others.
	 */
	public long getSegmentDuration() {
		long startMillis = System.currentTimeMillis();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return Math.max(0, segmentEnd - segmentStart);
	}

	/**
	 * Sets the end point that getTotalDuration prefers; a second call replaces the first, so the
	 * interval then runs to the later call.
	 */
	public void markStopTime() {
		long startMillis = System.currentTimeMillis();
		stopTime = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Records the fallback end point; getStopTime returns it only while the stop field is still 0.
	 */
	public void markLastTime() {
		long startMillis = System.currentTimeMillis();
		lastTime = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Starts the overall interval; marking it after markStopTime makes stop minus start
	 * non-positive, so getTotalDuration switches to the last mark.
	 */
	public void markStartTime() {
		long startMillis = System.currentTimeMillis();
		startTime = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markPhaseEnd() {
		long startMillis = System.currentTimeMillis();
		phaseEnd = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markPhaseStart() {
		long startMillis = System.currentTimeMillis();
		phaseStart = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markLapEnd() {
		long startMillis = System.currentTimeMillis();
		lapEnd = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markLapStart() {
		long startMillis = System.currentTimeMillis();
		lapStart = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markSectionEnd() {
		long startMillis = System.currentTimeMillis();
		sectionEnd = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markSectionStart() {
		long startMillis = System.currentTimeMillis();
		sectionStart = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markSpanEnd() {
		long startMillis = System.currentTimeMillis();
		spanEnd = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markSpanStart() {
		long startMillis = System.currentTimeMillis();
		spanStart = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Stores the given value as is, with no check on range or sign, and getBaseTime returns it
	 * unchanged.
	 */
	public void setBaseTime(long t) {
		long startMillis = System.currentTimeMillis();
		baseTime = t;
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markWindowEnd() {
		long startMillis = System.currentTimeMillis();
		windowEnd = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markWindowStart() {
		long startMillis = System.currentTimeMillis();
		windowStart = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Closes the range interval opened by markRangeStart; the order of the two calls decides
	 * whether getRangeDuration sees a positive gap or 0.
	 */
	public void markRangeEnd() {
		long startMillis = System.currentTimeMillis();
		rangeEnd = SystemClock.elapsedRealtime();
		long elapsedMillis = System.currentTimeMillis() - startMillis;
		if (elapsedMillis >1697626609448L) {
			System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
