package app.constants;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.NameId;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for dates, text, numbers and phone codes. COMPACT_SUFFIXES is filled once in the
 * static block further down.
 */
public class CommonUtils {
    /**
     * Keys are powers of 1000 from 1000 up to 10^18, each mapped to its suffix.
     * formatCompactNumber uses floorEntry on it, so it gets the largest key not above the value.
     */
    public static final NavigableMap<Long, String> COMPACT_SUFFIXES = new TreeMap<>();

    /**
     * Picks the ISO country from the SIM, then from the network, then "IN". It looks that up in
     * R.array.CountryCodes and returns "91" when no entry matches.
     */
    public static String getCountryDialCode(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String countryShort = tm.getSimCountryIso().toUpperCase();
        if ((countryShort.equals(""))) {
            countryShort = tm.getNetworkCountryIso().toUpperCase();
            if ((countryShort.equals(""))) {
                countryShort = "IN";
            }
        }
        String[] rl = ctx.getResources().getStringArray(R.array.CountryCodes);
        String[] g;

        for (String aRl1 : rl) {
            // Each entry must have the form "dialCode,ISO", with index 0 the code and index 1 the
            // country. An entry without a comma throws ArrayIndexOutOfBoundsException here.
            g = aRl1.split(",");
            if (g[1].trim().equals(countryShort.trim())) {
                return g[0];
            }
        }
        return "91";
    }

