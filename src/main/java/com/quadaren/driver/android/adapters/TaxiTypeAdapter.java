/*
 * Spinner adapter over the shared TaxiTypeList singleton. Construction puts a prompt entry at the
 * front of that list and makes this adapter its only observer. When the list notifies, update
 * drops each later entry whose id repeats an earlier one, then redraws. getView inflates a new row
 * on every call and binds the two text fields through ButterKnife, so those fields always point at
 * the row just built.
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
import com.quadaren.driver.android.models.TaxiType;
import com.quadaren.driver.android.utils.TaxiTypeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class TaxiTypeAdapter extends BaseAdapter implements Observer {
  private static final String TAG = TaxiTypeAdapter.class.getSimpleName();
  private Context mContext;
  /**
   * This is the singleton list itself, not a copy, so changes made to it elsewhere show up here.
   */
  private TaxiTypeList silo;

  @BindView(R.id.text1)
  TextView nameText;
  @BindView(R.id.text2)
  TextView taxi_typeText;

  public TaxiTypeAdapter(Context context) {
    mContext = context;

    // Prompt entry shown first in the spinner; its name is the select-cab-type string.
    TaxiType taxi = new TaxiType();
    taxi.setId("");
    taxi.setName(mContext.getString(R.string.selectCabType));

    silo = TaxiTypeList.getInstance();
    silo.add(0, taxi);
    // The newest adapter alone observes the shared list, so earlier screens' adapters are let go.
    silo.deleteObservers();
    silo.addObserver(this);
  }

  public int getCount() {
    return silo.size();

  }

  public Object getItem(int position) {
    return silo.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    convertView = inflater
            .inflate(R.layout.item_list_image_spinner, null);
    // Rebinds this adapter's fields to the new row's views, so the text has to be set right after
    // this, before the next row replaces them.
    ButterKnife.bind(this, convertView);

    TaxiType taxi = silo.get(position);
    nameText.setText(taxi.getName());
    taxi_typeText.setText(taxi.getId());

    return convertView;
  }

  @Override
  public void update(Observable observable, Object o) {
    Log.d(TAG, "zz smartadapter update");
    // Holds the ids seen so far. An entry stays only if its id is not yet here, so the first entry
    // with a given id wins. Example: ids a, b, a leave a, b, because index 2 is removed.
    List<String> duplicateList = new ArrayList<>();
    for (int i = 0; i < TaxiTypeList.getInstance().size(); i++) {
      //EL PRIMERO SIEMPRE SERA UNICO
      boolean isDuplicate = false;
      for (int j = 0; j < duplicateList.size(); j++) {
        if (duplicateList.get(j).equals(TaxiTypeList.getInstance().get(i).getId())) {
          isDuplicate = true;
        }
      }
      if (!isDuplicate) {
        duplicateList.add(TaxiTypeList.getInstance().get(i).getId());
      } else {
        TaxiTypeList.getInstance().remove(i);
        // the next item has shifted into index i
        i--;
        Log.d(TAG, "zz is duplicated and don't printed");
      }
    }

    // The field is pointed at the singleton again, so the redraw reads the list after duplicates
    // are removed.
    silo = TaxiTypeList.getInstance();
    notifyDataSetChanged();
  }
}
