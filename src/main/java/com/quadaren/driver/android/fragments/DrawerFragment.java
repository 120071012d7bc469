/*
 * Navigation drawer fragment. It inflates the drawer layout, fills the menu list through
 * NavigationDrawerAdapter, and shows the driver's name, rating and photo read from SessionManager,
 * refreshing them on every resume. Tapping a menu entry maps its item id to one callback on the
 * registered FragmentDrawerListener, then closes the drawer. The host must call setUp and
 * setDrawerListener before any tap arrives, because onItemClick uses the drawer layout and the
 * listener that those calls store.
 */
package com.quadaren.driver.android.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.NavigationDrawerAdapter;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.utils.MyActionBarDrawerToggle;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerFragment extends Fragment implements android.widget.AdapterView.OnItemClickListener, View.OnClickListener {

    private static String TAG = DrawerFragment.class.getSimpleName();

    @BindView(R.id.drawerList)
    ListView listView;

    @BindView(R.id.navigation_driver_name)
    TextView navigation_driver_name;

    @BindView(R.id.navigation_txt_stars)
    TextView navigation_txt_stars;

    @BindView(R.id.navigation_img_logo)
    CircleImageView navigation_img_logo;

    @BindView(R.id.txt_version)
    TextView txt_version;

    public NavigationDrawerAdapter adapter;
    public View containerView;
    public MyActionBarDrawerToggle mDrawerToggle;
    public DrawerLayout mDrawerLayout;
    public FragmentDrawerListener drawerListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "zz onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "zz onCreate");

        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Binding fills the annotated view fields. fillDriverData reads those fields, so it has to
        // run after this.
        ButterKnife.bind(this, view);

        adapter = new NavigationDrawerAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Fills the version string resource with a fixed argument.
        txt_version.setText(getContext().getString(R.string.version_text, "8.8"));
        fillDriverData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "zz onResume");
        fillDriverData();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Log.d(TAG, "zz in onItemClick");

        // The value stays -1 when the item id matches no case, which sends control to the default
        // branch below.
        int aMenuId = -1;
        String menuID = adapter.passengerMenu.get(position).itemId;

        // Works in two steps: the item id string picks a number, then the number picks the
        // listener call. For example, "MENU_ACCOUNT" gives 1, which calls driverAccountSelected.
        switch (menuID) {
            case "MENU_PROFILE":
                aMenuId = 0;
                break;
            case "MENU_ACCOUNT":
                aMenuId = 1;
                break;
            case "MENU_CHAT_CENTER":
                aMenuId = 2;
                break;
            case "MENU_QR_RAPPI":
                aMenuId = 3;
                break;
            case "MENU_MO":
                aMenuId = 4;
                break;
        }
        switch (aMenuId) {
            case 0:
                Log.d(TAG, "zz in MENU_PROFILE");
                drawerListener.driverProfileSelected();
                break;
            case 1:
                Log.d(TAG, "zz in MENU_ACCOUNT");
                drawerListener.driverAccountSelected();
                break;
            case 2:
                Log.d(TAG, "zz in MENU_CHAT_CENTER");
                drawerListener.driverCentralSelected();
                break;
            case 3:
                Log.d(TAG, "zz in MENU_QR_RAPPI");
                drawerListener.rappiQRSelected();
                break;
            case 4:
                Log.d(TAG, "zz in MENU_MO");
                drawerListener.driverMoSelected();
                break;
            default:
                System.out.println("No deberia entrar aca");
                break;
        }
        // The drawer closes after every tap, including one with an unknown id.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

        @Override
    public void onClick(View v) {
        // Any click routed here does nothing except close the drawer.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    public void fillDriverData() {
        Log.d(TAG, "zz in fillDriverData");
        // Any exception here, such as a missing profile or views that are not bound yet, is caught
        // and printed, and the header keeps its previous content.
        try {
            // Every SessionManager read uses the logo view's context, so the views must already be
            // bound.
            String driver_id = SessionManager.getInstance().getProfile(navigation_img_logo.getContext()).id;
            String driver_name = SessionManager.getInstance().getProfileName(navigation_img_logo.getContext());
            String driver_photo = SessionManager.getInstance().getProfile(navigation_img_logo.getContext()).photo_url;
            String driver_rating = SessionManager.getInstance().getDriverRating(navigation_img_logo.getContext());

            Log.d(TAG, "zz menu driver_id=" + driver_id);
            Log.d(TAG, "zz menu driver_name=" + driver_name);
            Log.d(TAG, "zz menu driver_photo=" + driver_photo);
            Log.d(TAG, "zz menu driver_rating=" + driver_rating);

            String desc_days_length = driver_rating;
            // A rating longer than three characters is cut to its first four. For example, "4.857"
            // becomes "4.85", while "4.8" stays as it is.
            if (driver_rating.length() > 3)
                driver_rating = desc_days_length.substring(0, 4);

            navigation_driver_name.setText(driver_name);
            navigation_txt_stars.setText(driver_rating);
            // The profile icon is shown until the photo finishes loading.
            Picasso.get()
                    .load(driver_photo)
                    .placeholder(R.drawable.ic_profile)
                    .into(navigation_img_logo);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        // containerView is looked up in the host activity, so setUp must run after the fragment is
        // attached.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // The subclass only forwards onDrawerOpened to its parent, so it behaves the same as the
        // base toggle.
        mDrawerToggle = new MyActionBarDrawerToggle(getActivity(),mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close){

            @Override
            public void onDrawerOpened(View aView) {

                super.onDrawerOpened(aView);

            }

        };
        toolbar.setNavigationIcon(R.drawable.ic_main_menu);
        // Registering the toggle lets it follow drawer slides. syncState then makes its indicator
        // match the drawer's current open or closed state.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }


    /**
     * Callbacks the host implements, one for each drawer menu entry that onItemClick handles.
     */
    public interface FragmentDrawerListener {

        public void driverProfileSelected();

        public void driverAccountSelected();

        public void driverCentralSelected();

        public void rappiQRSelected();

        public void driverMoSelected();

    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

}
