/*
 * Lets the user pick a region and then one of that region's languages from two slide-in lists,
 * switching the screen's locale as soon as either is picked. The choices live in static fields,
 * are written to the "SharedPreferences" file after each pick, and are read back in onCreate to
 * fill the labels. A region pick refills the language list in place and defaults to its first
 * entry. refreshScreen then builds a Configuration and calls onConfigurationChanged to reload the
 * visible strings. Continue is enabled once a region is set; it hands the pair to SaveUserRegion,
 * clears six cached JSONStore collections and opens the tutorial or landing screen.
 */
package com.ixretra.life.app.regionLanguage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.firstRunTutorial.FirstRunTutorialActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.usecase.user.SaveUserRegion;
import com.ixretra.life.domain.utils.LocaleManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.worklight.jsonstore.api.JSONStoreCollection;
import com.worklight.jsonstore.api.WLJSONStore;
import com.worklight.jsonstore.exceptions.JSONStoreException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Region Language Activity
 */

public class RegionLanguageActivity extends AppCompatActivity {

    private ListView regionsListView, langaugesListView;
    private SearchView countriesSearchView;
    /**
     * The adapters wrap these same list objects. Later changes are therefore made in place (clear
     * and addAll, or sort) and then announced with notifyDataSetChanged, rather than by assigning
     * new lists.
     */
    private List<String> countriesList;
    private List<String> languagesList;
    private ArrayAdapter<String> regionsAdapter, languagesAdapter;
    /**
     * These are static, so they outlive this activity and are shared by every instance. Region,
     * language and countryCode are reloaded from preferences in onCreate, but languageCode is
     * not, so it keeps whatever an earlier pick in this process set.
     */
    private static String selectedRegion, languageCode , countryCode;
    private static String selectedLanguage  ;

    private Button btnContinue;
    /**
     * Overwritten in onCreate from the intent. It only decides which screen Continue opens.
     */
    private boolean isFirstTime = true;
    private boolean isLanding = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled by RegionLanguageActivity_MembersInjector, which assigns it directly, so it must stay
     * non-private.
     */
    @Inject
    SaveUserRegion saveUserRegion;


