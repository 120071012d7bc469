/*
 * Shows the cities held in the shared CityList singleton as spinner rows, each with the city's
 * name and id. The constructor adds a prompt entry to that shared list and registers itself as its
 * observer; when the list notifies, update removes later entries whose id repeats an earlier one
 * and redraws. getCount, getItem and getView read the shared list directly, so any other code
 * changing it changes what is shown.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.models.City;
import com.quadaren.driver.android.utils.CityList;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CityAdapter extends BaseAdapter implements Observer {

    private Context mContext;

    private CityList silo;

    private static final String TAG = "CityAdapter";

    /**
     * These two fields are rebound to the views of whichever row getView built last and are only
     * meaningful during that call.
     */
    @BindView(R.id.text1)
    TextView nameText;

    @BindView(R.id.text2)
    TextView cityText;

    public CityAdapter(Context ctx) {
        mContext = ctx;
        silo = CityList.getInstance();

        // Prompt entry named with the selectCity text; one is added to the shared list on every
        // construction.
        City city = new City();
        city.setId("");
        city.setName(mContext.getString(R.string.selectCity));
        silo.add(city);

        // The newest adapter alone observes the shared list, so earlier screens' adapters are let go.
        silo.deleteObservers();
        silo.addObserver(this);
    }

    @Override
    public int getCount() {
        return silo.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return silo.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_list_image_spinner, null);
        // Binds the adapter's own fields to this row, so the two setText calls below write into
        // the row just inflated.
        ButterKnife.bind(this, rowView);

        City city = silo.get(position);
        nameText.setText(city.getName());
        cityText.setText(city.getId());
        return rowView;
    }

    @Override
    public void update(Observable observabl, Object o) {
        Log.d(TAG, "zz smartadapter update");

        // Ids already seen, in list order; the first entry with a given id is kept. E.g. ids [a,
        // b, a, c]: index 2 is removed and i steps back to 2, so c, which slid into that slot, is
        // still checked.
        List<String> tempList = new ArrayList<>();

        for(int i = 0; i < CityList.getInstance().size(); i++){
            boolean isDuplicate = false;
            for (int j =  0; j < tempList.size(); j++){
                if (tempList.get(j).equals(CityList.getInstance().get(i).getId())){
                    isDuplicate = true;
                }
            }
            if (!isDuplicate){
                tempList.add(CityList.getInstance().get(i).getId());
            } else {
                CityList.getInstance().remove(i);
                i--;
                Log.d(TAG, "zz is duplicated and don't printed");
            }
        }

        // silo already points at the same singleton; reassigning keeps them in step before the
        // redraw.
        silo = CityList.getInstance();
        notifyDataSetChanged();
    }
}
