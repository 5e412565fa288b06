/*
 * Two-way binding for spinners, for a login server choice and for a geo-zone size. The bind
 * methods select the matching position and install a listener that tells data binding about
 * changes, and data binding then calls the capture methods to read the value back. Geo-zone sizes
 * rely on spinner positions matching the indexes of the geozone_size_values array.
 */
package com.selrivio.tracking.m.ui.bindings;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.InverseBindingListener;

import com.selrivio.engine.view_model.view_model.LoginViewModel;
import com.selrivio.tracking.m.R;

import java.util.Arrays;

public class SpinnerBindingUtils {

    public static void bindSpinnerData(AppCompatSpinner spinner, LoginViewModel.Server server,
                                       final InverseBindingListener newTextAttrChanged) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                newTextAttrChanged.onChange();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The server is matched with equals against each adapter item, and no match selects
        // position 0; a null server leaves the selection unchanged.
        if (server != null) {
            int pos = 0;
            for (int i=0; i < spinner.getAdapter().getCount(); i++) {
                if (spinner.getAdapter().getItem(i).equals(server)) {
                    pos = i; break;
                }
            }
            spinner.setSelection(pos, true);
        }
    }

    public static LoginViewModel.Server captureSelectedValue(AppCompatSpinner spinner) {
        // The adapter's items must be Server instances for this cast to succeed.
        return (LoginViewModel.Server) spinner.getSelectedItem();
    }

    public static void bindSpinnerData(AppCompatSpinner spinner, Integer size,
                                       final InverseBindingListener newTextAttrChanged) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                newTextAttrChanged.onChange();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        if (size != null) {
            // Binary search requires geozone_size_values sorted ascending. For example, with
            // values 100, 200, 500, a size of 200 gives index 1, and a size of 300 gives a
            // negative index, which selects position 0.
            int index = Arrays.binarySearch(spinner.getContext().getResources().getIntArray(R.array.geozone_size_values), size);
            if (index >= 0)
                spinner.setSelection(index, true);
            else
                spinner.setSelection(0, true);
        }
    }

    public static int captureSelectedVsalue(AppCompatSpinner spinner) {
        int pos = spinner.getSelectedItemPosition();
        int[] values = spinner.getContext().getResources().getIntArray(R.array.geozone_size_values);
        // Position maps back to a value by index, and no selection (-1) falls back to the first
        // value.
        return -1 != pos ? values[pos] : values[0];
    }

}
