/*
 * Carries navigation commands as integer codes. start posts MAIN, MAIN_CLEAR_HISTORY, MAP or BACK
 * (0, 1, 2 and -1), and the source-only ActionType annotation lets tooling check that callers pass
 * these codes.
 */
package com.selrivio.engine.view_model.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NavigationLiveData extends SingleLiveData<Integer> {
    //Constants
    public static final int MAIN = 0;
    public static final int MAIN_CLEAR_HISTORY = MAIN + 1;
    public static final int MAP = MAIN_CLEAR_HISTORY + 1;
    public static final int BACK = -1;

    public void start(@ActionType int value) {
        setValue(value);
    }

    @IntDef({MAIN, MAIN_CLEAR_HISTORY,MAP, BACK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
    }
}
