/*
 * Formats bound values for TextViews and for view visibility: elapsed time, a unit-list timestamp,
 * tab-separated text and a visibility flag. Times are epoch seconds and are passed to Utils
 * formatters.
 */
package com.selrivio.tracking.m.ui.bindings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.utils.Utils;

public class TextBindingUtils {

    public static void setTime(TextView textView, long time) {
        textView.setText(Utils.timeDiffFormat(textView.getContext(), time));
    }

    public static void setTimeInUnitList(TextView textView, long time) {
        Context context = textView.getContext();
        String strDate;
        // A time of 0 is treated as unknown and shows "-"; otherwise the elapsed time is combined
        // with an optional day name. The time is passed in milliseconds so the string resource can
        // format it as a date.
        if (time != 0) {
            String strDiff = Utils.timeDiffShortFormat(context,
                    System.currentTimeMillis() / 1000 - time);
            String strDiffDay = Utils.dateName(context, time);
            strDate = strDiffDay != null ?
                    context.getString(R.string.object_list_date_format_d, time * 1000,
                            strDiff, strDiffDay) :
                    context.getString(R.string.object_list_date_format, time * 1000,
                            strDiff);
        } else {
            strDate = "-";
        }
        textView.setText(strDate);
    }

    /**
     * Puts a tab after every semicolon, and null or empty input shows "-".
     */
    public static String addTab(String uuid) {
        if (uuid == null || uuid.isEmpty())
            return "-";
        return uuid.replace(";",";\t");
    }

    /**
     * Null or empty text hides the view completely instead of leaving an empty gap.
     */
    public static int visibilityIfInit(String info) {
        if (info == null || info.isEmpty()) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }


}
