/*
 * Lets the user pick one of three auto-dose modes ("standard", "dual" or "linked") by tapping
 * cards, and tapping the chosen card again clears the choice. The choice lives in autoDoseMode.
 * Each tap first runs updateSelectedCardView, which repaints all three cards from that value, and
 * then updateContinueButton, which enables Continue only while a mode is set. On Continue, a
 * screen opened with IS_FROM_SETUP hands the appliance and mode straight back to its caller.
 * Otherwise it opens SetupAutoDoseActivity for a result, and on an OK result it passes the
 * returned appliance on to its own caller and finishes.
 */
package com.ixretra.life.app.applianceOverview.autodose;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;

public class SelectAutoDoseActivity extends BaseActivity {

    /**
     * onActivityResult acts only on results that carry this code, which is the one passed when
     * starting SetupAutoDoseActivity.
     */
    public static final int REQUEST_CODE = 34;

    /**
     * The Continue handler reads this flag, defaulting to false, to choose between returning a
     * result at once and opening the setup screen.
     */
    public static final String IS_FROM_SETUP = "isFromSetup";
    /**
     * The same key is used to read the appliance from the launching intent, to send it to the
     * setup screen and to put it in the result returned to the caller.
     */
    public static final String APPLIANCE_DETAIL = "applianceDetails";
    public static final String IS_FIRST_TIME = "isFirstTime";
    public static final String PNC = "pnc";
    public static final String COUNTRY = "country";

    /**
     * Key for the chosen mode string, which is "standard", "dual", "linked" or null when Continue
     * is pressed with nothing selected.
     */
    public static final String AUTO_DOSE_TYPE = "autodosetype";

    /**
     * Taken from the launching intent and passed on unchanged. It stays null if the extra is
     * absent.
     */
    private AllTypeAppliances applianceItem;

    private TextView tvToolbarTitle;
    private ProgressButton btnContinue;
    private NestedScrollView nestedScrollView;

    private LinearLayout layoutDetergentAndSoftener;
    private LinearLayout layoutDualDetergent;
    private LinearLayout layoutDetergentOnly;
    private ImageView ivDSDetergentOne;
    private ImageView ivDSSoftener;
    private ImageView ivDDDetergentOne;
    private ImageView ivDDDetergentTwo;
    private ImageView ivDODetergentOne;
    private ImageView ivDOLink;
    private ImageView ivDODetergentTwo;
    private View viewDSLine;
    private View viewDDLine;
    private TextView tvDSTitle;
    private TextView tvDSDesc;
    private TextView tvDDTitle;
    private TextView tvDDDesc;
    private TextView tvDOTitle;
    private TextView tvDODesc;

