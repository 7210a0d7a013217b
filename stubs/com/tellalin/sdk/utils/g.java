// Stand-in for the TELLALIN SDK's age calculation.
package com.tellalin.sdk.utils;

import java.util.Calendar;
import java.util.Date;

public class g {

    /** The age at now of one born at birth, as {years, months, days}. */
    public static int[] a(Date now, Date birth) {
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int months = today.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        int days = today.get(Calendar.DAY_OF_MONTH) - born.get(Calendar.DAY_OF_MONTH);
        if (days < 0) {
            months--;
            today.add(Calendar.MONTH, -1);
            days += today.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        if (months < 0) {
            years--;
            months += 12;
        }
        return new int[]{years, months, days};
    }
}
