/*
 * Robolectric tests that drive the driver app's account, history, withdrawal, loan, fuel and plan
 * screens through their views, checked against the JSON state held by BackendStandIn. A test may
 * first edit that state inside the BackendStandIn class lock. It then reaches a screen through the
 * home and account helpers, clicks and types on it, and checks both the text shown and the stored
 * JSON afterwards. Results between screens are handed back by hand with returnResult. Balances are
 * stored in cents, and money() renders them the way the screens show them. One test replaces
 * Picasso's shared instance so map images can load, and restorePicasso puts the app's instance
 * back after each test.
 */
package com.quadaren.driver.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadaren.driver.android.activities.BookingHistoryDetailActivity;
import com.quadaren.driver.android.activities.CentralActivity;
import com.quadaren.driver.android.activities.DriverAccountActivity;
import com.quadaren.driver.android.activities.GasRechargeActivity;
import com.quadaren.driver.android.activities.GasRechargeQrActivity;
import com.quadaren.driver.android.activities.GasStationsActivity;
import com.quadaren.driver.android.activities.LoanFAQActivity;
import com.quadaren.driver.android.activities.LoanRequestActivity;
import com.quadaren.driver.android.activities.LoanResultActivity;
import com.quadaren.driver.android.activities.LoanTnCActivity;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.OccasionalFormActivity;
import com.quadaren.driver.android.activities.OccasionalFormCreate;
import com.quadaren.driver.android.activities.SignInActivity;
import com.quadaren.driver.android.activities.SmartPlusNewActivity;
import com.quadaren.driver.android.activities.WithdrawDaviplataActivity;
import com.quadaren.driver.android.activities.WithdrawOptionsActivity;
import com.quadaren.driver.android.activities.mo.MoAdvanceHistoryActivity;
import com.quadaren.driver.android.activities.mo.MoBalanceActivity;
import com.quadaren.driver.android.activities.mo.MoContactUsActivity;
import com.quadaren.driver.android.activities.mo.MoCurrentStateActivity;
import com.quadaren.driver.android.activities.mo.MoFaqActivity;
import com.quadaren.driver.android.activities.mo.MoLoanHistoryActivity;
import com.quadaren.driver.android.activities.mo.MoMainActivity;
import com.quadaren.driver.android.activities.mo.MoRequestAdvanceActivity;
import com.quadaren.driver.android.activities.mo.MoRequestLoanActivity;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account, history, withdrawals, loans, fuel and Smart+, from the app's start as d1. */
public class AccountJobsTest extends AppTest {

    /**
     * The nineteen text fields of the occasional form that fillForm sets to "x". The origin city
     * is one of them and fillForm overwrites it afterwards, so a save sees every field filled.
     */
    private static final int[] FORM_FIELDS = {R.id.occasional_form_driver_name, R.id.occasional_form_driver_id,
            R.id.occasional_form_driver_license, R.id.occasional_form_vehicle_plates, R.id.occasional_form_vehicle_brand,
            R.id.occasional_form_vehicle_class, R.id.occasional_form_vehicle_model, R.id.occasional_form_vehicle_insurance,
            R.id.occasional_form_vehicle_soat, R.id.occasional_form_vehicle_opcard, R.id.occasional_form_origin_city,
            R.id.occasional_form_destination_city, R.id.occasional_form_passengers, R.id.occasional_form_enterprise_name,
            R.id.occasional_form_enterprise_id, R.id.occasional_form_contractor_name, R.id.occasional_form_contractor_id,
            R.id.occasional_form_contractor_address, R.id.occasional_form_contractor_phone};

