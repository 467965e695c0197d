package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The file lists' dates, as dd/MM/yyyy HH:mm. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date);
    }
}
