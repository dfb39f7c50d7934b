/*
 * Shows a star-rating feedback screen for an appliance and reports the result. initViews reads the
 * appliance code, starting rating, serial number, cycle count and event from the launching Intent,
 * labels the choice buttons by appliance code, and wires the listeners. A rating below 4 shows a
 * single-choice list of problems, where one choice may open a free-text box, and keeps submit
 * disabled until a choice is complete; a rating of 4 or more hides the list and sends an empty
 * description. Submit sends the feedback and the cycle count, then locks the rating bar; skip
 * sends only the cycle count and leaves with the rating result code.
 */
package com.ixretra.life.app.applianceOverview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import java.util.Objects;

import javax.inject.Inject;

public class RatingBarActivity extends BaseActivity {

  /**
   * Set by the app component in onCreate; the submit listener is its only user here.
   */
  @Inject RatingApiManager ratingApiManager;

  /**
   * Called by both submit and skip, so the cycle count is saved on either of those two exits.
   */
  @Inject SaveCycleCountApiManager saveCycleCountApiManager;

  /**
   * Choice buttons. Which label each one shows depends on sdi (see initViews), so the same field
   * can stand for different problems on different appliances.
   */
  private Button button1, button2, button3, button4, button5, button6, button7, button8, button9;

  /**
   * All of these except desc and sdiName come straight from Intent extras. desc holds the label of
   * the last preset choice picked, or "" once a rating of 4 or more is set.
   */
  private String rating, sdi, serialNo, desc, sdiName, cycleCount;
  private String event;
  /**
   * True while the free-text choice is picked; submit then sends the typed text instead of desc.
   */
  private boolean isOthers;

  private AppCompatEditText etDesc;

  private Button submitBtn, lintBtn, wrinklesBtn, toowetBtn, shrinkageBtn, mustysmellBtn, residueBtn,
      othersBtn, noneBtn;

  /**
   * Current rating, seeded from the rating extra and updated on every rating change; this is the
   * value submit sends.
   */
  private float stars;

  private TextView title, subtitle, subtitle1;
  private TextView skipBtn;
  private RatingBar ratingBar;

  private Context context;

