/*
 * Edits or deletes one stored weight entry. The constructor receives the entry's number,
 * month-first date, weight, start-weight flag and note. onCreateDialog shows the date day-first as
 * the title. It splits the weight between a whole-number picker (0 to 1000) and a tenths picker (0
 * to 9). It shows the note field when the notes preference is on. Save and delete report through
 * the OnUpdateDataListener set by setValueChangeListener, and two booleans tell which action
 * happened; cancel only closes the dialog.
 */
package com.ixvonex.weightTracker.datadialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvonex.weightTracker.R;
import com.ixvonex.weightTracker.listeners.OnUpdateDataListener;
import com.ixvonex.weightTracker.utility.SharedPrefManager;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditHistoryDialog extends DialogFragment {

    private Button btnedit,btnCancel,btndelete;
    private NumberPicker numberPicker,fnumberPicker;
    private TextView txtWeightType;
    private LinearLayout layoutnote;
    private Switch startWeightSwitch;
    private TextInputEditText txtnote;

    /**
     * isStart is computed on save from the switch: 0 for no change, 1 for newly marked as start
     * weight, 2 for unmarked.
     */
    private int sno,isStartWeight,fraction,num,isStart=0;
    private String record_dt,notes;
    private float weight;
    private OnUpdateDataListener valueChangeListener ;

    private String[] nums=new String[200];
    private Context context;

    /**
     * Used when the system rebuilds the dialog, for example after the device turns. onCreate then
     * closes it, since the context and listener it was given are gone.
     */
    public EditHistoryDialog() {
    }

    /**
     * record_dt is parsed as "MM/dd/yyyy" and is also handed back to the listener unchanged.
     */
    public EditHistoryDialog(Context context, int sno, String record_dt,float weight,int isstart ,String notes) {
        this.context = context;
        this.sno=sno;
        this.record_dt=record_dt;
        this.weight=weight;
        this.isStartWeight=isstart;
        this.notes=notes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setDialogPosition needs getDialog(), which the fragment library has already built
        // through onCreateDialog by the time the view is requested.
        View view = inflater.inflate(R.layout.edithistorylayout, null, false);
        setDialogPosition();


        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.edithistorylayout, null, false);

        startWeightSwitch = alertLayout.findViewById(R.id.start_switch);
        numberPicker = alertLayout.findViewById(R.id.weight_numberpicker);
        fnumberPicker = alertLayout.findViewById(R.id.fweight_numberpicker);

        btnedit = alertLayout.findViewById(R.id.btndata_edit);
        btnCancel = alertLayout.findViewById(R.id.btndata_cancel);
        btndelete = alertLayout.findViewById(R.id.btndata_delete);

        layoutnote=alertLayout.findViewById(R.id.layoutweightnotes);
        txtnote=alertLayout.findViewById(R.id.txtwNotes);

        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(1000);

        fnumberPicker.setMinValue(0);
        fnumberPicker.setMaxValue(9);

        txtWeightType=alertLayout.findViewById(R.id.tvGoalWeight);
        txtWeightType.setText(SharedPrefManager.getWeightType(context));

        String formattedDate = "";

        // If record_dt does not parse, the error is logged and the title stays empty.
        try {

            String inputPattern = "MM/dd/yyyy";
            String outputPattern = "dd/MM/yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = inputFormat.parse(record_dt);
            formattedDate = outputFormat.format(date);

        }catch (Exception e){
            Log.e("EditHistory",e.getMessage());
        }

        builder.setTitle(formattedDate);

        // A start-weight entry has its delete button hidden, so it can only be edited or unmarked.
        // INVISIBLE still keeps the button's space in the layout.
        if(isStartWeight==1){
            startWeightSwitch.setChecked(true);

            btndelete.setVisibility(View.INVISIBLE);
        }
        else {
            btndelete.setVisibility(View.VISIBLE);
        }
        String v=String.valueOf(weight);
        Log.e("EditHistory","ee:" + weight);

        // The weight is split on the dot of its string form, and the tenths picker takes the first
        // digit after it. For example, 72.5f gives 72 and 5, and 68.03886f gives 68 and 0.
        num=Integer.parseInt(v.substring(0,v.indexOf(".")));

        fraction=Integer.parseInt(v.substring(v.indexOf(".")+1,v.indexOf(".")+2));
        Log.e("EditHistory","ee:" + fraction);

        numberPicker.setValue(num);
        fnumberPicker.setValue(fraction);

        final boolean add_note = SharedPrefManager.getAddNote(context);
        if (add_note) {

            layoutnote.setVisibility(View.VISIBLE);
            // The stored note is shown only when notes are on. Otherwise it is passed back
            // unchanged on save.
            txtnote.setText(notes);
        } else
            layoutnote.setVisibility(View.GONE);

        btnedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                // Compares the switch with the entry's original flag. Flag 0 with the switch
                // turned on gives 1, and flag 1 with it turned off gives 2. Any other combination
                // gives 0.
                if(isStartWeight==0 && startWeightSwitch.isChecked() ) {

                    isStart=1;
                }
                else if (isStartWeight==1 && !startWeightSwitch.isChecked()){

                    isStart=2;
                }
                else {
                    isStart=0;
                }
                num=numberPicker.getValue();
                fraction=fnumberPicker.getValue();

                // Rebuilt from the pickers as text, so 72 and 5 give "72.5" and then 72.5f. Digits
                // beyond the first tenth in the original weight are not kept.
                float newWeight=Float.valueOf(num + "." + fraction);


                if(add_note){

                    if(txtnote.getText()!=null && txtnote.getText().toString().length()>0){

                        notes = txtnote.getText().toString();

                        // The original flag isStartWeight is passed beside isStart so the listener
                        // sees both; true, false marks an update.
                        valueChangeListener.onDataUpdated(sno,record_dt,newWeight,isStartWeight,isStart,true,false,notes );
                        if (getDialog() != null && getDialog().isShowing())
                        {
                            getDialog().cancel();
                        }
                    }
                    else{
                        Toast.makeText(context,"Notes should not be empty",Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    valueChangeListener.onDataUpdated(sno,record_dt,newWeight,isStartWeight,isStart,true,false,notes );
                    if (getDialog() != null && getDialog().isShowing())
                    {
                        getDialog().cancel();
                    }
                }
            }
        });
        btndelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                // Delete sends the original weight, not the picker values, and false, true marks
                // it as a delete. isStart is 0 unless an earlier save attempt already set it, such
                // as one refused for an empty note.
                valueChangeListener.onDataUpdated(sno,record_dt,weight,isStartWeight,isStart,false,true,notes );
                if (getDialog() != null && getDialog().isShowing())
                {
                    getDialog().cancel();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Cancel only closes the dialog; the listener is not called.
                if (getDialog() != null && getDialog().isShowing())
                {
                    getDialog().cancel();
                }
            }
        });

        builder.setView(alertLayout);

        return builder.create();
    }

    public OnUpdateDataListener getValueChangeListener() {

        return valueChangeListener;
    }
    public void setValueChangeListener(OnUpdateDataListener valueChangeListener) {

        this.valueChangeListener = valueChangeListener;
    }

    /**
     * Centres the window and sets its background drawable, then re-applies the window's
     * attributes.
     */
    private void setDialogPosition() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.shadow_104023);
        window.setAttributes(window.getAttributes());
    }
    public int dpToPx(float f) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, getActivity().getResources().getDisplayMetrics());
    }

}