    /**
     * Injection runs before super.onCreate so saveUserRegion is set before any listener can use
     * it. After that: views, stored choices, lists and adapters, listeners, and a final
     * checkValidation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((Application) this.getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_region_language);
        btnContinue = findViewById(R.id.btn_continue);
        isLanding = getIntent().getBooleanExtra("isLanding", false);
        // Reads the same "isLanding" extra but with a default of true. With no extra, isLanding is
        // false and isFirstTime is true. With an explicit false, both are false.
        isFirstTime = getIntent().getBooleanExtra("isLanding", true);

        if (isLanding){
            isFirstTime = false;
        }

        // saveRegionAndLanguageInJsonStore only schedules work on the io scheduler. The
        // collections are cleared and the next activity started without waiting for that save.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRegionAndLanguageInJsonStore();
                clearJsonStoreContentHubData();
                if (isFirstTime) {
                    Intent intent = new Intent(RegionLanguageActivity.this, FirstRunTutorialActivity.class);
                    intent.putExtra("isFirstTime",true);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(RegionLanguageActivity.this, LandingActivity.class);
                    intent.putExtra("isFirstTime",false);
                    startActivity(intent);
                }
            }
        });


        regionsListView = findViewById(R.id.list_view_regions);
        langaugesListView = findViewById(R.id.list_view_languages);
        countriesSearchView = findViewById(R.id.searchview_regions);
        countriesSearchView.setIconifiedByDefault(false);
        // Keeps the search field from holding focus when the screen opens.
        countriesSearchView.clearFocus();


        // saveRegionAndLanguage writes to the same file name.
        SharedPreferences sp = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
        Log.d("SharedPreferences : ", String.valueOf(sp));
        // A null default means nothing has been saved yet. Both the region and the language must
        // be non-null for the labels below to be filled.
        String selectedCountryFromSp = sp.getString("SelectedRegion", null);
        String selectedLanguageFromSp = sp.getString("SelectedLang", null);


        selectedRegion = selectedCountryFromSp;
        selectedLanguage = selectedLanguageFromSp;
        countryCode = sp.getString("RegionCode", null);

        if (selectedCountryFromSp != null && selectedLanguageFromSp != null) {


            TextView countryWhenCreated = findViewById(R.id.textview_selectedRegion);
            countryWhenCreated.setText(selectedCountryFromSp);

            TextView languageWhenCreated = findViewById(R.id.textview_selectedLanguage);
            languageWhenCreated.setText(selectedLanguageFromSp);
        }


        TextView textView = findViewById(R.id.textview_selectedRegion);
        if (textView.getText().equals("Region")) {
            findViewById(R.id.dropdown_languages_container).setEnabled(false);
        } else {
            findViewById(R.id.dropdown_languages_container).setEnabled(true);
        }

        // Supplies the region entries. Sorting at 144 is done in place before the adapter wraps
        // the list.
        countriesList = Constants.getRegionsLanguages(this,null);

        Collections.sort(countriesList, String.CASE_INSENSITIVE_ORDER);
        languagesList = Constants.getRegionsLanguages(this,selectedRegion);
        Log.d("D", "-- --- 0 " + languagesList.toString());
        // Rows are restyled on every getView, including recycled views, so color and font stay
        // consistent while scrolling.
        regionsAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, countriesList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // Set the item text color
                ((TextView) view.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                ((TextView) view.findViewById(android.R.id.text1)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.electroluxsans_regular));

                return view;
            }
        };
        languagesAdapter = new ArrayAdapter<String>(this.getApplicationContext(), android.R.layout.simple_list_item_1, languagesList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // Set the item text color
                ((TextView) view.findViewById(android.R.id.text1)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                ((TextView) view.findViewById(android.R.id.text1)).setTypeface(ResourcesCompat.getFont(getContext(), R.font.electroluxsans_regular));
                return view;
            }

        };

        regionsListView.setAdapter(regionsAdapter);

        // change the font family for search view textfield
        int searchTextId = countriesSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        // The inner text field of SearchView is found by resolving "android:id/search_src_text" at
        // runtime.
        TextView textViewSearchView = countriesSearchView.findViewById(searchTextId);
        textViewSearchView.setTypeface(ResourcesCompat.getFont(this, R.font.electroluxsans_regular));


        countriesSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit filters only when the query exactly equals an entry, case-sensitively.
                // Returning false in both callbacks leaves SearchView's own handling in place.
                if (countriesList.contains(query)) {
                    regionsAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Uses ArrayAdapter's default filter, which matches case-insensitively on the
                // start of the item or of any space-separated word. For example, "ger" keeps
                // "Germany" but not "Algeria".
                regionsAdapter.getFilter().filter(newText);

                return false;
            }


        });

        // setQuery("") fires onQueryTextChange with an empty string, so losing focus also resets
        // the filter to the full list.
        countriesSearchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) countriesSearchView.setQuery("", false);
        });


        // Opening a dropdown disables both containers. Only the item-click handlers re-enable
        // them, so a list stays open until an entry is picked.
        findViewById(R.id.dropdown_regions_container).setOnClickListener(v -> {
            findViewById(R.id.dropdown_regions).setVisibility(View.VISIBLE);
            findViewById(R.id.dropdown_regions).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidein_regions_dropdown));
            findViewById(R.id.dropdown_regions_container).setEnabled(false);
            findViewById(R.id.dropdown_languages_container).setEnabled(false);
            findViewById(R.id.view1).setBackgroundColor(getResources().getColor(R.color.gray_bg));
            findViewById(R.id.view2).setBackgroundColor(getResources().getColor(R.color.gray_bg));
        });


        // Takes the item from the parent rather than countriesList, because while a filter is
        // active position indexes the filtered list. For example, position 0 after typing "ger" is
        // "Germany", not the first sorted region.
        regionsListView.setOnItemClickListener((parent, view, position, id) -> {

            selectedRegion = parent.getItemAtPosition(position).toString();
            // This local shadows the static countryCode, which is why the assignment below names
            // the class.
            String countryCode = Constants.getCountryCodes(selectedRegion, this);

            languagesList.clear();
            languagesList.addAll(Constants.getRegionsLanguages(this,selectedRegion));

            languagesAdapter.notifyDataSetChanged();

            TextView countrySelected = findViewById(R.id.textview_selectedRegion);
            countrySelected.setText(selectedRegion);

            //saved the country code
            RegionLanguageActivity.countryCode = countryCode;
            // Assumes the region has at least one language; an empty list makes get(0) throw. The
            // first language becomes the default, so region, language and both codes always change
            // together here.
            selectedLanguage = languagesList.get(0);
            String code = languagesList.get(0);


            String newCode = Constants.getLanguageCodes(code, this);
            // Must be set before refreshScreen, which builds a Locale from languageCode.
            RegionLanguageActivity.languageCode = newCode;
            LocaleManager.onAttach(this, newCode);

            // onConfigurationChanged rewrites the region label from the static field, so the label
            // set at 226 survives the refresh.
            refreshScreen();

            TextView langSelected = findViewById(R.id.textview_selectedLanguage);
            langSelected.setText(languagesList.get(0));
            findViewById(R.id.regions_languages_container).setBackgroundResource(0);
            findViewById(R.id.dropdown_regions).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideout_regions_dropdown));

            findViewById(R.id.dropdown_regions).setVisibility(View.GONE);

            // set item as selected to persist highlight
            view.setSelected(true);
            findViewById(R.id.dropdown_regions_container).setEnabled(true);
            findViewById(R.id.dropdown_languages_container).setEnabled(true);
            findViewById(R.id.view1).setBackgroundColor(getResources().getColor(R.color.grey_items));
            findViewById(R.id.view2).setBackgroundColor(getResources().getColor(R.color.grey_items));
            view.setSelected(true);
            // Runs after both codes are updated, so the stored pair matches the new region.
            saveRegionAndLanguage();
            checkValidation();
        });


        // lang selection
        langaugesListView.setAdapter(languagesAdapter);

        findViewById(R.id.dropdown_languages_container).setOnClickListener(v -> {
            findViewById(R.id.dropdown_languages).setVisibility(View.VISIBLE);
            findViewById(R.id.dropdown_languages).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidein_regions_dropdown));
            findViewById(R.id.dropdown_regions_container).setEnabled(false);
            findViewById(R.id.dropdown_languages_container).setEnabled(false);
            findViewById(R.id.view1).setBackgroundColor(getResources().getColor(R.color.gray_bg));
            findViewById(R.id.view2).setBackgroundColor(getResources().getColor(R.color.gray_bg));
        });


        langaugesListView.setOnItemClickListener((parent, view, position, id) -> {
            selectedLanguage = parent.getItemAtPosition(position).toString();
            // Shadows the static languageCode; the region and countryCode stay unchanged on a
            // language-only pick.
            String languageCode = Constants.getLanguageCodes(selectedLanguage, this);

            RegionLanguageActivity.languageCode = languageCode;
            LocaleManager.onAttach(this, languageCode);
            refreshScreen();
            // Saved before the label is updated. The stored values come from the static fields,
            // not from the views.
            saveRegionAndLanguage();

            TextView langSelected = findViewById(R.id.textview_selectedLanguage);
            langSelected.setText(selectedLanguage);

            findViewById(R.id.regions_languages_container).setBackgroundResource(0);
            findViewById(R.id.dropdown_languages).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideout_regions_dropdown));

            findViewById(R.id.dropdown_languages).setVisibility(View.GONE);

            findViewById(R.id.dropdown_regions_container).setEnabled(true);
            findViewById(R.id.dropdown_languages_container).setEnabled(true);
            findViewById(R.id.view1).setBackgroundColor(getResources().getColor(R.color.grey_items));
            findViewById(R.id.view2).setBackgroundColor(getResources().getColor(R.color.grey_items));

            // set item as selected to persist highlight
            view.setSelected(true);
            checkValidation();
        });
        // On first open, Continue is enabled only if onCreate loaded a saved region.
        checkValidation();
    }


    /**
     * With back ignored, this screen can be left only through Continue.
     */
    @Override
    public void onBackPressed() {
        // Disable device back button
    }

