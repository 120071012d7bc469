/*
 * Shows a list of service centers fetched from ServiceCenterManager. onCreate binds the views,
 * shows a loading dialog, installs an item click handler and starts the fetch. On success the
 * results are copied into smartPointList and handed to the adapter, and the dialog is hidden in
 * ensure. The back key and the header image both just finish the activity.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.ServiceCenterAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.ServiceCenterManager;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.ServiceCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceCenterActivity extends DriverActivity {

    private static String TAG = "ServiceCenterActivity";

    @BindView(R.id.points_listview)
    ListView points_listview;

    private ServiceCenterAdapter smartPointAdapter;
    /**
     * The item click handler reads this list by position; each showServiceCenters call replaces
     * it, and only the success callback fills it.
     */
    private List<ServiceCenter> smartPointList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_center);
        ButterKnife.bind(this);

        showLoadingDialog();
        points_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexing by list position works because the adapter is given this same list.
                ServiceCenter smartPoint = smartPointList.get(position);
                Log.d(TAG, "zz smartPoint=" + smartPoint.getName());
            }
        });

        showServiceCenters();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.imageServiceCenter})
    void onBackServiceCenter() {
        finish();
    }

    public void showServiceCenters() {
        Log.d(TAG, "zz in showServiceCenters");
        // Each call makes a fresh adapter and list, so repeated calls do not append to earlier
        // results.
        smartPointAdapter = new ServiceCenterAdapter(getContext());
        smartPointList = new ArrayList<>();

        ServiceCenterManager.getInstance().index(new ApiCallBack(ServiceCenterActivity.this) {
            @Override
            public void onSuccess(Model[] models) {
                super.onSuccess(models);
                Log.d(TAG, "zz ServiceCenterManager onSuccess");
                for (Model model : models) {
                    // Every model returned by index is cast to ServiceCenter; a model of any other
                    // type would throw ClassCastException.
                    ServiceCenter current = (ServiceCenter) model;
                    Log.d(TAG, "zz current=" + current.getName());
                    smartPointList.add(current);
                }
                // The adapter is attached only after data arrives, so the list stays empty while
                // loading.
                points_listview.setAdapter(smartPointAdapter);
                smartPointAdapter.setDataAndReload(smartPointList);
            }

            @Override
            public void ensure() {
                hideLoadingDialog();
            }
        }, new HashMap<>(), null);
    }
}