  private Toolbar toolbar;
  private TextView desc1;
  private LinearLayout selections, selections1, selections2;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getApplicationContext();
    setContentView(R.layout.activity_rating_bar);
    ((Application) getApplication()).getAppComponent().inject(this);
    // Injection happens on the line above, before initViews registers the submit and skip
    // listeners that use the managers.
    initViews();
  }

  private void initViews() {
    // sdi must be non-null, because the switch statements below throw NullPointerException on a
    // null String.
    sdi = getIntent().getStringExtra("sdi");
    sdiName = Constants.getSdiNames(sdi, this);
    // rating must parse as a float: Float.parseFloat throws on null or non-numeric text. It is
    // parsed twice below, once for the bar and once for stars.
    rating = getIntent().getStringExtra("rating");
    serialNo = getIntent().getStringExtra("serialNo");
    // cycleCount stays a String here and is parsed to int only when submit or skip is pressed, so
    // a non-integer value fails at that click.
    cycleCount = getIntent().getStringExtra("cycleCount");
    event = getIntent().getStringExtra("event");
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // Fails fast if setSupportActionBar did not install an action bar; the title is then hidden so
    // only the toolbar's own views show.
    ActionBar bar = Objects.requireNonNull(getSupportActionBar());
    bar.setDisplayShowTitleEnabled(false);
    // Finishes directly instead of going through onBackPressed, so this path does not set
    // RATING_RESULT_CODE.
    toolbar.setNavigationOnClickListener(v -> {
      finish();
    });
    // The buttons are found by fixed ids, but their labels are reassigned per appliance below, so
    // an id's name does not fix what the button means.
    button1 = findViewById(R.id.Wrinkles);
    button2 = findViewById(R.id.Mustysmell);
    button3 = findViewById(R.id.Residue);
    button4 = findViewById(R.id.Toowet);
    button5 = findViewById(R.id.Shrinkage);
    button6 = findViewById(R.id.Lint);
    button7 = findViewById(R.id.Others);
    button8 = findViewById(R.id.None);
    desc1 = findViewById(R.id.desc1);

    selections = findViewById(R.id.layout_selections);
    selections1 = findViewById(R.id.layout_selections1);
    selections2 = findViewById(R.id.layout_selections2);

    title = findViewById(R.id.title);
    subtitle = findViewById(R.id.subtitle);
    subtitle1 = findViewById(R.id.subtitle1);
    skipBtn = findViewById(R.id.tv_skip);
    etDesc = findViewById(R.id.tv_feedback_desc);
    etDesc.addTextChangedListener(mWatcher);
    submitBtn = findViewById(R.id.button_submit);

    ratingBar = findViewById(R.id.ratingBar);
    ratingBar.setRating(Float.parseFloat(rating));
    stars = Float.parseFloat(rating);

    // Picks labels per appliance code. WD uses eight choices over three rows, while TD and WM use
    // six and hide the third row. Any other code leaves the layout's labels and rows unchanged.
    switch (sdi) {
      case "WD":
        button1.setText(R.string.button_text_wrinkles);
        button2.setText(R.string.button_text_mustysmell);
        button3.setText(R.string.button_text_residue);
        button4.setText(R.string.button_text_toowet);
        button5.setText(R.string.button_text_shrinkage);
        button6.setText(R.string.button_text_lint);
        button7.setText(R.string.button_text_others);
        button8.setText(R.string.button_text_none);
        break;
      case "TD":
        button1.setText(R.string.button_text_wrinkles);
        button2.setText(R.string.button_text_shrinkage);
        button3.setText(R.string.button_text_lint);
        button4.setText(R.string.button_text_toowet);
        button5.setText(R.string.button_text_others);
        button6.setText(R.string.button_text_none);
        selections2.setVisibility(View.GONE);
        break;
      case "WM":
        button1.setText(R.string.button_text_wrinkles);
        button2.setText(R.string.button_text_mustysmell);
        button3.setText(R.string.button_text_residue);
        button4.setText(R.string.button_text_toowet);
        button5.setText(R.string.button_text_others);
        button6.setText(R.string.button_text_none);
        selections2.setVisibility(View.GONE);
        break;
    }

    // Attached after setRating above, so seeding the rating does not run this handler; it runs for
    // later changes.
    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromuser) {
        Log.d("Rating", String.valueOf(ratingBar.getRating()));
        stars = ratingBar.getRating();
        title.setText(getString(R.string.rating_title));
        submitBtn.setVisibility(View.VISIBLE);
        skipBtn.setVisibility(View.VISIBLE);
        subtitle.setVisibility(View.GONE);
        subtitle1.setVisibility(View.GONE);
        // Low ratings ask the user to pick what went wrong
        if (ratingBar.getRating() < 4) {
          // The threshold is strict: 3.5 takes this branch and 4.0 takes the other. The third row
          // is shown only for WD, which matches the row counts set in initViews.
          Log.d("RatingNav", "Go To New Screen");
          switch (sdi) {
            case "WD":
              selections2.setVisibility(View.VISIBLE);
              break;
            case "TD":
              selections2.setVisibility(View.GONE);
              break;
            case "WM":
              selections2.setVisibility(View.GONE);
              break;
          }

          selections.setVisibility(View.VISIBLE);
          selections1.setVisibility(View.VISIBLE);

          // Clears any earlier pick and disables submit, so after each change to a low rating the
          // user must choose again before sending.
          button1.setSelected(false);
          button2.setSelected(false);
          button3.setSelected(false);
          button4.setSelected(false);
          button5.setSelected(false);
          button6.setSelected(false);
          button7.setSelected(false);
          button8.setSelected(false);

          etDesc.setVisibility(View.GONE);
          submitBtn.setEnabled(false);
          desc1.setVisibility(View.VISIBLE);
        } else {
          // High ratings need no reason. desc becomes "" and isOthers is cleared, so submit sends
          // an empty description.
          Log.d("RatingNav", "Stay here");
          etDesc.setVisibility(View.GONE);
          selections.setVisibility(View.GONE);
          selections1.setVisibility(View.GONE);
          selections2.setVisibility(View.GONE);
          desc1.setVisibility(View.GONE);
          submitBtn.setEnabled(true);
          desc = "";
          isOthers = false;
        }
      }
    });

    // Picks the text to send: the typed box when the free-text choice is active, otherwise the
    // preset label in the field desc. The local variable shadows that field, hence this.desc.
    submitBtn.setOnClickListener(v -> {
      String desc;
      if (isOthers) {
        desc = etDesc.getText().toString();
      } else {
        desc = this.desc;
      }
      Log.d("Ratingdescin", desc);
      // The category is sdiName followed by "_Feedback"; for an sdiName of "Dryer" it is
      // "Dryer_Feedback". Feedback goes out before the cycle count, and Integer.parseInt throws if
      // cycleCount is not an integer.
      ratingApiManager.sendFeedbackApi(sdiName + "_" + "Feedback", desc, stars, event);
      saveCycleCountApiManager.SaveCycleCountApi(serialNo, Integer.parseInt(cycleCount));

      title.setText(getString(R.string.rating_thanks_title));
      submitBtn.setVisibility(View.GONE);
      skipBtn.setVisibility(View.GONE);
      subtitle.setVisibility(View.GONE);
      subtitle1.setVisibility(View.GONE);
      etDesc.setVisibility(View.GONE);
      selections.setVisibility(View.GONE);
      selections1.setVisibility(View.GONE);
      selections2.setVisibility(View.GONE);
      etDesc.setVisibility(View.GONE);
      desc1.setVisibility(View.GONE);
      // Making the bar an indicator stops further user changes, so the rating listener cannot
      // reopen the choice rows after the thanks title is shown.
      ratingBar.setIsIndicator(true);
      ratingBar.setFocusable(false);
    });

    // Saves the cycle count without sending feedback, then leaves through onBackPressed so
    // RATING_RESULT_CODE is set.
    skipBtn.setOnClickListener(v -> {
      saveCycleCountApiManager.SaveCycleCountApi(serialNo, Integer.parseInt(cycleCount));
      onBackPressed();
    });

    // Each preset choice handler follows the same steps: record its own label in desc, mark only
    // itself selected, enable submit, and hide and clear the free-text box.
    button1.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        desc = button1.getText().toString();
        button1.setSelected(true);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(false);
        button5.setSelected(false);
        button6.setSelected(false);
        button7.setSelected(false);
        button8.setSelected(false);

        submitBtn.setEnabled(true);
        etDesc.setVisibility(View.GONE);
        etDesc.getText().clear();
        isOthers = false;
      }
    });

    button2.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        desc = button2.getText().toString();
        button1.setSelected(false);
        button2.setSelected(true);
        button3.setSelected(false);
        button4.setSelected(false);
        button5.setSelected(false);
        button6.setSelected(false);
        button7.setSelected(false);
        button8.setSelected(false);

        submitBtn.setEnabled(true);
        etDesc.setVisibility(View.GONE);
        etDesc.getText().clear();
        isOthers = false;
      }
    });

    button3.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        desc = button3.getText().toString();
        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(true);
        button4.setSelected(false);
        button5.setSelected(false);
        button6.setSelected(false);
        button7.setSelected(false);
        button8.setSelected(false);

        submitBtn.setEnabled(true);
        etDesc.setVisibility(View.GONE);
        etDesc.getText().clear();
        isOthers = false;
      }
    });

    button4.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        desc = button4.getText().toString();
        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(true);
        button5.setSelected(false);
        button6.setSelected(false);
        button7.setSelected(false);
        button8.setSelected(false);

        submitBtn.setEnabled(true);
        etDesc.setVisibility(View.GONE);
        etDesc.getText().clear();
        isOthers = false;
      }
    });

    // button5 doubles as the free-text choice on TD and WM, where initViews gives it the
    // button_text_others label. The check compares its text with the literal "Others".
    button5.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(false);
        button5.setSelected(true);
        button6.setSelected(false);
        button7.setSelected(false);
        button8.setSelected(false);
        if (button5.getText().equals("Others")) {
          // When it is the free-text choice, submit starts disabled and is enabled right away only
          // if the box already holds text; mWatcher handles later typing, and desc is left
          // unchanged.
          etDesc.setVisibility(View.VISIBLE);
          submitBtn.setEnabled(false);
          isOthers = true;
          if (!etDesc.getText().toString().equals("")) {
            submitBtn.setEnabled(true);
          }
        } else {
          desc = button5.getText().toString();
          submitBtn.setEnabled(true);
          isOthers = false;
          etDesc.setVisibility(View.GONE);
          etDesc.getText().clear();
        }
      }
    });

    button6.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        desc = button6.getText().toString();
        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(false);
        button5.setSelected(false);
        button6.setSelected(true);
        button7.setSelected(false);
        button8.setSelected(false);

        submitBtn.setEnabled(true);
        etDesc.setVisibility(View.GONE);
        etDesc.getText().clear();
        isOthers = false;
      }
    });

    // Always opens the free-text box, whatever its label; WD labels it button_text_others.
    button7.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(false);
        button5.setSelected(false);
        button6.setSelected(false);
        button7.setSelected(true);
        button8.setSelected(false);

        etDesc.setVisibility(View.VISIBLE);
        submitBtn.setEnabled(false);
        isOthers = true;
        if (!etDesc.getText().toString().equals("")) {
          submitBtn.setEnabled(true);
        }
      }
    });

    // WD labels this button_text_none, and it sends its label as desc like any other preset.
    button8.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        desc = button8.getText().toString();
        button1.setSelected(false);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(false);
        button5.setSelected(false);
        button6.setSelected(false);
        button7.setSelected(false);
        button8.setSelected(true);

        etDesc.setVisibility(View.GONE);
        submitBtn.setEnabled(true);
        etDesc.getText().clear();
        isOthers = false;
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_create_account, menu);
    return true;
  }

  /**
   * action_close leaves through onBackPressed, which sets the rating result code. Every item
   * returns true, so none is passed on to the superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.action_close) {
      onBackPressed();
      return true;
    }

    return true;
  }

  /**
   * Initialized as a field, so it already exists when initViews registers it on etDesc.
   * onTextChanged and afterTextChanged both run checkValidation, so it runs twice per edit with
   * the same outcome.
   */
  TextWatcher mWatcher = new TextWatcher() {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      checkValidation();
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void afterTextChanged(Editable s) {
      checkValidation();
    }
  };

  /**
   * While the box is shown, submit is enabled exactly when it is non-empty. TextUtils.isEmpty
   * treats null and "" as empty.
   */
  private void checkValidation() {
    // The choice handlers clear the box after hiding it. This early return keeps those clears from
    // disabling the submit button the handlers just enabled.
    if (etDesc.getVisibility() != View.VISIBLE) {
      return;
    }
    String detailsDescStr = etDesc.getText().toString();
    if (TextUtils.isEmpty(detailsDescStr)) {
      submitBtn.setEnabled(false);
    } else {
      submitBtn.setEnabled(true);
    }
  }

  @Override public void onBackPressed() {
    // setResult must come before super.onBackPressed, which finishes the activity; the returned
    // Intent carries no extras.
    Intent returnIntent = new Intent();
    setResult(Constants.RATING_RESULT_CODE, returnIntent);
    super.onBackPressed();
  }
}
