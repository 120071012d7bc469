/*
 * Checks, under Robolectric, the parts the rest of the app leans on. It covers how
 * ManagerHttpRequester builds a multipart or form body and sends each error reply to an
 * ApiCallBack branch. It covers how sensor samples are packed into 16-bit values and timestamp
 * deltas inside a JSON batch. It also covers how Booking reads its JSON and survives a Parcel
 * round trip through Parceler. Recorder collects callback names in one list, so a single assertion
 * checks both which branches a reply reached and in what order. The booking tests share
 * bookingJson, which builds a new object on every call, so keys removed in one case never leak
 * into another.
 */
package com.quadaren.driver.android;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.here.sensorapi.SensorUtilsKt;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.ManagerHttpRequester;
import com.quadaren.driver.android.managers.MultipartDataPart;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Direction;
import com.quadaren.driver.android.sensor.CompressedSample;
import com.quadaren.driver.android.sensor.SensorSamplesBatch;
import com.quadaren.driver.android.sensor.SensorUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the core rests on: the request body and reply branches, sensor batches, Booking's JSON and parcels. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /** Records which callbacks a reply reached, in order. */
    static class Recorder extends ApiCallBack {
        /**
         * Names are appended in arrival order. The error test compares the whole list at once, so
         * a missing or extra ensure shows up as a mismatch.
         */
        final List<String> calls = new ArrayList<>();

        Recorder() {
            // The cast selects which ApiCallBack constructor runs. No delegate is passed, so only
            // the overrides below record anything.
            super((ApiCallBackDelegate) null);
        }

        /**
         * Keeps the server's mssg text next to the status, so a parsed 422 body can be told apart
         * from one that was not JSON.
         */
        @Override public void onUnprocessableEntity(JSONObject e) { calls.add("422:" + e.optString("mssg")); }
        @Override public void onFailure(String message) { calls.add("failure"); }
        @Override public void onProcessing() { calls.add("processing"); }
        /**
         * In the test this is recorded after every reply, so each ensure marks where one delivery
         * ends and the next begins.
         */
        @Override public void ensure() { calls.add("ensure"); }
    }

    @Test
    public void multipartBodyHoldsTextThenFilePartsAndRepliesReachTheirBranch() throws Exception {
        // LinkedHashMap keeps insertion order. The exact body assertion below relies on the parts
        // coming out in the order they were put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("booking[id]", "b1");
        Map<String, MultipartDataPart> files = new LinkedHashMap<>();
        files.put("evidence_file", new MultipartDataPart("evidence_file", new byte[]{'P', 'N', 'G'}, "image/png"));
        // This part has a blank content type. The expected body shows that such a part gets no
        // Content-Type line at all.
        files.put("raw", new MultipartDataPart("raw", new byte[]{'x'}, " "));
        Recorder rec = new Recorder();
        // The same request object is reused below for every error delivery, so all replies reach
        // the one recorder.
        ManagerHttpRequester req = new ManagerHttpRequester(Request.Method.PATCH, "http://127.0.0.1/x", params, files, rec);

        String type = req.getBodyContentType();
        assertTrue(type.startsWith("multipart/form-data;boundary="));
        // The boundary is read back from the content type rather than written into the test, so
        // the assertion holds whatever boundary the request picks.
        String boundary = type.substring(type.indexOf('=') + 1);
        String body = new String(req.getBody(), "UTF-8");
        // Each part opens with two dashes and the boundary, and its headers end with an empty
        // line. Text parts come before file parts, and the closing boundary carries two trailing
        // dashes.
        assertEquals("--" + boundary + "\r\nContent-Disposition: form-data; name=\"booking[id]\"\r\n\r\nb1\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"evidence_file\"; filename=\"evidence_file\"\r\n"
                + "Content-Type: image/png\r\n\r\nPNG\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"raw\"; filename=\"raw\"\r\n\r\nx\r\n"
                + "--" + boundary + "--\r\n", body);
        assertTrue(req.getHeaders().get("Authorization").startsWith("Basic "));

        // Without file parts the body is the plain form encoding.
        Request<String> form = new ManagerHttpRequester(Request.Method.POST, "http://127.0.0.1/x", params, null, rec);
        // Brackets are percent-encoded, and every pair ends with an ampersand, including the last
        // one, as Volley's default form encoding writes it.
        assertEquals("booking%5Bid%5D=b1&", new String(form.getBody(), "UTF-8"));

        // Five error replies are sent in turn: 422 with a JSON body, 422 with a body that is not
        // JSON, 500, 102, and one with no response at all.
        req.deliverError(new VolleyError(new NetworkResponse(422, "{\"mssg\":\"Código incorrecto\"}".getBytes("UTF-8"), false, 0, new ArrayList<>())));
        req.deliverError(new VolleyError(new NetworkResponse(422, "not json".getBytes(), false, 0, new ArrayList<>())));
        req.deliverError(new VolleyError(new NetworkResponse(500, new byte[0], false, 0, new ArrayList<>())));
        req.deliverError(new VolleyError(new NetworkResponse(102, new byte[0], false, 0, new ArrayList<>())));
        req.deliverError(new VolleyError());
        // Traced: the JSON 422 gives the message then ensure, the unparsable 422 gives only
        // ensure, 500 gives failure, 102 gives processing, and no response gives failure. Every
        // reply ends with ensure.
        assertEquals(List.of("422:Código incorrecto", "ensure", "ensure", "failure", "ensure",
                "processing", "ensure", "failure", "ensure"), rec.calls);
    }

    @Test
    public void sensorBatchesCompressMagnitudesAndTimestampDeltas() throws Exception {
        // The assertions pin the scale. A magnitude a quarter of the range (9.8 of 39.2) maps to
        // 16384, a quarter of 65536. The magnitude of (30, 30, 30) is about 52, which lies past
        // 39.2 and clamps to the 16-bit top, 65535.
        assertEquals(16384, SensorUtilsKt.compressAccelerometer(0, 0, 9.8, 39.2));
        assertEquals(65535, SensorUtilsKt.compressAccelerometer(30, 30, 30, 39.2));
        // Pressure below the lower bound clamps to 0 and pressure above the upper bound clamps to
        // 65535. 1013.25 lies about 53% of the way from 800 to 1200, which lands at 34938.
        assertEquals(0, SensorUtilsKt.compressBarometer(700, 800, 1200));
        assertEquals(34938, SensorUtilsKt.compressBarometer(1013.25, 800, 1200));
        assertEquals(65535, SensorUtilsKt.compressBarometer(1300, 800, 1200));

        Vector<CompressedSample> samples = new Vector<>();
        // Timestamps 1000, 1020 and 1070 give the deltas 0, 20 and 50 read back below. Each delta
        // is taken from the previous sample, and the first sample's delta is zero.
        samples.add(new CompressedSample(16384, 0, 1000L));
        samples.add(new CompressedSample(65535, 99, 1020L));
        samples.add(new CompressedSample(7, 99, 1070L));
        // The batch's numbers and flag come out as JSON strings, hence the string comparisons. The
        // true overflow flag shows up as is_overflowed.
        JSONObject json = new JSONObject(SensorUtils.SamplesBatchToJson(new SensorSamplesBatch("acc", samples, true)));
        assertEquals("1000", json.getString("first_ts"));
        assertEquals("1070", json.getString("last_ts"));
        assertEquals("3", json.getString("n_samples"));
        assertEquals("true", json.getString("is_overflowed"));
        // Both fields are Base64 of two bytes per sample, so the three samples sit at byte offsets
        // 0, 2 and 4. ByteBuffer reads big-endian by default.
        ByteBuffer values = ByteBuffer.wrap(Base64.decode(json.getString("compressed"), Base64.DEFAULT));
        ByteBuffer deltas = ByteBuffer.wrap(Base64.decode(json.getString("deltas"), Base64.DEFAULT));
        assertEquals(16384, values.getShort(0) & 0xffff);
        // Masking with 0xffff reads the short as unsigned. Without the mask, 65535 would come back
        // as -1.
        assertEquals(65535, values.getShort(2) & 0xffff);
        assertEquals(7, values.getShort(4) & 0xffff);
        assertEquals(0, deltas.getShort(0));
        assertEquals(20, deltas.getShort(2));
        assertEquals(50, deltas.getShort(4));

        // An empty vector still yields a batch with n_samples "0", but its compressed field is
        // JSON null rather than an empty string.
        JSONObject empty = new JSONObject(SensorUtils.SamplesBatchToJson(new SensorSamplesBatch("bar", new Vector<>(), false)));
        assertEquals("0", empty.getString("n_samples"));
        assertTrue(empty.isNull("compressed"));
    }

    /**
     * Coordinates are in GeoJSON order, longitude first, and money amounts are nested objects
     * holding cents.
     */
    private static JSONObject bookingJson() throws Exception {
        return new JSONObject("{\"_id\":\"b7\",\"booking_status\":2,\"address\":\"Calle 1\","
                + "\"loc_geojson\":{\"coordinates\":[-74.05,4.65]},\"tip\":{\"cents\":250000},"
                + "\"desired_pickup_time\":\"2026-12-24T18:30:00\",\"payment_method\":1,"
                + "\"final_cost\":{\"cents\":1500000,\"symbol\":\"$\"},"
                + "\"passenger\":{\"_id\":\"p1\",\"dialing_country_code\":57,\"email\":\"a@b.co\",\"mobile_phone\":\"300\","
                + "\"name\":\"Ana\",\"password_mask\":\"\",\"security_code\":\"1234\",\"rating\":4.5}}");
    }

    @Test
    public void bookingJsonReadsTheLaterKeysWithoutPassengerAndNestedMoneyAndDates() throws Exception {
        Booking booking = new Booking(bookingJson());
        assertEquals("b7", booking.id);
        // From [-74.05, 4.65], the second element becomes lat and the first becomes lon.
        assertEquals(4.65, booking.lat, 1e-9);
        assertEquals(-74.05, booking.lon, 1e-9);
        assertEquals(250000, booking.tip.cents);
        assertEquals(1, booking.payment_method);
        assertEquals(1500000, booking.final_cost.cents);
        assertEquals("Ana", booking.passenger.name);
        // The pickup timestamp is turned into a day-month-year text joined by dashes.
        assertEquals("24-12-2026", booking.text_fecha_pickup);

        JSONObject noPassenger = bookingJson();
        noPassenger.remove("passenger");
        // A missing passenger must not stop the keys after it from being read: address, payment
        // method and final cost still arrive.
        Booking partial = new Booking(noPassenger);
        assertEquals("Calle 1", partial.address);
        assertNull(partial.passenger);
        assertEquals(1, partial.payment_method);
        assertEquals(1500000, partial.final_cost.cents);

        JSONObject noId = bookingJson();
        noId.remove("_id");
        // The assertion expects address to stay null when _id is absent, even though the address
        // key is present.
        assertNull(new Booking(noId).address);
    }

    @Test
    public void bookingSurvivesTheParcelRoundTripWithItsNestedModels() throws Exception {
        Booking booking = new Booking(bookingJson());
        // The JSON carries no ETA, so a Direction is set by hand. This checks that a nested model
        // the JSON does not fill also crosses the parcel.
        booking.eta_info = new Direction();
        booking.eta_info.setDistance("3 km");
        booking.eta_info.setDuration("7 min");

        Parcel parcel = Parcel.obtain();
        // Parcels.wrap gives the Parcelable that Parceler generates for Booking, and
        // writeParcelable stores it together with its class name.
        parcel.writeParcelable(Parcels.wrap(booking), 0);
        // Rewinds the parcel to its start. Without this, the read would begin past the data just
        // written.
        parcel.setDataPosition(0);
        // The test's class loader is passed so the wrapper class named in the parcel can be found.
        Parcelable read = parcel.readParcelable(getClass().getClassLoader());
        Booking copy = Parcels.unwrap(read);

        assertEquals("b7", copy.id);
        assertEquals("Ana", copy.passenger.name);
        assertEquals(1500000, copy.final_cost.cents);
        assertEquals("3 km", copy.eta_info.getDistance());
        assertEquals("7 min", copy.eta_info.getDuration());
    }
}