    /**
     * @param date       input date
     * @param inPattern  input date pattern
     * @param outPattern output date pattern
     * @return date if all params are correct, null otherwise
     */
    public static String reformatIstDate(String date, String inPattern, String outPattern) {
        // Any parse failure, or a null argument, lands in the catch and the method returns null.
        try {
            SimpleDateFormat inDateFormat = new SimpleDateFormat(inPattern, Locale.US);
            SimpleDateFormat outDateFormat = new SimpleDateFormat(outPattern, Locale.US);
            inDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date in = inDateFormat.parse(date);
            // Adds 5.5 h = 19,800,000 ms to the instant. Input "10:00" read as UTC comes out as
            // "15:30".
            in.setTime(in.getTime() + (long) (5.5 * 60 * 60 * 1000));
            outDateFormat.setTimeZone(TimeZone.getTimeZone("UTC+05:30"));
            return outDateFormat.format(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param pattern    date pattern of input parameters
     * @param previous   previous date
     * @param current    current date
     * @return true if previous date is the day after current date within the same year, false otherwise
     */
    public static boolean isNextDay(String pattern, String previous, String current) {
        // True only when previous falls exactly one calendar day after current in the same year.
        // Dec 31 followed by Jan 1 gives false. Both dates are parsed in the device default time
        // zone.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
            Calendar prevCal = Calendar.getInstance();
            prevCal.setTime(dateFormat.parse(previous));
            Calendar curCal = Calendar.getInstance();
            curCal.setTime(dateFormat.parse(current));
            int prev = prevCal.get(Calendar.DAY_OF_YEAR);
            int cur = curCal.get(Calendar.DAY_OF_YEAR) + 1;
            return prevCal.get(Calendar.YEAR) == curCal.get(Calendar.YEAR) && prev == cur;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tried in order and the first match wins. The last pattern is anchored at the start and
     * allows zero characters, so a bare ID still matches after the URL forms fail.
     */
    public static final String[] YOUTUBE_ID_PATTERNS = {
            "\\?vi?=([^&]*)",
            "watch\\?.*v=([^&]*)",
            "(?:embed|vi?)/([^/?]*)",
            "^([A-Za-z0-9_\\-]*)"
    };

    /**
     * @param pattern date pattern
     * @return UTC time according to given pattern
     */
    public static String formatUtcNow(String pattern) {
        // Unlike formatNow, this formats the current instant in UTC rather than the device zone.
        DateFormat dateFormatUtc = new SimpleDateFormat(pattern, Locale.US);
        dateFormatUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormatUtc.format(Calendar.getInstance().getTime());
    }

    /**
     * @param time time in HH:mm format
     * @return date today with given hour & minute
     */
    public static Date parseTimeToday(String time) {
        // Expects "HH:mm". A missing colon throws ArrayIndexOutOfBoundsException and a non-number
        // throws NumberFormatException. The seconds are set to 0.
        String[] split = time.split(":");
        Calendar _c = Calendar.getInstance();
        _c.set(_c.get(Calendar.YEAR), _c.get(Calendar.MONTH), _c.get(Calendar.DATE),
                Integer.parseInt(split[0]), Integer.parseInt(split[1]), 0);
        return _c.getTime();
    }

    /**
     * @param time time in HH:mm format
     * @return equivalent time in minutes
     */
    public static int timeToMinutes(String time) {
        // "01:30" gives 90.
        String[] split = time.split(":");
        return Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
    }

    /**
     * Expects "H:mm:ss" and folds hours into minutes. "1:05:00" gives "65 m" and "0:02:07" gives
     * "2 m 7 s".
     */
    public static String formatMinutesSeconds(String duration) {
        String[] split = duration.split(":");
        String minutes = String.valueOf(Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]));
        String seconds = String.valueOf(Integer.parseInt(split[2]));
        if (seconds.equalsIgnoreCase("0")) {
            return minutes + " m";
        } else {
            return minutes + " m" + " " + seconds + " s";
        }
    }

    public static String withAppPackage(String url) {
        // Prefixes the value with the app package name.
        return "co.april2019.thc." + url;
    }

    public static String toTitleCase(String input) {
        return capitalizeWords(input);
    }

    /**
     * Underscores become spaces and every word gets capitalizeFirst. The result keeps a trailing
     * space. Any exception, such as a null input, returns the fixed notification text instead.
     */
    public static String capitalizeWords(String str) {
        try {
            str = str.trim();
            String result = "";
            String[] split = str.replace("_", " ").trim().split(" ");

            for (String s : split)
                result = result.concat(capitalizeFirst(s) + " ");

            return result;
        } catch (Exception e) {
            return "You have a notification";
        }
    }

    /**
     * "5" gives "05" and "12" is returned unchanged. A non-numeric string throws
     * NumberFormatException.
     */
    public static String padTwoDigits(String s) {
        if (Integer.parseInt(s) < 10) {
            return "0" + Integer.parseInt(s);
        } else {
            return s;
        }
    }

    /**
     * Accepts only ASCII 0-9, A-Z and a-z, given as their code ranges. An empty string returns
     * true.
     */
    public static boolean isAlphanumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 48 || (c >= 58 && c <= 64)
                    || (c > 90 && c <= 96) || c > 122) {
                return false;
            }
        }
        return true;
    }


    /**
     * Lowercases everything after the first letter, so "hELLO" gives "Hello". Null or empty input
     * returns null.
     */
    public static String capitalizeFirst(String str) {
        String capitalized = null;

        if (!TextUtils.isEmpty(str)) {
            str = str.toLowerCase();
            capitalized = str.substring(0, 1).toUpperCase() + str.substring(1, str.length());
        }

        return capitalized;
    }

    /**
     * Builds first letters of words plus today's day and month, lowercased. "John Doe" on 5 March
     * gives "jd0503". A null or empty name gives "".
     */
    public static String initialsWithDayMonth(String name) {
        try {
            StringBuilder initials = new StringBuilder();
            if (!TextUtils.isEmpty(name)) {
                // Drops everything but ASCII letters, digits and spaces, so punctuation never
                // becomes an initial.
                String[] words = name.trim().replaceAll("[^0-9a-zA-Z ]", "").split(" ");
                for (String word : words) {
                    if (!TextUtils.isEmpty(word)) {
                        initials.append(word.substring(0, 1));
                    }
                }
                initials.append(CommonUtils.formatNow("ddMM"));
            }
            return initials.toString().trim().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @param youtubeUrl the url to be processed
     * @return the generated ID
     */
    public static String extractYoutubeId(String youtubeUrl) {
        // Returns the first group of the first pattern that matches the URL once its host prefix
        // is stripped.
        String id = null;
        youtubeUrl = stripYoutubePrefix(youtubeUrl);
        for (String pattern : YOUTUBE_ID_PATTERNS) {
            Matcher matcher = Pattern.compile(pattern).matcher(youtubeUrl);
            if (matcher.find()) {
                id = matcher.group(1);
                break;
            }
        }
        return id;
    }

    public static String stripYoutubePrefix(String url) {
        Pattern pattern = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            // String.replace removes every literal occurrence of the matched prefix, not only the
            // leading one.
            url = url.replace(matcher.group(), "");
        }
        return url;
    }

    /**
     * @param input   raw phone number
     * @param extCode ISD code of the country
     * @return correctly formatted phone number
     */
    public static String formatPhoneWithPrefix(String input, String extCode) {
        // Keeps only digits and takes the last 10. "+91 98765-43210" with "91" gives
        // "919876543210". Fewer than 10 digits throws StringIndexOutOfBoundsException.
        char[] ch = input.trim().toCharArray();
        StringBuilder out = new StringBuilder();
        for (char c : ch) if (Character.isDigit(c)) out.append(c);
        input = String.valueOf(out);
        int length = input.length();
        return extCode + input.substring(length - 10, length);
    }

    /**
     * formats the date in IST (+05:30), whatever the device's time zone
     *
     * @param date  date to be formatted
     * @param toFmt output format pattern
     * @return formatted date
     */
    public static String formatDateIst(Date date, String toFmt) {
        try {
            SimpleDateFormat outDateFormat = new SimpleDateFormat(toFmt, Locale.US);
            // A copy of the caller's Date, 19,800,000 ms later, formatted in UTC gives the IST
            // time; the caller's Date is left as it was.
            outDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return outDateFormat.format(new Date(date.getTime() + (long) (5.5 * 60 * 60 * 1000)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param pattern date pattern
     * @return current date according to given pattern
     */
    public static String formatNow(String pattern) {
        // Uses the device default time zone. Compare formatUtcNow.
        return new SimpleDateFormat(pattern, Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * formats date to desired text date format
     *
     * @param date  date to be formatted
     * @param toFmt output format pattern
     * @return formatted date
     */
    public static String reformatDate(String date, String fromFmt, String toFmt) {
        // Parse and format both use the device default zone, so only the textual pattern changes.
        // Returns null on failure.
        try {
            SimpleDateFormat inDateFormat = new SimpleDateFormat(fromFmt, Locale.US);
            SimpleDateFormat outDateFormat = new SimpleDateFormat(toFmt, Locale.US);
            Date in = inDateFormat.parse(date);
            return outDateFormat.format(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param date date to parse
     * @param fmt  format of the passed date
     * @return Date object if all params are correct, null otherwise
     */
    public static Date parseDate(String date, String fmt) {
        // Returns null when the text does not fit the pattern.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(fmt, Locale.US);
            return dateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param date date to parse
     * @param fmt  format of the passed date
     * @return Calendar object if all params are correct, null otherwise
     */
    public static Calendar parseCalendar(String date, String fmt) {
        // Stays null when parsing fails, so callers get null rather than the current time.
        Calendar c = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(fmt, Locale.US);
            Date parsed = dateFormat.parse(date);
            c = Calendar.getInstance();
            c.setTime(parsed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * compacts a number into reusable formats - 1K,1M etc
     *
     * @param value long value to be formatted
     * @return formatted number
     */
    public static String formatCompactNumber(long value) {
        // Long.MIN_VALUE cannot be negated, so it is nudged up by one first.
        if (value == Long.MIN_VALUE) {
            return formatCompactNumber(Long.MIN_VALUE + 1);
        }
        if (value < 0) {
            return "-" + formatCompactNumber(-value);
        }
        // Values from 0 to 999 are returned as plain digits.
        if (value < 1000) {
            return Long.toString(value);
        }
        Map.Entry<Long, String> e = COMPACT_SUFFIXES.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Keeps one extra digit for the decimal. 1,234 over 100 gives 12, which shows as "1.2k".
        // 15,000 gives 150, which shows as "15k". 1,000 gives 10, which shows as "1k".
        long truncated = value / (divideBy / 10);
        // A decimal is shown only below 10 units and only when it is not .0.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    public static String formatDate(Date date, String toFmt) {
        try {
            SimpleDateFormat outputFormat = new SimpleDateFormat(toFmt, Locale.US);
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String to12HourTime(String inputTime) {
        // The parser reads 24-hour input and the output is 12-hour. "14:05" gives "02:05 PM", and
        // a parse failure gives "".
        SimpleDateFormat oldParser = new SimpleDateFormat("hh:mm a", Locale.US);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.US);
        Date date;
        String output = "";
        try {
            date = formatter.parse(inputTime);
            output = oldParser.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String insertAt(String add, String after, int at) {
        // Inserts the second string at index at. ("abcd", "X", 2) gives "abXcd". An index outside
        // 0..length throws.
        return add.substring(0, at) + after + add.substring(at);
    }

    /**
     * @param haystack cs to be searched in
     * @param needle   string to be matched
     * @return true if needle is contained in haystack, otherwise false
     */
    public static boolean containsIgnoreCase(String haystack, String needle) {
        int len = needle.length();
        if (len == 0) {
            return true; // Empty string is contained
        }
        char firstLo = Character.toLowerCase(needle.charAt(0));
        char firstUp = Character.toUpperCase(needle.charAt(0));
        // Scans start positions from the last possible one down to 0. A needle longer than the
        // haystack skips the loop and returns false.
        for (int i = haystack.length() - len; i >= 0; i--) {
            // Quick check before calling the more expensive regionMatches() method:
            char ch = haystack.charAt(i);
            if (ch != firstLo && ch != firstUp) {
                continue;
            }
            if (haystack.regionMatches(true, i, needle, 0, len)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param millis milliseconds
     * @return string representation of the parsed milliseconds
     */
    public static String formatClockDuration(long millis) {
        // Produces "MM:SS" under an hour, "HH:MM:SS" under a day and "DD:HH:MM:SS" beyond that.
        // 125,000 ms gives "02:05" and 3,725,000 ms gives "01:02:05".
        StringBuilder time = new StringBuilder();
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        if (seconds < 60) {
            if (seconds < 10) {
                time.append("00:").append("0").append(seconds);
            } else {
                time.append("00:").append(seconds);
            }
        } else if (minutes < 60) {
            if (minutes < 10) {
                time.append("0").append(minutes).append(":");
            } else {
                time.append(minutes).append(":");
            }

            // Removes the whole minutes so only the 0-59 seconds remainder is printed.
            seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);

            if (seconds < 10) {
                time.append("0").append(seconds);
            } else {
                time.append(seconds);
            }
        } else {
            if (hours >= 24) {
                if (days < 10) {
                    time.append("0").append(days).append(":");
                } else {
                    time.append(days).append(":");
                }
                // Each total is reduced by whole days before hours, minutes and seconds are
                // printed, so every field stays within its own range.
                hours = hours - TimeUnit.DAYS.toHours(days);
                minutes = minutes - TimeUnit.DAYS.toMinutes(days);
                seconds = seconds - TimeUnit.DAYS.toSeconds(days);
            }

            if (hours >= 1) {
                if (hours < 10) {
                    time.append("0").append(hours).append(":");
                } else {
                    time.append(hours).append(":");
                }
                minutes = minutes - TimeUnit.HOURS.toMinutes(hours);
                seconds = seconds - TimeUnit.HOURS.toSeconds(hours);
            }

            if (minutes < 10) {
                time.append("0").append(minutes).append(":");
            } else {
                time.append(minutes).append(":");
            }

            seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);

            if (seconds < 10) {
                time.append("0").append(seconds);
            } else {
                time.append(seconds);
            }
        }

        return time.toString().trim();
    }

    /**
     * @param timeString target date
     * @param format     pattern for the dates
     * @return relative time from now
     */
    public static String describeTimeUntil(Context context, String timeString, String format) {
        String result = "";
        Calendar cal = Calendar.getInstance();
        // Now is formatted and re-parsed with the same pattern, so both times share the pattern's
        // precision and time zone.
        String curDate = new SimpleDateFormat(format, Locale.US).format(cal.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        try {
            Date d1 = sdf.parse(curDate);
            Date d2 = sdf.parse(timeString);

            // Minutes are taken modulo 60 and hours are not, so whole days count as hours. 90
            // minutes ahead gives "in 1h, 30m" and a day and an hour ahead "in 25h".
            long diffMinutes = (d2.getTime() - d1.getTime()) / 60000;
            diffMinutes = diffMinutes % 60;

            long diffHours = (d2.getTime() - d1.getTime()) / (60 * 60 * 1000);

            // Any time less than a minute ahead counts as completed, past times included.
            if (diffHours <= 0 && diffMinutes <= 0)
                result = context.getString(R.string.event_completed);
            else if (diffHours > 0 && diffMinutes > 0)
                result = "in " + diffHours + "h, " + diffMinutes + "m";
            else if (diffHours > 0 && diffMinutes <= 0)
                result = "in " + diffHours + "h";
            else if (diffHours <= 0 && diffMinutes > 0)
                result = "in " + diffMinutes + "m";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @param millis time in millis
     * @param format format pattern
     * @return formatted date according to timezone
     */
    public static String formatMillis(long millis, String format) {
        // Formats in the device locale and time zone. Returns null if the pattern is invalid.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        SimpleDateFormat dateFormat;
        String time = null;
        try {
            dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getDefault());
            time = dateFormat.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 125,000 ms gives "2m 5s" and 90,061,000 ms gives "1 days 1h 1m 1s". Trailing spaces are
     * trimmed.
     */
    public static String formatDurationText(long millis) {
        StringBuilder time = new StringBuilder();
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        if (seconds < 60) {
            time.append("0m ").append(seconds).append("s ");
        } else if (minutes < 60) {
            time.append(minutes).append("m ");
            seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);
            time.append(seconds).append("s ");
        } else {
            if (hours >= 24) {
                time.append(days).append(" days ");
                hours = hours - TimeUnit.DAYS.toHours(days);
                minutes = minutes - TimeUnit.DAYS.toMinutes(days);
                seconds = seconds - TimeUnit.DAYS.toSeconds(days);
            }

            if (hours >= 1) {
                time.append(hours).append("h ");
                minutes = minutes - TimeUnit.HOURS.toMinutes(hours);
                seconds = seconds - TimeUnit.HOURS.toSeconds(hours);
            }
            time.append(minutes).append("m ");
            seconds = seconds - TimeUnit.MINUTES.toSeconds(minutes);
            time.append(seconds).append("s ");

        }

        return time.toString().trim();
    }

    public static String chatTimeToClock(String time, Context context) {
        String clock = "00:00:00";

        try {
            // A parse failure yields null, setTime then throws, and the catch keeps "00:00:00".
            Date date = CommonUtils.parseDate(time, context.getString(R.string.time_format_date_chat));
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            clock = "".concat(padTwoDigits(String.valueOf(c.get(Calendar.HOUR_OF_DAY)))).concat(":")
                    .concat(padTwoDigits(String.valueOf(c.get(Calendar.MINUTE)))).concat(":")
                    .concat(padTwoDigits(String.valueOf(c.get(Calendar.SECOND))));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return clock;
    }

    static {
        COMPACT_SUFFIXES.put(1000L, "k");
        COMPACT_SUFFIXES.put(1000L * 1000, "M");
        COMPACT_SUFFIXES.put(1000L * 1000 * 1000, "G");
        COMPACT_SUFFIXES.put(1000L * 1000 * 1000 * 1000, "T");
        COMPACT_SUFFIXES.put(1000L * 1000 * 1000 * 1000 * 1000, "P");
        COMPACT_SUFFIXES.put(1000L * 1000 * 1000 * 1000 * 1000 * 1000, "E");
    }

    /**
     * Calculates fees after tax is applied
     *
     * @param cost cost of the item
     * @param tax  type of tax
     * @param p    tax percent
     * @return charge after tax is applied
     */
    public static double applyFeeTax(double cost, int tax, float p) {
        // The tax is added only for fees that exclude it. Cost 100 at 18 gives 118.0, and any
        // other tax type returns the cost unchanged.
        double c2 = cost;
        if (tax == AppConstants.FEE_TAX.FEES_EXCLUDING_TAX.getValue()) {
            c2 += ((p * cost) / 100.00); //include tax
        }
        return c2;
    }

    /**
     * Comma-joins the names with no spaces. An empty list returns null rather than "".
     */
    public static String joinNames(ArrayList<NameId> list) {
        StringBuilder out = new StringBuilder();
        for (NameId nameId : list) out.append(nameId.getName()).append(",");
        String res = out.toString();
        if (res.length() > 0) {
            return res.substring(0, res.length() - 1);
        } else {
            return null;
        }
    }

}
