/*
 * A small settings dialog shown in the top corner of the map. It has switches for traffic and for
 * zones, plus a list of map tile types. Each change is written to MainPrefs first, then a
 * MapSettingsChangedEvent is posted on the default EventBus so map screens can react. The window
 * is not dimmed, so the map stays visible while settings change.
 */
package com.selrivio.tracking.m.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.R;
import com.selrivio.tracking.m.events.MapSettingsChangedEvent;
import com.selrivio.tracking.m.ui.adapter.SimpleStringAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapSettingFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_map_settings, null);

        // Runs in onCreateView, before the platform DialogFragment sets the dialog's content. This
        // is why requestWindowFeature can still remove the title without throwing.
        setLayoutParams();
        findViews(v);
        return v;
    }

    private void setLayoutParams() {
        final Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchors the window to the top-end corner. The same dimension is used as both the x and y
        // offset from that corner.
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.x = wlp.y = getResources().getDimensionPixelSize(R.dimen.map_dialog_padding);
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removes the default dimming so the map behind stays fully visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(wlp);
    }

    private void findViews(final View v) {
        // Init close button
        v.findViewById(R.id.close).setOnClickListener(this);

        // Init traffic switch
        CompoundButton trafficSwitch = (CompoundButton) v.findViewById(R.id.switchTraffic);
        // Each switch's state is set before its listener is attached, so loading the saved value
        // does not fire onCheckedChanged or post an event.
        trafficSwitch.setChecked(MainPrefs.INSTANCE.getTrafficSwitch());
        trafficSwitch.setOnCheckedChangeListener(this);

        // Init zones switch
        CompoundButton zonesSwitch = (CompoundButton) v.findViewById(R.id.switchZones);
        zonesSwitch.setChecked(MainPrefs.INSTANCE.getShowGeofencies());
        zonesSwitch.setOnCheckedChangeListener(this);

        // Init map type list
        RecyclerView mapTypeRecycler = (RecyclerView) v.findViewById(R.id.mapTypeRecycler);
        // The list shows entries from osm_map_type_keys. A click looks up the entry at the same
        // position in osm_map_type_values, so both arrays must have the same length and order.
        List<String> items = Arrays.asList(getResources().getStringArray(R.array.osm_map_type_keys));
        SimpleStringAdapter mapTypeRecyclerAdapter = new SimpleStringAdapter(v.getContext(),
                items, android.R.layout.simple_list_item_1, android.R.id.text1);
        mapTypeRecyclerAdapter.setClickListener(new SimpleStringAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<String> mapTypesKeys =  Arrays.asList(getResources().getStringArray(R.array.osm_map_type_values));
                String tileSourceName = mapTypesKeys.get(position);

                if (tileSourceName != null) {
                    MainPrefs.INSTANCE.setMapType(tileSourceName);
                }

                // 0: map tile changed
                EventBus.getDefault().post(new MapSettingsChangedEvent(0));
            }
        });
        mapTypeRecycler.setAdapter(mapTypeRecyclerAdapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switchTraffic: {
                boolean value = !MainPrefs.INSTANCE.getTrafficSwitch();
                MainPrefs.INSTANCE.setTrafficSwitch(value);
                // 1: traffic setting changed
                EventBus.getDefault().post(new MapSettingsChangedEvent(1));
                break;
            }

            case R.id.switchZones: {
                boolean value = !MainPrefs.INSTANCE.getShowGeofencies();
                MainPrefs.INSTANCE.setShowGeofencies(value);
                // One zones switch controls two settings: geofences and points of interest are
                // always stored with the same value.
                MainPrefs.INSTANCE.setShowPois(value);
                // 2: zones setting changed
                EventBus.getDefault().post(new MapSettingsChangedEvent(2));
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
        }
    }
}
