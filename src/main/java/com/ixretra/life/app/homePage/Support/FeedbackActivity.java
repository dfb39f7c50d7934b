/*
 * Lets a signed-in user pick a feedback category from a slide-in list, write a description and
 * submit it through the injected SendFeedback use case. Opening the list greys the screen and
 * disables the fields, and choosing a row or tapping the background closes it and copies the
 * chosen category into feedbackTitle. checkValidation runs again after every text edit, every
 * close of the list and every resume, and decides from the shown title and the field contents
 * whether submit is enabled. A successful send resets the form to its starting state; a failure
 * keeps the entries and shows an error dialog.
 */
package com.ixretra.life.app.homePage.Support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.SendFeedbackRequest;
import com.ixretra.life.domain.model.Response.SendFeedbackResponse;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.SendFeedback;
import com.ixretra.life.domain.utils.ApplicationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONException;

public class FeedbackActivity extends BaseActivity {
    private Toolbar toolbar;
    private CardView dropDown;
    private ListView feedbackList;
    private AppCompatTextView feedbackTitle;
    private AppCompatTextView subTitle;
    private ProgressButton btnSubmit;
    private AppCompatEditText etDesc;
    private AppCompatEditText etOther;
    private ConstraintLayout layout;
    /**
     * Holds the category last recorded from the list. It reaches feedbackTitle only when the list
     * is closed by a row choice or by a background tap.
     */
    private CharSequence tvSelectedFeedback;
    private MyCustomAdapter feedbackAdapter;
    @Inject
    SendFeedback sendFeedback;
    /**
     * Holds the send request's subscription so that onDestroy can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays false until the user checks a row. While it is false the adapter pre-selects the app
     * feedback row, and a successful submit sets it back to false.
     */
    private boolean userSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((Application) getApplication()).getAppComponent().inject(FeedbackActivity.this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().trackGoogleAnalyticsScreenEvent(FeedbackActivity.this, "SUPPORT - HOW CAN WE IMPROVE", FeedbackActivity.class.getSimpleName());
        // Re-evaluates the submit button each time the screen returns to the foreground, in
        // addition to the check at the end of initViews.
        checkValidation();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a pending feedback request from reaching succeed
        // or fail, which touch views, after teardown.
        disposables.dispose();
        super.onDestroy();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.how_can_we_improve));
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        dropDown = (CardView) findViewById(R.id.dropdown_languages);
        feedbackTitle = findViewById(R.id.tv_feedback_spinner_title);
        feedbackList = findViewById(R.id.list_view_languages);
        TextView tvSelectedLanguage = findViewById(R.id.languages_spinner_title);
        btnSubmit = findViewById(R.id.btn_submit);
        etDesc = findViewById(R.id.tv_feedback_desc);
        etDesc.addTextChangedListener(mWatcher);
        tvSelectedLanguage.setText(getString(R.string.feedback_spinner_title));
        subTitle = findViewById(R.id.tv_feedback_sub_title);
        etOther = findViewById(R.id.et_feedback_ques);
        etOther.addTextChangedListener(mWatcher);
        layout = findViewById(R.id.layout);

        // Rebuilds the adapter from the feedback_title array on every opening, so each row's
        // checked state is read fresh from userSelected and tvSelectedFeedback. The other fields
        // stay disabled while the list is shown.
        feedbackTitle.setOnClickListener(view -> {
            layout.setBackgroundResource(R.color.grey_selection);
            subTitle.setEnabled(false);
            feedbackTitle.setEnabled(false);
            etDesc.setEnabled(false);
            dropDown.setVisibility(View.VISIBLE);
            dropDown.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidein_regions_dropdown));
            String[] subTitles = getResources().getStringArray(R.array.feedback_title);
            feedbackAdapter = new MyCustomAdapter(FeedbackActivity.this, subTitles);
            feedbackList.setAdapter(feedbackAdapter);
        });

        // Tapping outside the list closes it and applies the last recorded row. That includes the
        // app feedback row the adapter pre-selects, so a background tap right after the first
        // opening sets that category.
        layout.setOnClickListener(view -> {
            layout.setBackgroundResource(R.color.white);
            subTitle.setEnabled(true);
            feedbackTitle.setEnabled(true);
            if (tvSelectedFeedback != null) {
                feedbackTitle.setText(tvSelectedFeedback);
            }
            etDesc.setEnabled(true);
            dropDown.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideout_regions_dropdown));
            dropDown.setVisibility(View.GONE);
            checkValidation();
        });

        // Picks the analytics action by comparing the shown title, ignoring case, with the three
        // category strings. For example, a title equal to bug_report sends Improve_Bug Report, and
        // any other text, including others, sends Improve_Others.
        btnSubmit.setOnClickListener(view -> {
            String action;
            if (getString(R.string.product_feedback).equalsIgnoreCase(feedbackTitle.getText().toString())) {
                action = "Improve_Product feedback";
            } else if (getString(R.string.app_feedback).equalsIgnoreCase(feedbackTitle.getText().toString())) {
                action = "Improve_App feedback";
            } else if (getString(R.string.bug_report).equalsIgnoreCase(feedbackTitle.getText().toString())) {
                action = "Improve_Bug Report";
            } else
                action = "Improve_Others";
            Analytics.getInstance().trackGoogleAnalyticsEvent(FeedbackActivity.this, "Support_How can we improve", "Submit_How_can_we_improve", action);
            invokeSendFeedBackAdapter();
        });
        clickFAQorTalkTous();
        checkValidation();

    }

    private void clickFAQorTalkTous() {
        // Null or empty when the launching intent has no phoneNum extra. In that case the call-us
        // span shows an error dialog instead of opening the dialer.
        final String phoneNumber = getIntent().getStringExtra("phoneNum");
        SpannableString ss = new SpannableString(getString(R.string.feedback_sub_title));
        ClickableSpan clickableSpanTalktous = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(ResourcesCompat.getFont(FeedbackActivity.this, R.font.electroluxsans_semibold));
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }

            @Override
            public void onClick(View textView) {
            }
        };
        ClickableSpan clickableSpanCallUs = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Log.d("Phone: ", phoneNumber);
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(callIntent);
                } else {
                    ApplicationUtils.showAlertDialog(FeedbackActivity.this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(ResourcesCompat.getFont(FeedbackActivity.this, R.font.electroluxsans_semibold));
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };
        // The span offsets are fixed character positions in feedback_sub_title. The string must be
        // at least 95 characters long in every translation, or setSpan throws, and editing the
        // text shifts which words become links.
        ss.setSpan(clickableSpanTalktous, 77, 81, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpanCallUs, 84, 95, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the spans respond to taps; without it the text would
        // only be styled.
        subTitle.setMovementMethod(LinkMovementMethod.getInstance());
        subTitle.setText(ss, TextView.BufferType.SPANNABLE);
    }

    private void checkValidation() {
        // Submit is enabled only when the shown category is not the placeholder and the
        // description is non-empty; for others, the extra field must also be non-empty. For
        // example, title others with the description filled and the extra field empty leaves
        // submit disabled.
        if (!feedbackTitle.getText().equals(getString(R.string.feedback_spinner_title)) && !TextUtils.isEmpty(etDesc.getText().toString())) {
            if (feedbackTitle.getText().equals(getString(R.string.others))) {
                if (TextUtils.isEmpty(etOther.getText().toString())) {
                    btnSubmit.setEnabled(false);
                } else {
                    btnSubmit.setEnabled(true);
                }
            } else {
                btnSubmit.setEnabled(true);
            }
        } else {
            btnSubmit.setEnabled(false);
        }

    }

    /**
     * The title sent is the text currently displayed, or for "others" the extra field's text.
     * Star and associated event are always null for this request.
     */
    private void invokeSendFeedBackAdapter() {
        // Both succeed and fail clear the loading state, so the button leaves its busy state
        // whichever way the request ends.
        btnSubmit.enableLoadingState();
        SendFeedbackRequest feedbackRequestData = new SendFeedbackRequest();
        // Reads the token from the locally stored session at the moment of submitting.
        feedbackRequestData.setToken(GetLocalToken.Instance().getUserSession().getAuthToken());
        feedbackRequestData.setDescription(etDesc.getText().toString());
        // For "others" the title is what the user wrote in the extra field.
        if (feedbackTitle.getText().equals(getString(R.string.others))) {
            feedbackRequestData.setTitle(etOther.getText().toString());
        } else {
            feedbackRequestData.setTitle(feedbackTitle.getText().toString());
        }
        feedbackRequestData.setStar(null);
        feedbackRequestData.setEventAssociated(null);
        // Results are observed on the main thread because both callbacks update views.
        disposables.add(sendFeedback.create(SendFeedback.Input.initialize(feedbackRequestData)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<SendFeedbackResponse>() {
            @Override
            protected void succeed(SendFeedbackResponse result) throws JSONException {
                btnSubmit.disableLoadingState();
                // Returns the form to its starting state: placeholder title, empty and hidden
                // extra field, empty description. userSelected is also reset, so the next opening
                // pre-selects the app feedback row again.
                feedbackTitle.setText(getString(R.string.feedback_spinner_title));
                btnSubmit.setEnabled(false);
                etOther.setText("");
                etOther.setVisibility(View.GONE);
                etDesc.setText("");
                etDesc.clearFocus();
                userSelected = false;
                tvSelectedFeedback = null;
                Toast.makeText(FeedbackActivity.this, getString(R.string.submit_success), Toast.LENGTH_SHORT).show();

            }


            @Override
            protected void fail(Result.Error error) {
                // The entered text and category stay in place, so the user can retry.
                btnSubmit.disableLoadingState();
                String title = getString(R.string.error_title);
                String desc = getString(R.string.error_16);
                ApplicationUtils.showAlertDialog(FeedbackActivity.this, title, desc);

            }
        }));
    }

    /**
     * Builds one radio-button row per title. Selection state lives in the activity's userSelected
     * and tvSelectedFeedback, not in the adapter.
     */
    public class MyCustomAdapter extends BaseAdapter {
        private String titles[];
        private Context context;

        public MyCustomAdapter(FeedbackActivity context, String[] subTitles) {
            this.context = context;
            this.titles = subTitles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call and ignores the recycled view, so each row's state
            // is rebuilt from the activity fields every time.
            View vi = getLayoutInflater().inflate(R.layout.feeback_list_item, null);
            final RadioButton rbButton = (RadioButton) vi.findViewById(R.id.product_feedback);
            rbButton.setText(titles[i]);
            // Rows are checked here before the listener is attached, so this initial check does
            // not trigger dismissDropDown.
            if (!userSelected) {
                if (titles[i].equals(getString(R.string.app_feedback))) {
                    rbButton.setChecked(true);
                    tvSelectedFeedback = rbButton.getText();
                }
            } else {
                // After a user choice, only the row whose text matches tvSelectedFeedback is shown
                // as checked.
                if (titles[i].contentEquals(tvSelectedFeedback)) {
                    rbButton.setChecked(true);
                }
            }
            // Any check change records the row text, marks the choice as the user's and closes the
            // list immediately.
            rbButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                userSelected = true;
                rbButton.setChecked(true);
                tvSelectedFeedback = rbButton.getText();
                dismissDropDown(tvSelectedFeedback);
            });
            return vi;
        }
    }

    /**
     * Closes the list after a row is chosen. Choosing others shows, clears and focuses the extra
     * field, while any other category hides it and focuses the description. The title and enabled
     * states are then restored as on a background tap, and the submit button is checked again.
     */
    private void dismissDropDown(CharSequence tvSelectedFeedback) {
        if (tvSelectedFeedback.equals(getString(R.string.others))) {
            etOther.setVisibility(View.VISIBLE);
            etOther.setText("");
            etOther.requestFocus();
        } else {
            etDesc.requestFocus();
            etOther.setVisibility(View.GONE);
        }
        feedbackTitle.setText(tvSelectedFeedback);
        layout.setBackgroundResource(R.color.white);
        subTitle.setEnabled(true);
        feedbackTitle.setEnabled(true);
        etDesc.setEnabled(true);
        dropDown.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideout_regions_dropdown));
        dropDown.setVisibility(View.GONE);
        checkValidation();
    }

    /**
     * Shared by the description and extra fields, so editing either one runs checkValidation, both
     * during and after each change.
     */
    TextWatcher mWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {
            checkValidation();
        }
    };

}
