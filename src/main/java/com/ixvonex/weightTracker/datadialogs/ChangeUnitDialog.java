/*
 * Shows a dialog for choosing between kilograms and pounds. onCreateDialog inflates the layout and
 * checks the radio button that matches the unit stored through SharedPrefManager. It then wires
 * the OK and Cancel buttons. OK passes the checked button's label to the UnitChangeListener, which
 * must be set with setUnitChangeListener before the user presses OK. The constructor's Context is
 * used to read the stored unit.
 */
package com.ixvonex.weightTracker.datadialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvonex.weightTracker.R;
import com.ixvonex.weightTracker.listeners.UnitChangeListener;
import com.ixvonex.weightTracker.utility.SharedPrefManager;

public class ChangeUnitDialog extends DialogFragment {

    private RadioGroup radiogroup;
    private Button btnOK,btnCancel;
    private RadioButton radioKg,radioLb;
    /**
     * Kept as a field so the OK handler can look up the checked radio button inside this same
     * layout.
     */
    private View alertLayout;
    private UnitChangeListener unitChangeListener ;
    private Context context;
    /**
     * Used when the system rebuilds the dialog, for example after the device turns. onCreate then
     * closes it, since the context and listener it was given are gone.
     */
    public ChangeUnitDialog() {
    }

    /**
     * The context given here is what onCreateDialog uses to read the stored unit.
     */
    public ChangeUnitDialog(Context context) {
        this.context=context;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            // The activity fills in context before the dismissal, so any later code that reads
            // preferences still gets a non-null context.
            context = getActivity();
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.changeunitlayout,null,false);
        // setDialogPosition calls getDialog(), so it relies on the dialog built in onCreateDialog;
        // the fragment library creates that dialog before it asks for the view.
        setDialogPosition();

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());

        LayoutInflater inflater=getActivity().getLayoutInflater();

        alertLayout=inflater.inflate(R.layout.changeunitlayout,null,false);
        btnCancel=alertLayout.findViewById(R.id.btn_unitCancel);
        btnOK=alertLayout.findViewById(R.id.btn_unitOk);
        radiogroup=alertLayout.findViewById(R.id.radioUnit);
        radioKg=alertLayout.findViewById(R.id.radioKg);
        radioLb=alertLayout.findViewById(R.id.radioLbs);

        String weightType= SharedPrefManager.getWeightType(context);
        builder.setTitle("Change Unit");
        // Only the exact strings "kg" and "lbs" check a button. Any other stored value, or null,
        // leaves both unchecked.
        if (weightType!=null && weightType.equals("kg")) {

            radioKg.setChecked(true);
        }
        else if (weightType!=null && weightType.equals("lbs")){

           radioLb.setChecked(true);
        }
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int selectedId = radiogroup.getCheckedRadioButtonId();
                // The checked id is looked up inside alertLayout. The listener gets the button's
                // visible text, not a fixed code, so it sees whatever label the layout gives that
                // button.
                RadioButton radioButton = alertLayout.findViewById(selectedId);
                unitChangeListener.onUnitChanged(radioButton.getText().toString());

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // cancel() runs any cancel callback and then dismisses. The guard skips the call
                // when there is no dialog or it is already hidden.
                if (getDialog() != null && getDialog().isShowing())
                {
                    getDialog().cancel();
                }
            }
        });
        builder.setView(alertLayout);

        return builder.create();
    }

    public UnitChangeListener getUnitChangeListener() {

        return unitChangeListener;
    }
    public void setUnitChangeListener(UnitChangeListener unitChangeListener) {

        this.unitChangeListener = unitChangeListener;
    }

    /**
     * Centres the window and sets the drawable as its background. Passing the window's own
     * attributes back to setAttributes re-applies them.
     */
    private void setDialogPosition() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.shadow_104023);
        window.setAttributes(window.getAttributes());
    }
    public int dpToPx(float f) {

        // f is in dp. For example, 16 dp at density 2.0 gives 32 px, and the int cast truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getActivity().getResources().getDisplayMetrics());
    }
}
