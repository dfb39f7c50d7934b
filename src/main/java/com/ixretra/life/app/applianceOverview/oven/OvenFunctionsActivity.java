/*
 * Shows a list of oven functions or programs next to the user's saved favourites, lets the user
 * pick one entry, and returns that choice to the calling screen on back. All starting data comes
 * from the launch intent. For appliances whose sdi is "WD", the favourites shown are the
 * mode-filtered list; otherwise the full list is shown. Renaming or removing a favourite goes
 * through a chain of dialogs into invokeEditFavAdapter, which saves the change, refetches the
 * favourites, and then refreshes the lists and the status banner. Picking a function clears the
 * selected favourite and the reverse, so onBackPressed sends back at most one of them.
 */
package com.ixretra.life.app.applianceOverview.oven;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.applianceOverview.FavouritesAdapter;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.connectivity.model.OvenFunctions;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
import com.ixretra.life.domain.model.Example;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Request.SaveFavourite.SaveFavouriteRequest;
import com.ixretra.life.domain.model.Request.SaveFavourite.Values;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.SendFeedbackResponse;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.ixretra.life.domain.utils.ThreeButtonListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * The activity is its own callback target for the function and favourite adapters, the
 * three-button, input and confirm dialogs, and the banner interface, so every user action lands in
 * one of the methods below.
 */
