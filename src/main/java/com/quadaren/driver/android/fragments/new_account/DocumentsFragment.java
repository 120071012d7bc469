/*
 * Receives a Driver through its arguments, shows the documentation list through
 * DocumentationFileAdapter, and starts fetching the documents each time its view is created. Its
 * buttons report to the callback inherited from BaseSignUpFragment, while the fetch shows the
 * loading indicator through callback and hides it through signUpActivity.
 */
package com.quadaren.driver.android.fragments.new_account;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.DocumentationFileAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.models.DocumentationFile;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.DocumentationFileList;

import java.util.HashMap;

import org.parceler.Parcels;

/**
 * Last sign-up step: lists the driver's documents (a row opens DocumentationFileActivity to send
 * one), shows the service centres, and hands the Driver on through onClickNext, which submits the
 * sign-up.
 */
public class DocumentsFragment extends BaseSignUpFragment {
    private static String TAG = "DocumentsFragment";

    private Driver driver;

    /**
     * The Driver is wrapped with Parceler into the arguments, which the framework keeps across
     * re-creation; onCreateView reads the "Driver" key without a check, so the fragment must be
     * built through this method.
     */
    public static DocumentsFragment getInstance(Driver driver) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Driver", Parcels.wrap(driver));

        DocumentsFragment fragment = new DocumentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_documents, container, false);

        // Read on every view creation, so driver follows the arguments each time the view is
        // rebuilt.
        driver = Parcels.unwrap(getArguments().getParcelable("Driver"));

        // The adapter's rows need a DriverActivity as context.
        ListView documents_list = view.findViewById(R.id.documents_list);
        documents_list.setAdapter(new DocumentationFileAdapter(signUpActivity));

        view.findViewById(R.id.sign_up_btn_documents_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the next button does nothing.
                if (callback != null) {
                    callback.onClickNext(driver);
                }
            }
        });

        // Where the documents are checked: the service centres, through SignUpActivity.
        view.findViewById(R.id.complete_point_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClickShowServiceCenters();
            }
        });

        // Called from onCreateView, so a rebuilt view fetches the list again; the fetch needs
        // callback and signUpActivity already set.
        loadData();
        return view;
    }

    /**
     * Fetched documents are appended to the shared DocumentationFileList, which the adapter
     * observes.
     */
    private void loadData() {
        callback.showLoading();
        DriverManager.getInstance().getDocumentList(new HashMap<String, String>(), new ApiCallBack(signUpActivity) {
            @Override
            public void onSuccess(Model[] models) {
                for (Model model : models) {
                    // Every model is cast to DocumentationFile, so a response holding another
                    // Model type throws ClassCastException here.
                    DocumentationFileList.getInstance().add((DocumentationFile) model);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure is only logged; the shared list keeps whatever it already held.
                Log.d(TAG, "Failure on getting documents");
            }

            @Override
            public void ensure() {
                super.ensure();
                signUpActivity.hideLoading();
            }
        });
    }
}
