/*
 * Shows the driver's account balance and a paged, filtered list of its movements. loadAccount asks
 * the server for one page of one account; a page-1 reply replaces masterAccount and refreshes
 * balance, pending count and the account spinner, while a later page is appended to the stored
 * list. showTransactions copies the stored movements that pass the type and month spinners into
 * the list the adapter shares, so filtering never calls the server. Changing account or coming
 * back from a withdrawal restarts at page 1.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.mo.MoMainActivity;
import com.quadaren.driver.android.adapters.DriverAccountAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverAccountManager;
import com.quadaren.driver.android.models.DriverAccount;
import com.quadaren.driver.android.models.DriverAccountTransaction;
import com.quadaren.driver.android.models.MasterAccount;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Balance and movements of the driver's account (GET driver_accounts/get_account). The service
 * spinner switches between the available accounts; type and month filter the movements shown.
 */
public class DriverAccountActivity extends DriverActivity {
    private static String TAG = "DriverAccountActivity";

    @BindView(R.id.positive_balance)
    TextView positive_balance;
    @BindView(R.id.pending_services)
    TextView pending_services;
    @BindView(R.id.spin_services)
    Spinner spin_services;
    @BindView(R.id.spin_all)
    Spinner spin_all;
    @BindView(R.id.spin_month)
    Spinner spin_month;
    @BindView(R.id.recycler_services)
    RecyclerView recycler_services;
    @BindView(R.id.empty_text_view)
    TextView empty_text_view;

