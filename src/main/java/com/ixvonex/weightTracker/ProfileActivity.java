/*
 * Edits the user profile, which is age, height, weight and three two-way choices: weight unit,
 * height unit and gender. All of these are stored through SharedPrefManager. onCreate fills the
 * text fields from stored values and highlights the stored side of each pair. The ...Clicked(View)
 * handlers, which this class never calls itself, switch the highlight and persist the choice at
 * once. The three text fields are saved only on leaving through the back button or the toolbar up
 * arrow; both paths run onBackPressed.
 */
package com.ixvonex.weightTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvonex.weightTracker.utility.SharedPrefManager;
import com.google.android.material.textfield.TextInputEditText;

public class ProfileActivity extends AppCompatActivity {

    /**
     * These form three pairs (kg/lbs, male/female, cm/ft), and each pair shows exactly one button
     * with the selected background.
     */
    private Button btnkg, btnlbs, btnm, btnf, btncm, btnft;
    private TextInputEditText txtage, txtheight, txtweight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        btnkg = findViewById(R.id.btnKilogram);
        btnlbs = findViewById(R.id.btnLbs);
        btnm = findViewById(R.id.btnMale);
        btnf = findViewById(R.id.btnFemale);
        btncm = findViewById(R.id.btnCm);
        btnft = findViewById(R.id.btnFt);
        txtage = findViewById(R.id.txtAge);
        txtheight = findViewById(R.id.txtHeight);
        txtweight = findViewById(R.id.txtWeight);

        setSupportActionBar(toolbar);
        // The action bar exists because the toolbar was installed on the line above; its up arrow
        // is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtage.setText(String.valueOf(SharedPrefManager.getAge(this)));
        txtheight.setText(String.valueOf(SharedPrefManager.getHeight(this)));
        txtweight.setText(String.valueOf(SharedPrefManager.getWeight(this)));

        // The stored unit must be non-null for equals; any value other than "kg" highlights lbs.
        if (SharedPrefManager.getWeightType(this).equals("kg")){
            btnkg.setBackgroundResource(R.drawable.circle_selected);
            btnlbs.setBackgroundResource(R.drawable.circle_unselected);
        }
        else {
            btnkg.setBackgroundResource(R.drawable.circle_unselected);
            btnlbs.setBackgroundResource(R.drawable.circle_selected);
        }

        // Any value other than "cm" highlights ft.
        if (SharedPrefManager.getHeightType(this).equals("cm")){
            btncm.setBackgroundResource(R.drawable.circle_selected);
            btnft.setBackgroundResource(R.drawable.circle_unselected);
        }
        else {
            btncm.setBackgroundResource(R.drawable.circle_unselected);
            btnft.setBackgroundResource(R.drawable.circle_selected);
        }

        // Any value other than "m" highlights the female button.
        if (SharedPrefManager.getGender(this).equals("m")){
            btnm.setBackgroundResource(R.drawable.ic_man_selected);
            btnf.setBackgroundResource(R.drawable.ic_woman_unselected);
        }
        else {
            btnm.setBackgroundResource(R.drawable.ic_man_unselected);
            btnf.setBackgroundResource(R.drawable.ic_woman_selected);
        }

    }

    /**
     * Each handler updates both buttons of its pair before persisting, so the highlight and the
     * stored value always agree.
     */
    public void btnKgClicked(View view) {
        btnkg.setBackgroundResource(R.drawable.circle_selected);
        btnlbs.setBackgroundResource(R.drawable.circle_unselected);
        SharedPrefManager.setWeightType(this, "kg");
    }

    public void btnlbsClicked(View view) {
        btnkg.setBackgroundResource(R.drawable.circle_unselected);
        btnlbs.setBackgroundResource(R.drawable.circle_selected);
        SharedPrefManager.setWeightType(this, "lbs");
    }

    public void btnMaleClicked(View view) {
        btnm.setBackgroundResource(R.drawable.ic_man_selected);
        btnf.setBackgroundResource(R.drawable.ic_woman_unselected);
        SharedPrefManager.setGender(this, "m");
    }

    public void btnFemaleClicked(View view) {
        btnm.setBackgroundResource(R.drawable.ic_man_unselected);
        btnf.setBackgroundResource(R.drawable.ic_woman_selected);
        SharedPrefManager.setGender(this, "f");
    }

    public void btnCmClicked(View view) {
        btncm.setBackgroundResource(R.drawable.circle_selected);
        btnft.setBackgroundResource(R.drawable.circle_unselected);
        SharedPrefManager.setHeightType(this, "cm");
    }

    public void btnFtClicked(View view) {
        btncm.setBackgroundResource(R.drawable.circle_unselected);
        btnft.setBackgroundResource(R.drawable.circle_selected);
        SharedPrefManager.setHeightType(this, "ft");
    }

    @Override
    public void onBackPressed() {
        try {
            // Values are stored as the raw field text; any exception while saving is swallowed so
            // that navigation still happens.
            SharedPrefManager.setAge(this, txtage.getText().toString());
            SharedPrefManager.setHeight(this, txtheight.getText().toString());
            SharedPrefManager.setWeight(this, txtweight.getText().toString());
        }
        catch (Exception ex){

        }
        // Opens a new MainActivity and then finishes this one, instead of only returning to
        // whatever is below on the back stack.
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Sends the toolbar up arrow through onBackPressed, so the profile fields are saved on
        // this path too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
