/*
 * Static Android helpers used across the app: custom dialogs built from inflated layouts, keyboard
 * and network checks, time, date and version conversions, and the logout routine. Each dialog
 * helper inflates a layout, fills its text views, then creates and shows a non-cancelable
 * AlertDialog, so the dialog can only be closed through the buttons it wires. The time helpers
 * parse numeric strings into display text and partly chain together: convertTimeInGivenFormat
 * dispatches to the private converters, addTime hands its result to Convert24hrTo12hr, and
 * getDifferenceInMillisWithCurrentTime builds on convertDateIntoMillis. appLogout clears local
 * stores, shared singletons and preferences first, then asks the server to end the session, and
 * moves to the landing screen only when that call succeeds.
 */
package com.ixretra.life.domain.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.connectivity.utils.AsirUtils;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.data.service.MFPService;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.usecase.user.GetDeltaProfile;
import com.ixretra.life.domain.usecase.user.GetLocalProfile;
import com.worklight.jsonstore.api.JSONStoreCollection;
import com.worklight.jsonstore.api.WLJSONStore;
import com.worklight.jsonstore.exceptions.JSONStoreException;
import com.worklight.wlclient.api.WLAuthorizationManager;
import com.worklight.wlclient.api.WLFailResponse;
import com.worklight.wlclient.api.WLLogoutResponseListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static helpers for dialogs, network checks, time and date formatting, version comparison and
 * logout cleanup.
 */
public class ApplicationUtils
{
	public static final String BUILD_ENV = "PROD";
	/**
	 * Process-wide flag shared through an AtomicBoolean so it can be read and flipped from any
	 * thread without locking; it starts as true.
	 */
	public static AtomicBoolean isNavigationAllowedToOverView = new AtomicBoolean(true);
	/* Get Question */
	public static String getQuestion(String questionId, Context context)
	{
		// The map is rebuilt on every call. Ids "0" and "1" both resolve to question0_prod, and
		// "2" to "5" resolve to question1_prod to question4_prod. Any other id, or null, gets null
		// back from map.get.
		Map<String, String> map = new HashMap<String, String>();
		map.put("0", context.getString(R.string.question0_prod));
		map.put("1", context.getString(R.string.question0_prod));
		map.put("2", context.getString(R.string.question1_prod));
		map.put("3", context.getString(R.string.question2_prod));
		map.put("4", context.getString(R.string.question3_prod));
		map.put("5", context.getString(R.string.question4_prod));
		return map.get(questionId);
	}
	/* Hide soft keyboard */
	public static void hideSoftKeyBoard(Activity context, View v)
	{
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only hides when the input method is currently attached to an editor; otherwise the view
		// keeps its focus and nothing happens.
		if (imm.isAcceptingText())
		{
			// The token comes from whatever view the window reports as focused, which need not be
			// the view passed in; that view is only used for clearFocus afterwards.
			imm.hideSoftInputFromWindow(context.getWindow().getCurrentFocus()
					.getWindowToken(), 0); // keyboard get hidden by this call
			v.clearFocus();
		}
	}
	
