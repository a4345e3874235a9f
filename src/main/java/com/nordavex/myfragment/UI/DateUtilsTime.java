package com.nordavex.myfragment.UI;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtilsTime {

    /** 秒数转为 yyyy-MM-dd HH:mm; anything not a number is returned as it is */
    public static String timedate(String time) {
        try {
            long seconds = Long.parseLong(time.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
        } catch (Exception e) {
            return time;
        }
    }
}
