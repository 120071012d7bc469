/*
 * Describes one document file: its name, the record it attaches to by documentable_id and
 * documentable_type, and the image bytes or URL. It is built from a JSONObject and turned into
 * documentation_file[...] form fields plus a multipart attachment. DocumentationFile$$Parcelable
 * copies it through a Parcel.
 */
package com.quadaren.driver.android.models;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.managers.MultipartDataPart;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class DocumentationFile extends Model {

    private static String TAG = DocumentationFile.class.getSimpleName();

    public String id;
    public Boolean new_record;
    public String param;
    public String documentable_id;
    public String documentable_type;
    public String name;
    public byte[] attachment;
    public String attachment_url;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DocumentationFile() {}

    /**
     * Only JSONException is caught. Parsing stops at the first bad key and later fields stay null,
     * and attachment is never set here.
     */
    public DocumentationFile(JSONObject jsonObject){
        try {

            id = jsonObject.getString("_id");
            new_record = jsonObject.getBoolean("new_record");
            param = jsonObject.getString("param");
            documentable_id = jsonObject.getString("documentable_id");
            documentable_type = jsonObject.getString("documentable_type");
            name = jsonObject.getString("name");
            attachment_url = jsonObject.getString("attachment_url");

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public Map<String, String> toApiParams(Context context){
        // Null fields still go in as null values, since HashMap accepts them.
        HashMap<String, String> params = new HashMap();

        params.put("documentation_file[name]", name);
        params.put("documentation_file[documentable_id]", documentable_id);
        params.put("documentation_file[documentable_type]", documentable_type);
        params.put("documentation_file[param]", param);

        return params;
    }

    public Map<String, MultipartDataPart> toApiFileParams(){

        // Starts from Model's file parameters and adds the attachment as a JPEG part named
        // attachment; a null attachment is passed on to MultipartDataPart as is.
        Map<String, MultipartDataPart> params = super.toApiFileParams();

        params.put("documentation_file[attachment]", new MultipartDataPart("attachment", attachment,"image/jpeg"));

        return params;

    }
}
