/*
 * Shows a goal-weight dialog with one picker for the whole part (0–1000) and one for a single
 * decimal digit (0–9), along with the weight unit read from SharedPrefManager. onCreateDialog
 * builds the AlertDialog from the layout and wires the OK and Cancel buttons. On OK, the two
 * picker values are joined into one float and passed to the ValueChangeListener. That listener
 * must be set through setNumberPickerValueChangeListener before OK is tapped. An instance rebuilt
 * through the no-argument constructor has no context, and onCreate dismisses it.
 */
package com.ixvonex.weightTracker.datadialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvonex.weightTracker.R;
import com.ixvonex.weightTracker.listeners.ValueChangeListener;
import com.ixvonex.weightTracker.utility.SharedPrefManager;

@SuppressWarnings("ALL")
public class NumberPickerDialog extends DialogFragment
{
    private NumberPicker numberPicker;
    private NumberPicker dnumberPicker;
    private TextView txtWeightType;
    private Button btnOk, btnCancel;
    private Context context;
    private ValueChangeListener numberPickerValueChangeListener;
    /**
     * Holds the last value confirmed with OK, after the two picker values are combined.
     */
    private float setweight;
    private NumberPicker.OnValueChangeListener valueChangeListener;
	/**
	 * Used when the system rebuilds the dialog, for example after the device turns. onCreate then
	 * closes it, since the context and listener it was given are gone.
	 */
	public NumberPickerDialog() {
	}

	public NumberPickerDialog(Context context) {
		this.context = context;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		if (context == null) {
			// Set before dismissing so that any code still reading context during this creation
			// pass gets the activity instead of null.
			context = getActivity();
			dismissAllowingStateLoss();
		}
		
	}
	/**
	 * Calls setDialogPosition, which reads getDialog(). This works because the fragment builds the
	 * dialog in onCreateDialog before it asks for this view.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.numberpickerlayout, null, false);
		
		setDialogPosition();
		return view;
	}
	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = getActivity().getLayoutInflater().inflate(R.layout.numberpickerlayout,null,false);
		numberPicker = view.findViewById(R.id.weight_numberpicker);
		dnumberPicker = view.findViewById(R.id.dweight_numberpicker);
		btnOk = view.findViewById(R.id.btnPOk);
		btnCancel = view.findViewById(R.id.btnPCancel);
		// The whole part allows 0 to 1000. The decimal picker below holds one digit, so values run
		// from 0.0 to 1000.9 in steps of 0.1.
		numberPicker.setMinValue(0);
		numberPicker.setMaxValue(1000);

        dnumberPicker.setMinValue(0);
        dnumberPicker.setMaxValue(9);

		// The stored goal weight is parsed but the picker starts at a fixed value
		float goalWeight = Float.valueOf(SharedPrefManager.getGoalWeight(context));
        numberPicker.setValue(60);
		txtWeightType = view.findViewById(R.id.tvGoalWeight);
        txtWeightType.setText(SharedPrefManager.getWeightType(context));
		
		builder.setTitle("Goal Weight");
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Joins the two values as text and parses the result. For example, pickers at 72
                // and 3 give "72.3", which becomes 72.3f.
                setweight = Float.valueOf(numberPicker.getValue() + "." + dnumberPicker.getValue());
				numberPickerValueChangeListener.onNumberPickerValueChange(setweight);
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancels only when a dialog exists and is on screen, so a click arriving during
				// teardown does nothing.
				if(getDialog() != null && getDialog().isShowing())
					getDialog().cancel();
			}
		});
		
		builder.setView(view);
		return builder.create();
	}



	public NumberPicker.OnValueChangeListener getValueChangeListener() {
		return valueChangeListener;
	}

	public void setValueChangeListener(NumberPicker.OnValueChangeListener valueChangeListener) {
		this.valueChangeListener = valueChangeListener;
	}

	public ValueChangeListener getNumberPickerValueChangeListener() {
		return numberPickerValueChangeListener;
	}

	public void setNumberPickerValueChangeListener(ValueChangeListener numberPickerValueChangeListener) {
		this.numberPickerValueChangeListener = numberPickerValueChangeListener;
	}

	/**
	 * Needs the dialog to exist already. It centres the window, applies the shadow background,
	 * then writes the window attributes back so the window picks up the new gravity.
	 */
	private void setDialogPosition() {
		Window window = getDialog().getWindow();
		window.setGravity(Gravity.CENTER);
		window.setBackgroundDrawableResource(R.drawable.shadow_104023);
		window.setAttributes(window.getAttributes());
	}

	/**
	 * Scales dp by the display density and truncates to an int. For example, 16dp at density 2.0
	 * gives 32, and 10.3dp at density 1.5 gives 15. It needs an attached activity.
	 */
	public int dpToPx(float dp) {
		DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}
	
}
