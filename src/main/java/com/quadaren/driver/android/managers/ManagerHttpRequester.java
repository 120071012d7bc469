/*
 * Sends an HTTP request through Volley as either a URL-encoded form or a multipart body, and
 * passes the result to an ApiCallBack. On devices older than Lollipop, a PATCH is sent as POST and
 * getHeaders adds an override header naming PATCH. The multipart choice is made once in the
 * constructor. getBodyContentType and getBody both depend on that choice and share the
 * per-instance boundary. Failures are sorted by HTTP status into onUnprocessableEntity,
 * onProcessing or onFailure. ensure() is called after the success handler, and after every branch
 * of the error handler. Every request carries a Basic Authorization header.
 */
package com.quadaren.driver.android.managers;

import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.utils.Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerHttpRequester extends StringRequest {
    /**
     * Holds the plain fields. getParams returns them for the form body, and getBody writes each
     * one as a text part when the request is multipart.
     */
    private Map<String, String> parameters;
    private Map<String, MultipartDataPart> dataUpload;
    private final String twoHyphens = "--";
    private final String lineEnd = "\r\n";
    /**
     * Set once per instance from the clock, so the Content-Type header and every delimiter written
     * in getBody use the same value.
     */
    private final String boundary =
            "apiclient-" + System.currentTimeMillis();
    private boolean isMultipart;
    private static String TAG = "ManagerHttpReq";
    /**
     * Keeps the requested method before any PATCH-to-POST swap, so getHeaders can still tell that
     * an override is needed.
     */
    private int method;


    public ManagerHttpRequester(int requestType, String stingURL, Map<String, String> parameters,
                                Map<String, MultipartDataPart> data, final ApiCallBack apiCallBack) {
        // supportsPatch is static because this expression runs inside the super(...) call, before
        // any instance field exists.
        super((!supportsPatch() && requestType == Request.Method.PATCH) ? Request.Method.POST
                        : requestType,
                stingURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String stringResponse) {
                        apiCallBack.onSuccess(stringResponse);
                        apiCallBack.ensure();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError errorResponse) {
                        // Stays -1 when Volley gives no network response, for example with no
                        // connection, so such errors reach the final onFailure branch.
                        int responseCode = -1;
                        String string = "";
                        if (errorResponse.networkResponse != null) {
                            NetworkResponse response = errorResponse.networkResponse;
                            responseCode = response.statusCode;
                            // Decoded with the platform default charset and used only for the
                            // debug log; the 422 branch decodes the body again as UTF-8.
                            string = new String(errorResponse.networkResponse.data);
                            Log.d(TAG, "zz error=" + string);
                        }

                        // A 422 body is parsed as a JSON object. If parsing fails, the error is
                        // logged, onUnprocessableEntity is not called, and ensure() still runs.
                        if (responseCode == 422) {
                            try {
                                JSONObject errorJSON = null;
                                errorJSON =
                                        new JSONObject(new String(errorResponse.networkResponse.data, "UTF-8"));
                                apiCallBack.onUnprocessableEntity(errorJSON);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                            }
                        } else if (responseCode == 500) {
                            Log.i(TAG, "zz failure 500");
                            apiCallBack.onFailure(errorResponse.getMessage());
                        } else if (responseCode == 102) {
                            Log.i(TAG, "zz processing 102");
                            apiCallBack.onProcessing();
                        } else {
                            Log.i(TAG, "zz failure status=" + responseCode + " error.message=" + errorResponse.getMessage());
                            apiCallBack.onFailure(errorResponse.getMessage());
                        }

                        // Runs after whichever branch handled the status, including a 422 whose
                        // body could not be parsed.
                        apiCallBack.ensure();
                    }
                });

        // An empty or null data map gives an ordinary form request, even when parameters are
        // present.
        this.isMultipart = data != null && !data.isEmpty();
        this.dataUpload = data;
        this.parameters = parameters;
        this.method = requestType;
    }

    @Override
    public String getBodyContentType() {
        // The boundary declared here must match the delimiters that getBody writes.
        if (isMultipart)
            return "multipart/form-data;boundary=" + boundary;
        return super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Layout for fields {a=1} and one file part "photo": "--B", then the a part, then "--B"
        // with the photo headers, a blank line and the bytes, then the closing "--B--". Each line
        // ends in CRLF.
        if (isMultipart) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);

                textParse(dos, parameters, "");
                dataParse(dos, dataUpload);

                // close multipart form data after text and file data
                dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

                return bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        return super.getBody();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley's default getBody encodes this map as a URL-encoded form when the request is not
        // multipart.
        return parameters;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();

        // Checks the original method, so a POST the caller asked for never gets the override
        // header.
        if (!supportsPatch() && method == Request.Method.PATCH) {
            headers.put("X-HTTP-Method-Override", "PATCH");
        }
        // Added to every request, whatever the method or body type.
        headers.put("Authorization", basic(Constants.BASIC_KEY_NAME, Constants.BASIC_KEY_PASS));

        return headers;
    }

    static boolean supportsPatch() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Parse string map into data output stream by key and value.
     *
     * @param dataDataOutputStream data output stream handling string parsing
     * @param textParams           string parts
     * @throws IOException
     */
    private void textParse(DataOutputStream dataDataOutputStream, Map<String, String> textParams, String encode) throws IOException {
        // The encode argument appears only in the error message; buildTextPart always encodes as
        // UTF-8.
        try {
            for (Map.Entry<String, String> entry : textParams.entrySet()) {
                buildTextPart(dataDataOutputStream, entry.getKey(), entry.getValue());
            }
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + encode, uee);
        }
    }

    /**
     * Parse data into data output stream.
     *
     * @param dataDataOutputStream data output stream handling file attachment
     * @param data                 loop through data
     * @throws IOException
     */
    private void dataParse(DataOutputStream dataDataOutputStream, Map<String, MultipartDataPart> data) throws IOException {
        // Parts are written in the map's iteration order.
        for (Map.Entry<String, MultipartDataPart> entry : data.entrySet()) {
            buildMultipartDataPart(dataDataOutputStream, entry.getValue(), entry.getKey());
        }
    }

    /**
     * Write string data into header and data output stream.
     *
     * @param dataDataOutputStream data output stream handling string parsing
     * @param parameterName        name of input
     * @param parameterValue       value of input
     * @throws IOException
     */
    private void buildTextPart(DataOutputStream dataDataOutputStream,
                               String parameterName, String parameterValue) throws IOException {
        // Written through getBytes("UTF-8"), so non-ASCII names and values keep all their bytes.
        dataDataOutputStream.write(("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + parameterName + "\"\r\n"
                + "\r\n" + parameterValue + "\r\n").getBytes("UTF-8"));
    }

    /**
     * Write data file into header and data output stream.
     *
     * @param dataOutputStream data output stream handling file attachment
     * @param dataFile         file name, type and content of the part
     * @param key              form field name of the part
     * @throws IOException
     */
    private void buildMultipartDataPart(DataOutputStream dataOutputStream, MultipartDataPart dataFile, String key) throws IOException {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" +
                key + "\"; filename=\"" + dataFile.getFileName() + "\"" + lineEnd);
        // The Content-Type line is left out when the type is null or blank.
        if (dataFile.getType() != null && !dataFile.getType().trim().isEmpty()) {
            dataOutputStream.writeBytes("Content-Type: " + dataFile.getType() + lineEnd);
        }
        dataOutputStream.writeBytes(lineEnd);

        // Copies the content in chunks of at most 1 MiB. For 2.5 MiB the chunks are 1 MiB, 1 MiB
        // and 0.5 MiB. After that, available() is 0, read asks for 0 bytes and returns 0, and the
        // loop ends. Empty content writes nothing.
        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(dataFile.getContent());
        int bytesAvailable = fileInputStream.available();

        int maxBufferSize = 1024 * 1024;
        int bufferSize = Math.min(bytesAvailable, maxBufferSize);
        byte[] buffer = new byte[bufferSize];

        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

        while (bytesRead > 0) {
            dataOutputStream.write(buffer, 0, bufferSize);
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }

        // The CRLF ends this part before the next delimiter or the closing one.
        dataOutputStream.writeBytes(lineEnd);
    }

    /**
     * Encodes "id:password" as ISO-8859-1 bytes, then as Base64, prefixed with "Basic ".
     */
    protected String basic(String id, String password) {
        try {
            final String userAndPassword = id + ":" + password;
            final byte[] bytes = userAndPassword.getBytes("ISO-8859-1");

            return "Basic " + ByteString.of(bytes).base64();
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset every Java platform must support, so this branch cannot be
            // reached.
            throw new AssertionError();
        }
    }
}
