/*
 * Shows an appliance's usage for the previous and current calendar month: program usage, eco-cycle
 * share, run time and, for pay-per-use machines, billing. onCreateView reads the appliance from
 * the activity intent, derives the config key and pay-per-use flag in initData, wires views and
 * month timestamps in initViews, then requests last month's usage and billing. A successful
 * response also requests this month while no this-month data is cached. Responses are kept per
 * month in fields and announced through EventBus events, whose main-thread handlers rebind last
 * month's data, while the month buttons bind cached data or fetch what is missing. Usage binding
 * stores the last-used date and cycle text that the billing panels later read.
 */
package com.ixretra.life.app.applianceOverview;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixretra.life.app.utils.Tools;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.life.app.Application;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.adapters.BillingProgramCycleAdapter;
import com.ixretra.life.app.adapters.ProgramCycleAdapter;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.ProgramCycleUsageData;
import com.ixretra.life.domain.model.Request.GetUsageReportRequest;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.Response.UsageReport.BillingInfo;
import com.ixretra.life.domain.model.Response.UsageReport.BillingReportResponse;
import com.ixretra.life.domain.model.Response.UsageReport.ProgramCount;
import com.ixretra.life.domain.model.Response.UsageReport.UsageReportResponse;
import com.ixretra.life.domain.usecase.contenthub.PayInstructionsUseCase;
import com.ixretra.life.domain.usecase.user.GetBillingReport;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUsageReport;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.Events.BillingReportEvent;
import com.ixretra.life.domain.utils.Events.UsageReportEvent;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Lifecycle order matters: onCreateView must run initData before initViews, because initViews
 * builds the config key from modulePath, and initViews must finish before any fetch, since it
 * computes the timestamps the fetch uses and finds the views the callbacks change.
 */
public class UsageFragment extends Fragment {

