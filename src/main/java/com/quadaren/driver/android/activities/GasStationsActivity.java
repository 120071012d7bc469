/*
 * Shows a list of gas stations fetched through GasStationManager. onCreate binds the views, shows
 * the progress holder, wires item clicks and the back image, and then calls showGasStations. That
 * call requests the stations, casts each returned model to GasStation, appends it to
 * gasStationList and hands that list to the adapter. The ensure callback hides the progress holder
 * again.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.GasStationAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.GasStationManager;
import com.quadaren.driver.android.models.GasStation;
import com.quadaren.driver.android.models.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GasStationsActivity extends DriverActivity {
    private static String TAG = "GasStations";

    private ListView gas_stations_listview;
    private ImageView image_back;

    Context mContext;

    private FrameLayout pgb_holder;

    /**
     * Shared by the fetch callback and the item click handler: ListView positions index straight
     * into this list, so it must keep the same order the adapter was given.
     */
    private List<GasStation> gasStationList;
    private GasStationAdapter gasStationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_gas_stations);
        pgb_holder = findViewById(R.id.pgb_holder);
        pgb_holder.setVisibility(View.VISIBLE);
        gas_stations_listview = findViewById(R.id.gas_stations_listview);
        image_back = findViewById(R.id.image_back);
        gas_stations_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking a row only logs the station title; get(position) relies on the list and
                // the adapter holding the same items.
                GasStation gasStation = gasStationList.get(position);
                Log.d(TAG, "zz gasStation=" + gasStation.getTitle());
            }
        });
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showGasStations();
    }

    public void showGasStations() {
        Log.d(TAG, "zz in showInbox");
        // A fresh adapter and list on every call, so a repeat call does not append to earlier
        // results.
        gasStationAdapter = new GasStationAdapter(mContext);
        gasStationList = new ArrayList<GasStation>();

        GasStationManager.getInstance().index(new ApiCallBack(GasStationsActivity.this) {
            @Override
            public void onSuccess(Model[] models) {
                super.onSuccess(models);
                Log.d(TAG, "zz InboxManager onSuccess");
                for (Model model : models) {
                    // The cast assumes the manager returns GasStation instances; any other Model
                    // subtype throws ClassCastException here.
                    GasStation current = (GasStation) model;
                    Log.d(TAG, "zz current=" + current.getTitle());
                    gasStationList.add(current);
                }

                // The adapter is attached only once data has arrived, then loaded with the filled
                // list.
                gas_stations_listview.setAdapter(gasStationAdapter);
                gasStationAdapter.setDataAndReload(gasStationList);
            }

            @Override
            public void ensure() {
                // Hides the holder made visible in onCreate; this is the only place the code hides
                // it.
                pgb_holder.setVisibility(View.GONE);
            }
        }, new HashMap<String, String>(), null);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