    /**
     * The page-1 reply for the current account, whose movement list grows as later pages arrive;
     * it is null until the first reply, and showTransactions returns early until then.
     */
    private MasterAccount masterAccount;
    /**
     * The account chosen in spin_services, or the one shown; null asks the server for the default one.
     */
    private String accountId;
    /**
     * The page of movements asked for last; scrolling near the end of the list asks for the next.
     */
    private int page = 1;
    /**
     * The filtered rows; this same list instance goes to the adapter, so clearing and refilling it
     * followed by notifyDataSetChanged updates the screen.
     */
    private List<DriverAccountTransaction> transactions = new ArrayList<>();
    private DriverAccountAdapter driverAccountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_account);
        ButterKnife.bind(this);

        recycler_services.setLayoutManager(new LinearLayoutManager(this));
        driverAccountAdapter = new DriverAccountAdapter(this, transactions, recycler_services);
        // Only booking, external-pay and loan rows are clickable; they open the booking detail.
        driverAccountAdapter.setOnItemListener(new DriverAccountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DriverAccountTransaction item) {
                Intent intent = new Intent(DriverAccountActivity.this, BookingHistoryDetailActivity.class);
                intent.putExtra("transactionId", item.getId());
                startActivity(intent);
            }
        });
        // An empty page ends the paging: the adapter stays loading and asks no more.
        driverAccountAdapter.setOnLoadMoreListener(new DriverAccountAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request, and loadAccount snapshots it as the
                // page asked for.
                page++;
                loadAccount();
            }
        });
        recycler_services.setAdapter(driverAccountAdapter);

        loadAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A withdrawal changed the balance.
        if (resultCode == WithdrawOptionsActivity.OPTION_DAVIPLATA_OK) {
            page = 1;
            loadAccount();
        }
    }

    /** A reply is used for the account and page it asked for; one for an account since left is dropped. */
    private void loadAccount() {
        // The account and page are captured when the request is made, so the reply is judged
        // against what was asked, not against later changes.
        final String askedAccount = accountId;
        final int askedPage = page;
        Map<String, String> params = new HashMap<>();
        if (accountId != null)
            params.put("account_id", accountId);
        params.put("page", String.valueOf(page));

        showLoadingDialog();
        DriverAccountManager.getInstance().getAccountInfo(params, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model model) {
                // TextUtils.equals treats two nulls as equal, so the first load (null asked, null
                // current) is accepted; if the driver moved from account A to B before A's reply
                // arrived, A is not B and the reply is ignored.
                if (!TextUtils.equals(askedAccount, accountId)) return;
                MasterAccount loaded = (MasterAccount) model;
                // The id the server chose is recorded, so later pages, and the spinner callback
                // after it is filled, use that same account.
                accountId = loaded.account.getId();
                if (askedPage > 1) {
                    // A later page is added to the page-1 list, so masterAccount must already hold
                    // that reply.
                    masterAccount.account.driverAccountTransactionList.addAll(loaded.account.driverAccountTransactionList);
                    if (!loaded.account.driverAccountTransactionList.isEmpty()) driverAccountAdapter.setLoaded();
                    showTransactions();
                    return;
                }
                // A page-1 reply replaces all earlier data, including pages appended before.
                masterAccount = loaded;
                driverAccountAdapter.setLoaded();
                DriverAccount account = masterAccount.account;
                // The cents are divided by 100 for display, so 250000 cents shows as 2500 in the
                // account's currency symbol.
                positive_balance.setText(Utils.formatPrices(account.current_balance.symbol, account.current_balance.cents / 100));
                pending_services.setText(getString(R.string.account_pending_services, account.pending_bookings));

                // Filled once; later loads keep the driver's choice.
                if (spin_services.getAdapter() == null) {
                    String[] names = masterAccount.getAvailableAccountsName();
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(DriverAccountActivity.this, android.R.layout.simple_spinner_item, names);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_services.setAdapter(adapter);
                    // Selecting the loaded account's name makes the spinner match; the callback
                    // this fires sees the id already set above and does not reload.
                    spin_services.setSelection(Arrays.asList(names).indexOf(account.name));
                }
                showTransactions();
            }

            @Override
            public void ensure() {
                super.ensure();
                hideLoadingDialog();
            }
        });
    }

    /**
     * Shows the loaded account's movements that match the type and month filters; the first entry
     * of each filter means all.
     */
    private void showTransactions() {
        if (masterAccount == null) return;

        // The type key is chosen by the type spinner's position; an empty key lets every type
        // through.
        String type = getResources().getStringArray(R.array.account_type_keys)[spin_all.getSelectedItemPosition()];
        // The month filter is the spinner position as text; position 3 matches movements whose
        // created_at formats as month "3", and position 0 keeps all months.
        String month = String.valueOf(spin_month.getSelectedItemPosition());

        // The same list the adapter holds is emptied and refilled, never replaced, so the adapter
        // keeps its reference.
        transactions.clear();
        for (DriverAccountTransaction transaction : masterAccount.account.driverAccountTransactionList) {
            if ((type.isEmpty() || type.equals(transaction.type))
                    && (month.equals("0") || month.equals(Utils.format(transaction.created_at, "M")))) {
                transactions.add(transaction);
            }
        }
        driverAccountAdapter.notifyDataSetChanged();
        empty_text_view.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnItemSelected(R.id.spin_services)
    void onItemSelectedService() {
        // The selected name is mapped back to its account id through the loaded masterAccount.
        String id = masterAccount.getIdByName((String) spin_services.getSelectedItem());
        // Picking the account already shown, as happens when the spinner is first filled, causes
        // no new request.
        if (!id.equals(accountId)) {
            accountId = id;
            page = 1;
            loadAccount();
        }
    }

    @OnItemSelected(R.id.spin_all)
    void onItemSelectedType() {
        showTransactions();
    }

    @OnItemSelected(R.id.spin_month)
    void onItemSelectedMonth() {
        showTransactions();
    }

    @OnClick(R.id.imageBackAccountDriver)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btnComprarPlus)
    void onClickPaySmart() {
        startActivity(new Intent(this, SmartPlusNewActivity.class));
    }

    /**
     * The balance goes in whole units, as the withdrawal screens show and send it.
     */
    @OnClick(R.id.btnRetirarDinero)
    void onClickWithdrawMoney() {
        Intent intent = new Intent(this, WithdrawOptionsActivity.class);
        Bundle params = new Bundle();
        params.putParcelable("account_master", Parcels.wrap(masterAccount));
        intent.putExtras(params);
        // The amount extra is the balance in whole units, the same division by 100 used for the
        // displayed balance.
        intent.putExtra("amount", masterAccount.account.current_balance.cents / 100);
        // The request code is the withdrawal screen's success constant, which onActivityResult
        // then checks as the result code.
        startActivityForResult(intent, WithdrawOptionsActivity.OPTION_DAVIPLATA_OK);
    }

    @OnClick(R.id.mo_button)
    void onClickMo() {
        startActivity(new Intent(this, MoMainActivity.class));
    }
}
