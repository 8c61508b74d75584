package unnamed;

import java.util.Calendar;

/**
 * Date arithmetic on ms values in the local time zone.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** Returns the start (midnight) of the day holding ms. */
    public static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Returns ms moved by the given number of calendar days. */
    public static long addDays(long ms, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** Returns the number of whole days from start to end (negative when end is earlier). */
    public static int daysBetween(long start, long end) {
        return (int)Math.round((startOfDay(end) - startOfDay(start)) / 86400000.0);
    }

    /** Returns the calendar year of ms. */
    public static int getYear(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c.get(Calendar.YEAR);
    }
}
