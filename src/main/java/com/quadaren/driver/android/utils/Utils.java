package com.quadaren.driver.android.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared by the screens and the service. The boolean and text state kept through the
 * set and get pairs lives in the "PREFERENCE_DRIVER" preferences file (the one PreferensConfig
 * uses), under the key each caller passes. It is apart from the session file, so logout keeps it.
 */
public class Utils {
    private static final String PREFS = "PREFERENCE_DRIVER";
    // Dates as the server and Firebase send them, read as device local time.
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String CHAT_CHANNEL_ID = "chat_messages";
    private static final int CHAT_NOTIFICATION_ID = 3;

    /* Persisted state. A key that was never set reads as false, or null for the dates. */

    private static void setFlag(String key, boolean value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static boolean getFlag(String key, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    private static void setText(String key, String value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static String getText(String key, Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Whether a screen or overlay is open, so that it is not opened twice.
     */
    public static void setActivityState(String key, boolean isOpen, Context context) {
        setFlag(key, isOpen, context);
    }

    public static boolean getActivityState(String key, Context context) {
        return getFlag(key, context);
    }

    public static void setDriverState(String key, boolean isBusy, Context context) {
        setFlag(key, isBusy, context);
    }

    public static boolean getDriverState(String key, Context context) {
        return getFlag(key, context);
    }

    public static void setBookingCancel(String key, boolean value, Context context) {
        setFlag(key, value, context);
    }

    public static boolean getBookingCancel(String key, Context context) {
        return getFlag(key, context);
    }

    public static void setNewNotification(String key, boolean hasNew, Context context) {
        setFlag(key, hasNew, context);
    }

    public static boolean getNewNotifications(String key, Context context) {
        return getFlag(key, context);
    }

    public static void setChat(String key, boolean value, Context context) {
        setFlag(key, value, context);
    }

    public static void setCancel(String key, boolean value, Context context) {
        setFlag(key, value, context);
    }

    public static void setInitDatePlus(String key, String date, Context context) {
        setText(key, date, context);
    }

    public static String getInitDatePlus(String key, Context context) {
        return getText(key, context);
    }

    public static void setEndDatePlus(String key, String date, Context context) {
        setText(key, date, context);
    }

    public static String getEndDatePlus(String key, Context context) {
        return getText(key, context);
    }

    /* Dates and amounts */

    /**
     * Re-formats a server date with the given pattern, e.g. "MMM dd". A missing or unparsable date
     * is returned as it came.
     */
    public static String format(String date, String pattern) {
        try {
            Date parsed = new SimpleDateFormat(SERVER_DATE_FORMAT).parse(date);
            return new SimpleDateFormat(pattern).format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * The day and time of a server date, in the form Booking uses for the pickup date.
     */
    public static String formatDateAsString(String date) {
        return format(date, "dd-MM-yyyy (h:mm aa)");
    }

    /**
     * Whole units with "." grouping after the symbol: ("$", 12500) gives "$12.500".
     */
    public static String formatPrices(String symbol, double value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        DecimalFormat decimalFormat = new DecimalFormat("#,##0", symbols);
        return symbol + decimalFormat.format(value);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss"; null when the text does not match.
     */
    public static Date stringToDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whole days from start to end, rounded down; negative when end is earlier.
     */
    public static long getDifferenceDays(Date start, Date end) {
        return TimeUnit.DAYS.convert(end.getTime() - start.getTime(), TimeUnit.MILLISECONDS);
    }

    /* Form checks */

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidInput(String input) {
        return isValidInput(input, 0);
    }

    /**
     * True when the text, without surrounding spaces, is longer than minLength: 0 asks for any
     * text, 9 for a ten-digit phone.
     */
    public static boolean isValidInput(String input, int minLength) {
        return input != null && input.trim().length() > minLength;
    }

    /**
     * Held to the same length as the sign-in check.
     */
    public static boolean isValidPassword(String password) {
        return isValidInput(password, 4);
    }

    public static boolean isValidPassword(String password, String confirmation) {
        return password.equals(confirmation);
    }

    /**
     * True when the text is a whole number that fits an int, as Integer.parseInt reads it.
     */
    public static boolean isNumber(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /* Views */

    /**
     * A one-button dialog; type Constants.DIALOG_TYPE_ERROR takes the error title, any other the
     * info title. The context must be a FragmentActivity.
     */
    public static void genericDialog(Context context, String message, int type) {
        String title = context.getString(type == Constants.DIALOG_TYPE_ERROR ? R.string.errorTitle : R.string.infoTitle);
        CustomDialogFragment dialogFragment = new CustomDialogFragment.Builder()
                .setTitle(title)
                .setMessage(message)
                .setIsCancellable(false)
                .setPositiveButtonText(context.getString(R.string.ok_dialog_button))
                .build();
        dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "CustomDialogFragment");
    }

    /**
     * Shows message in the custom toast layout. icon is a drawable id, or 0 for none; longDuration
     * picks LENGTH_LONG; centered puts the toast in the middle of the screen instead of at the
     * bottom. viewGroup only lends its layout parameters and may be null.
     */
    public static void setCustomToast(LayoutInflater inflater, ViewGroup viewGroup, Context context,
                                      String message, int icon, boolean longDuration, boolean centered) {
        View layout = inflater.inflate(R.layout.custom_toast, viewGroup, false);
        TextView text = (TextView) layout.findViewById(R.id.toast_text);
        text.setText(message);
        ImageView image = (ImageView) layout.findViewById(R.id.toast_icon);
        if (icon != 0) {
            image.setImageResource(icon);
        } else {
            image.setVisibility(View.GONE);
        }

        Toast toast = new Toast(context);
        toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (centered) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setView(layout);
        toast.show();
    }

    /**
     * Disables the button while its request runs, and shows the progress bar if one is given.
     */
    public static void setLoadingState(Button button, ProgressBar progressBar) {
        button.setEnabled(false);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public static void setUnLoadingState(Button button, ProgressBar progressBar) {
        button.setEnabled(true);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public static int toPixels(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /* Map markers, drawn at a fixed size in dp */

    public static Bitmap getTaxiMarkerImage(Context context) {
        return getMarkerImage(context, R.drawable.taxi_marker, 30, 30);
    }

    public static Bitmap getAddressMarkerImage(Context context) {
        return getMarkerImage(context, R.drawable.home_location, 31, 50);
    }

    public static Bitmap getDestinationMarkerImage(Context context) {
        return getMarkerImage(context, R.drawable.home_destination, 31, 50);
    }

    private static Bitmap getMarkerImage(Context context, int drawableId, int widthDp, int heightDp) {
        int width = toPixels(widthDp, context);
        int height = toPixels(heightDp, context);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /* Phone features */

    /**
     * Places the call at once; the caller holds CALL_PHONE.
     */
    public static void makePhoneCall(String phoneNumber, Context context) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * Opens the camera to write a photo into file, or into a new file in the app's files folder
     * when file is null, and returns that file. The result comes back to the activity with
     * requestCode. The context must be an Activity.
     */
    public static File takePicture(Context context, File file, int requestCode) {
        if (file == null) {
            File folder = new File(context.getFilesDir(), "photos");
            folder.mkdirs();
            file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, requestCode);
        return file;
    }

    /**
     * Reads the text aloud with the Spanish (Colombia) voice, as DriverService reads invitations.
     * Nothing is said when the engine or the voice is missing.
     */
    public static void speak(final String text, Context context) {
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                boolean spoken = false;
                if (status == TextToSpeech.SUCCESS) {
                    int result = engine[0].setLanguage(new Locale("spa", "COL"));
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        engine[0].setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String utteranceId) {
                            }

                            @Override
                            public void onDone(String utteranceId) {
                                engine[0].shutdown();
                            }

                            @Override
                            public void onError(String utteranceId) {
                                engine[0].shutdown();
                            }
                        });
                        HashMap<String, String> params = new HashMap<>();
                        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "speak");
                        spoken = engine[0].speak(text, TextToSpeech.QUEUE_FLUSH, params) == TextToSpeech.SUCCESS;
                    }
                }
                if (!spoken && engine[0] != null) {
                    engine[0].shutdown();
                }
            }
        });
    }

    /**
     * Local notification for a passenger's chat message. Each one replaces the previous.
     */
    public static void createPushNotification(Context context, String message) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(R.string.messagePassengerTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHAT_CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notification = new NotificationCompat.Builder(context, CHAT_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(CHAT_NOTIFICATION_ID, notification);
    }

    /**
     * Labels of the installed apps that may fake the location: those that ask for mock locations
     * and are not on whiteList, and those on blackList. Both lists hold package names; a list not
     * fetched yet (null) counts as empty. This app itself is never listed.
     */
    public static ArrayList<String> areThereMockPermissionApps(Context context, ArrayList<String> whiteList,
                                                               ArrayList<String> blackList) {
        ArrayList<String> apps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
            String packageName = applicationInfo.packageName;
            if (packageName.equals(context.getPackageName())
                    || (whiteList != null && whiteList.contains(packageName))) {
                continue;
            }
            boolean suspicious = blackList != null && blackList.contains(packageName);
            if (!suspicious) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                    suspicious = packageInfo.requestedPermissions != null && Arrays.asList(packageInfo.requestedPermissions)
                            .contains("android.permission.ACCESS_MOCK_LOCATION");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (suspicious) {
                apps.add(packageManager.getApplicationLabel(applicationInfo).toString());
            }
        }
        return apps;
    }
}