    /**
     * Each collection is cleared in its own try, so a failure on one does not stop the others. A
     * collection that getCollectionByName returns as null is skipped but still logged as success.
     */
    private void clearJsonStoreContentHubData() {
        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(this).getCollectionByName("locateUsCollection");
            if (collection != null) {
                collection.clearCollection();
            }
            Log.d("LocateUsJSONStore", "Select Region clearCollection Success");
        } catch (JSONStoreException e) {
            Log.d("LocateUsJSONStore", "Select Region clearCollection error");
        }

        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(this).getCollectionByName("contactUsCollection");
            if (collection != null) {
                collection.clearCollection();
            }
            Log.d("ContactUsJSONStore", "Select Region clearCollection Success");
        } catch (JSONStoreException e) {
            Log.d("ContactUsJSONStore", "Select Region clearCollection error");
        }

        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(this).getCollectionByName("bookServiceCollection");
            if (collection != null) {
                collection.clearCollection();
            }
            Log.d("BookServiceJSONStore", "Select Region clearCollection Success");
        } catch (JSONStoreException e) {
            Log.d("BookServiceJSONStore", "Select Region clearCollection error");
        }

        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(this).getCollectionByName("connectivityGuideCollection");
            if (collection != null) {
                collection.clearCollection();
            }
            Log.d("ConnectivityGuideJSONStore", "Select Region clearCollection Success");
        } catch (JSONStoreException e) {
            Log.d("ConnectivityGuideJSONStore", "Select Region clearCollection error");
        }

        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(this).getCollectionByName("serviceCardCollection");
            if (collection != null) {
                collection.clearCollection();
            }
            Log.d("ServiceCardJSONStore", "Select Region clearCollection Success");
        } catch (JSONStoreException e) {
            Log.d("ServiceCardJSONStore", "Select Region clearCollection error");
        }

        try {
            JSONStoreCollection collection = WLJSONStore.getInstance(this).getCollectionByName("discoverProductsCollection");
            if (collection != null) {
                collection.clearCollection();
            }
            Log.d("DiscoverProductsJSONStore", "Select Region clearCollection Success");
        } catch (JSONStoreException e) {
            Log.d("DiscoverProductsJSONStore", "Select Region clearCollection error");
        }

    }

    /**
     * Locale(String) treats the whole argument as a language and lowercases it. "ko-KR" would
     * become language "ko-kr", so these two codes are split into language and country. The
     * configuration carries only the locale and is passed straight to onConfigurationChanged.
     */
    private void refreshScreen() {
        Configuration configuration = new Configuration();
        Locale tmpLocale = new Locale(languageCode);
        if (languageCode.equals("zh-TW")) {
            tmpLocale = new Locale("zh", "TW");
        } else if (languageCode.equals("ko-KR")) {
            tmpLocale = new Locale("ko", "KR");
        }

        configuration.setLocale(tmpLocale);
        onConfigurationChanged(configuration);
    }

    /**
     * Only the region is checked. The language is always set together with the region by the
     * region handler.
     */
    private void checkValidation() {
        if (selectedRegion == null) {
            btnContinue.setEnabled(false);
        } else {
            btnContinue.setEnabled(true);
        }
    }

    private void saveRegionAndLanguageInJsonStore() {
        // The fourth argument is the string "null", not a null reference. Both callbacks are
        // empty, so a failed save is not reported anywhere.
        saveUserRegion.create(SaveUserRegion.Input.initialize(getApplicationContext(), selectedRegion, selectedLanguage, "null"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultConsumer<Boolean>() {
                @Override
                protected void fail(Result.Error error) {
                }

                @Override
                protected void succeed(Boolean isDataSaved) {
                }
            });
    }

    /**
     * commit writes synchronously. A null value passed to putString removes that key, so an unset
     * languageCode clears any stored "LangCode".
     */
    private void saveRegionAndLanguage() {
        Log.d("Unknown", "saveRegionAndLanguage: ." + selectedRegion + " " + languageCode + " " + countryCode);
        SharedPreferences.Editor editor = getSharedPreferences("SharedPreferences", MODE_PRIVATE).edit();
        editor.putString("SelectedRegion", selectedRegion);
        editor.putString("RegionCode", countryCode);
        editor.putString("LangCode", languageCode);
        editor.putString("SelectedLang", selectedLanguage);
        editor.commit();
    }

    /**
     * Called by refreshScreen after each pick. Updating the base context's resources makes the
     * getString calls below return text for the new locale. The local selectedRegion shadows the
     * static field, which is why the static one is qualified.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());


        TextView selectedRegion = findViewById(R.id.textview_selectedRegion);
        selectedRegion.setText(RegionLanguageActivity.selectedRegion);

        TextView textView1 = findViewById(R.id.textView_selectRgion1);
       textView1.setText(getResources().getString(R.string.pick_region_text));

        TextView textView2 = findViewById(R.id.textView_selectRgion2);
        textView2.setText(getResources().getString(R.string.pick_language));


        TextView languageTitle = findViewById(R.id.languages_spinner_title);
        languageTitle.setText(getResources().getString(R.string.languages_spinner_title));

        btnContinue.setText(getResources().getString(R.string.continue_btn));


    }

}
