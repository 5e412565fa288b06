/*
 * Two-way binding between a RadioGroup and a value stored in the tag of each RadioButton. The bind
 * methods check the button whose tag equals the bound value and install a listener that tells data
 * binding about user changes, and data binding then calls the matching capture method to read the
 * new value back from the checked button's tag. Boolean values are encoded as the tags "true" and
 * "false".
 */
package com.selrivio.tracking.m.ui.bindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;

public class RadioBindingUtils {

    public static void bindRadioGroupSelectedValue(final RadioGroup radioGroup, final String selectedValue,
                                    final InverseBindingListener valueAttrChanged) {
        // Each binding call replaces any earlier checked-change listener, so this group has a
        // single notifier.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                valueAttrChanged.onChange();
            }
        });
        // A null value, or one that matches no tag, leaves the current check state as it is, and
        // only the first matching button is checked.
        if (selectedValue != null) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                View view = radioGroup.getChildAt(i);
                if (view instanceof RadioButton && view.getTag().equals(selectedValue)) {
                    ((RadioButton) view).setChecked(true);
                    break;
                }
            }
        }
    }

    public static String captureSelectedValue(RadioGroup radioGroup) {
        // With nothing checked the id is -1, and the lookup finds no child, so the index is
        // negative and null is returned.
        View radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        int index = radioGroup.indexOfChild(radioButton);
        if(index >= 0) {
            return (String) radioButton.getTag();
        } else
            return null;
    }

    public static void bindRadioGroupSelectedBooleanValue(final RadioGroup radioGroup, final Boolean selectedValue,
                                           final InverseBindingListener valueAttrChanged) {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                valueAttrChanged.onChange();
            }
        });
        if (selectedValue != null) {
            // The tag strings must be exactly "true" and "false" for a match.
            String selectedValueStr = selectedValue ? "true" : "false";
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                View view = radioGroup.getChildAt(i);
                if (view instanceof RadioButton && view.getTag().equals(selectedValueStr)) {
                    ((RadioButton) view).setChecked(true);
                    break;
                }
            }
        }
    }

    public static Boolean captureSelectedBooleanValue(RadioGroup radioGroup) {
        View radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        int index = radioGroup.indexOfChild(radioButton);
        if(index >= 0) {
            // Any tag other than "true" reads as false.
            return ((String) radioButton.getTag()).equals("true");
        } else
            return null;
    }

}