    /**
     * The selected mode, or null when no card is selected. Only updateSelectedCardView assigns it,
     * and updateContinueButton reads it to enable or disable Continue.
     */
    private String autoDoseMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_auto_dose);
        if (getIntent() != null) {
            applianceItem = (AllTypeAppliances) getIntent().getSerializableExtra(APPLIANCE_DETAIL);
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        nestedScrollView = findViewById(R.id.nestedScrollView);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        btnContinue = findViewById(R.id.btn_continue);

        layoutDetergentAndSoftener = findViewById(R.id.layout_detergent_and_softener);
        layoutDualDetergent = findViewById(R.id.layout_dual_detergent);
        layoutDetergentOnly = findViewById(R.id.layout_detergent_only);

        ivDSDetergentOne = findViewById(R.id.iv_ds_detergent_one);
        ivDSSoftener = findViewById(R.id.iv_ds_softener);
        ivDDDetergentOne = findViewById(R.id.iv_dd_detergent_one);
        ivDDDetergentTwo = findViewById(R.id.iv_dd_detergent_two);
        ivDODetergentOne = findViewById(R.id.iv_do_detergent_one);
        ivDOLink = findViewById(R.id.iv_do_link);
        ivDODetergentTwo = findViewById(R.id.iv_do_detergent_two);

        viewDSLine = findViewById(R.id.view_ds_line);
        viewDDLine = findViewById(R.id.view_dd_line);

        tvDSTitle = findViewById(R.id.tv_ds_title);
        tvDSDesc = findViewById(R.id.tv_ds_desc);
        tvDDTitle = findViewById(R.id.tv_dd_title);
        tvDDDesc = findViewById(R.id.tv_dd_desc);
        tvDOTitle = findViewById(R.id.tv_do_title);
        tvDODesc = findViewById(R.id.tv_do_desc);

        // The two thresholds differ, so the title does not flicker. For example, scrolling down to
        // 100 changes nothing and scrolling on to 140 shows the title. Scrolling back up to 100
        // leaves it shown, and only going below 76 hides it.
        nestedScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // show the toolbar title once scrolled past the header, hide it again near the top
                    if (scrollY > oldScrollY && scrollY > 136) {
                        tvToolbarTitle.setVisibility(View.VISIBLE);
                    }
                    if (scrollY < oldScrollY && scrollY < 76) {
                        tvToolbarTitle.setVisibility(View.GONE);
                    }
                });

        // The order matters: updateContinueButton reads autoDoseMode, which updateSelectedCardView
        // has just set or cleared.
        layoutDetergentAndSoftener.setOnClickListener(v -> {
            updateSelectedCardView("standard");
            updateContinueButton();
        });

        layoutDualDetergent.setOnClickListener(v -> {
            updateSelectedCardView("dual");
            updateContinueButton();
        });

        layoutDetergentOnly.setOnClickListener(v -> {
            updateSelectedCardView("linked");
            updateContinueButton();
        });

        btnContinue.setOnClickListener(v -> {
            // Setup flow: the appliance and mode go back to the caller as RESULT_OK, and this
            // screen closes without opening anything else.
            if (getIntent().getBooleanExtra(IS_FROM_SETUP, false)) {
                Intent intent = new Intent();
                intent.putExtra(APPLIANCE_DETAIL, applianceItem);
                intent.putExtra(AUTO_DOSE_TYPE, autoDoseMode);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // startActivityForResult returns without waiting for the started screen, so the
                // loading state set here is cleared right after the launch call.
                btnContinue.enableLoadingState();
                Intent intent = new Intent(getApplicationContext(), SetupAutoDoseActivity.class);
                intent.putExtra(APPLIANCE_DETAIL, applianceItem);
                intent.putExtra(AUTO_DOSE_TYPE, autoDoseMode);
                // Passes on the caller's first-time flag, or false when the extra is absent.
                intent.putExtra(IS_FIRST_TIME, getIntent().getBooleanExtra(IS_FIRST_TIME, false));
                startActivityForResult(intent,REQUEST_CODE);
                btnContinue.setLoadingState(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the setup screen closing without RESULT_OK, leaves this screen
        // open so the user can pick again.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // The caller gets the appliance that the setup screen returned under APPLIANCE_DETAIL,
            // not the applianceItem this screen received.
            AllTypeAppliances response = (AllTypeAppliances) data.getExtras().getSerializable(SelectAutoDoseActivity.APPLIANCE_DETAIL);
            Intent intent = new Intent();
            intent.putExtra(APPLIANCE_DETAIL, response);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    /**
     * Toggles the selection. Tapping the type that is already selected clears autoDoseMode and
     * paints every card unselected. Any other type becomes the selection: its card gets the
     * checked background with white icons and text, and the other two cards get the unselected
     * look. In that look the first icon, the link icon and the texts use colorPrimary, and the
     * second-product icons use leather. A type that matches no case is still stored, but no view
     * is repainted.
     */
    public void updateSelectedCardView(String selectAutoDoseType) {
        // Checking for null first avoids calling equals on null when nothing is selected yet.
        if (autoDoseMode != null && autoDoseMode.equals(selectAutoDoseType)) {
            autoDoseMode = null;
            setSelectedLinearLayoutColor(false, layoutDetergentAndSoftener,
                    layoutDualDetergent, layoutDetergentOnly);
            setImageViewColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.colorPrimary), ivDSDetergentOne, ivDDDetergentOne, ivDODetergentOne,
                    ivDOLink);
            setTextViewColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.colorPrimary), tvDSTitle, tvDSDesc, tvDDTitle, tvDDDesc, tvDOTitle,
                    tvDODesc);
            // The second-product icons (softener and second detergent) use leather rather than
            // colorPrimary in the unselected look, matching what the switch below gives unselected
            // cards.
            setImageViewColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.leather), ivDSSoftener, ivDDDetergentTwo, ivDODetergentTwo);
        } else {
            autoDoseMode = selectAutoDoseType;
            // Each case paints the tapped card as selected and resets the other two. All views are
            // set in every case, so no colour from an earlier selection is left behind.
            switch (selectAutoDoseType) {
                case "standard":
                    setSelectedLinearLayoutColor(true, layoutDetergentAndSoftener);
                    setImageViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.white), ivDSDetergentOne, ivDSSoftener);
                    setTextViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.white), tvDSTitle, tvDSDesc);
                    setSelectedLinearLayoutColor(false, layoutDualDetergent,
                            layoutDetergentOnly);
                    setImageViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.colorPrimary), ivDDDetergentOne, ivDODetergentOne, ivDOLink);
                    setImageViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.leather), ivDDDetergentTwo, ivDODetergentTwo);
                    setTextViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.colorPrimary), tvDDTitle, tvDDDesc, tvDOTitle, tvDODesc);
                    break;
                case "dual":
                    setSelectedLinearLayoutColor(true, layoutDualDetergent);
                    setImageViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.white), ivDDDetergentOne, ivDDDetergentTwo);
                    setTextViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.white), tvDDTitle, tvDDDesc);
                    setSelectedLinearLayoutColor(false, layoutDetergentAndSoftener,
                            layoutDetergentOnly);
                    setImageViewColor(
                            ContextCompat.getColor(getApplicationContext(),
                                    R.color.colorPrimary), ivDSDetergentOne, ivDODetergentOne,
                            ivDOLink);
                    setImageViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.leather), ivDSSoftener, ivDODetergentTwo);
                    setTextViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.colorPrimary), tvDSTitle, tvDSDesc, tvDOTitle, tvDODesc);
                    break;
                case "linked":
                    setSelectedLinearLayoutColor(true, layoutDetergentOnly);
                    setImageViewColor(
                            ContextCompat.getColor(getApplicationContext(),
                                    R.color.white), ivDODetergentOne, ivDOLink, ivDODetergentTwo);
                    setTextViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.white), tvDOTitle, tvDODesc);
                    setSelectedLinearLayoutColor(false, layoutDetergentAndSoftener,
                            layoutDualDetergent);
                    setImageViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.colorPrimary), ivDSDetergentOne, ivDDDetergentOne);
                    setImageViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.leather), ivDSSoftener, ivDDDetergentTwo);
                    setTextViewColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.colorPrimary), tvDSTitle, tvDSDesc, tvDDTitle, tvDDDesc);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ColorId is a resolved colour value from ContextCompat.getColor, not a resource id, and it is
     * applied as a colour filter to each view. Passing no views does nothing.
     */
    public void setImageViewColor(int ColorId, ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            imageView.setColorFilter(ColorId);
        }
    }

    public void setTextViewColor(int ColorId, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(ColorId);
        }
    }

    /**
     * Each layout gets the checked drawable when isSelected is true and the unchecked drawable
     * otherwise. A fresh drawable is fetched for each layout.
     */
    public void setSelectedLinearLayoutColor(boolean isSelected,
                                             LinearLayout... linearLayouts) {
        for (LinearLayout linearLayout : linearLayouts) {
            if (isSelected) {
                linearLayout.setBackground(
                        ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.shape_rectangle_solid_check));
            } else {
                linearLayout.setBackground(
                        ContextCompat.getDrawable(getApplicationContext(),
                                R.drawable.shape_rectangle_solid_uncheck));
            }
        }
    }

    /**
     * Continue is enabled exactly when a mode is selected, so it turns off again after a
     * deselecting tap.
     */
    public void updateContinueButton() {
        if (autoDoseMode != null) {
            btnContinue.setEnabled(true);
        } else {
            btnContinue.setEnabled(false);
        }
    }

    /**
     * Every menu item, the toolbar up arrow included, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