	/* Internet connectivity checkup */
	public static boolean isNetworkConnected(Context context)
	{
		ConnectivityManager conMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		// A network that is still connecting counts as connected. No active network at all yields
		// null here, which maps to false.
		return (activeNetwork != null && activeNetwork
				.isConnectedOrConnecting());
	}
	/* Server connection */
	public static boolean isOnline(Context context)
	{
		// The cheap local check runs first so the ping process is never started when the device
		// has no network.
		if (!isNetworkConnected(context))
		{
			return false;
		}
		
		Runtime runtime = Runtime.getRuntime();
		try
		{
			// Sends exactly one ping and blocks the calling thread until the process ends, so this
			// should not run on the UI thread.
			Process ipProcess = runtime
					.exec("/system/bin/ping -c 1 status.example");
			int exitValue = ipProcess.waitFor();
			// Exit code 0 means the host answered; any other code, an IOException starting the
			// process or an interrupt while waiting all end in false.
			return (exitValue == 0);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/* Get Device UUID */
	public static String getDeviceUUID(Context context)
	{
		String deviceId = null;
		// Returns the Settings.Secure ANDROID_ID read through the application context; deviceId
		// only passes that value through unchanged.
		String android_id = Settings.Secure.getString(context.getApplicationContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceId = android_id;
		return deviceId;
	}
	
	/**
	 * The OK button will be shown for alert
	 * @param activity  activity name that has to be passes
	 * @param title  Title of alert dialog
	 * @param subTitle Description of alert dialog
	 */
	public static void showAlertDialog(final Activity activity, String title, String subTitle)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Not cancelable, so back presses and outside touches do nothing; only the OK button
		// closes it.
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		tv_positive_button.setText(activity.getString(R.string.OK));
		TextView tv_negative_button = (TextView) customAlertDialogView
				.findViewById(R.id.negative_button);
		// The shared alert_dialog layout has two buttons; hiding the negative one leaves a single
		// OK action.
		tv_negative_button.setVisibility(View.GONE);
		tv_title.setText(title);
		tv_subtitle.setText(subTitle);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		// Click listeners are attached after show(); a click cannot arrive before this runs, since
		// the dialog is shown and the listener set in the same UI-thread call.
		tv_positive_button.setOnClickListener(v -> {
			alert_dialog.dismiss();
		});
	}
	
	/**
	 * The OK button will be shown for alert without a subtitle
	 * @param activity  activity name that has to be passes
	 * @param title  Title of alert dialog
	 */
	public static void showAlertDialogWithNoSubTitle(final Activity activity, String title, DialogListener dialogListener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		tv_positive_button.setText(activity.getString(R.string.OK));
		TextView tv_negative_button = (TextView) customAlertDialogView
				.findViewById(R.id.negative_button);
		tv_negative_button.setVisibility(View.GONE);
		tv_title.setText(title);
		// The subtitle view is removed from layout rather than left empty, so it takes no space
		// under the title.
		tv_subtitle.setVisibility(View.GONE);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		tv_positive_button.setOnClickListener(v -> {
			// The callback runs before dismiss, so the listener still sees the dialog on screen
			// while it reacts.
			dialogListener.OnPositiveButtonClick();
			alert_dialog.dismiss();
		});
	}
	
	/**
	 * The OK button will be shown for alert
	 * @param activity  activity name that has to be passes
	 * @param title  Title of alert dialog
	 */
	public static void showAlertDialogWithCallback(final Activity activity, String title, String subTitle, InputDialogListener dialogListener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		tv_positive_button.setText(activity.getString(R.string.OK));
		TextView tv_negative_button = (TextView) customAlertDialogView
				.findViewById(R.id.negative_button);
		tv_negative_button.setVisibility(View.GONE);
		tv_title.setText(title);
		tv_subtitle.setText(subTitle);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		tv_positive_button.setOnClickListener(v -> {
			// Reuses the input-style callback with an empty string, as this dialog has no text
			// field to read from.
			dialogListener.OnPositiveButtonClickWithInput("");
			alert_dialog.dismiss();
		});
	}
	
	/**
	 * The OK button will be shown for alert; the hidden LOG button shows the details
	 * @param activity  activity name that has to be passes
	 * @param title  Title of alert dialog
	 * @param subTitle Description of alert dialog
	 * @param dialogListener  listener to get yes no action
	 */
	public static void showAlertDialogWithCallbackCare(final Activity activity, String title, String subTitle, String details, InputDialogListener dialogListener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		tv_positive_button.setText(activity.getString(R.string.OK));
		TextView tv_negative_button = customAlertDialogView
				.findViewById(R.id.negative_button);
		// The second button is labelled and wired but then set GONE, so its handler only fires if
		// something later makes it visible.
		tv_negative_button.setText("LOG");
		tv_negative_button.setVisibility(View.GONE);
		tv_title.setText(title);
		tv_subtitle.setText(subTitle);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		tv_positive_button.setOnClickListener(v -> {
			dialogListener.OnPositiveButtonClickWithInput("");
			alert_dialog.dismiss();
		});
		// Unlike the OK button, this handler keeps the dialog open and swaps the subtitle for the
		// details text, and it notifies the listener first.
		tv_negative_button.setOnClickListener(v -> {
			dialogListener.OnNegativeButtonClick();
			tv_subtitle.setText(details);
		});
	}
	
	/**
	 * Customed alert dialog activity Called with listener to get call back YES/NO button
	 * @param activity  activity name that has to be passes
	 * @param title  Title of alert dialog
	 * @param subTitle Description of alert dialog
	 * @param dialogListener  listener to get yes no action
	 */
	public static void showCustomAlertDialog(final Activity activity, DialogListener dialogListener, String title, String subTitle)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.layout_custom_alert, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		TextView tv_negative_button = (TextView) customAlertDialogView
				.findViewById(R.id.negative_button);
		tv_title.setText(title);
		tv_subtitle.setText(subTitle);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		tv_positive_button.setOnClickListener(v -> {
			dialogListener.OnPositiveButtonClick();
			alert_dialog.dismiss();
		});
		// Either button notifies its matching listener method and then closes the dialog, so each
		// shown dialog yields exactly one callback.
		tv_negative_button.setOnClickListener(v -> {
			dialogListener.OnNegativeButtonClick();
			alert_dialog.dismiss();
		});
	}
	
	/**
	 * It is an Exit dialog with No/Yes buttons
	 * @param activity  activity name that has to be passes
	 * @param subTitle Description of alert dialog
	 */
	public static void showAlertDialogExit(final Activity activity, String subTitle)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog_without_title, null);
		
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		// The positive slot carries the No label and the negative slot carries Yes; the handlers
		// below follow the labels, not the slot names.
		tv_positive_button.setText(activity.getString(R.string.btn_no));
		TextView tv_negative_button = (TextView) customAlertDialogView
				.findViewById(R.id.negative_button);
		tv_negative_button.setText(activity.getString(R.string.btn_yes));
		tv_subtitle.setText(subTitle);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		// No only closes the dialog, leaving the app running.
		tv_positive_button.setOnClickListener(v -> {
			alert_dialog.dismiss();
		});
		tv_negative_button.setOnClickListener(v -> {
			try
			{
				// Yes ends the whole process through System.exit(0) instead of finishing
				// activities; any exception thrown along the way is swallowed, leaving the dialog
				// open.
				System.runFinalizersOnExit(true);
				System.exit(0);
			}
			catch (Exception e)
			{
			
			}
			
		});
	}
	
	/**
	 * The OK button will be shown for alert . for showing image.
	 * @param activity  activity name that has to be passes
	 * @param title  Title of alert dialog
	 */
	public static void showAlertDialogwithImage(final Activity activity, String title, String subTitle)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_image_dialog, null);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		tv_positive_button.setText(activity.getString(R.string.OK));
		TextView tv_negative_button = (TextView) customAlertDialogView
				.findViewById(R.id.negative_button);
		tv_negative_button.setVisibility(View.GONE);
		tv_subtitle.setText(subTitle);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		// Can't set dialog width and height until after dialog is created
		Objects.requireNonNull(alert_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		// setLayout takes width first, so the dialog becomes 70% of the screen width wide and
		// wraps its content vertically; on a 1080-pixel-wide screen that gives 756 pixels.
		int height = (int) (displayMetrics.widthPixels * 0.7);
		int width = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The window is already known non-null from the requireNonNull call above, which would
		// have thrown otherwise.
		alert_dialog.getWindow().setLayout(height, width);
		
		tv_positive_button.setOnClickListener(v -> {
			alert_dialog.dismiss();
		});
	}
	
	/**
	 * The OK button will be shown for alert
	 * @param activity   activity name that has to be passes
	 * @param listener dialogListener
	 * @param title  title of alert dialog
	 * @param subTitle  subtitle of a alert dialog
	 * @param positiveBtnText  positive button text
	 * @param negativeBtnText negative button text
	 * @param input   input string of alert dialog
	 */
	public static void showAlertDialogWithInput(final Activity activity, InputDialogListener listener, String title, String subTitle, String positiveBtnText, String negativeBtnText, String input)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog_with_input, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		tv_positive_button.setText(positiveBtnText);
		TextView tv_negative_button = (TextView) customAlertDialogView
				.findViewById(R.id.negative_button);
		tv_negative_button.setText(negativeBtnText);
		tv_title.setText(title);
		tv_subtitle.setText(subTitle);
		AppCompatEditText editText = (AppCompatEditText) customAlertDialogView.findViewById(R.id.editText);
		// Prefills the field with the given text; passing null or "" leaves it empty for the user
		// to type.
		editText.setText(input);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		tv_positive_button.setOnClickListener(v -> {
			// Reads the field at click time, so the listener gets whatever the user edited, not
			// the original input value.
			listener.OnPositiveButtonClickWithInput(editText.getText().toString());
			alert_dialog.dismiss();
		});
		tv_negative_button.setOnClickListener(v -> {
			listener.OnNegativeButtonClick();
			alert_dialog.dismiss();
		});
	}
	
	/**
	 * Customed alert dialog activity Called with listener to get call back YES/NO button
	 * @param activity	activity name that has to be passes
	 * @param listener	dialogListener
	 * @param title 	title of alert dialog
	 * @param subTitle	subtitle of a alert dialog
	 * @param positiveBtnText	positive button text
	 * @param negativeBtnText	negative button text
	 */
	public static void showDialog(final Activity activity, DialogListener listener, String title, String subTitle, String positiveBtnText, String negativeBtnText)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		TextView tv_negative_button = (TextView) customAlertDialogView
				.findViewById(R.id.negative_button);
		tv_title.setText(title);
		tv_subtitle.setText(subTitle);
		tv_positive_button.setText(positiveBtnText);
		tv_negative_button.setText(negativeBtnText);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		// The button texts are caller supplied, but the callbacks stay fixed: the positive view
		// always triggers OnPositiveButtonClick and the negative view OnNegativeButtonClick.
		tv_positive_button.setOnClickListener(v -> {
			listener.OnPositiveButtonClick();
			alert_dialog.dismiss();
		});
		tv_negative_button.setOnClickListener(v -> {
			listener.OnNegativeButtonClick();
			alert_dialog.dismiss();
		});
	}
	
	/**
	 * Customed alert dialog activity Called with listener to get call back YES/NO button
	 * @param activity	activity name that has to be passes
	 * @param listener	dialogListener
	 * @param title 	title of alert dialog
	 * @param subTitle	subtitle of a alert dialog
	 * @param positiveBtnText	positive button text
	 * @param negativeBtnText	negative button text
	 */
	public static void showDialogWithVerticalButtons(final Activity activity, DialogListener listener, String title, String subTitle, String positiveBtnText, String negativeBtnText)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog_vertical, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		TextView tv_negative_button = (TextView) customAlertDialogView
				.findViewById(R.id.negative_button);
		tv_title.setText(title);
		tv_subtitle.setText(subTitle);
		tv_positive_button.setText(positiveBtnText);
		tv_negative_button.setText(negativeBtnText);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		tv_positive_button.setOnClickListener(v -> {
			listener.OnPositiveButtonClick();
			alert_dialog.dismiss();
		});
		tv_negative_button.setOnClickListener(v -> {
			listener.OnNegativeButtonClick();
			alert_dialog.dismiss();
		});
	}
	
	/**
	 * It is an Alert dialog having three buttons having title"Cancel","Rename" and "Remove"
	 * @param activity  activity name that has to be passes
	 * @param listener dialog listener
	 * @param title Title of alert dialog
	 * @param subTitle Description of alert dialog 
	 * @param positiveBtnText  Cancel button
	 * @param negativeBtnText  Rename button
	 * @param neutalBtnText  Remove button
	 */
	public static void showAlertWithThreeButtons(final Activity activity, ThreeButtonListener listener, String title, String subTitle, String positiveBtnText, String negativeBtnText, String neutalBtnText)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog_with_three_buttons, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		TextView tv_negative_button = (TextView) customAlertDialogView.findViewById(R.id.negative_button);
		TextView tv_neutral_Button = (TextView) customAlertDialogView.findViewById(R.id.neutral_button);
		tv_title.setText(title);
		tv_subtitle.setText(subTitle);
		tv_positive_button.setText(positiveBtnText);
		tv_negative_button.setText(negativeBtnText);
		tv_neutral_Button.setText(neutalBtnText);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		// The mapping is fixed by view id: positive view to cancel, negative view to rename,
		// neutral view to remove, regardless of the labels passed in.
		tv_positive_button.setOnClickListener(v -> {
			listener.OnCancelButtonClick();
			alert_dialog.dismiss();
		});
		tv_negative_button.setOnClickListener(v -> {
			listener.OnRenameButtonClick();
			alert_dialog.dismiss();
		});
		
		tv_neutral_Button.setOnClickListener(v -> {
			listener.OnRemoveButtonClick();
			alert_dialog.dismiss();
		});
	}
	
	/**
	 * It is an Alert dialog having three buttons having title"Cancel","Rename" and "Remove" having vertical orientation
	 * @param activity  activity name that has to be passes
	 * @param listener dialog listener
	 * @param title Title of alert dialog
	 * @param subTitle Description of alert dialog
	 * @param positiveBtnText  Cancel button
	 * @param negativeBtnText  Rename button
	 * @param neutalBtnText  Remove button
	 */
	public static void showAlertWithThreeButtonsVertical(final Activity activity, ThreeButtonListener listener, String title, String subTitle, String positiveBtnText, String negativeBtnText, String neutalBtnText)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		final View customAlertDialogView = inflater.inflate(
				R.layout.alert_dialog_with_three_buttons_vertical, null);
		TextView tv_title = (TextView) customAlertDialogView.findViewById(R.id.title);
		TextView tv_subtitle = (TextView) customAlertDialogView.findViewById(R.id.sub_title);
		TextView tv_positive_button = (TextView) customAlertDialogView.findViewById(R.id.positive_button);
		TextView tv_negative_button = (TextView) customAlertDialogView.findViewById(R.id.negative_button);
		TextView tv_neutral_Button = (TextView) customAlertDialogView.findViewById(R.id.neutral_button);
		tv_title.setText(title);
		tv_subtitle.setText(subTitle);
		tv_positive_button.setText(positiveBtnText);
		tv_negative_button.setText(negativeBtnText);
		tv_neutral_Button.setText(neutalBtnText);
		builder.setView(customAlertDialogView);
		final AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		tv_positive_button.setOnClickListener(v -> {
			listener.OnCancelButtonClick();
			alert_dialog.dismiss();
		});
		tv_negative_button.setOnClickListener(v -> {
			listener.OnRenameButtonClick();
			alert_dialog.dismiss();
		});
		
		tv_neutral_Button.setOnClickListener(v -> {
			listener.OnRemoveButtonClick();
			alert_dialog.dismiss();
		});
	}
	
	/* Slide down animation */
	public static void slide_down(Context ctx, View v)
	{
		
		// Loads a fresh Animation instance from resources on each call.
		Animation a = AnimationUtils.loadAnimation(ctx, R.anim.slide_down);
		if (a != null)
		{
			// Reset puts the animation back to its start state before it is attached.
			a.reset();
			// A null view is ignored, so calling this before the view exists is harmless.
			if (v != null)
			{
				// Clearing first stops any animation already running on the view so the slide
				// starts from the beginning.
				v.clearAnimation();
				v.startAnimation(a);
			}
		}
	}
	
	/**
	 * The action that should take place in the event time out/logout .
	 */
	public static void appLogout(final Context context, final Activity mActivity)
	{
		try
		{
			// Each JSONStore collection is cleared in its own try block, so a failure on one
			// collection is only logged and the remaining collections are still cleared.
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("userData");
			// getCollectionByName gives null when the collection was never opened in this session;
			// that case is skipped quietly.
			if (collection != null)
			{
				collection.clearCollection();
			}
		}
		catch (JSONStoreException e)
		{
			Log.d("debug", "logout clearCollection error");
		}
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("userProfile");
			if (collection != null)
			{
				collection.clearCollection();
			}
		}
		catch (JSONStoreException e)
		{
			Log.d("debug", "logout clearCollection error");
		}
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("locateUsCollection");
			if (collection != null)
			{
				collection.clearCollection();
			}
			// The success log runs even when the collection was null and nothing was cleared.
			Log.d("LocateUsJSONStore", "logout clearCollection Success");
		}
		catch (JSONStoreException e)
		{
			Log.d("LocateUsJSONStore", "logout clearCollection error");
		}
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("connectivityGuideCollection");
			if (collection != null)
			{
				collection.clearCollection();
			}
			Log.d("ConnectivityGuideJSONStore", "logout clearCollection Success");
		}
		catch (JSONStoreException e)
		{
			Log.d("ConnectivityGuideJSONStore", "logout clearCollection error");
		}
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("serviceCardCollection");
			if (collection != null)
			{
				collection.clearCollection();
			}
			Log.d("ServiceCardJSONStore", "logout clearCollection Success");
		}
		catch (JSONStoreException e)
		{
			Log.d("ServiceCardJSONStore", "logout clearCollection error");
		}
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("contactUsCollection");
			if (collection != null)
			{
				collection.clearCollection();
			}
			Log.d("ContactUsJSONStore", "logout clearCollection Success");
		}
		catch (JSONStoreException e)
		{
			Log.d("ContactUsJSONStore", "logout clearCollection error");
		}
		
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("bookServiceCollection");
			if (collection != null)
			{
				collection.clearCollection();
			}
			Log.d("BookServiceJSONStore", "logout clearCollection Success");
		}
		catch (JSONStoreException e)
		{
			Log.d("BookServiceJSONStore", "logout clearCollection error");
		}
		
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("discoverProductsCollection");
			if (collection != null)
			{
				collection.clearCollection();
			}
			Log.d("DiscoverProductsJSONStore", "logout clearCollection Success");
		}
		catch (JSONStoreException e)
		{
			Log.d("DiscoverProductsJSONStore", "logout clearCollection error");
		}
		
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("exploreApplianceContentCollection");
			if (collection != null)
			{
				collection.clearCollection();
			}
			Log.d("ExploreProductsJSONStore", "logout clearCollection Success");
		}
		catch (JSONStoreException e)
		{
			Log.d("ExploreProductsJSONStore", "logout clearCollection error");
		}
		
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("weatherSuggestionCollection");
			if(collection != null)
			{
				collection.clearCollection();
			}Log.d("SaveWeatherSuggestionJSONStoreData"," JSONStore clearCollection Success");
		}
		catch (JSONStoreException e)
		{
			Log.d("SaveWeatherSuggestionJSONStoreData"," JSONStore clearCollection error");
		}
		
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("taskManagerCollection");
			if (collection != null)
			{
				collection.clearCollection();
			}
			Log.d("taskManagerJSONStore", "logout clearCollection Success");
		}
		catch (JSONStoreException e)
		{
			Log.d("taskManagerJSONStore", "logout clearCollection error");
		}
		
		
		try
		{
			JSONStoreCollection collection = WLJSONStore.getInstance(context).getCollectionByName("deltaCollection");
			if (collection != null)
			{
				collection.clearCollection();
			}
		}
		catch (JSONStoreException e)
		{
			Log.d("debug", "logout clearCollection error");
		}
		
		// The remote ASIR logout runs only for a loaded profile that reports such appliances; any
		// exception it throws is printed and logout continues.
		if (GetLocalProfile.Instance().getUser()!=null && GetLocalProfile.Instance().getUser().isHasAsirAppliances() )
		{
			try
			{
				AsirUtils.Instance(context).logout();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Resets the connectivity, OTA status and appliance data held by the EcpUtils singleton
		// and its static lists so that a next user starts empty.
		EcpUtils.Instance(context).clearConnectivityMapData();
		EcpUtils.Instance(context).clearApplianceOTAStatusMap();
		EcpUtils.Instance(context).clearEcpApplianceList();
		EcpUtils.setEcpQRScanAppliance(null);
		EcpUtils.globalActivityList.clear();
		EcpUtils.globalOTAActivityCardList.clear();
		EcpUtils.globalUpcomingActivityList.clear();
		EcpUtils.globalStateSuggestionActivityList.clear();
		
		// Unregisters the device from push notifications before local credentials are wiped.
		new PushNotificationManager().initPushNotification(context, "unregister_bluemix_push", null);
		
		//clear notification tray
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels every notification this app has posted so none stays in the tray after logout.
		if (notificationManager != null)
		{
			Log.d("PushNotification"," Notification tray cleared on logout");
			notificationManager.cancelAll();
		}
		//End clear notifications
		SharedPreferences preferences = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
		// This editor is created before the removals below; its blanked values are only written by
		// apply at the end.
		SharedPreferences.Editor editor = preferences.edit();
		// Each removal uses its own editor and commit, so it is written synchronously before the
		// next step.
		preferences.edit().remove("blendertoken").commit();
		preferences.edit().remove("blendertoken").commit();
		preferences.edit().remove("ecpRegistrationObject").commit();
		// These keys are overwritten with empty strings rather than removed, so readers see ""
		// instead of a missing key.
		editor.putString("appGuid", "");
		editor.putString("clientSecret", "");
		editor.putString("ecpUserId", "");
		editor.putString("temperature", "");
		editor.putString("phrase", "");
		editor.putString("airQualityCategory", "");
		editor.putString("PENDING_APPLIANCE_PREF", "");
		// apply writes the batched empty values asynchronously in the background.
		editor.apply();
		
		// Dropping the cached local and delta profiles makes later reads see no signed-in user.
		GetLocalProfile.Instance().setUser(null);
		GetDeltaProfile.Instance().setUser(null);
		// Ends the server session for the UserLogin security check; this only starts after every
		// local store above has been cleared.
		WLAuthorizationManager.getInstance().logout("UserLogin", new WLLogoutResponseListener() {

			@Override

			public void onSuccess() {
				Log.d("Session Timeout Logout", "success");
				// Resets the MFP challenge flag so the next login is handled as a fresh challenge.
				MFPService.Instance().setChallenged(false);
				new Thread(new Runnable() {

					@Override
					public void run() {

						// CLEAR_TOP removes activities above an existing LandingActivity in the
						// task, returning the user to the landing screen.
						Intent i = new Intent(mActivity, LandingActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mActivity.startActivity(i);
					}
				}).start();

			}

			// A failed server logout does nothing here: local data is already gone, but no
			// navigation takes place.
			@Override
			public void onFailure(WLFailResponse failure) {

			}

		});
	}
	
	/**
	 * Filter for text fields that blocks emoji and similar symbols.
	 */
	public static class EmojiFilter {
		
		/**
		 * A new filter array is built on each call, ready for setFilters on an EditText.
		 */
		public static InputFilter[] getFilter() {
			
			return new InputFilter[]{
			
			new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
					// Checks every char of the inserted range from start up to end, one UTF-16
					// unit at a time.
					for(int index = start; index < end; index++) {
						
						int type = Character.getType(source.charAt(index));
						
						// Characters outside the basic plane arrive as surrogate pairs, so any
						// surrogate, combining mark or other symbol triggers rejection.
						if (type == Character.SURROGATE || type == Character.NON_SPACING_MARK || type == Character.OTHER_SYMBOL) {
							// Returning "" drops the whole inserted chunk, not just the offending
							// character; pasting "hi" followed by one emoji inserts nothing.
							return "";
						}
					}
					
					// Null tells the framework to keep the source text unchanged.
					return null;
				}
			}
			
			};
		}

	}
	
	/**
	 * Converts between Date and timestamp strings using one shared formatter.
	 */
	public static class DateUtil {
		
		/**
		 * The trailing Z is a quoted literal, not a zone pattern, so no offset is read or written.
		 */
		private static final String DATE_DB_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
		/**
		 * The formatter has no time zone set, so it formats and parses in the device's default
		 * zone while still printing the literal Z.
		 */
		private static SimpleDateFormat sDateFormat = new SimpleDateFormat(DATE_DB_FORMAT, Locale.UK);

		
		
		public static String fromDate(Date date) {
			return sDateFormat.format(date);
			
		}

		
		
		/**
		 * Throws ParseException for text that does not match the pattern, leaving error handling
		 * to the caller.
		 */
		public static Date fromString(String date) throws ParseException {
			
			return sDateFormat.parse(date);
		}

	}
	/**
	 * Sorts the given list in place and returns the same list, so the caller's list is changed
	 * too.
	 */
	public static List<Result> sortContentHubResultsBasedOnOrder(List<Result> mResults)
	{
		try
		{
			Collections.sort(mResults, (o1, o2) -> {
				// Null orders sort before any non-null order, and two nulls compare equal; orders
				// [3, null, 1] become [null, 1, 3].
				if (o1.getOrder() == null)
				{
					return o2.getOrder() == null ? 0 : -1;
				}
				else if (o2.getOrder() == null)
				{
					return 1;
				}
                return o1.getOrder().compareTo(o2.getOrder());
            });
		}
		catch (Exception e)
		{
			// Any exception during sorting is only printed, and the list comes back in whatever
			// state sorting left it.
			e.printStackTrace();
		}
		return mResults;
	}
	
	/**
	 * Turns a raw duration into display text based on its stored unit (the first argument) and the
	 * user's preferred unit (the second argument).
	 */
	public static String convertTimeInGivenFormat(final String appliancehealthdatavalueUnit, final String preference_time_unit, final String minutes)
	{
		String nTime = "";
		// Any empty or null argument skips conversion and returns "".
		if (!TextUtils.isEmpty(minutes) && !TextUtils.isEmpty(preference_time_unit) && !TextUtils.isEmpty(appliancehealthdatavalueUnit))
		{
			// The stored unit is matched case-sensitively by switch, while the preferred unit is
			// compared ignoring case.
			switch(appliancehealthdatavalueUnit)
			{
				case "UNIT_MMM":
					if (preference_time_unit.equalsIgnoreCase("UNIT_HH_MM"))
					{
						nTime = convertMinToHHMM(minutes);
					}
					else if(preference_time_unit.equalsIgnoreCase("UNIT_MMM"))
					{
						// Minutes shown as minutes just gain a suffix with no space: "30" becomes
						// "30min".
						nTime = minutes + "min";
					}
					// A minute value with a preferred unit of seconds matches no branch and
					// returns "".
					break;
				case "UNIT_SSS":
					if (preference_time_unit.equalsIgnoreCase("UNIT_HH_MM"))
					{
						nTime = convertSecToHHMM(minutes);
					}
					else if(preference_time_unit.equalsIgnoreCase("UNIT_MMM"))
					{
						nTime = convertSecToMin(minutes);
					}
					else if (preference_time_unit.equalsIgnoreCase("UNIT_SSS"))
					{
						// Seconds shown as seconds: "90" becomes "90sec".
						nTime = minutes + "sec";
					}
					break;
			}
		}
		return nTime;
	}
	private static String convertMinToHHMM(final String min)
	{
		String time = "";
		
		// Throws NumberFormatException on non-numeric input; callers only pass through this after
		// the empty check in convertTimeInGivenFormat.
		int minuets = Integer.parseInt(min);
		int mainTime = minuets / 60;
		if (mainTime == 0)
		{
			// Under an hour only minutes are shown: "45" becomes "45 min".
			time = minuets % 60 + " min";
		}
		else
		{
			// Otherwise hours and leftover minutes: "135" gives 2 hours and 15 minutes, so "2 hr
			// 15 min".
			time = mainTime + " hr " + minuets % 60 + " min";
		}
		return time;
	}
	public static String convertSecToHHMM(final String second)
	{
		// Integer division drops leftover seconds before anything else; 3959 seconds becomes 65
		// minutes.
		int minutes = Integer.parseInt(second) / 60;
		String time = "";
		int mainTime = minutes / 60;
		if (mainTime == 0)
		{
			time = minutes % 60 + "m";
		}
		else
		{
			// For 3900 seconds: 65 minutes splits into 1 hour and 5 minutes, giving "1h 5m"; 1800
			// seconds gives "30m" through the branch above.
			time = mainTime + "h " + minutes % 60 + "m";
		}
		return time;
	}

	public static String ConvertSecondToHHMMWithOutUnit(final String second)
	{
		int minutes = Integer.parseInt(second) / 60;
		String time="";
		int mainHours=minutes/60;
		// Minutes are not zero-padded: 3900 seconds gives "1:5", and 7200 seconds gives "2:0".
		time=mainHours+":"+minutes%60;
		return time;
	}

	public static int convertSecondToHour(final String second)
	{
		int minutes = Integer.parseInt(second) / 60;
		// Truncates toward zero, so 7199 seconds gives 1 hour.
		return minutes / 60;
	}
	
	private static String convertSecToMin(final String min)
	{
		// Truncates leftover seconds: "119" gives "1 min" and "59" gives "0 min".
		return (Integer.parseInt(min) / 60 ) + " min";
	}
	
	
	public static String addTime(String cureentTime, String remainingTime)
	{
		// Parsing H:mm in UTC turns each time into milliseconds since midnight of the epoch day,
		// so adding the two Date values adds the durations.
		SimpleDateFormat sdf = new SimpleDateFormat("H:mm", Locale.UK);
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		Date d1 = null;
		Date d2 = null;
		
		try
		{
			d1 = sdf.parse(cureentTime);
			d2 = sdf.parse(remainingTime);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		
		// For "10:30" plus "2:45": 37800000 + 9900000 = 47700000 ms, which formats back as
		// "13:15"; sums past 24 hours wrap, so "23:00" plus "2:00" gives "1:00".
		long sum = d1.getTime() + d2.getTime();
		
		String date = sdf.format(new Date(sum));
		// The summed 24-hour text goes to the 12-hour converter, so "13:15" is shown as 1:15 with
		// the locale's PM marker.
		return Convert24hrTo12hr(date);
	}
	
	public static String Convert24hrTo12hr(String time)
	{
		SimpleDateFormat displayFormat = new SimpleDateFormat("h:mma", Locale.UK);
		SimpleDateFormat logFormat = new SimpleDateFormat("h:mm:a", Locale.UK);
		// The parse and display formats share the device default time zone, so the wall-clock time
		// is kept unchanged and only the notation changes.
		SimpleDateFormat parseFormat = new SimpleDateFormat("H:mm", Locale.UK);
		Date date = null;
		try
		{
			date = parseFormat.parse(time);
			System.out.println(date);
			// The log format differs from the returned one only by a colon before the AM/PM
			// marker.
			Log.d("convertedTime", logFormat.format(date));
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			// Text that does not match H:mm returns null, which callers must handle.
			return null;
		}
		return displayFormat.format(date);
	}
	
	
	
	/**
	 * Shows an error dialog with the given message and an OK button
	 * @param msg message to show
	 * @param activity current activity
	 */
	public static void showErrorAlertDialog(String msg,Activity activity)
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
		builder.setCancelable(false);
		LayoutInflater inflater = activity.getLayoutInflater();
		// Uses a separate error_dialog layout with one message view and one OK button that only
		// closes the dialog.
		final View customAlertDialogView = inflater.inflate(R.layout.error_dialog, null);
		AppCompatTextView tv_subtitle = customAlertDialogView.findViewById(R.id.error_title);
		tv_subtitle.setText(msg);
		TextView tv_positive = customAlertDialogView.findViewById(R.id.error_ok_button);
		builder.setView(customAlertDialogView);
		final android.support.v7.app.AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		tv_positive.setOnClickListener(v -> {
			alert_dialog.dismiss();
		
		});
	}

	/**
	 * Compares two three-part version strings.
	 * @param version1 first version string
	 * @param version2 second version string
	 * @return  1 if version1 is greater, -1 if version2 is greater,
	 * 			0 if equal, -2 on empty or invalid input
	 */
	public static int versionCompare(String version1, String version2) {
		// Empty or null inputs fail fast with the -2 sentinel, which callers must tell apart from
		// -1.
		if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2))
		{
			return -2;
		}
		String[] vals1 = version1.split("\\.");
		String[] vals2 = version2.split("\\.");
		if (vals1.length != 3 || vals1.length != vals2.length)
		{
			return -2;
		}
		int i = 0;
		// compare each part of the two version strings in turn
		for(i=0;i<vals2.length;i++)
		{
			int val1,val2;
			try
			{
				val1 = Integer.parseInt(vals1[i]);
				val2 = Integer.parseInt(vals2[i]);
			}
			catch (Exception e)
			{
				// A non-numeric part such as in "1.2.x" returns -2, even when an earlier part has
				// already been compared as equal.
				return -2;
			}
			if (val1 > val2) {
				return 1;
			}
			if (val2 > val1) {
				return -1;
			}
		}

		// All three parts equal, as in "2.0.1" against "2.0.1".
		return 0;
	}
	
	private static long convertDateIntoMillis(final String DATE_FORMAT, final String dateString)
	{
		// An empty date or format skips parsing and yields 0.
		if (!TextUtils.isEmpty(dateString) && !TextUtils.isEmpty(DATE_FORMAT))
		{
			try
			{
				// The pattern is built without an explicit locale, so month and day names follow
				// the device's default locale.
				final SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
				sdf.setTimeZone(TimeZone.getDefault());
				final Date mDate = sdf.parse(dateString);
				return mDate.getTime();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Parse failures are printed and also map to 0, the same value as empty input.
		return 0;
	}
	
	
	public static long getDifferenceInMillisWithCurrentTime(final String DATE_FORMAT, final String notificationDate)
	{
		final Date currentDate = new Date();
		// When the date can't be converted the subtrahend is 0, so the result equals the current
		// epoch milliseconds rather than a small difference.
		return currentDate.getTime() - convertDateIntoMillis(DATE_FORMAT, notificationDate);
	}
	
	public static void showWifiDialog(Activity context)
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
		builder.setCancelable(false);
		LayoutInflater inflater = context.getLayoutInflater();
		// The alert_dialog layout is shown with whatever texts it defines, since no title,
		// subtitle or button label is set here.
		View customAlertDialogView = inflater.inflate(R.layout.alert_dialog, null);
		
		builder.setView(customAlertDialogView);
		final android.support.v7.app.AlertDialog alert_dialog = builder.create();
		alert_dialog.show();
		TextView tv_ok=customAlertDialogView.findViewById(R.id.positive_button);
		TextView tv_cancel=customAlertDialogView.findViewById(R.id.negative_button);
		tv_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Opens the system Wi-Fi settings with request code 11, so the activity's
				// onActivityResult receives code 11 when the user comes back.
				context.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 11);
				alert_dialog.dismiss();
			}
		});
		
		tv_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				alert_dialog.dismiss();
			}
		});
		
	}
}