    /**
     * The driver has given the app its location, let it show over other apps and run unrestricted,
     * so no prompt covers the screens; and, as in a new app process, no earlier test's screen still
     * listens to the database or holds the static home fragment.
     */
    @Before
    public void locationAllowed() {
        // Granted on the application's shadow before any screen is built, so the screens find the
        // location permission already held when they check it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void theAccountShowsBalancePendingServicesAndAllMovementsPageByPage() {
        synchronized (BackendStandIn.class) {
            // Edits the live account a1 while holding the same class lock that find and the other
            // state edits take. Each of the twelve additions is a deep copy of the fourth
            // movement, so each is a separate JSON object.
            JsonArray movements = account("a1").getAsJsonArray("transactions");
            // The account starts with four movements, since the copy a9 in a later test also lists
            // four. With twelve more it has sixteen: ten on the first page and six after
            // scrolling.
            for (int i = 0; i < 12; i++) movements.add(movements.get(3).deepCopy());
        }
        DriverAccountActivity account = account();
        assertEquals("$250.000", text(account, R.id.positive_balance));
        assertEquals("1 servicios pendientes", text(account, R.id.pending_services));
        RecyclerView list = account.findViewById(R.id.recycler_services);
        // Only the first page of ten movements is loaded when the screen opens.
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end is what this test uses to bring in the second page. idleUntil
        // then waits until 10 + 6 = 16 rows are in the adapter.
        list.scrollBy(0, 10000);
        idleUntil(() -> list.getAdapter().getItemCount() == 16);
    }

