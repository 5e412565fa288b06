/*
 * Maps bound values onto an ImageView: drawable level for state flags, speed and quality mark,
 * background for how recent a time is, and a remote icon loaded with Picasso. Each level value
 * chooses an entry of a level-list drawable that the layout supplies.
 */
package com.selrivio.tracking.m.ui.bindings;

import android.widget.ImageView;

import com.selrivio.engine.view_model.view_model.DriverQualityChartViewModel;
import com.selrivio.tracking.m.R;
import com.squareup.picasso.Picasso;

public class ImageBindingUtils {

    public static void setLevel(ImageView imgView, int level) {
        imgView.setImageLevel(level);
    }

    public static void setLevel(ImageView imgView, boolean inProgress) {
        // Level 1 means in progress and level 0 means idle.
        imgView.setImageLevel(inProgress ? 1 : 0);
    }

    public static void setImage(ImageView imgView, String url) {
        // A null or empty URL leaves the current image untouched; otherwise plain http is
        // rewritten to https, and the default unit icon is shown while loading and on error.
        if (url != null && !url.isEmpty()) {
            Picasso.get()
                    .load(url.replace("http://", "https://"))
                    .resizeDimen(R.dimen.list_unit_icon_size, R.dimen.list_unit_icon_size)
                    .centerInside()
                    .error(R.drawable.unit_list_icon_box_layer_3_default_unit_icon)
                    .placeholder(R.drawable.unit_list_icon_box_layer_3_default_unit_icon)
                    .into(imgView);
        }
    }

    /**
     * Level 0 means no speed is known, level 1 means standing (zero or negative), and level 2
     * means moving.
     */
    public static void setLevel(ImageView imgView, Float speed) {
        int level;
        if (speed != null) {
            if (speed > 0)
                level = 2;
            else
                level = 1;
        } else
            level = 0;
        imgView.setImageLevel(level);
    }

    /**
     * image0 - norm
     * image1 - bad
     */
    public static void setQualityMark(ImageView imgView, DriverQualityChartViewModel.QualityMark qualityMark) {
        switch (qualityMark) {
            case Bad:
                imgView.setImageLevel(1);
                break;
            default:
                imgView.setImageLevel(0);
                break;
        }
    }

    /**
     * time is in epoch seconds, and null counts as 0, which makes the difference huge and selects
     * the second offline background. For example, a time 20 minutes old gives a diffSec of 1200,
     * which is over 900 and within 3600, so the first offline background is used. A time in the
     * future gives a negative difference and the normal background.
     */
    public static void setTime(ImageView imgView, Long time) {
        if (time == null) time = 0L;
        long diffSec = System.currentTimeMillis() / 1000 - time;
        if (diffSec <= 15 * 60) {
            imgView.setBackgroundResource(R.drawable.list_unit_icon_bg);
        } else if (diffSec > 15 * 60 && diffSec <= 60 * 60) {
            imgView.setBackgroundResource(R.drawable.list_unit_icon_bg_offline1);
        } else if (diffSec > 60 * 60) {
            imgView.setBackgroundResource(R.drawable.list_unit_icon_bg_offline2);
        }
    }

}
