package com.quadaren.driver.android.fragments.new_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.utils.Utils;

import org.parceler.Parcels;

/**
 * Second sign-up step: asks the vehicle brand, the fact the password recovery checks, and hands
 * the Driver from the first step on through onClickNext.
 */
public class SecurityFragment extends BaseSignUpFragment {

    @BindView(R.id.layout_sign_up_brand)
    LinearLayout layout_sign_up_brand;
    @BindView(R.id.sign_up_brand)
    EditText sign_up_brand;
    @BindView(R.id.sign_up_brand_req)
    TextView sign_up_brand_req;

    private Driver driver;

    /**
     * The "Driver" key must match the one onViewCreated reads.
     */
    public static SecurityFragment getInstance(Driver driver) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Driver", Parcels.wrap(driver));

        SecurityFragment fragment = new SecurityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_security, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first step always builds the Driver with its Taxi, so both are set here.
        driver = Parcels.unwrap(getArguments().getParcelable("Driver"));
        sign_up_brand.setText(driver.taxi.brand);
    }

    /**
     * The Driver is passed on only when the brand is filled in, as in BasicDataFragment.
     */
    @OnClick(R.id.sign_up_btn_security_next)
    void onClickNext() {
        callback.setBackground(layout_sign_up_brand, 0);
        sign_up_brand_req.setVisibility(View.GONE);

        if (!Utils.isValidInput(sign_up_brand.getText().toString())) {
            sign_up_brand_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_sign_up_brand, 2);
            return;
        }

        driver.taxi.brand = sign_up_brand.getText().toString();

        if (callback != null) {
            callback.onClickNext(driver);
        }
    }
}
