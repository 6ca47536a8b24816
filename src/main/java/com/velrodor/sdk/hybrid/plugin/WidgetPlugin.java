/*
 * Shows native widgets on request from a page: an option picker popup ("pick"), a date picker
 * dialog ("datePick") and a toast ("showToast"). The two pickers answer later through the saved
 * callbackId. Confirming replies {"ret": 0, "value": ...} and cancelling replies {"ret": -1}.
 * Toasts send no reply.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.Toast;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.hybrid.widget.ChoosePopupWindow;
import com.velrodor.sdk.hybrid.widget.pickview.CancelListener;
import com.velrodor.sdk.hybrid.widget.pickview.ConfirmListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPlugin extends HybridPlugin {

    /**
     * Kept and reused, so a new message replaces the text of the current toast instead of queuing
     * another one.
     */
    private Toast toast;
    /**
     * Lower date bound used when the page gives no startDate; it is parsed with dateFormat.
     */
    public String defaultStartDate = "2015-12-01";

    /**
     * Uses the default locale; it only parses defaultStartDate.
     */
    private SimpleDateFormat dateFormat;

    public WidgetPlugin() {
        super("Widget");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public boolean onAction(final String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Widget", "callbackId : " + callbackId + " action: " + action);
        Log.d("Widget", "args : " + args.toString());

        if (TextUtils.equals(action, "pick")) {
            String optionsJson = null;
            // The options value is read as text and parsed again as an array, and each element is
            // treated the same way. A real JSON array or a string holding one both work.
            if (args.has("options")) {
                optionsJson = args.getString("options");
            }

            if (!TextUtils.isEmpty(optionsJson)) {
                JSONArray options = new JSONArray(optionsJson);
                if (options != null && options.length() > 0) {
                    final List<String> labels = new ArrayList<>(options.length());
                    final List<String> values = new ArrayList<>(options.length());
                    for (int i = 0; i < options.length(); i++) {
                        String json = options.getString(i);
                        JSONObject object = new JSONObject(json);
                        // Entries that lack label or value are skipped from both lists, so they
                        // stay index-aligned. For example, [{label:A,value:1},{label:B}] yields
                        // one item.
                        if (object.has("label") && object.has("value")) {
                            labels.add(object.getString("label"));
                            values.add(object.getString("value"));
                        }
                    }
                    showPicker(callbackId, labels, values);
                }
            }
        } else if (TextUtils.equals(action, "datePick")) {
            showDatePicker(callbackId, args);
        } else if (TextUtils.equals(action, "showToast") && args.has("content")) {
            String content = args.getString("content");
            if (!TextUtils.isEmpty(content)) {
                showToast(content);
            }
        }
        return true;
    }

    /**
     * All dates are epoch milliseconds. Defaults are local midnight of defaultStartDate for the
     * start and the current time for both the end and the initial selection.
     */
    private void showDatePicker(final String callbackId, JSONObject args) throws JSONException {

        Date now = new Date();
        long startTime = 0;
        long endTime = now.getTime();
        long defaultTime = now.getTime();

        if (args.has("startDate")) {
            startTime = args.getLong("startDate");
        } else {
            try {
                // If parsing fails, startTime stays 0, so the earliest date is the epoch.
                startTime = dateFormat.parse(defaultStartDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (args.has("defaultDate")) {
            defaultTime = args.getLong("defaultDate");
        }

        if (args.has("endDate")) {
            endTime = args.getLong("endDate");
        }

        Calendar calendar = Calendar.getInstance();
        // The dialog opens on the day that contains defaultTime.
        calendar.setTime(new Date(defaultTime));
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                try {
                    Calendar choice = Calendar.getInstance();
                    // month comes zero-based from DatePicker, matching Calendar. The time-of-day
                    // fields keep the current clock, so picking a day at 14:30 reports that day at
                    // 14:30 local time, not midnight.
                    choice.set(year, month, day);
                    Log.e("dateChoice", choice.getTime().getTime() + "");
                    JSONObject result = new JSONObject();
                    result.put("ret", 0);
                    result.put("value", choice.getTime().getTime());
                    sendResult(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        DatePicker picker = datePickerDialog.getDatePicker();
        // The bounds are applied to the dialog's own picker after it is created, which limits
        // which days the user can select.
        picker.setMinDate(startTime);
        picker.setMaxDate(endTime);

        // A cancel, such as back or a tap outside the dialog, replies ret -1 on the same callback.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("ret", -1);
                    sendResult(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        datePickerDialog.show();
    }

    /**
     * The picker shows labels and replies with the value at the confirmed index. context must be
     * an Activity, because the popup is anchored to its window's decor view.
     */
    private void showPicker(final String callbackId, final List<String> labels, final List<String> values) {
        ChoosePopupWindow popupWindow = new ChoosePopupWindow(context);
        popupWindow.setItems(labels);
        popupWindow.setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm(int index) {
                // An out-of-range index sends no reply.
                if (index < 0 || index >= values.size()) {
                    return;
                }

                try {
                    JSONObject result = new JSONObject();
                    result.put("ret", 0);
                    result.put("value", values.get(index));
                    sendResult(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        popupWindow.setCancelListener(new CancelListener() {
            @Override
            public void onCancel() {
                try {
                    JSONObject result = new JSONObject();
                    result.put("ret", -1);
                    sendResult(callbackId, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        popupWindow.show(((Activity) context).getWindow().getDecorView());
    }

    /**
     * Public so other code can reuse it; empty content is ignored.
     */
    public void showToast(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (toast != null) {
                toast.setText(content);
            } else {
                toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }
}