public class OvenFunctionsActivity extends BaseActivity implements OvenFunctionListAdapter.IFunctionDropDownClickListener,
        FavouritesAdapter.OnFavouriteClickListener, ThreeButtonListener, InputDialogListener, DialogListener, IOvenCommunicator {

    private Toolbar toolbar;
    private RecyclerView rvFunction;
    /**
     * Full favourites list for the machine. After a successful edit it is refilled in place from
     * the server response.
     */
    private List<ConnectedAppFavourites> favouritesList;
    /**
     * Subset of favourites whose mode equals modeSelected. It is only used when the appliance sdi
     * is "WD".
     */
    private List<ConnectedAppFavourites> modeBasedFavouritesList;
    private List<OvenFunction> ovenFunctionList = new ArrayList<>();
    /**
     * The code keeps selectedFunctionValue and selectedFavourite mutually exclusive: setting one
     * clears the other. modeSelected is taken from the first mode-based favourite.
     */
    private String selectedFunctionValue, modeSelected;
    private AllTypeAppliances appliances;
    private RecyclerView rvFavourites;
    @Inject
    GetFavourites getFavourites;
    @Inject
    SaveFavouriteUseCase saveFavouriteUseCase;
    FavouritesAdapter favouritesAdapter;
    private AppCompatTextView tvNoFav;
    /**
     * showEditAlert sets favouriteToEdit. The rename and remove callbacks and the save request all
     * read it, so they depend on showEditAlert having run first.
     */
    private ConnectedAppFavourites selectedFavourite, favouriteToEdit;
    private Context context;
    /**
     * Holds the pending auto-dismiss callback for the banner. It is cleared each time a banner is
     * shown or dismissed.
     */
    private Handler mBannerHandler;
    private LinearLayout layoutBanner;
    private ProgressBar progressBar;
    private TextView textView;
    private IOvenCommunicator iOvenCommunicator;
    private AppCompatTextView favHeader;
    private String machineSerialNo;
    /**
     * Counter for the suffix added to duplicate favourite names. It only grows while the activity
     * lives, so repeated duplicates get _01, then _02, and so on.
     */
    private int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_ovens_functions);
        ((Application) getApplication()).getAppComponent().inject(this);
        initViews();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        rvFunction = findViewById(R.id.rv_function);
        rvFunction.setLayoutManager(new LinearLayoutManager(this));
        rvFavourites = findViewById(R.id.rv_favourites);
        rvFavourites.setLayoutManager(new LinearLayoutManager(this));
        rvFavourites.setHasFixedSize(false);
        rvFavourites.setHasFixedSize(false);
        rvFunction.setNestedScrollingEnabled(false);
        rvFavourites.setNestedScrollingEnabled(false);
        tvNoFav = findViewById(R.id.tv_no_fav);
        layoutBanner = findViewById(R.id.layout_progressbar_banner);
        progressBar = findViewById(R.id.progress_bar);
        textView = findViewById(R.id.textView);
        favHeader = findViewById(R.id.tv_favourites_title);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The function list is replaced only when the extra carries a non-null list; otherwise
            // the empty list stays, so the adapter never receives null.
            OvenFunctions ovenFunctions = (OvenFunctions) getIntent().getSerializableExtra("ovenFunctionList");
            if (ovenFunctions != null) {
                if (ovenFunctions.getOvenFunctionList() != null)
                    ovenFunctionList = ovenFunctions.getOvenFunctionList();
            }

            favouritesList = (List<ConnectedAppFavourites>) getIntent().getSerializableExtra("favouritesList");
            modeBasedFavouritesList = (List<ConnectedAppFavourites>) getIntent().getSerializableExtra("modeFavList");
            machineSerialNo = getIntent().getStringExtra("machineSrNo");
            selectedFunctionValue = extras.getString("selectedFunctionValue");
            selectedFavourite = (ConnectedAppFavourites) getIntent().getSerializableExtra("selectedFavourite");
            appliances = (AllTypeAppliances) getIntent().getSerializableExtra("appliance");
            // A favourite that arrives already selected wins over any function value, so only the
            // favourite is highlighted.
            if (selectedFavourite != null) {
                selectedFunctionValue = "";
            }
            // For "WD" appliances, the mode of the first mode-based favourite becomes the filter
            // used when favourites are reloaded after an edit.
            if (appliances != null && appliances.getSdi() != null) {
                if (appliances.getSdi().equals("WD")) {
                    if (modeBasedFavouritesList != null && modeBasedFavouritesList.size() > 0) {
                        modeSelected = modeBasedFavouritesList.get(0).getMode();
                    }
                }
            }
            // The same screen serves ovens ("Function") and other appliances ("Program").
            if (extras.getBoolean("isFromOven")) {
                Objects.requireNonNull(getSupportActionBar()).setTitle("Function");
            } else {
                Objects.requireNonNull(getSupportActionBar()).setTitle("Program");
            }
        }
        OvenFunctionListAdapter adapter = new OvenFunctionListAdapter(ovenFunctionList, selectedFunctionValue, this);
        rvFunction.setAdapter(adapter);
        // For "WD" the mode-filtered favourites and a mode-specific header are used; otherwise the
        // full list is shown. The empty-state text appears when the chosen list is null or empty.
        if (appliances.getSdi().equals("WD")) {
            bindFavHeader();
            if (modeBasedFavouritesList != null && modeBasedFavouritesList.size() > 0) {
                tvNoFav.setVisibility(View.GONE);
                favouritesAdapter = new FavouritesAdapter(this, appliances, modeBasedFavouritesList, selectedFavourite, machineSerialNo, this);
                rvFavourites.setAdapter(favouritesAdapter);
            } else {
                tvNoFav.setVisibility(View.VISIBLE);
            }
        } else {
            if (favouritesList != null && favouritesList.size() > 0) {
                tvNoFav.setVisibility(View.GONE);
                favouritesAdapter = new FavouritesAdapter(this, appliances, favouritesList, selectedFavourite, machineSerialNo, this);
                rvFavourites.setAdapter(favouritesAdapter);
            } else {
                tvNoFav.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindFavHeader() {
        // The header text changes only for the wash, dry and wash-and-dry modes; any other mode
        // leaves the layout's own header text.
        String MODE = getIntent().getStringExtra("mode");
        if (MODE != null) {
            if (MODE.equals(getString(R.string.wash))) {
                favHeader.setText("Wash favourites");
            } else if (MODE.equals(getString(R.string.dry))) {
                favHeader.setText("Dry favourites");
            } else if (MODE.equals(getString(R.string.wash_dry))) {
                favHeader.setText("Wash & Dry favourites");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result carries either the chosen function value or the chosen favourite, plus both
        // favourite lists and the mode, so the caller gets any edits made here. If neither was
        // chosen, the intent is empty.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(selectedFunctionValue)) {
            intent.putExtra("functionValue", selectedFunctionValue);
            intent.putExtra("favouriteList", (Serializable) favouritesList);
            intent.putExtra("modeFavList", (Serializable) modeBasedFavouritesList);
            intent.putExtra("mode", getIntent().getStringExtra("mode"));
        } else if (selectedFavourite != null) {
            intent.putExtra("favourite", selectedFavourite);
            intent.putExtra("favouriteList", (Serializable) favouritesList);
            intent.putExtra("modeFavList", (Serializable) modeBasedFavouritesList);
            intent.putExtra("mode", getIntent().getStringExtra("mode"));

        }

        // The result is set before finishing so that it is delivered. The result code is the same
        // whether or not anything was chosen.
        setResult(Constants.OVEN_FUNCTION_RESULT_CODE, intent);
        super.onBackPressed();
    }

    @Override
    public void onFunctionItemClick(String title, String value) {
        // Choosing a function drops the favourite selection. The favourites adapter is rebuilt
        // with a null selection so that no favourite stays highlighted.
        selectedFunctionValue = value;
        selectedFavourite = null;
        if (appliances.getSdi().equals("WD")) {
            if (modeBasedFavouritesList != null) {
                favouritesAdapter = new FavouritesAdapter(this, appliances, modeBasedFavouritesList, selectedFavourite, machineSerialNo, this);
                rvFavourites.setAdapter(favouritesAdapter);
            }
        } else {
            if (favouritesList != null) {
                favouritesAdapter = new FavouritesAdapter(this, appliances, favouritesList, selectedFavourite, machineSerialNo, this);
                rvFavourites.setAdapter(favouritesAdapter);
            }
        }
    }

    @Override
    public void onSelectedFav(ConnectedAppFavourites example) {
        // Choosing a favourite clears the function value, and the function adapter is rebuilt so
        // that no function stays highlighted.
        selectedFavourite = example;
        selectedFunctionValue = "";
        OvenFunctionListAdapter adapter = new OvenFunctionListAdapter(ovenFunctionList, selectedFunctionValue, this);
        rvFunction.setAdapter(adapter);
    }

    @Override
    public void showEditAlert(ConnectedAppFavourites example) {
        // Remembers which favourite the rename or remove callbacks act on, then offers cancel,
        // rename and remove.
        favouriteToEdit = example;
        ApplicationUtils.showAlertWithThreeButtons(this, this, "Edit favourite", "Rename or remove favourite", "CANCEL", "RENAME", "REMOVE");
    }


    @Override
    public void OnCancelButtonClick() {

    }

    @Override
    public void OnRemoveButtonClick() {
        // Removal needs a second confirmation. Its YES button arrives in OnPositiveButtonClick,
        // which starts the delete.
        ApplicationUtils.showDialog(this, this, "Continue to remove?", "This will remove the favourite \nprogram from your list.", "YES", "CANCEL");
    }

    @Override
    public void OnRenameButtonClick() {
        // The rename dialog is prefilled with the favourite's current custom name.
        ApplicationUtils.showAlertDialogWithInput(this, this, "Rename favourite", "", "RENAME",
                "CANCEL", favouriteToEdit.getCustomName());
    }

    @Override
    public void OnPositiveButtonClickWithInput(String text) {
        // Blank or whitespace-only names are ignored. A non-blank name is passed on untrimmed.
        if (!TextUtils.isEmpty(text.trim())) {
            invokeEditFavAdapter(text, false);
        }
    }

    /**
     * Sends an update or delete for favouriteToEdit, then reloads all favourites and refreshes the
     * UI through updateUI. A progress banner covers the round trip. The text argument is only
     * meaningful for a rename.
     */
    private void invokeEditFavAdapter(String text, boolean isDelete) {
        showProgressBarBanner();
        List<ConnectedAppFavourites> localList = null;
        //Here check for duplicate Fav name
        boolean isDuplicateFavName = false;
        if (appliances.getSdi().equals("WD")) {
            localList = modeBasedFavouritesList;
        } else {
            localList = favouritesList;
        }
        if (localList != null && localList.size() > 0) {
            for (ConnectedAppFavourites connectedAppFavourites : localList) {
                if (connectedAppFavourites.getCustomName().equals(text)) {
                    isDuplicateFavName = true;
                    break;
                }
            }
        }
        // For example, renaming to "Roast" while a favourite named "Roast" exists sends
        // "Roast_01". A later duplicate in the same session gets "_02", even with a different base
        // name.
        if (isDuplicateFavName) {
            NumberFormat formatZeros = new DecimalFormat("00");
            num++;
            text = text + "_" + formatZeros.format(num);
        }
        SaveFavouriteRequest sfavreq = new SaveFavouriteRequest();
        sfavreq.setToken(GetLocalToken.Instance().getUserSession().getAuthToken());
        sfavreq.setKey("connectedAppFavorites");
        Values values = new Values();
        // An update carries a single favourite holding only the new custom name. A delete sends
        // empty values.
        if (!isDelete) {
            List<ConnectedAppFavourites> favourites = new ArrayList<>();
            ConnectedAppFavourites favourite = new ConnectedAppFavourites();
            favourite.setCustomName(text);
            favourites.add(favourite);
            values.setConnectedAppFavouritesList(favourites);
        }
        sfavreq.setValues(values);
        if (isDelete) {
            sfavreq.setOperation("delete");
        } else {
            sfavreq.setOperation("update");
        }
        List<String> checkParams = new ArrayList<>();
        // The machine's "SN_"-prefixed serial number and the object id of favouriteToEdit identify
        // which stored favourite the operation targets.
        checkParams.add("SN_" + appliances.getMachineSrNo());
        checkParams.add(String.valueOf(favouriteToEdit.getObjectId()));
        sfavreq.setCheckParams(checkParams);
        // text is reassigned above, so an effectively final copy is needed for use inside the
        // callbacks.
        String finalText = text;
        saveFavouriteUseCase.create(SaveFavouriteUseCase.Input.initialize(sfavreq)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<SendFeedbackResponse>() {
            @Override
            protected void succeed(SendFeedbackResponse data) throws JSONException {
                // After a successful save, the full favourites list is refetched for the same
                // machine. Because results are observed on the io scheduler, this callback runs
                // off the main thread, which is why the view work below is posted with
                // runOnUiThread.
                getFavourites.create(GetFavourites.Input.GetFavouritesRequest(GetLocalToken.Instance().getUserSession().getAuthToken(), "SN_" + appliances.getMachineSrNo())).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Example>() {
                    @Override
                    protected void succeed(Example data) {
                        //Get List of Fav.
                        if (selectedFavourite != null && selectedFavourite.equals(favouriteToEdit)) {
                            favouriteToEdit.setCustomName(finalText);
                            selectedFavourite = favouriteToEdit;
                        }
                        // The lists are refilled in place rather than replaced, so the list
                        // objects returned by onBackPressed keep holding the current data.
                        favouritesList.clear();
                        favouritesList.addAll(data.getConnectedAppFavourites());
                        if (appliances.getSdi().equals("WD")) {
                            List<ConnectedAppFavourites> filteredList = new ArrayList<>();
                            // For "WD", only favourites whose mode equals modeSelected are kept in
                            // the mode-based list.
                            for (ConnectedAppFavourites connectedAppFavour : favouritesList) {
                                if (connectedAppFavour.getMode().equals(modeSelected)) {
                                    filteredList.add(connectedAppFavour);
                                }
                            }
                            modeBasedFavouritesList.clear();
                            modeBasedFavouritesList.addAll(filteredList);
                        }

                        runOnUiThread(() -> {
                            favouritesAdapter.notifyDataSetChanged();
                            if (appliances.getSdi().equals("WD")) {
                                updateUI(isDelete, modeBasedFavouritesList);
                            } else {
                                updateUI(isDelete, favouritesList);
                            }
                        });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                    }
                });
            }

            @Override
            protected void fail(Result.Error error) {
                // On a failed save the progress banner is hidden and a retry message is shown
                // twice: as a toast and as a five-second banner.
                dismissProgressBarBanner();
                Toast.makeText(OvenFunctionsActivity.this, "Please try again!", Toast.LENGTH_SHORT).show();
                showBanner("Please try again!", "", true, false);
            }
        });
    }

    /**
     * After a delete, if the list is now empty or the deleted favourite was the selected one, that
     * favourite's function value becomes the selected function. For example, deleting a selected
     * favourite whose value is "grill" leaves "grill" highlighted in the function list. A rename
     * only shows a confirmation banner.
     */
    private void updateUI(boolean isDelete, List<ConnectedAppFavourites> favouritesList) {
        if (isDelete) {

            if (favouritesList.size() == 0) {
                if (selectedFavourite != null) {
                    selectedFunctionValue = selectedFavourite.getValue();
                    selectedFavourite = null;
                    OvenFunctionListAdapter adapter = new OvenFunctionListAdapter(ovenFunctionList, selectedFunctionValue, this);
                    rvFunction.setAdapter(adapter);
                }
                tvNoFav.setVisibility(View.VISIBLE);
            } else {
                tvNoFav.setVisibility(View.GONE);
                if (selectedFavourite != null && selectedFavourite.equals(favouriteToEdit)) {
                    selectedFunctionValue = selectedFavourite.getValue();
                    selectedFavourite = null;
                    OvenFunctionListAdapter adapter = new OvenFunctionListAdapter(ovenFunctionList, selectedFunctionValue, this);
                    rvFunction.setAdapter(adapter);
                }
            }
            dismissProgressBarBanner();
            showBanner("Favourite deleted successfully", "", true, false);
        } else {
            dismissProgressBarBanner();
            showBanner("Favourite updated", "", true, false);
        }

    }

    @Override
    public void OnPositiveButtonClick() {
        // Fired by the YES button of the remove confirmation and starts a delete. The empty text
        // is not used as a name.
        invokeEditFavAdapter("", true);
    }

    @Override
    public void OnNegativeButtonClick() {

    }

    private void showProgressBarBanner() {
        showProgressBarBanner(true);
    }

    @Override
    public void showBanner(String title, String reloadText, boolean autoCancel,boolean isReloadShow) {
        layoutBanner.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        textView.setText(title);
        // Cancels any earlier auto-dismiss so that an older timer cannot hide this new banner.
        if (mBannerHandler != null) {
            mBannerHandler.removeCallbacksAndMessages(null);
        }
        if (autoCancel) {
            // Message banners hide themselves after 5 seconds when autoCancel is set.
            mBannerHandler = new Handler();
            mBannerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissBanner();
                }
            }, 5000L);
        }
    }

    @Override
    public void dismissBanner() {
        // Clears the text and spinner as well as hiding the layout, and cancels any pending
        // auto-dismiss.
        layoutBanner.setVisibility(View.GONE);
        textView.setText("");
        progressBar.setVisibility(View.GONE);
        if (mBannerHandler != null) {
            mBannerHandler.removeCallbacksAndMessages(null);
        }

    }
    @Override
    public void showProgressBarBanner(boolean autoCancel) {
        // Shows the "updating" text with the spinner. When autoCancel is set it hides after 6
        // seconds, even if the request has not finished.
        layoutBanner.setVisibility(View.VISIBLE);
        textView.setText(getResources().getString(R.string.updating));
        progressBar.setVisibility(View.VISIBLE);
        if (mBannerHandler != null) {
            mBannerHandler.removeCallbacksAndMessages(null);
        }

        if (autoCancel) {
            mBannerHandler = new Handler();
            mBannerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissBanner();
                }
            }, 6000L);
        }
    }

    @Override
    public void dismissNonDismissibleBanner() {

    }


    @Override
    public void dismissProgressBarBanner() {
        // Acts only when the banner is visible, so calling it when no banner is showing changes
        // nothing.
        if (layoutBanner.getVisibility() == View.VISIBLE) {
            layoutBanner.setVisibility(View.GONE);
            if (mBannerHandler != null) {
                mBannerHandler.removeCallbacksAndMessages(null);
            }
        }
    }


}