    @Test
    public void theSpinnersFilterTheMovementsByTypeAndMonth() {
        DriverAccountActivity account = account();
        RecyclerView list = account.findViewById(R.id.recycler_services);
        // Positions are indexes into the spinners' adapters. Type position 4 on its own leaves one
        // movement.
        select(account, R.id.spin_all, 4);
        assertEquals(1, list.getAdapter().getItemCount());
        select(account, R.id.spin_all, 0);
        // With the type back at position 0, month position 11 leaves two movements.
        select(account, R.id.spin_month, 11);
        assertEquals(2, list.getAdapter().getItemCount());
        // Type 1 together with that month leaves none, and the empty-state text is shown in place
        // of the list.
        select(account, R.id.spin_all, 1);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, account.findViewById(R.id.empty_text_view).getVisibility());
    }

    @Test
    public void anotherAccountShowsEachOfItsMovementsOnceAndEachRowOnlyWhatItHas() {
        synchronized (BackendStandIn.class) {
            // smart is copied before main's movements are edited below, so those edits do not
            // reach the copy.
            JsonObject main = account("a1"), smart = main.deepCopy();
            smart.addProperty("_id", "a9");
            smart.addProperty("name", "Cuenta Smart");
            // 100000 cents is 1000 pesos, shown as "$1.000" once a9 is chosen.
            smart.getAsJsonObject("current_balance").addProperty("cents", 100000);
            for (JsonElement m : smart.getAsJsonArray("transactions")) m.getAsJsonObject().addProperty("type", "DriverBalanceTransactionFuel");
            for (JsonElement m : main.getAsJsonArray("transactions")) {
                m.getAsJsonObject().addProperty("type", "DriverBalanceTransactionBooking");
                // 350000 cents is 3500 pesos, which the first row shows as "$3.500" in its extra
                // cost.
                m.getAsJsonObject().add("extra_cost", JsonParser.parseString("{\"cents\": 350000, \"symbol\": \"$\"}"));
            }
            // Appended to the shared accounts array, which gives the services spinner a second
            // account at position 1.
            BackendStandIn.state().getAsJsonArray("accounts").add(smart);
        }
        DriverAccountActivity account = account();
        RecyclerView list = account.findViewById(R.id.recycler_services);
        assertEquals("$3.500", text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.service_extra_cost)));

        // Android reports the choice twice before the reply: the account is asked for once.
        Spinner services = account.findViewById(R.id.spin_services);
        // Cleared so that only requests logged after the choice are counted below.
        ShadowLog.clear();
        services.setSelection(1);
        // Together with setSelection, this direct listener call gives two reports of the same
        // position 1.
        services.getOnItemSelectedListener().onItemSelected(services, null, 1, 1);
        idleUntil(() -> text(account, R.id.positive_balance).equals("$1.000"));
        // Counts logged requests for page 1 of account a9. A second request for the same page
        // would make the count 2.
        int asked = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.contains("get_account") && item.msg.contains("account_id=a9") && item.msg.contains("page=1")) asked++;
        assertEquals(1, asked);
        // a9 carries the same four movements it copied from a1.
        assertEquals(4, list.getAdapter().getItemCount());
        // The rows were the main account's rides: now fuel, without extra cost or detail.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Walks the rows attached to the RecyclerView by child index, not by adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(View.GONE, row.findViewById(R.id.service_extra_cost).getVisibility());
            // performClick returns false when the row has no click listener, so these fuel rows
            // open nothing.
            assertFalse(row.performClick());
        }
    }

    @Test
    public void aRideMovementOpensItsHistoryDetailAndSupport() throws Exception {
        // Must run before the detail screen asks Picasso for its map, so the request reaches the
        // recording handler. The returned list fills as requests arrive.
        List<String> maps = serveStaticMaps();
        BookingHistoryDetailActivity detail = historyDetail(account());
        // Picasso hands finished images over in batches every 200 ms (of the paused clock).
        idleUntil(() -> {
            // Each pass moves the paused main-looper clock on by 200 ms and runs whatever falls
            // due, until the route ImageView has a drawable.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((ImageView) detail.findViewById(R.id.img_route)).getDrawable() != null;
        });
        // Both checks read the first map URL the handler recorded: the path part it carries and
        // the point it ends with.
        assertTrue(maps.get(0).contains("&path=color:0x1287cc77|enc:ojt[zs`bM{@aAgCuC"));
        assertTrue(maps.get(0).endsWith("|4.6767,-74.0486"));
        assertEquals("$14.500", text(detail, R.id.txt_price));
        assertEquals("Calle 72 # 10-34", text(detail, R.id.txt_origin_address));
        assertEquals("Parque de la 93", text(detail, R.id.txt_destination_address));
        assertEquals("Crear planilla", text(detail, R.id.history_detail_planilla_btn));
        // The report-problem button is expected to start CentralActivity.
        click(detail, R.id.btn_report_problem);
        next(CentralActivity.class);
    }

    @Test
    public void anOccasionalFormIsCreatedThenShownReadOnlyAndCancelled() {
        DriverAccountActivity account = account();
        BookingHistoryDetailActivity detail = historyDetail(account);
        // No form is stored for b6 yet, so the button reads "Crear planilla" and opens the create
        // screen.
        click(detail, R.id.history_detail_planilla_btn);
        OccasionalFormCreate create = next(OccasionalFormCreate.class);
        fillForm(create);
        click(create, R.id.occasional_form_save_btn);
        // Waits for the save reply to finish the create screen, then hands its result to the
        // detail screen, which finishes in turn.
        idleUntil(create::isFinishing);
        returnResult(create, detail);
        assertTrue(detail.isFinishing());
        // The saved form is read back from booking b6 in the shared state. The origin city is the
        // one field not left as "x".
        assertEquals("Bogotá", booking("b6").getAsJsonObject("occasional_form").get("origin_city_field").getAsString());

        // A new detail screen loads the booking again and now offers "Ver planilla", which opens
        // the read-only form.
        detail = historyDetail(account);
        assertEquals("Ver planilla", text(detail, R.id.history_detail_planilla_btn));
        click(detail, R.id.history_detail_planilla_btn);
        OccasionalFormActivity form = next(OccasionalFormActivity.class);
        assertEquals("Bogotá", text(form, R.id.textOriginCity));
        // fillForm never touched the driver's id type. The contractor's was set to spinner
        // position 1.
        assertEquals("nit", text(form, R.id.textDriverIdType));
        assertEquals("cc", text(form, R.id.textContractorIdType));
        // Cancelling removes occasional_form from b6. Once the result is handed back, the detail
        // screen finishes as well.
        click(form, R.id.occasional_form_cancel_btn);
        idleUntil(form::isFinishing);
        returnResult(form, detail);
        assertTrue(detail.isFinishing());
        assertFalse(booking("b6").has("occasional_form"));
    }

    @Test
    public void aMissingFormFieldIsMarkedAndNothingIsSent() {
        BookingHistoryDetailActivity detail = historyDetail(account());
        click(detail, R.id.history_detail_planilla_btn);
        OccasionalFormCreate create = next(OccasionalFormCreate.class);
        fillForm(create);
        // Only the contractor phone is emptied after fillForm, so only its "required" label should
        // appear.
        type(create, R.id.occasional_form_contractor_phone, "");
        click(create, R.id.occasional_form_save_btn);
        idleUntil(() -> true);
        assertEquals(View.VISIBLE, create.findViewById(R.id.occasional_form_contractor_phone_req).getVisibility());
        assertEquals("Campo obligatorio", text(create, R.id.occasional_form_contractor_phone_req));
        assertEquals(View.GONE, create.findViewById(R.id.occasional_form_contractor_name_req).getVisibility());
        // Because the check fails, the create screen stays open and nothing is stored on b6.
        assertFalse(create.isFinishing());
        assertFalse(booking("b6").has("occasional_form"));
    }

    @Test
    public void aWithdrawalToDaviplataLowersTheBalance() {
        DriverAccountActivity account = account();
        click(account, R.id.btnRetirarDinero);
        WithdrawOptionsActivity options = next(WithdrawOptionsActivity.class);
        click(options, R.id.btn_retirar_efectivo);
        WithdrawDaviplataActivity daviplata = next(WithdrawDaviplataActivity.class);
        // The withdrawal screen shows a1's whole balance of 250000 pesos.
        assertEquals("$250.000", text(daviplata, R.id.total_amount));
        click(daviplata, R.id.rb_other_value);
        // 250000 − 50000 = 200000 pesos, stored as 20000000 cents, which money() renders as
        // "$200.000".
        type(daviplata, R.id.other_value, "50000");
        click(daviplata, R.id.send_daviplata);
        idleUntil(() -> dialog(daviplata) != null);
        // The state already holds the new balance while the success dialog is still up.
        assertEquals("$200.000", money(account("a1").getAsJsonObject("current_balance")));
        click(dialog(daviplata), R.id.dialog_ok_btn);
        assertTrue(daviplata.isFinishing());
        // Results go back by hand along the chain withdrawal, options, account. The account then
        // reloads and shows the new balance.
        returnResult(daviplata, options);
        assertTrue(options.isFinishing());
        returnResult(options, account);
        idleUntil(() -> text(account, R.id.positive_balance).equals("$200.000"));
    }

    @Test
    public void aWithdrawalWithoutAValueOrOverTheBalanceIsRefused() {
        synchronized (BackendStandIn.class) {
            // With loan_active false, the withdrawal screen hides its loan intro.
            driver().addProperty("loan_active", false);
        }
        WithdrawDaviplataActivity daviplata = daviplata();
        assertEquals(View.GONE, daviplata.findViewById(R.id.ll_loan_intro).getVisibility());
        click(daviplata, R.id.rb_other_value);
        // With no amount typed, the refusal comes as a toast rather than a dialog.
        click(daviplata, R.id.send_daviplata);
        assertEquals("Ingresa un valor válido", toast());

        // 300000 is over the 250000 balance. The refusal comes back in a dialog whose view
        // background is plain white.
        type(daviplata, R.id.other_value, "300000");
        click(daviplata, R.id.send_daviplata);
        idleUntil(() -> dialog(daviplata) != null);
        assertEquals("El valor supera tu saldo disponible", text(dialog(daviplata), R.id.txt_dialog_message));
        assertEquals(Color.WHITE, ((ColorDrawable) dialog(daviplata).getView().getBackground()).getColor());
        assertFalse(daviplata.isFinishing());
        // The stored balance is unchanged after the refusal.
        assertEquals("$250.000", money(account("a1").getAsJsonObject("current_balance")));
    }

    @Test
    public void aLoanIsConfirmedInTheOverlayAndCashedOut() {
        WithdrawDaviplataActivity daviplata = daviplata();
        // In the starting state loan_active lets the loan intro show.
        assertEquals(View.VISIBLE, daviplata.findViewById(R.id.ll_loan_intro).getVisibility());
        click(daviplata, R.id.txt_faq);
        next(LoanFAQActivity.class);
        // The FAQ screen was only opened. The flow carries on from the withdrawal screen that is
        // still in place.
        click(daviplata, R.id.btn_loan_request);
        LoanRequestActivity request = next(LoanRequestActivity.class);
        click(request, R.id.rb_transfer2);
        // After rb_transfer2 is picked, the request button shows its confirmation as a window
        // overlay rather than a dialog fragment, so overlay() reads it from the window manager.
        click(request, R.id.btn_loan_request);
        View overlay = overlay(request);
        assertEquals("Valor: $300.000", ((TextView) overlay.findViewById(R.id.loan_popup_amount)).getText().toString());
        overlay.findViewById(R.id.loan_popup_tnc).performClick();
        next(LoanTnCActivity.class);
        // The overlay is brought up again after the terms screen, and its accept button sends the
        // request.
        click(request, R.id.btn_loan_request);
        overlay(request).findViewById(R.id.loan_popup_btn_accept).performClick();
        // Waits until the reply has queued the result screen on the request activity.
        idleUntil(() -> shadowOf(request).peekNextStartedActivity() != null);
        LoanResultActivity result = next(LoanResultActivity.class);
        assertEquals("$300.000", text(result, R.id.txt_amount));
        // The balance turns negative and money() keeps the sign: −5900000 cents becomes −59000,
        // then "$-59,000", then "$-59.000". The loan also clears loan_active.
        assertEquals("$-59.000", money(account("a1").getAsJsonObject("current_balance")));
        assertFalse(driver().get("loan_active").getAsBoolean());
        click(result, R.id.btn_gotit);
        // home is asked for (not opened: it would still be talking to the stand-ins when the next test begins)
        assertEquals(MainContainer.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMoScreensOpenFromTheAccount() {
        DriverAccountActivity account = account();
        click(account, R.id.mo_button);
        MoMainActivity mo = next(MoMainActivity.class);
        click(mo, R.id.btn_request_loan);
        MoRequestLoanActivity request = next(MoRequestLoanActivity.class);
        // The send button starts disabled. It is clicked only after an amount and the terms box
        // are chosen.
        assertFalse(request.findViewById(R.id.btn_send_request_loan).isEnabled());
        click(request, R.id.three_amount);
        // The three_amount choice shows $225.000.
        assertEquals("$225.000", text(request, R.id.txt_request_amount));
        click(request, R.id.chk_terms);
        click(request, R.id.btn_send_request_loan);
        idleUntil(() -> true);
        // The success dialog is found by its own tag, not by the CustomDialogFragment tag that
        // dialog() looks for.
        DialogFragment success = (DialogFragment) request.getSupportFragmentManager().findFragmentByTag("MoSuccessLoanDialogFragment");
        click(success, R.id.btn_close);
        assertTrue(request.isFinishing());

        click(mo, R.id.cardView_mo_search_loan);
        MoLoanHistoryActivity history = next(MoLoanHistoryActivity.class);
        assertEquals(2, ((TabLayout) history.findViewById(R.id.tabsLoans)).getTabCount());
        ((ViewPager) history.findViewById(R.id.viewPagerLoans)).setCurrentItem(1);
        idleUntil(() -> history.findViewById(R.id.recycler_list_closed) != null);
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.recycler_list_closed)).getAdapter().getItemCount());
        // The Mo main screen stays usable after the history screen is started from it.
        click(mo, R.id.cardView_mo_faq);
        next(MoFaqActivity.class);
        click(mo, R.id.cardView_mo_contactus);
        next(MoContactUsActivity.class);
    }

    @Test
    public void theMoBalanceScreenRequestsAnAdvance() {
        // Built directly with Robolectric rather than reached through the account screen.
        MoBalanceActivity balance = Robolectric.buildActivity(MoBalanceActivity.class).setup().get();
        click(balance, R.id.constraintLayoutCurrentState);
        next(MoCurrentStateActivity.class);
        click(balance, R.id.constraintLayoutAdvanceHistory);
        next(MoAdvanceHistoryActivity.class);
        click(balance, R.id.fontButtonAdvance);
        MoRequestAdvanceActivity advance = next(MoRequestAdvanceActivity.class);
        ((CheckBox) advance.findViewById(R.id.checkBoxActivatedMo)).setChecked(true);
        assertNull(dialog(advance));
        ((CheckBox) advance.findViewById(R.id.checkBoxTermsConditionsMo)).setChecked(true);
        idleUntil(() -> dialog(advance) != null);
        assertEquals("Confirmar adelanto", text(dialog(advance), R.id.txt_dialog_title));
        click(dialog(advance), R.id.dialog_ok_btn);
        // Both dialogs share one tag, so the wait checks the title to tell the success dialog from
        // the confirmation.
        idleUntil(() -> dialog(advance) != null && text(dialog(advance), R.id.txt_dialog_title).equals("¡Éxito!"));
        click(dialog(advance), R.id.dialog_ok_btn);
        assertTrue(advance.isFinishing());
    }

    @Test
    public void fuelShowsTheBalanceTheQrAndTheStations() {
        DriverAccountActivity account = account();
        click(account, R.id.btnRetirarDinero);
        WithdrawOptionsActivity options = next(WithdrawOptionsActivity.class);
        click(options, R.id.btn_comprar_combustible);
        GasRechargeActivity recharge = next(GasRechargeActivity.class);
        assertEquals("$250.000", text(recharge, R.id.total_amount));
        // The value is sent unchanged, and the button leads to the QR screen.
        click(recharge, R.id.send_value);
        GasRechargeQrActivity qr = next(GasRechargeQrActivity.class);
        click(qr, R.id.btn_read_stations);
        GasStationsActivity stations = next(GasStationsActivity.class);
        ListView list = stations.findViewById(R.id.gas_stations_listview);
        // The stations arrive in a reply, so the wait needs both an adapter and its two rows.
        // After that the progress holder is hidden.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // getView with a null convertView builds row 0 afresh to read its title.
        assertEquals("Bienvenido", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.item_gas_station_title)).getText().toString());
        assertEquals(View.GONE, stations.findViewById(R.id.pgb_holder).getVisibility());
    }

    @Test
    public void smartPlusForThreeMonthsChangesThePlanAndTheBalance() {
        DriverAccountActivity account = account();
        click(account, R.id.btnComprarPlus);
        SmartPlusNewActivity plus = next(SmartPlusNewActivity.class);
        // The three-month purchase costs 250000 − 115000 = 135000 pesos, which the balance check
        // at the end shows.
        click(plus, R.id.btn_buy_three_mont);
        idleUntil(() -> dialog(plus) != null);
        click(dialog(plus), R.id.dialog_ok_btn);
        idleUntil(plus::isFinishing);
        assertEquals("Compra exitosa", toast());
        // The plan id and end date are read from driver d1 in the state after the purchase.
        assertEquals("544d95ee44616e0777010000", driver().get("driver_payment_plan_id").getAsString());
        assertFalse(LocalDate.parse(driver().get("driver_plan_end_date").getAsString()).isBefore(LocalDate.of(2027, 4, 1)));
        assertEquals("$115.000", money(account("a1").getAsJsonObject("current_balance")));
    }

    @Test
    public void theHomeBannerShowsThePlanAndAPlanOverTheBalanceIsRefused() {
        synchronized (BackendStandIn.class) {
            // 3000000 cents is 30000 pesos, the balance for which the one-month purchase below is
            // refused.
            account("a1").getAsJsonObject("current_balance").addProperty("cents", 3000000);
            // the server turns the home banner on; the app then shows the plan's banner
            driver().addProperty("home_banner", "Smart+");
        }
        MainContainer home = home();
        // Waits until one of the three plan banners is shown on the idle screen.
        idleUntil(() -> shownBanner(home) != null);
        shownBanner(home).performClick();
        SmartPlusNewActivity banner = next(SmartPlusNewActivity.class);
        // The screen opened from the banner shows the current plan section and the end date stored
        // for d1.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.layout_plus).getVisibility());
        assertEquals("2027-01-01", text(banner, R.id.txt_plus_end_date));

        // Reuses the same home screen for the account instead of signing in again.
        click(account(home), R.id.btnComprarPlus);
        SmartPlusNewActivity plus = next(SmartPlusNewActivity.class);
        click(plus, R.id.btn_buy_one_mont);
        idleUntil(() -> dialog(plus) != null);
        click(dialog(plus), R.id.dialog_ok_btn);
        idleUntil(() -> dialog(plus) != null && text(dialog(plus), R.id.txt_dialog_message).startsWith("No tienes saldo"));
        assertFalse(plus.isFinishing());
        // A refused purchase leaves the stored end date as it was.
        assertEquals("2027-01-01", driver().get("driver_plan_end_date").getAsString());
    }

    @After
    public void restorePicasso() throws Exception {
        // picasso is an instance field, and JUnit builds a new test object for each test, so it is
        // null unless this test called serveStaticMaps.
        if (picasso == null) return;
        // Writes back the app's own singleton, which may be null if none had been made, before
        // shutting down the test instance. Later tests then get the app's Picasso again.
        singleton().set(null, appPicasso);
        picasso.shutdown();
    }

    // ---- helpers

    private Picasso picasso, appPicasso;

    /** Stands in for Google's static maps: each map the app asks for is drawn as a plain image. */
    private List<String> serveStaticMaps() throws Exception {
        // Copy-on-write because Picasso runs load on its own threads while the test reads the list
        // on the main thread.
        List<String> asked = new CopyOnWriteArrayList<>();
        picasso = new Picasso.Builder(RuntimeEnvironment.getApplication()).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                // Only static-map hosts are answered here. Every other request goes to Picasso's
                // usual handlers.
                return "maps.googleapis.com".equals(data.uri.getHost());
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                asked.add(request.uri.toString());
                // A blank 45×18 bitmap, reported as loaded from the network.
                return new Result(Bitmap.createBitmap(45, 18, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
            }
        }).build();
        // The current singleton is saved before it is replaced, so restorePicasso can write it
        // back.
        appPicasso = (Picasso) singleton().get(null);
        singleton().set(null, picasso);
        return asked;
    }

    /**
     * Picasso keeps its shared instance in a private static field. It is reached by reflection,
     * and null is passed as the receiver because the field is static.
     */
    private static Field singleton() throws NoSuchFieldException {
        return field(Picasso.class, "singleton");
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        // Without this, get and set on the private field would throw IllegalAccessException.
        field.setAccessible(true);
        return field;
    }

    /** Signs d1 in and starts the app: the home screen. */
    private static MainContainer home() {
        // Signs in from the first launched screen, then launches again. With a session stored, the
        // second launch is expected to open MainContainer.
        signIn(launch(), "carlos@example.com", "clave123");
        next(SignInActivity.class);
        launch();
        MainContainer home = next(MainContainer.class);
        // The home screen counts as ready once the idle fragment sits in container_body.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof IdleFragmentNew);
        return home;
    }

    /** Opens the account from the home screen's drawer. */
    private static DriverAccountActivity account() {
        return account(home());
    }

    private static DriverAccountActivity account(MainContainer home) {
        ListView drawer = home.findViewById(R.id.drawerList);
        // Drawer row 1 is the account entry. Its view is built with getView and passed to
        // performItemClick, as a tap on the list would do.
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
        DriverAccountActivity account = next(DriverAccountActivity.class);
        // A non-empty balance text means the account reply has arrived and been shown.
        idleUntil(() -> text(account, R.id.positive_balance).length() > 0);
        return account;
    }

    private static View shownBanner(MainContainer home) {
        // Returns the first of the three plan banner layouts that exists and is shown, or null
        // when none is.
        for (int id : new int[]{R.id.idle_ll_plus_active, R.id.idle_ll_plus_to_expire, R.id.idle_ll_plus_expired})
            if (home.findViewById(id) != null && home.findViewById(id).isShown()) return home.findViewById(id);
        return null;
    }

    /** The account's ride movement t1 (booking b6), opened from the list. */
    private static BookingHistoryDetailActivity historyDetail(DriverAccountActivity account) {
        RecyclerView list = account.findViewById(R.id.recycler_services);
        // Row 0 must already be bound. On a list not yet laid out,
        // findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        BookingHistoryDetailActivity detail = next(BookingHistoryDetailActivity.class);
        // A non-empty price means the booking detail has loaded.
        idleUntil(() -> text(detail, R.id.txt_price).length() > 0);
        return detail;
    }

    private static WithdrawDaviplataActivity daviplata() {
        // Each call signs in again and builds a new home and account screen before reaching the
        // withdrawal screen.
        click(account(), R.id.btnRetirarDinero);
        click(next(WithdrawOptionsActivity.class), R.id.btn_retirar_efectivo);
        return next(WithdrawDaviplataActivity.class);
    }

    private static void fillForm(OccasionalFormCreate create) {
        // Runs before the origin city line, so that city ends up "Bogotá" and not "x".
        for (int id : FORM_FIELDS) type(create, id, "x");
        type(create, R.id.occasional_form_origin_city, "Bogotá");
        ((Spinner) create.findViewById(R.id.occasional_form_contractor_id_type)).setSelection(1);
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    private static void returnResult(Activity from, Activity to) {
        // The finished screen's start intent tells the receiving screen which request the result
        // answers, along with the code and data it set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static View overlay(Activity host) {
        // The shadow window manager lists the views added to it in order, so the last one is the
        // newest overlay.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(host.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    private static DialogFragment dialog(FragmentActivity host) {
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment");
        // A dialog counts as shown only once it has a view. Until then null is returned, so
        // callers that wait on it keep waiting.
        return dialog == null || dialog.getView() == null ? null : dialog;
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        idleUntil(() -> true);
    }

    /**
     * After the click, idleUntil is called with a condition that already holds.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idleUntil(() -> true);
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        idleUntil(() -> true);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static String money(JsonObject money) {
        // Converts cents to whole pesos by integer division, so any remainder under 100 is
        // dropped. "%,d" in Locale.ROOT groups with commas, which are swapped for dots: 25000000
        // cents gives "$250,000", then "$250.000".
        return String.format(java.util.Locale.ROOT, "$%,d", money.get("cents").getAsLong() / 100).replace(',', '.');
    }

    private static JsonObject account(String id) {
        return find("accounts", id);
    }

    private static JsonObject booking(String id) {
        return find("bookings", id);
    }

    private static JsonObject driver() {
        return find("drivers", "d1");
    }

    /**
     * Returns the live object held in the shared state, so edits made through it change that state
     * directly. The lock is taken only for the search.
     */
    private static JsonObject find(String list, String id) {
        synchronized (BackendStandIn.class) {
            for (com.google.gson.JsonElement e : BackendStandIn.state().getAsJsonArray(list))
                if (e.getAsJsonObject().get("_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        // Throwing instead of returning null makes a mistyped id fail the test at this point.
        throw new AssertionError("no " + id);
    }
}