    private ConstraintLayout headerLayout;
    private AppCompatTextView tvNoData, tvLastUsed, tvDate;
    private AppCompatTextView tvTotalCycles, tvTotalRunTime, tvBillDate, tvBillCycles, tvTotalBillPay;
    /**
     * usageReportResponse is whichever report was bound or received last and is what
     * setEcoTextSpan and bindFormattedData read. lastMonthData and thisMonthData cache one report
     * per month and stay null until that month's request succeeds; the month buttons use null here
     * to mean "not fetched yet".
     */
    private UsageReportResponse usageReportResponse, lastMonthData, thisMonthData;
    /**
     * Per-month billing caches, filled only on success, and only while isPayPerUse is true.
     * setBillingSummary reads both together, so the summary compares months only after both have
     * arrived.
     */
    private BillingReportResponse lastMonthBillingData, thisMonthBillingData;
    private RecyclerView recyclerView, rvBilling;
    private FabricApplianceConfig currentAppliance;
    private TextView energyCount;
    private AppCompatButton btnLastMonth, btnThisMonth;
    /**
     * Every program step from the appliance config, with its localized name and decimal UID. It
     * stays null when no config or no program list was found, and the usage adapter is then never
     * set.
     */
    List<ProgramCycleUsageData> programDataList;
    private AppCompatTextView tvEnergyDesc, tvInsight;
    private ConstraintLayout billingLayout, ecoProgressBarLayout, programProgressLayout;
    private ProgressBar progressBar;
    private ProgressBar circularProgressBar;
    private AppCompatTextView tvLastMonthCycle, tvThisMonthCycle, tvNoBillData, tvNoSummary;
    private AppCompatTextView tvLastMonthBillingAmount, tvThisMonthBillingAmount, tvCycleDiffernce;
    /**
     * Epoch milliseconds in the device's default time zone, set in initViews.
     * lastDateOfPreviousMonth is written by getCurrentMonthTimeStamp, so it is only valid after
     * that method runs.
     */
    private long lastDateOfPreviousMonth, firstDateOfPreviousMonth, lastDateOfThisMonth, firstDateOfThisMonth;
    private AllTypeAppliances appliance;
    /**
     * modulePath is the suffix of the config key chosen from the appliance's sdi code.
     * lastUsedFullDate holds the "month year" text of the last use. totalCycle holds the
     * appliance's lifetime cycle counter as a string. The last two are written during usage
     * binding and read by the billing panel.
     */
    private String modulePath, lastUsedFullDate, totalCycle;
    private int cycleCount;
    /**
     * Decided once in showOrHideBilling. When false, no billing request is made and the billing
     * layout stays hidden.
     */
    private boolean isPayPerUse;
    /**
     * The token is read from the session in fetchUsageReport and reused by fetchBillingReport.
     * totalCycleCount is the selected month's cycle count followed by the "times" text, shown in
     * the billing panel.
     */
    private String token, totalCycleCount;
    private ConstraintLayout laundryProgressLayout, layoutEcoData, layoutEcoNoData, summaryProgressLayout;
    private ConstraintLayout layoutProgData, layoutProgNoData, layoutBillingData, layoutLaundryData, layoutSummaryData;
    private ConstraintLayout layoutNoBillingData, layoutNoLaundry, layoutNoSummaryData, billingProgressLayout;
    private AppCompatTextView tvNoEcoData, tvNoLaundry, tvTotalWashLoad;
    private CardView layoutEco, layoutTotalWashLoad;
    /**
     * Pay-instructions page URL from the content hub response. It stays null until that response
     * arrives with a non-empty URL; before then the pay button shows an error dialog.
     */
    private String payInstructUrl;
    /**
     * Injected by the app component in onCreateView. None of the three use cases may be touched
     * before that inject call.
     */
    @Inject
    PayInstructionsUseCase payInstructionsUseCase;
    @Inject
    GetUsageReport getUsageReport;
    @Inject
    GetBillingReport getBillingReport;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as a Fragment must, because the container adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_usage, container, false);
        ((Application) getActivity().getApplication()).getAppComponent().inject(this);
        // The appliance comes from the hosting activity's intent extra "applianceDetails".
        // initData dereferences it at once, so the activity must always supply it.
        appliance = (AllTypeAppliances) getActivity().getIntent().getSerializableExtra("applianceDetails");
        initData();
        initViews(view);
        // The last month is loaded first because the "last month" button starts out selected. A
        // successful response then fetches this month as well.
        fetchUsageReport(firstDateOfPreviousMonth, lastDateOfPreviousMonth, true);
        if (isPayPerUse) {
            // Billing is requested after fetchUsageReport has already read the session token into
            // the shared field, which this request then reuses.
            fetchBillingReport(firstDateOfPreviousMonth, lastDateOfPreviousMonth, true);
        } else {
            billingLayout.setVisibility(View.GONE);
        }
        // Runs independently of the usage requests and only fills payInstructUrl for the pay
        // button.
        fetchPayInstructions();
        return view;
    }

    /**
     * Must run before initViews, which needs modulePath for the config lookup. isPayPerUse is also
     * set here, before onCreateView decides whether to request billing.
     */
    private void initData() {
        // Each known code gives "/HaclV4/" plus the code plus the int 1, e.g. "WD" becomes
        // "/HaclV4/WD1". Any other code leaves modulePath null.
        switch (appliance.getSdi()) {
            case "WD":
                modulePath = "/HaclV4/" + "WD" + 1;
                break;
            case "TD":
                modulePath = "/HaclV4/" + "TD" + 1;
                break;
            case "WM":
                modulePath = "/HaclV4/" + "WM" + 1;
                break;
            default:
                break;
        }
        showOrHideBilling();
    }

    // Pay-per-use billing is only enabled for a fixed set of machines of one product.
    private void showOrHideBilling() {
        // Both getPnc and getMachineSrNo are called with equals on their results, so neither may
        // be null here. isPayPerUse is only ever set to true, never reset.
        if (appliance.getPnc().equals("914900955")) {
            String machineSrNo = appliance.getMachineSrNo();
            if (machineSrNo.equals("11616857") || machineSrNo.equals("11616858") || machineSrNo.equals("11616859") || machineSrNo.equals("11616860") || machineSrNo.equals("11616861")) {
                isPayPerUse = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, hence the check. Events are only
        // received between onStart and onStop. Both events are posted non-sticky, so a response
        // that arrives while the fragment is stopped is not rebound by the handlers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop stops the handlers from touching views while the fragment is
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Finds every view, builds programDataList from the appliance config, computes both month
     * ranges and wires the click handlers. The month buttons bind cached data or fetch it, so
     * repeated taps reuse earlier responses.
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Turned off so each list scrolls with its parent instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // The config map is keyed by serial number plus modulePath. The Gson round trip produces a
        // separate FabricApplianceConfig object from the stored entry, so later reads do not touch
        // the shared map value.
        if (FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo() + modulePath)) {
            Gson gson = new Gson();
            currentAppliance = gson.fromJson(gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo() + modulePath)), FabricApplianceConfig.class);
        }
        headerLayout = view.findViewById(R.id.header);
        tvTotalCycles = view.findViewById(R.id.tv_total_cycles);
        tvTotalRunTime = view.findViewById(R.id.tv_total_runtime);
        tvDate = view.findViewById(R.id.tv_date);
        tvLastUsed = view.findViewById(R.id.tv_last_used);
        btnThisMonth = view.findViewById(R.id.btn_this_month);
        btnLastMonth = view.findViewById(R.id.btn_last_month);
        // The initial selection matches the initial last-month fetch made in onCreateView.
        btnLastMonth.setSelected(true);
        btnThisMonth.setSelected(false);
        rvBilling = view.findViewById(R.id.recyclerView_billing);
        LinearLayoutManager layoutManagerBilling = new LinearLayoutManager(getActivity());
        rvBilling.setLayoutManager(layoutManagerBilling);
        rvBilling.setNestedScrollingEnabled(false);
        if (currentAppliance != null && currentAppliance.getPrograms() != null) {
            List<EcpOverriddenStep> ecpOverriddenStepList = currentAppliance.getPrograms().getEcpOverriddenStepList();
            programDataList = new ArrayList<>();
            if (ecpOverriddenStepList != null) {
                for (EcpOverriddenStep step : ecpOverriddenStepList) {
                    ProgramCycleUsageData programCycleUsageData = new ProgramCycleUsageData();
                    // Step values are hex strings ("0x..."); the program UID is their decimal form.
                    String[] programUid = step.getValue().split("0x");
                    // For example, a value "0x1A" splits into "" and "1A", and parseInt("1A", 16)
                    // gives "26". A value with no "0x" has no second element, so this line throws
                    // ArrayIndexOutOfBoundsException.
                    String programId = String.valueOf(Integer.parseInt(programUid[1], 16));
                    // Each program's display name is looked up by its localization key for this
                    // machine through EcpUtils.
                    String program = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                    programCycleUsageData.setProgram(program);
                    programCycleUsageData.setProgramUID(programId);
                    programDataList.add(programCycleUsageData);
                }
            }

        }
        energyCount = view.findViewById(R.id.textview);
        tvEnergyDesc = view.findViewById(R.id.tv_energy_desc);
        billingLayout = view.findViewById(R.id.layout_billing);
        tvBillDate = view.findViewById(R.id.tv_bill_date);
        tvBillCycles = view.findViewById(R.id.tv_cycles);
        tvTotalBillPay = view.findViewById(R.id.tv_total_pay);
        AppCompatTextView tvPricing = view.findViewById(R.id.tv_pricing_list);
        tvLastMonthCycle = view.findViewById(R.id.tv_last_month_cycle);
        tvThisMonthCycle = view.findViewById(R.id.tv_this_month_cycle);
        tvLastMonthBillingAmount = view.findViewById(R.id.tv_last_month_billing_amount);
        tvThisMonthBillingAmount = view.findViewById(R.id.tv_this_billing_amount);
        tvCycleDiffernce = view.findViewById(R.id.tv_cycle_difference);
        progressBar = view.findViewById(R.id.program_progress_bar);
        tvInsight = view.findViewById(R.id.tv_appliance_insights_title);
        circularProgressBar = view.findViewById(R.id.circularProgressbar);
        AppCompatButton btnPay = view.findViewById(R.id.btn_pay);
        layoutProgData = view.findViewById(R.id.layout_prog_data);
        layoutProgNoData = view.findViewById(R.id.layout_no_prog_data);
        layoutEcoData = view.findViewById(R.id.layout_eco_data);
        layoutEcoNoData = view.findViewById(R.id.layout_no_eco_data);
        ecoProgressBarLayout = view.findViewById(R.id.eco_progress_bar);
        programProgressLayout = view.findViewById(R.id.prog_progress_bar);
        tvNoData = view.findViewById(R.id.tv_no_prog);
        tvNoEcoData = view.findViewById(R.id.tv_no_eco);
        tvTotalWashLoad = view.findViewById(R.id.tv_total_wash_load);
        laundryProgressLayout = view.findViewById(R.id.total_laundry_progress_bar);
        billingProgressLayout = view.findViewById(R.id.billing_progress_bar);
        summaryProgressLayout = view.findViewById(R.id.summary_progress_bar);
        layoutLaundryData = view.findViewById(R.id.layout_laundry_data);
        layoutBillingData = view.findViewById(R.id.layout_billing_data);
        layoutSummaryData = view.findViewById(R.id.layout_summary_data);
        layoutNoBillingData = view.findViewById(R.id.layout_no_billing_data);
        layoutNoLaundry = view.findViewById(R.id.layout_no_laundry);
        layoutNoSummaryData = view.findViewById(R.id.layout_summary_no_data);
        tvNoBillData = view.findViewById(R.id.tv_no_bill);
        tvNoLaundry = view.findViewById(R.id.tv_no_laundry);
        tvNoSummary = view.findViewById(R.id.tv_no_summary);
        layoutEco = view.findViewById(R.id.layout_energy_efficiency);
        layoutTotalWashLoad = view.findViewById(R.id.layout_total_wash_load);
        // Runs here rather than in onCreateView because it needs headerLayout and tvInsight, which
        // are assigned just above.
        updateHeaderBasedOnAppliance();
        // The previous month must be computed before the current one: getCurrentMonthTimeStamp
        // sets lastDateOfPreviousMonth, which the initial fetch in onCreateView reads.
        getPreviousMonthTimeStamp();
        getCurrentMonthTimeStamp();

        btnPay.setOnClickListener(view1 -> launchPayInstructUrl());
        // Opens a fixed pricing page in WebViewActivity, passing it through the "url" extra.
        tvPricing.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", "https://shop.example/pages/pricing-table?utm_source=Life_app");
            startActivity(intent);
        });
        btnLastMonth.setOnClickListener(v -> {
            btnLastMonth.setSelected(true);
            btnThisMonth.setSelected(false);
            // A null cache means the month was never fetched successfully. Fetching instead of
            // binding lets the UsageReportEvent handler bind the result once it arrives.
            if (lastMonthData == null) {
                fetchUsageReport(firstDateOfPreviousMonth, lastDateOfPreviousMonth, true);
            } else {
                bindData(lastMonthData);
                bindUsageAdapter(lastMonthData);
            }
            if (isPayPerUse) {
                if (lastMonthBillingData == null) {
                    fetchBillingReport(firstDateOfPreviousMonth, lastDateOfPreviousMonth, true);
                } else {
                    bindBillingData(lastMonthBillingData);
                }
            }
        });
        btnThisMonth.setOnClickListener(v -> {
            btnThisMonth.setSelected(true);
            btnLastMonth.setSelected(false);
            // When this month is not cached it is fetched, but the UsageReportEvent handler binds
            // lastMonthData, not the new response. Only the cached branch binds this month's data
            // directly.
            if (thisMonthData == null) {
                fetchUsageReport(firstDateOfThisMonth, lastDateOfThisMonth, false);
            } else {
                bindData(thisMonthData);
                bindUsageAdapter(thisMonthData);
            }
            if (isPayPerUse) {
                if (thisMonthBillingData == null) {
                    fetchBillingReport(firstDateOfThisMonth, lastDateOfThisMonth, false);
                } else {
                    bindBillingData(thisMonthBillingData);
                }
            }

        });

    }

    /**
     * lastDateOfThisMonth is the current moment, not the month's last day. firstDateOfThisMonth is
     * midnight on day one of this month. The same instant also becomes the end of the previous
     * month, so the two ranges share one boundary timestamp.
     */
    private void getCurrentMonthTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        Date lastDay = calendar.getTime();
        lastDateOfThisMonth = calendar.getTime().getTime();
        calendar.setTime(new Date());
        // getActualMinimum(DAY_OF_MONTH) is 1 for the Gregorian calendar. Clearing hour, minute,
        // second and millisecond gives exact local midnight of the first day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        firstDateOfThisMonth = calendar.getTime().getTime();
        Date firstDay = calendar.getTime();
        lastDateOfPreviousMonth = firstDateOfThisMonth;
        Log.d("DateUsage: ", "firstDayOfThisMonth: " + firstDay + " lastDayOfThisMonth: " + lastDay);
        Log.d("DateUsage: ", "lastDay: " + firstDay);
    }

    /**
     * Setting DATE to 1 and subtracting a day lands on the previous month's last day whatever
     * today's date is. Setting DATE to 1 again gives that month's first day. For example, day 15
     * of month M goes to day 1 of M, then to the last day of M-1, then to day 1 of M-1.
     * Milliseconds are not cleared here, so firstDateOfPreviousMonth keeps the current
     * millisecond.
     */
    private void getPreviousMonthTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date firstDay = calendar.getTime();
        firstDateOfPreviousMonth = calendar.getTime().getTime();
        Log.d("DateUsage: ", "firstDay: " + firstDay);
    }

    private void updateHeaderBasedOnAppliance() {
        // Any code other than "TD", including unknown ones, gets the washing title and grey
        // header.
        if (appliance.getSdi().equals("TD")) {
            headerLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dryer_background));
            tvInsight.setText("DRYING" + " " + getString(R.string.insights));
        } else {
            tvInsight.setText("WASHING" + " " + getString(R.string.insights));
            headerLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_background));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            bindData(lastMonthData);
            bindUsageAdapter(lastMonthData);
        }
    }

    /**
     * Header figures come from the appliance config and are drawn even without a report. The
     * per-month parts run only when a report is passed. Storing it in the field is what
     * setEcoTextSpan and bindFormattedData then read, so that assignment must stay before their
     * calls.
     */
    private void bindData(UsageReportResponse usageReportResponse) {
        if (currentAppliance != null) {
            if (currentAppliance.getApplianceTotalWorkingTime() != null &&
                    currentAppliance.getApplianceTotalWorkingTime().getValue() != null) {
                // The config value is converted to whole hours by ApplicationUtils and shown bold
                // before the localized "hours" word.
                int timeInHours = ApplicationUtils.convertSecondToHour(currentAppliance.getApplianceTotalWorkingTime().getValue());
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString str2 = new SpannableString(String.valueOf(timeInHours));
                str2.setSpan(new TextAppearanceSpan(getContext(), R.style.textBoldStyle), 0, str2.length(), 0);
                builder.append(str2);
                builder.append(" ");
                builder.append(getActivity().getResources().getString(R.string.hours));
                tvTotalRunTime.setText(builder);
            }
            if (currentAppliance.getTotalCycleCounter() != null && currentAppliance.getTotalCycleCounter().getValue() != null) {
                totalCycle = currentAppliance.getTotalCycleCounter().getValue();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString str2 = new SpannableString(String.valueOf(totalCycle));
                str2.setSpan(new TextAppearanceSpan(getContext(), R.style.textBoldStyle), 0, str2.length(), 0);
                builder.append(str2);
                builder.append(" ");
                builder.append(getActivity().getResources().getString(R.string.times));
                tvTotalCycles.setText(builder);
                // The lifetime cycle counter becomes the maximum of the eco progress ring.
                // Integer.parseInt throws NumberFormatException if the counter is not a plain
                // integer string.
                circularProgressBar.setMax(Integer.parseInt(totalCycle));
            }
            if (usageReportResponse != null) {
                this.usageReportResponse = usageReportResponse;
                if (usageReportResponse.getCycles() != null) {
                    // cycleCount is kept in a field because setEcoTextSpan uses it as the
                    // denominator of the eco ratio.
                    cycleCount = usageReportResponse.getCycles().getTotalCyclesCount();
                    totalCycleCount = cycleCount + " " + getActivity().getResources().getString(R.string.times);
                    layoutProgData.setVisibility(View.VISIBLE);
                    layoutProgNoData.setVisibility(View.GONE);
                    bindFormattedData();
                    setEcoTextSpan();
                } else {
                    layoutProgData.setVisibility(View.GONE);
                    layoutProgNoData.setVisibility(View.VISIBLE);
                    // A report without a cycles block counts as "no programs used" and is not
                    // treated as an error. The eco panel is left as it was.
                    tvNoData.setText(getString(R.string.no_programs_used));
                }
            }
        }
    }

    /**
     * The eco card shows only when the config has an eco indicator. Its data part needs at least
     * one cycle in the period; with zero cycles the "no data" text shows instead. A report without
     * cycles leaves every eco view unchanged.
     */
    private void setEcoTextSpan() {
        if (usageReportResponse.getCycles() != null) {
            if (currentAppliance != null && currentAppliance.getEcoIndicator() != null) {
                if (usageReportResponse.getCycles().getTotalCyclesCount() > 0) {
                    layoutEco.setVisibility(View.VISIBLE);
                    layoutEcoData.setVisibility(View.VISIBLE);
                    layoutEcoNoData.setVisibility(View.GONE);
                    circularProgressBar.setProgress(usageReportResponse.getCycles().getEcoCyclesCount());
                    // For example, 3 eco cycles out of 10 give "3/10", drawn above a smaller
                    // "Cycles" label. The ring's progress is 3 against the lifetime maximum set in
                    // bindData.
                    String ecoCycleCount = usageReportResponse.getCycles().getEcoCyclesCount() + "/" + cycleCount;
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    // Capitalizes only the first letter, e.g. "CYCLES" becomes "Cycles". An empty
                    // resource string would make substring throw.
                    String cyclesText = getString(R.string.cycles).substring(0, 1).toUpperCase() + getString(R.string.cycles).substring(1).toLowerCase();
                    SpannableString cycleStr = new SpannableString(cyclesText);
                    cycleStr.setSpan(new TextAppearanceSpan(getContext(), R.style.textViewStyle), 0, cycleStr.length(), 0);
                    cycleStr.setSpan(new RelativeSizeSpan(0.60f), 0, cycleStr.length(), 0);
                    spannableStringBuilder.append(ecoCycleCount);
                    spannableStringBuilder.append("\n");
                    spannableStringBuilder.append(cycleStr);
                    energyCount.setText(spannableStringBuilder);
                    String programCountString = usageReportResponse.getCycles().getEcoCyclesCount() + " " + "cycle";
                    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                    // The description is formatted with the period's total cycle count and shown
                    // in the primary color. The eco count follows in the "good" rating color, then
                    // the fixed "in Eco range" text.
                    SpannableString firstSpannable = new SpannableString(getActivity().getString(R.string.efficiency_desc, String.valueOf(cycleCount)));
                    firstSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)), 0, firstSpannable.length(), 0);
                    spannableBuilder.append(firstSpannable);
                    spannableBuilder.append(" ");
                    SpannableString secondSpannable = new SpannableString(programCountString);
                    secondSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.rating_good)), 0, programCountString.length(), 0);
                    spannableBuilder.append(secondSpannable);
                    spannableBuilder.append(" ");
                    String inEcoRange = "in Eco range";
                    spannableBuilder.append(inEcoRange);
                    tvEnergyDesc.setText(spannableBuilder);
                } else {
                    layoutEcoData.setVisibility(View.GONE);
                    layoutEcoNoData.setVisibility(View.VISIBLE);
                    tvNoEcoData.setText(getString(R.string.no_energy_efficiency));
                }
            } else {
                layoutEco.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the stored usageReportResponse rather than a parameter, so bindData must have set it
     * first. totalCycle comes from the config counter; if the config had none it stays null and is
     * concatenated as "null".
     */
    private void bindFormattedData() {
        if (usageReportResponse.getCycles() != null) {
            if (usageReportResponse.getCycles().getLastUsed() != null) {
                SimpleDateFormat lastDayDF = new SimpleDateFormat("MMMM yyyy", Locale.UK);
                SimpleDateFormat dateFormatDay = new SimpleDateFormat("dd", Locale.UK);
                // getLastUsed is parsed as epoch milliseconds and formatted in the default time
                // zone with UK English names. The day is formatted twice: as an int for the suffix
                // and as zero-padded text for display. For example, the 2nd gives "02" and "nd",
                // read as "02nd", followed by the month and year.
                int lastDyInt = Integer.parseInt(dateFormatDay.format(new Date(Long.parseLong(usageReportResponse.getCycles().getLastUsed()))));
                String lastDay = dateFormatDay.format(new Date(Long.parseLong(usageReportResponse.getCycles().getLastUsed())));
                String lastDayTruncated = getDayOfMonthSuffix(lastDyInt);
                Log.d("lastDay: ", lastDayTruncated);
                lastUsedFullDate = lastDayDF.format(new Date(Long.parseLong(usageReportResponse.getCycles().getLastUsed())));
                tvLastUsed.setText(getString(R.string.last_used) + " " + lastDay + lastDayTruncated + " " + lastUsedFullDate);
                // The same month-and-year text is kept in lastUsedFullDate for the billing panel's
                // date line.
                tvDate.setText(totalCycle + " " + getResources().getString(R.string.times) + ", " + lastUsedFullDate);
            } else {
                tvDate.setText(totalCycle + " " + getResources().getString(R.string.times));
            }
        }
    }

    /**
     * For example, 1, 21 and 31 give "st", 22 gives "nd", 23 gives "rd", and 11, 12 and 13 give
     * "th" because of the teen check that runs before the last-digit switch.
     */
    private String getDayOfMonthSuffix(final int n) {
        // Guava's checkArgument throws IllegalArgumentException for any day outside 1 to 31.
        Preconditions.checkArgument(n >= 1 && n <= 31, "illegal day of month: " + n);
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    private void fetchUsageReport(long startDate, long endDate, final boolean isLastMonth) {
        // The token is only replaced when a session exists. Otherwise the previous value, possibly
        // null, is sent, and fetchBillingReport reuses the same field.
        if (GetLocalToken.Instance().getUserSession() != null) {
            token = GetLocalToken.Instance().getUserSession().getAuthToken();
        }
        GetUsageReportRequest usageReportRequest = new GetUsageReportRequest();
        usageReportRequest.setToken(token);
        // The appliance ID joins pnc, elc, serial number and MAC as pnc_elc:serial-mac.
        // fetchBillingReport builds it the same way.
        usageReportRequest.setApplianceId(appliance.getPnc() + "_" + appliance.getElc() + ":" + appliance.getMachineSrNo() + "-" + appliance.getMac());
        usageReportRequest.setTimestampFrom(String.valueOf(startDate));
        usageReportRequest.setTimestampTo(String.valueOf(endDate));
        // Module and session type both come from the sdi code, e.g. "WD" gives "WD1" and
        // "WD1Cycle".
        usageReportRequest.setModule(appliance.getSdi() + "1");
        usageReportRequest.setSessionType(appliance.getSdi() + "1Cycle");
        // observeOn moves both callbacks to the main thread, which they need because both change
        // views.
        getUsageReport.create(GetUsageReport.Input.initialize(usageReportRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UsageReportResponse>() {
                    @Override
                    protected void succeed(UsageReportResponse data) throws JSONException {

                        usageReportResponse = data;
                        Log.d("Usage Report: ", data.toString());
                        // The flag, not the timestamps, decides which cache receives the response.
                        if (isLastMonth) {
                            lastMonthData = data;
                        } else {
                            thisMonthData = data;
                        }
                        // After the last-month response this starts the this-month request. Once
                        // thisMonthData is set, later successes do not chain again. A failed
                        // request stores nothing, so the next button tap retries.
                        if (thisMonthData == null) {
                            fetchUsageReport(firstDateOfThisMonth, lastDateOfThisMonth, false);
                        }
                        // Only the loading indicators are hidden here; the actual binding happens
                        // in the UsageReportEvent handler after this post.
                        programProgressLayout.setVisibility(View.GONE);
                        ecoProgressBarLayout.setVisibility(View.GONE);
                        EventBus.getDefault().post(new UsageReportEvent());
                    }

                    @Override
                    protected void fail(Result.Error result) {
                        programProgressLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        ecoProgressBarLayout.setVisibility(View.GONE);
                        layoutProgData.setVisibility(View.GONE);
                        layoutEcoData.setVisibility(View.GONE);
                        layoutProgNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(getString(R.string.usage_api_error));
                        tvNoEcoData.setText(getString(R.string.usage_api_error));
                        layoutEcoNoData.setVisibility(View.VISIBLE);

                    }

                });
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeReceived(UsageReportEvent event) {
        if (event != null) {
            bindData(lastMonthData);
            bindUsageAdapter(lastMonthData);
        }
    }

    /**
     * Sorts the report's program counts in descending order and keeps at most three. It then shows
     * only the configured programs whose UIDs are among them. For example, counts 9, 4, 7 and 2
     * give 9, 7 and 4. The adapter list follows programDataList order, not count order, and UIDs
     * missing from the config are dropped.
     */
    private void bindUsageAdapter(UsageReportResponse usageReportResponse) {
        if (usageReportResponse != null) {
            if (usageReportResponse.getProgramUIDCount() != null) {
                ArrayList<ProgramCount> programUIDCount = usageReportResponse.getProgramUIDCount();
                // The sort changes the list returned by the report, so a later bind of the same
                // cached report sees it already sorted.
                programUIDCount.sort((o1, o2) ->
                        Integer.compare(o2.getCount(), o1.getCount())
                );
                // Only the three most used programs are shown.
                List<ProgramCount> sortedProgram;
                if (programUIDCount.size() > 3) {
                    sortedProgram = programUIDCount.subList(0, 3);
                } else {
                    sortedProgram = programUIDCount;
                }
                usageReportResponse.getLastFiveCycles();

                Set<String> ids = sortedProgram.stream().map(ProgramCount::getProgramUID).collect(Collectors.toSet());
                // With no program list from the config, no adapter is set and the program panel
                // keeps whatever it showed before.
                if (programDataList != null) {
                    List<ProgramCycleUsageData> filtered = programDataList.stream()
                            .filter(e -> ids.contains(e.getProgramUID()))
                            .collect(Collectors.toList());
                    // The adapter also receives the whole report and this fragment.
                    ProgramCycleAdapter programCycleAdapter = new ProgramCycleAdapter(usageReportResponse, filtered, getActivity(), this);
                    recyclerView.setAdapter(programCycleAdapter);
                }
            } else {
                layoutProgData.setVisibility(View.GONE);
                layoutProgNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses the same request shape as fetchUsageReport and relies on it having filled the token
     * field first.
     */
    private void fetchBillingReport(long startDate, long endDate, final boolean isLastMonth) {
        GetUsageReportRequest usageReportRequest = new GetUsageReportRequest();
        usageReportRequest.setToken(token);
        usageReportRequest.setApplianceId(appliance.getPnc() + "_" + appliance.getElc() + ":" + appliance.getMachineSrNo() + "-" + appliance.getMac());
        usageReportRequest.setTimestampFrom(String.valueOf(startDate));
        usageReportRequest.setTimestampTo(String.valueOf(endDate));
        usageReportRequest.setModule(appliance.getSdi() + "1");
        usageReportRequest.setSessionType(appliance.getSdi() + "1Cycle");
        getBillingReport.create(GetBillingReport.Input.initialize(usageReportRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<BillingReportResponse>() {
                    @Override
                    protected void succeed(BillingReportResponse data) throws JSONException {
                        progressBar.setVisibility(View.GONE);
                        Log.d("Usage Billing: ", data.toString());
                        // As with usage, the flag chooses which cache receives the response, and a
                        // this-month request follows while no this-month billing is cached.
                        if (isLastMonth) {
                            lastMonthBillingData = data;
                        } else {
                            thisMonthBillingData = data;
                        }
                        if (thisMonthBillingData == null) {
                            fetchBillingReport(firstDateOfThisMonth, lastDateOfThisMonth, false);
                        }
                        // Data layouts are shown and loading indicators hidden before the
                        // BillingReportEvent handler binds the content.
                        laundryProgressLayout.setVisibility(View.GONE);
                        billingProgressLayout.setVisibility(View.GONE);
                        summaryProgressLayout.setVisibility(View.GONE);
                        layoutNoSummaryData.setVisibility(View.GONE);
                        layoutLaundryData.setVisibility(View.VISIBLE);
                        layoutBillingData.setVisibility(View.VISIBLE);
                        layoutSummaryData.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new BillingReportEvent());
                    }

                    @Override
                    protected void fail(Result.Error result) {
                        laundryProgressLayout.setVisibility(View.GONE);
                        billingProgressLayout.setVisibility(View.GONE);
                        summaryProgressLayout.setVisibility(View.GONE);
                        layoutBillingData.setVisibility(View.GONE);
                        layoutLaundryData.setVisibility(View.GONE);
                        tvNoBillData.setText(R.string.usage_api_error);
                        layoutNoBillingData.setVisibility(View.VISIBLE);
                        layoutNoLaundry.setVisibility(View.VISIBLE);
                        layoutNoSummaryData.setVisibility(View.VISIBLE);
                        layoutSummaryData.setVisibility(View.GONE);
                        tvNoLaundry.setText(R.string.usage_api_error);
                        tvNoSummary.setText(R.string.usage_api_error);
                    }

                });
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onBillingStateReceived(BillingReportEvent billingReportEvent) {
        if (billingReportEvent != null) {
            bindBillingData(lastMonthBillingData);
        }
    }

    /**
     * A null response changes nothing, not even the summary. Otherwise the billing layout becomes
     * visible, the wash-load card and program list follow the response, and setBillingSummary
     * always runs last.
     */
    private void bindBillingData(BillingReportResponse billingReportResponse) {
        if (billingReportResponse != null) {
            billingLayout.setVisibility(View.VISIBLE);
            if (billingReportResponse.getTotalWashLoad() != null) {
                // Only the exact string "0" hides the card. Any other value is shown with "kg"
                // appended, e.g. "12.5" becomes "12.5kg".
                if (!billingReportResponse.getTotalWashLoad().equals("0")) {
                    layoutTotalWashLoad.setVisibility(View.VISIBLE);
                    tvTotalWashLoad.setText(billingReportResponse.getTotalWashLoad() + "kg");
                } else {
                    layoutTotalWashLoad.setVisibility(View.GONE);
                }
            } else {
                layoutTotalWashLoad.setVisibility(View.GONE);
            }
            if (billingReportResponse.getBillingInfo() != null) {
                ArrayList<BillingInfo> billingInfo = billingReportResponse.getBillingInfo();
                if (!billingInfo.isEmpty()) {
                    layoutNoBillingData.setVisibility(View.GONE);
                    layoutNoLaundry.setVisibility(View.GONE);
                    layoutBillingData.setVisibility(View.VISIBLE);
                    layoutLaundryData.setVisibility(View.VISIBLE);

                    // Orders billing entries by program count, highest first.
                    billingInfo.sort((o1, o2) ->
                            Integer.compare(o2.getProgramCount(), o1.getProgramCount())
                    );

                    Set<String> ids = billingInfo.stream().map(BillingInfo::getProgramId).collect(Collectors.toSet());
                    // Uses programDataList without a null check, so this branch relies on
                    // initViews having built it from the config. The list shown keeps config order
                    // and contains only programs that have a billing entry.
                    List<ProgramCycleUsageData> filtered = programDataList.stream()
                            .filter(e -> ids.contains(e.getProgramUID()))
                            .collect(Collectors.toList());

                    BillingProgramCycleAdapter billingCycleAdapter = new BillingProgramCycleAdapter(filtered, billingReportResponse, getActivity());
                    rvBilling.setAdapter(billingCycleAdapter);
                    // Both texts come from usage binding (bindFormattedData and bindData); until
                    // usage has been bound they are null.
                    tvBillDate.setText(lastUsedFullDate);
                    tvBillCycles.setText(totalCycleCount);
                } else {
                    layoutNoBillingData.setVisibility(View.VISIBLE);
                    layoutNoLaundry.setVisibility(View.VISIBLE);
                    layoutBillingData.setVisibility(View.GONE);
                    layoutLaundryData.setVisibility(View.GONE);
                    tvNoBillData.setText(R.string.no_bill);
                    tvNoLaundry.setText(R.string.no_bill);
                    // The "no bill" summary text is set only when both months have an amount;
                    // setBillingSummary then decides which summary layout is visible.
                    if (lastMonthBillingData != null && lastMonthBillingData.getTotalCycleProgramAmount() != null &&
                            thisMonthBillingData != null && thisMonthBillingData.getTotalCycleProgramAmount() != null) {
                        tvNoSummary.setText(R.string.no_bill);
                    }
                }
                String totalAmount = billingReportResponse.getTotalCycleProgramAmount();
                // The total amount is shown as returned, with only a "$" prefix.
                tvTotalBillPay.setText("$" + totalAmount);
            } else {
                layoutNoBillingData.setVisibility(View.VISIBLE);
                layoutNoLaundry.setVisibility(View.VISIBLE);
                layoutBillingData.setVisibility(View.GONE);
                layoutLaundryData.setVisibility(View.GONE);
                tvNoBillData.setText(R.string.no_bill);
                tvNoLaundry.setText(R.string.no_bill);
                if (lastMonthBillingData != null && lastMonthBillingData.getTotalCycleProgramAmount() != null &&
                        thisMonthBillingData != null && thisMonthBillingData.getTotalCycleProgramAmount() != null) {
                    tvNoSummary.setText(R.string.no_bill);
                }
            }
            setBillingSummary();
        }
    }

    /**
     * Cycle counts come from the usage caches and amounts from the billing caches, so each side
     * appears as soon as its own data is cached. A missing amount shows "$0.0". The summary shows
     * once either billing month is cached.
     */
    private void setBillingSummary() {
        if (lastMonthBillingData == null && thisMonthBillingData == null) {
            layoutSummaryData.setVisibility(View.GONE);
            layoutNoSummaryData.setVisibility(View.VISIBLE);
            tvNoSummary.setText(R.string.no_bill);
        } else {
            layoutNoSummaryData.setVisibility(View.GONE);
            layoutSummaryData.setVisibility(View.VISIBLE);
            if (lastMonthData != null) {
                if (lastMonthData.getCycles() != null) {
                    SpannableStringBuilder spannableString = setSpanForText(String.valueOf(lastMonthData.getCycles().getTotalCyclesCount()));
                    tvLastMonthCycle.setText(spannableString);
                } else {
                    // A cached report without a cycles block counts as zero cycles. An uncached
                    // month leaves the text unchanged.
                    SpannableStringBuilder spannableString = setSpanForText("0");
                    tvLastMonthCycle.setText(spannableString);
                }
            }
            if (thisMonthData != null) {
                if (thisMonthData.getCycles() != null) {
                    SpannableStringBuilder spannableString1 = setSpanForText(String.valueOf(thisMonthData.getCycles().getTotalCyclesCount()));
                    tvThisMonthCycle.setText(spannableString1);
                } else {
                    SpannableStringBuilder spannableString1 = setSpanForText("0");
                    tvThisMonthCycle.setText(spannableString1);
                }
            }
            if (lastMonthData != null && lastMonthData.getCycles() != null && thisMonthData != null && thisMonthData.getCycles() != null) {
                // For example, last month 10 and this month 7 give a down arrow with "3"; 7 then
                // 10 gives an up arrow with "3".
                if (thisMonthData.getCycles().getTotalCyclesCount() < lastMonthData.getCycles().getTotalCyclesCount()) {
                    int diff = lastMonthData.getCycles().getTotalCyclesCount() - thisMonthData.getCycles().getTotalCyclesCount();
                    tvCycleDiffernce.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_usage_arrow_down), null, null, null);
                    tvCycleDiffernce.setText(String.valueOf(diff));
                } else if (thisMonthData.getCycles().getTotalCyclesCount() > lastMonthData.getCycles().getTotalCyclesCount()) {
                    int diff = thisMonthData.getCycles().getTotalCyclesCount() - lastMonthData.getCycles().getTotalCyclesCount();
                    tvCycleDiffernce.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.ic_usage_up_arrow), null, null, null);
                    tvCycleDiffernce.setText(String.valueOf(diff));
                } else if (thisMonthData.getCycles().getTotalCyclesCount() == lastMonthData.getCycles().getTotalCyclesCount()) {
                    tvCycleDiffernce.setVisibility(View.GONE);
                }
            }
            if (lastMonthBillingData != null && lastMonthBillingData.getTotalCycleProgramAmount() != null) {
                tvLastMonthBillingAmount.setText("$" + lastMonthBillingData.getTotalCycleProgramAmount());
            } else {
                tvLastMonthBillingAmount.setText("$0.0");
            }
            if (thisMonthBillingData != null && thisMonthBillingData.getTotalCycleProgramAmount() != null) {
                tvThisMonthBillingAmount.setText("$" + thisMonthBillingData.getTotalCycleProgramAmount());
            } else {
                tvThisMonthBillingAmount.setText("$0.0");
            }
        }
    }

    /**
     * The number is drawn in the primary color and followed by " Cycles" at 35 percent size in a
     * muted style, e.g. "12" becomes "12 Cycles" with a small label.
     */
    private SpannableStringBuilder setSpanForText(String intValue) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString firstSpannable = new SpannableString(intValue);
        firstSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimary)), 0, firstSpannable.length(), 0);
        spannableStringBuilder.append(firstSpannable);
        SpannableString secondSpannable = new SpannableString(" Cycles");
        secondSpannable.setSpan(new RelativeSizeSpan(0.35f), 0, secondSpannable.length(), 0);
        secondSpannable.setSpan(new TextAppearanceSpan(getContext(), R.style.textViewStyle), 0, secondSpannable.length(), 0);
        secondSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.dialogSubTitleColor)), 0, secondSpannable.length(), 0);
        spannableStringBuilder.append(secondSpannable);
        return spannableStringBuilder;
    }


    /**
     * Language and region come from the app's shared preferences and default to empty strings. The
     * results only feed payInstructUrl, which launchPayInstructUrl reads later.
     */
    private void fetchPayInstructions() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("LangCode", "");
        String country = sharedPreferences.getString("RegionCode", "");

        String codeLanguage;
        // The language is cut to its base code, e.g. "en-GB" becomes "en". The exception is
        // "zh-TW" with region "tw", which is kept whole, and an empty language stays empty.
        if (!TextUtils.isEmpty(language)
                && !(country.equalsIgnoreCase("tw") && language.equalsIgnoreCase("zh-TW"))) {
            codeLanguage = language.split("-")[0];
        } else {
            codeLanguage = language;
        }

        // Region "il" is sent to the content hub as "is"; all other regions pass through
        // unchanged.
        if ("il".equalsIgnoreCase(country)) {
            country = "is";
        }
        payInstructionsUseCase.getPayInstructions(codeLanguage, country, "Ixretra")
                .subscribe(new Observer<okhttp3.ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        Gson gson = new Gson();
                        CmsContentHubResponse cmsContentHubResponse = null;

                        try {
                            // Reading the body as a string can throw IOException; the response
                            // then stays null and payInstructUrl is left as it was.
                            cmsContentHubResponse = gson.fromJson(result.string(), CmsContentHubResponse.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (cmsContentHubResponse != null && cmsContentHubResponse.getResults() != null &&
                                !cmsContentHubResponse.getResults().isEmpty()) {
                            Log.d("Fetch BookService URL", "fetch BookService URL success");
                            // Only the first result's URL is used, and an empty one is ignored.
                            // Tools.withAppTrackingTag adds the app's tracking tag before the URL
                            // is stored.
                            if (!TextUtils.isEmpty(cmsContentHubResponse.getResults().get(0).getUrl())) {
                                Log.d("Fetch BookService URL", "is applicable");
                                payInstructUrl = Tools.withAppTrackingTag(cmsContentHubResponse.getResults().get(0).getUrl());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void launchPayInstructUrl() {
        // Without a URL the button shows a generic error dialog instead of opening
        // WebViewActivity.
        if (!TextUtils.isEmpty(payInstructUrl)) {
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("url", payInstructUrl);
            startActivity(i);
        } else {
            ApplicationUtils.showAlertDialog(getActivity(), getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
        }
    }
}
