/*
 * Shows a list of FAQ entries fetched from the server. onCreate inflates the layout, makes the
 * toolbar image close the screen and then calls showFaqs. showFaqs shows a loading dialog, creates
 * a fresh adapter and an empty list, and asks FaqManager for the index. On success each returned
 * Model is cast to Faq and appended, and only then is the adapter attached and reloaded. The
 * ensure callback hides the loading dialog.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.FaqAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.FaqManager;
import com.quadaren.driver.android.models.Faq;
import com.quadaren.driver.android.models.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaqsActivity extends DriverActivity {

    private static java.lang.String TAG = "FaqsActivity";
    private ListView faqs_list  = null;
    private ImageView toolbar_image = null;
    private FaqAdapter faqAdapter = null;
    /**
     * Replaced with a new empty list on each showFaqs call and filled only inside the success
     * callback, so item positions refer to the most recent completed load.
     */
    private List<Faq> faqList = null;
    Context mContext  = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so showFaqs can build the adapter with this activity as its context.
        mContext = this;
        setContentView(R.layout.activity_faqs);

        faqs_list = findViewById(R.id.faqs_list);
        toolbar_image = findViewById(R.id.toolbar_image);

        faqs_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Faq faq = faqList.get(position);
            }
        });

        toolbar_image.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The fetch runs on every creation, including re-creation after a configuration change,
        // because nothing is restored from savedInstanceState.
        showFaqs();
    }

    public void showFaqs()
    {
        Log.d(TAG, "zz in showFaqs");
        showLoadingDialog();
        faqAdapter = new FaqAdapter(mContext);
        faqList = new ArrayList<>();

        FaqManager.getInstance().index(new ApiCallBack(FaqsActivity.this) {
            @Override
            public void onSuccess(Model[] model) {
                super.onSuccess(model);

                Log.d(TAG, "zz FaqManager onSuccess");

                // Each element is cast to Faq, so an element of any other Model subtype would
                // raise ClassCastException here.
                for (Model item_model : model) {

                    Faq faq = (Faq) item_model;
                    faqList.add(faq);
                }

                // The adapter is attached only after the list is filled, so the list view stays
                // empty until the first successful response arrives.
                faqs_list.setAdapter(faqAdapter);
                faqAdapter.setDataAndReload(faqList);
            }
            @Override
            public void ensure() {
                hideLoadingDialog();
            }
        },
        new HashMap<String, String>(),null);
    }


    @Override
    public void onBackPressed() {
        finish();
    }
}
