/*
 * Lists documentation files from the shared DocumentationFileList singleton, showing each one's
 * name and a star that marks whether it is a new record. The constructor makes this adapter the
 * list's only observer; update then removes later entries with a repeated id and redraws. Tapping
 * a row wraps that file with Parceler, closes the hosting DriverActivity and opens
 * DocumentationFileActivity with it.
 */
package com.quadaren.driver.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.DocumentationFileActivity;
import com.quadaren.driver.android.activities.DriverActivity;
import com.quadaren.driver.android.models.DocumentationFile;
import com.quadaren.driver.android.utils.DocumentationFileList;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.parceler.Parcels;

public class DocumentationFileAdapter extends BaseAdapter implements Observer {

    private Context mContext;

    private DocumentationFileList silo;

    private static final String TAG = "DFileAdapter";

    /**
     * nameText, starOff and starOn point at the views of the last row getView built and are
     * replaced on each call.
     */
    public TextView nameText;

    private ImageView starOff, starOn;

    public DocumentationFileAdapter(Context ctx) {
        mContext = ctx;
        silo = DocumentationFileList.getInstance();
        // The newest adapter alone observes the shared list, so earlier screens' adapters are let go.
        silo.deleteObservers();
        silo.addObserver(this);
    }

    @Override
    public int getCount() {
        return silo.size();
    }

    @Override
    public Object getItem(int position) {
        return silo.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so the click listener below always captures this
        // position's file.
        View rowView = inflater.inflate(R.layout.item_list_documentation_file, null);

        nameText = rowView.findViewById(R.id.text1);
        starOff = rowView.findViewById(R.id.star_off);
        starOn = rowView.findViewById(R.id.star_on);

        final DocumentationFile documentation_file = silo.get(position);
        // A name equal to the text "null" falls back to the param field so the row still shows a
        // label.
        String name = documentation_file.name.equals("null") ? documentation_file.param : documentation_file.name;
        nameText.setText(name);

        // Only one star is made visible here; the other keeps whatever visibility the layout gives
        // it.
        if (documentation_file.new_record) {
            starOff.setVisibility(View.VISIBLE);
        } else {
            starOn.setVisibility(View.VISIBLE);
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mContext is cast to DriverActivity, so this adapter must be built with that
                // activity as its context or the tap throws ClassCastException.
                Intent documentationFile = new Intent((DriverActivity) mContext, DocumentationFileActivity.class);
                Bundle b = new Bundle();
                // The file travels as a Parceler wrapper under the key documentation_file, which
                // the started activity has to use to unwrap it.
                b.putParcelable("documentation_file", Parcels.wrap(documentation_file));
                documentationFile.putExtras(b);
                ((DriverActivity) mContext).finish();
                // finish runs before the new activity starts, so DriverActivity is not left
                // beneath it on the back stack.
                mContext.startActivity(documentationFile);
            }
        });

        return rowView;
    }

    @Override
    public void update(Observable observable, Object o) {
        Log.d(TAG, "zz smartadapter update");

        // Ids kept so far; each entry whose id is already here is removed and i steps back so the
        // entry that slides into its slot is still checked, e.g. ids [x, y, x, z] leave [x, y, z].
        List<String> tempList = new ArrayList<>();

        for(int i = 0; i < DocumentationFileList.getInstance().size(); i++){
            boolean isDuplicate = false;
            for (int j =  0; j < tempList.size(); j++){
                if (tempList.get(j).equals(DocumentationFileList.getInstance().get(i).id)){
                    isDuplicate = true;
                }
            }
            if (!isDuplicate){
                tempList.add(DocumentationFileList.getInstance().get(i).id);
            } else {
                DocumentationFileList.getInstance().remove(i);
                i--;
                Log.d(TAG, "zz is duplicated and don't printed");
            }
        }
        silo = DocumentationFileList.getInstance();
        notifyDataSetChanged();
    }
}
