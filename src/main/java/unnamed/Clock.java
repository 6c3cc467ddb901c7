package unnamed;

import java.util.Calendar;

public final class Clock {
	private Clock() {}

	/**
	 * The current time as text: the time of day, with the date before it when withDate is set.
	 */
	public static String now(boolean withDate) {
		Calendar calendar = Calendar.getInstance();
		String time = twoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigits(calendar.get(Calendar.MINUTE));
		if (!withDate) return time;
		return twoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "." + twoDigits(calendar.get(Calendar.MONTH) + 1) + "."
				+ calendar.get(Calendar.YEAR) + " " + time;
	}

	private static String twoDigits(int value) {
		return (value < 10) ? "0" + value : String.valueOf(value);
	}
}
