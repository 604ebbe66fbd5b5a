/*
 * Runs the weight tracker's main screen: a navigation drawer, a toolbar with a period spinner,
 * bottom buttons for overview, history and goal, and a native ad slot. Records flow from DBAdapter
 * into the shared values list of chart entries. Each loader clears that list, refills it from
 * WeightData sorted in natural order, and hands it with the records to a new MainFragment through
 * addFragment. Dialogs for adding a record, picking a goal and changing the unit call back into
 * this activity through its listener interfaces; those callbacks write to DBAdapter or
 * SharedPrefManager and then reload the view. DBAdapter.init must run before any query, so
 * onCreate calls it first.
 */
package com.ixvonex.weightTracker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvonex.weightTracker.datadialogs.ChangeUnitDialog;
import com.ixvonex.weightTracker.datadialogs.ChartDataDialog;
import com.ixvonex.weightTracker.datadialogs.NumberPickerDialog;
import com.ixvonex.weightTracker.dboperations.DBAdapter;
import com.ixvonex.weightTracker.fragments.HistoryFragment;
import com.ixvonex.weightTracker.fragments.MainFragment;
import com.ixvonex.weightTracker.listeners.ChartDataInputListener;
import com.ixvonex.weightTracker.listeners.OnGoalChangedListener;
import com.ixvonex.weightTracker.listeners.UnitChangeListener;
import com.ixvonex.weightTracker.listeners.ValueChangeListener;
import com.ixvonex.weightTracker.model.StringData;
import com.ixvonex.weightTracker.model.WeightData;
import com.ixvonex.weightTracker.utility.SharedPrefManager;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The activity is the callback target for the drawer, both fragments, the number picker and the
 * three data dialogs, so every edit made in a dialog comes back here to be stored and redisplayed.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,MainFragment.OnFragmentInteractionListener
        , HistoryFragment.OnFragmentInteractionListener
        ,NumberPicker.OnValueChangeListener,ChartDataInputListener,OnGoalChangedListener,ValueChangeListener,UnitChangeListener
{
    private static final String TAG = "MainActivity";
    /**
     * Holds the last full record list, which is saved to and restored from instance state under
     * the key wdata. Only onChartDataInputListener reassigns this field; the loaders and
     * onUnitChanged declare local lists with the same name.
     */
    private ArrayList<WeightData> wdata=new ArrayList<>();
    private boolean isFirstCreated = false;

    ArrayList<Entry> list = new ArrayList<Entry>();
    /**
     * Holds the chart points shared by every loader. Each point's x is the record's position after
     * sorting, its y is the weight, and its data is a StringData holding the record date. Every
     * loader clears and refills this same list before passing it on.
     */
    ArrayList<Entry> values = new ArrayList<Entry>();

    private static final int RESTORE_PERMISSIONS_REQUEST_CODE = 101;
    private static final int DELETE_PERMISSIONS_REQUEST_CODE = 202;
    public static final int PICKFILE_REQUEST_CODE = 1;
    private Button btnoverview;
    private Button btnhistory;
    private Button btngoal;

    private ImageView img_graph;
    private ImageView img_history;

    private Uri fileUri;
    private String filePath;

    /**
     * The dialog references are kept so that the matching callback can dismiss the dialog if it is
     * still showing.
     */
    ChartDataDialog chartDataFragment;
    NumberPickerDialog goalPickerFragment;
    ChangeUnitDialog newUnitFragment;
    /**
     * Holds the native ad currently on screen, which is destroyed when a newer one loads.
     */
    private UnifiedNativeAd nativeAd;
    /**
     * These menu items stay null until onCreateOptionsMenu runs. The show, hide and reload methods
     * check for null before touching them.
     */
    MenuItem mainduration;
    private MenuItem adddataitem;
    MenuItem mainitem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before getAllData, so the database adapter is ready for
        // the first query made below.
        DBAdapter.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btnoverview = findViewById(R.id.btnOverview);
        btnhistory = findViewById(R.id.btnHistory);
        btngoal = findViewById(R.id.btnGoal);
        img_graph = findViewById(R.id.ic_records_graph);
        img_history = findViewById(R.id.ic_records_history);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        int clr_primary=getResources().getColor(R.color.colorPrimary);
        int grey=getResources().getColor(R.color.grey);

        btnoverview.setTextColor(clr_primary);
        img_graph.setImageResource(R.drawable.ic_graph_selected);
        btnhistory.setTextColor(grey);
        img_history.setImageResource(R.drawable.ic_edit);
        btngoal.setTextColor(grey);

        Window window=getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Restores the saved lists. getAllData then rebuilds values from the database, while wdata
        // keeps the restored list.
        if (savedInstanceState != null) {
            wdata= savedInstanceState.getParcelableArrayList("wdata");
            values= savedInstanceState.getParcelableArrayList("values");
        }
        // Loads every record and shows it in a new MainFragment with filter id 6, the id used here
        // for the unfiltered view.
        getAllData();
        refreshAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        btnoverview.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnhistory.setTextColor(getResources().getColor(R.color.grey));
        btngoal.setTextColor(getResources().getColor(R.color.grey));
        // Does nothing until onCreateOptionsMenu has set mainitem; after that, each return to the
        // activity reloads the period chosen in the spinner.
        checkAndDisplayData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        btnoverview.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnhistory.setTextColor(getResources().getColor(R.color.grey));
        btngoal.setTextColor(getResources().getColor(R.color.grey));
        // Also runs after onStart on each resume, so the current period is reloaded again here.
        checkAndDisplayData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Loads the font from the app's assets. The span below draws the Duration title in it,
        // through CustomTypeFace.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "poppins_medium.ttf");
        SpannableStringBuilder durationSpannable = new SpannableStringBuilder("Duration");
        durationSpannable.setSpan(new CustomTypeFace("", typeface),
                0, durationSpannable.length(), 0);
        mainduration = menu.findItem(R.id.action_Duration);
        mainduration.setTitle(durationSpannable);
        mainitem = menu.findItem(R.id.action_2W_main);
        adddataitem = menu.findItem(R.id.action_Add_Data);
        // Sets the visibility of the three toolbar items from the current row count, now that the
        // items have been found.
        setDisplayDuration();
        return true;
    }


    @Override
    public void onGoalWeightChanged(float goalWeight) {
        // Dismisses the goal dialog, then stores the goal as text (72.5f becomes "72.5") and
        // reloads, so the chart picks up the new goal.
        if (goalPickerFragment!=null && goalPickerFragment.getDialog().isShowing()) {
            goalPickerFragment.getDialog().dismiss();
        }
        SharedPrefManager.setGoalWeight(MainActivity.this, String.valueOf(goalWeight));
        checkAndDisplayData();
    }

    /**
     * Maps the spinner label to a filter id: 2W is 1, 1M is 2, 3M is 3, 6M is 4 and 1Y is 5, while
     * ALL loads every record. A label outside this set loads nothing.
     */
    public void checkAndDisplayData(){
        if (mainitem != null) {
            Spinner spinner = mainitem.getActionView().findViewById(R.id.dataspinner);
            if(spinner!=null) {
                if (spinner.getSelectedItem().toString().equals("2W")) {
                    getDataPeriodWise(1);
                } else if (spinner.getSelectedItem().toString().equals("1M")) {
                    getDataPeriodWise(2);
                } else if (spinner.getSelectedItem().toString().equals("3M")) {
                    getDataPeriodWise(3);
                } else if (spinner.getSelectedItem().toString().equals("6M")) {
                    getDataPeriodWise(4);
                } else if (spinner.getSelectedItem().toString().equals("1Y")) {
                    getDataPeriodWise(5);
                } else if (spinner.getSelectedItem().toString().equals("ALL")) {
                    getAllData();
                }
            }

        }


    }

    /**
     * Uses the same ids as the spinner labels, with 6 meaning all records. Any other id does
     * nothing.
     */
    public void checkAndDisplayFilteredData(int filterid){
        switch (filterid){
            case 1:
                getDataPeriodWise(1);
                break;
            case 2:
                getDataPeriodWise(2);
                break;
            case 3:
                getDataPeriodWise(3);
                break;
            case 4:
                getDataPeriodWise(4);
                break;
            case 5:
                getDataPeriodWise(5);
                break;
            case 6:
                getAllData();
                break;
        }
    }

    @Override
    public void onNumberPickerValueChange(float goalWeight) {
        // Does the same as onGoalWeightChanged: dismisses the dialog, stores the goal as text and
        // reloads the current period.
        if (goalPickerFragment!=null && goalPickerFragment.getDialog().isShowing()) {
            goalPickerFragment.getDialog().dismiss();
        }
        SharedPrefManager.setGoalWeight(MainActivity.this, String.valueOf(goalWeight));
        checkAndDisplayData();
    }

    @Override
    public void onUnitChanged(String newWeightType) {
        if (newUnitFragment!=null && newUnitFragment.getDialog().isShowing()) {
            newUnitFragment.getDialog().dismiss();
        }
        String curUnit=SharedPrefManager.getWeightType(MainActivity.this);
        // Converts only when the unit really changes, so choosing the current unit again does not
        // convert the values a second time.
        if(!curUnit.equals(newWeightType)){
            SharedPrefManager.setWeightType(MainActivity.this, newWeightType);
            // Parses the goal, which is stored as text. For example, a goal of "150" becomes 150 ×
            // 0.45359236 ≈ 68.04 when switching to kg, and 68.04 / 0.45359236 ≈ 150 when switching
            // back to lbs.
            float weight=Float.valueOf(SharedPrefManager.getGoalWeight(MainActivity.this));
            if(newWeightType!=null && newWeightType.equals("kg")){
                weight=weight*0.45359236f;
            }else if(newWeightType!=null && newWeightType.equals("lbs")){
                weight=weight/0.45359236f;
            }
            SharedPrefManager.setGoalWeight(MainActivity.this, String.valueOf(weight));
            try {
                if (values != null && values.size() > 0) {
                    values.clear();
                }
                // Reads every record before the table is cleared. Each record is then added back
                // with the same sno, date, start flag and notes, with only the weight converted.
                ArrayList<WeightData> localWeightDataList=DBAdapter.getAllUserData();
                ArrayList<WeightData> wdata=new ArrayList<>();
                if(localWeightDataList!=null && localWeightDataList.size()>0){
                    // all records are rewritten with the converted weight
                    DBAdapter.deleteAllUserData();
                    int counter=0;
                    for (int i=0;i<localWeightDataList.size();i++){
                        WeightData wd=localWeightDataList.get(i);
                        // Any unit other than "kg" takes the division branch, so it is treated as
                        // lbs.
                        if(newWeightType.equals("kg")){
                            Float weightval=wd.getWeight()*0.45359236f;
                            WeightData weightData = new WeightData(wd.getSno(), wd.getRecord_dt(), weightval, wd.getIsStartWeight(), wd.getNotes());
                            wdata.add(weightData);
                            DBAdapter.addUserData(weightData);
                        }else{
                            Float weightval=wd.getWeight()/0.45359236f;
                            WeightData weightData = new WeightData(wd.getSno(), wd.getRecord_dt(), weightval, wd.getIsStartWeight(), wd.getNotes());
                            wdata.add(weightData);
                            DBAdapter.addUserData(weightData);
                        }
                    }
                    if (wdata.size() > 0) {
                        Collections.sort(wdata);
                        for (WeightData wdt : wdata) {
                            values.add(new Entry(counter, wdt.getWeight(), new StringData(wdt.getRecord_dt())));
                            counter++;
                        }
                    }else{
                        wdata.add(new WeightData(0f));
                        values.add(new Entry(0, -1, new StringData("")));
                    }
                    // A history-screen flag of "1" means the history list is refreshed; any other
                    // value rebuilds the chart with filter id 6.
                    if(!SharedPrefManager.getIsHistoryScreen(MainActivity.this).equals("1")) {
                        addFragment(values, wdata, 6);
                    }else{
                        HistoryFragment.prepareHistoryData(MainActivity.this);
                    }
                }else{
                    // With no stored records there is nothing to rewrite, so only MainFragment is
                    // asked to refresh its weights.
                    MainFragment.setWeightsData(MainActivity.this);
                }
            } catch (Exception ex) {
                // The error is only logged, and the unit and goal preferences written above stay
                // changed.
                Log.e(TAG,ex.getMessage());
            }
        }
    }

    public void setDisplayDuration() {
        try {
            // When there are no rows, hideDurationOptions(false) runs; otherwise
            // showDurationOptions runs. Both leave all three items invisible. Exceptions are
            // ignored, so the menu keeps its current state.
            int cnt = DBAdapter.getUserDataCount();
            if (cnt == 0) {
                hideDurationOptions(false);
            } else {
                showDurationOptions();
            }
        } catch (Exception ex) {

        }
    }

    public void showDurationOptions() {
        if (mainduration != null && mainitem != null && adddataitem !=null) {
            mainduration.setVisible(false);
            mainitem.setVisible(false);
            adddataitem.setVisible(false);
        }
    }

    /**
     * Passing true leaves only the add-data item visible, as the history button does; passing
     * false hides all three items.
     */
    public void hideDurationOptions(boolean showaddata) {
        if (showaddata) {
            if (mainduration != null && mainitem != null && adddataitem !=null) {
                mainduration.setVisible(false);
                mainitem.setVisible(false);
                adddataitem.setVisible(true);
            }
        } else {
            if (mainduration != null && mainitem != null && adddataitem !=null) {
                mainduration.setVisible(false);
                mainitem.setVisible(false);
                adddataitem.setVisible(false);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the spinner gets a new adapter and a reset
        // selection each time. mainitem must already have been set by onCreateOptionsMenu.
        Spinner spinner = mainitem.getActionView().findViewById(R.id.dataspinner);
        setupSpinner(spinner);
        return super.onPrepareOptionsMenu(menu);
    }


    public void setupSpinner(Spinner sp) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(MainActivity.this, R.array.data_array, R.layout.layout_main_spinner);
        adapter.setDropDownViewResource(R.layout.layout_spinner);
        sp.setAdapter(adapter);
        // Selects position 5 of the data_array adapter each time the spinner is set up.
        sp.setSelection(5);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Uses the same label-to-filter mapping as checkAndDisplayData.
                if (adapterView.getSelectedItem().toString().equals("2W")) {
                    getDataPeriodWise(1);
                } else if (adapterView.getSelectedItem().toString().equals("1M")) {
                    getDataPeriodWise(2);
                } else if (adapterView.getSelectedItem().toString().equals("3M")) {
                    getDataPeriodWise(3);
                } else if (adapterView.getSelectedItem().toString().equals("6M")) {
                    getDataPeriodWise(4);
                } else if (adapterView.getSelectedItem().toString().equals("1Y")) {
                    getDataPeriodWise(5);
                } else if (adapterView.getSelectedItem().toString().equals("ALL")) {
                    getAllData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the add-data item opens a dialog. Returning true marks every item as handled,
        // whichever one it is.
        if (id == R.id.action_Add_Data) {
            showChartInputDialog(true);
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    public void btnClickOverview(View v) {
        int clr_primary = getResources().getColor(R.color.colorPrimary);
        int grey = getResources().getColor(R.color.grey);

        btnoverview.setTextColor(clr_primary);
        img_graph.setImageResource(R.drawable.ic_graph_selected);

        btnhistory.setTextColor(grey);
        img_history.setImageResource(R.drawable.ic_edit);

        btngoal.setTextColor(grey);
        setDisplayDuration();
        checkAndDisplayData();
    }

    public void btnClickHistory(View v) {
        int clr_primary = getResources().getColor(R.color.colorPrimary);
        int grey = getResources().getColor(R.color.grey);

        btnoverview.setTextColor(grey);
        img_graph.setImageResource(R.drawable.ic_graph);

        btnhistory.setTextColor(clr_primary);
        img_history.setImageResource(R.drawable.ic_edit_selected);

        btngoal.setTextColor(grey);
        // Old views are removed by hand, and replace drops the old fragments, before the new
        // fragment goes into the same container.
        LinearLayout frameLayout = this.findViewById(R.id.FrgMain);
        // Clears the container before the history fragment replaces whatever fragment is there,
        // using the class name as the fragment tag.
        frameLayout.removeAllViews();
        HistoryFragment historyFragment = new HistoryFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FrgMain, historyFragment, historyFragment.getClass().getName());
        fragmentTransaction.commit();
        // The history screen shows only the add-data toolbar item.
        hideDurationOptions(true);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_other_apps:
                // Opens the link held in the dev string resource.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.dev)));
                startActivity(i);
                break;

            case R.id.nav_share:
                try {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Find Phone");
                    String shareMessage = "Weight Tracker\n";
                    shareMessage = shareMessage + "Hi! I found this amazing app on Play Store! It helps me to keep track of my weight goal journey! I strongly recommend you to Download this app Now! \n\n";
                    // The message ends with the store link base followed by this app's package
                    // name.
                    shareMessage = shareMessage + getResources().getString(R.string.app_link_base) + getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));

                } catch (Exception e) {
                }
                break;
            case R.id.nav_rate_us:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store page in its own task, which is left out of this app's history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market URI, the web link built from the same package
                    // name is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getResources().getString(R.string.app_link_base) + getPackageName())));
                }
                break;
            case R.id.nav_contact_us:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" +"contact@mailbox.example"));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Weight Tracker");
                startActivity(Intent.createChooser(emailIntent , "Send email.."));
                break;
            case R.id.nav_unit:
                // The reference is kept so that onUnitChanged can dismiss this dialog.
                newUnitFragment = new ChangeUnitDialog(MainActivity.this);
                newUnitFragment.setUnitChangeListener(this);
                newUnitFragment.show(getSupportFragmentManager(), "Change Unit");
                break;
            case R.id.nav_settings:
                Intent settingsIntent = new Intent(MainActivity.this, InfoActivity.class);
                startActivity(settingsIntent);
                // Finishes this activity, so it is removed from the back stack while the info
                // screen is open.
                finish();
                break;
            default:
                break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Closes the drawer after any item, including ones that start another activity.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds a new MainFragment on each call, passing the records, the chart points and the filter
     * id under the keys weightdata, values and filterid. It then replaces the container's
     * contents, tagged with the class name. The commit runs asynchronously.
     */
    public void addFragment(ArrayList<Entry> values, ArrayList<WeightData> wdata, int filterid) {
        LinearLayout frameLayout = this.findViewById(R.id.FrgMain);
        frameLayout.removeAllViews();
        Fragment mainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("weightdata", wdata);
        bundle.putParcelableArrayList("values", values);
        bundle.putInt("filterid", filterid);
        mainFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FrgMain, mainFragment, mainFragment.getClass().getName());
        fragmentTransaction.commit();

    }

    /**
     * Filter ids 1 to 5 are passed to DBAdapter.getAllUserDataForPeriod. For example, three rows
     * in the period, once sorted, become entries with x values 0, 1 and 2, whatever their dates.
     */
    public void getDataPeriodWise(int filterid) {
        try {
            setDisplayDuration();
            if (values != null && values.size() > 0) {
                values.clear();
            }
            ArrayList<WeightData> wdata= DBAdapter.getAllUserDataForPeriod(filterid);
            if (wdata != null && wdata.size() > 0) {
                Collections.sort(wdata);
                int counter = 0;
                for (WeightData wd : wdata) {
                    values.add(new Entry(counter, wd.getWeight(), new StringData(wd.getRecord_dt())));
                    counter++;
                }

                addFragment(values, wdata, filterid);
            } else {
                // An empty period still gets one placeholder record and one entry with y of -1 and
                // an empty label, so the fragment always receives at least one element.
                wdata.add(new WeightData(0f));
                values.add(new Entry(0, -1, new StringData("")));
                addFragment(values, wdata, filterid);
            }
        } catch (SQLException e) {
            // A database error is printed and no fragment is added, so the screen keeps its
            // previous content.
            e.printStackTrace();
        }

    }

    /**
     * Works like getDataPeriodWise but without a period filter, and always tags the fragment with
     * filter id 6. A fragment is added even when the placeholder is used.
     */
    public void getAllData() {
        try {
            setDisplayDuration();
            if (values != null && values.size() > 0) {
                values.clear();
            }
            ArrayList<WeightData> wdata= DBAdapter.getAllUserData();
            if (wdata != null && wdata.size() > 0) {
                Collections.sort(wdata);
                int counter = 0;
                for (WeightData wd : wdata) {
                    values.add(new Entry(counter, wd.getWeight(), new StringData(wd.getRecord_dt())));
                    counter++;
                }
            } else {
                wdata.add(new WeightData(0f));
                values.add(new Entry(0, -1, new StringData("")));
            }
            addFragment(values, wdata, 6);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys out all three buttons while the goal dialog is open.
     */
    public void btnClickSetGoal(View v) {
        btnoverview.setTextColor(getResources().getColor(R.color.grey));
        btnhistory.setTextColor(getResources().getColor(R.color.grey));
        btngoal.setTextColor(getResources().getColor(R.color.grey));

        goalPickerFragment = new NumberPickerDialog(MainActivity.this);
        goalPickerFragment.setNumberPickerValueChangeListener(this);
        goalPickerFragment.show(getSupportFragmentManager(), "Goal weight Picker");


    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        if (goalPickerFragment!=null && goalPickerFragment.getDialog().isShowing()) {
            goalPickerFragment.getDialog().dismiss();
        }
        // The picker's value is an int, so a value of 70 is stored as "70".
        SharedPrefManager.setGoalWeight(MainActivity.this, String.valueOf(picker.getValue()));
        checkAndDisplayData();
    }

    @Override
    public void onChartDataInputListener(String selectedDate, float weightval, int max, boolean isfromhistory, String notes) {
        if (chartDataFragment!=null && chartDataFragment.getDialog().isShowing()) {
            chartDataFragment.getDialog().dismiss();
        }
          if (selectedDate != null) {
              try {
                  // Looks up records by date, so saving a date that already has a record updates
                  // that record. The update keeps the existing sno, date, start flag and notes;
                  // the notes passed in are not used in that branch.
                  WeightData weightData=DBAdapter.getUserDataOnDate(selectedDate);
                  if(weightData!=null){
                      WeightData actualWeightData=new WeightData(weightData.getSno(), weightData.getRecord_dt(), weightval, weightData.getIsStartWeight(),weightData.getNotes());
                      DBAdapter.updateUserData(actualWeightData);
                  }else{
                      // The first record ever stored gets a start flag of 1 and later ones get 0.
                      // The new sno is max + 1, so a max of 4 gives 5.
                      if(DBAdapter.getUserDataCount()==0){
                          //new user start weight for him
                          WeightData actualWeightData=new WeightData(max + 1, selectedDate, weightval, 1,notes);
                          DBAdapter.addUserData(actualWeightData);
                      }else {
                          WeightData actualWeightData=new WeightData(max + 1, selectedDate, weightval, 0,notes);
                          DBAdapter.addUserData(actualWeightData);
                      }
                  }
                  try {
                      if (values != null && values.size() > 0) {
                          values.clear();
                      }
                      // Reassigns the wdata field, so the full list is what onSaveInstanceState
                      // stores.
                      wdata = DBAdapter.getAllUserData();
                      Collections.sort(wdata);
                      int counter = 0;
                      for (WeightData wd : wdata) {
                          values.add(new Entry(counter, wd.getWeight(), new StringData(wd.getRecord_dt())));
                          counter++;
                      }

                      if (values != null) {
                          // A dialog opened from the chart rebuilds MainFragment with filter id 6;
                          // one opened from history refreshes the history list instead.
                          if (!isfromhistory) {
                              addFragment(values, wdata, 6);
                          } else {
                              HistoryFragment.prepareHistoryData(MainActivity.this);
                          }
                      }

                  } catch (SQLException e) {
                      e.printStackTrace();
                  }
              }catch (Exception ex){
                  Log.e(TAG,ex.getMessage());
              }


          }


    }

    public void showChartInputDialog(boolean isAddedFromHistory) {
        chartDataFragment = new ChartDataDialog(MainActivity.this, isAddedFromHistory);
        // Results from this dialog arrive in onChartDataInputListener.
        chartDataFragment.setValueChangeListener(MainActivity.this);
        chartDataFragment.show(getSupportFragmentManager(), "Add New Record");

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // These keys match the ones read back in onCreate.
        outstate.putParcelableArrayList("wdata", wdata);
        outstate.putParcelableArrayList("values", values);
    }
    private void refreshAd() {
        // Builds a native ad request for the unit id held in resources. The placeholder is filled
        // only when an ad loads.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ADMOB_ADS_UNIT_ID));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            // OnUnifiedNativeAdLoadedListener implementation.
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.
                if (nativeAd != null) {
                    // Destroys the previous ad before keeping the new one.
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                // Clears the placeholder so only the newest ad view stays in it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        builder.withNativeAdOptions(adOptions);

        // A failed load is ignored, so the placeholder keeps whatever it already shows.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers the media, headline and call-to-action views and fills them with the ad's content.
     * setNativeAd is called last, after all the views are in place.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getCallToAction() == null) {
            // A missing call to action is hidden with INVISIBLE, which keeps its space in the
            // layout.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * A span that draws text in a given Typeface rather than in a family looked up by name.
     */
    private class CustomTypeFace extends TypefaceSpan {

        private final Typeface typeface;

        public CustomTypeFace(final String family, final Typeface typeface) {
            super(family);
            this.typeface = typeface;
        }

        /**
         * Applying the typeface in both the draw and the measure pass keeps the measured width
         * matching the drawn text.
         */
        @Override
        public void updateDrawState(final TextPaint drawState) {
            applyCustomTypeFace(drawState, typeface);
        }

        @Override
        public void updateMeasureState(final TextPaint paint) {
            applyCustomTypeFace(paint, typeface);
        }

        private void applyCustomTypeFace(final Paint paint, final Typeface typeface) {

            final Typeface oldTypeface = paint.getTypeface();
            // A paint with no typeface counts as the normal style.
            final int oldStyle = oldTypeface == null ? Typeface.NORMAL : oldTypeface.getStyle();
            // fakeStyle holds the styles the old paint had that the new typeface lacks. For
            // example, an old style of BOLD_ITALIC (3) with a new BOLD face (1) gives 3 & ~1 = 2,
            // so only italic has to be faked.
            final int fakeStyle = oldStyle & ~typeface.getStyle();

            if ((fakeStyle & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fakeStyle & Typeface.ITALIC) != 0) {
                // Fakes italic by skewing the text by -0.25.
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(typeface);
        }
    }
}
