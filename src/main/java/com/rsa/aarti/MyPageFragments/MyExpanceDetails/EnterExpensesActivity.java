/*
 * Shows an expense-entry screen where five category icons control three detail panels, and tapping
 * the cab or plane row opens a dialog with a spinner of provider names. The food, travel and
 * accommodation icons each toggle their own panel and call closeAll first, so only one panel is
 * open at a time. The mobile and emergency icons only close the panels and show a toast. All view
 * fields are assigned in onCreate before any listener is attached, and closeAll and the listeners
 * depend on that.
 */
package com.rsa.aarti.MyPageFragments.MyExpanceDetails;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.rsa.aarti.R;

public class EnterExpensesActivity extends AppCompatActivity {

    /**
     * Category icon rows; the first three toggle a detail panel each, the last two only close
     * panels and show a toast.
     */
    LinearLayout food_icon, travelling_icon, accommodation_icon, mobile_icon, emergency_icon;
    /**
     * Detail panels that are shown or hidden by the icons; closeAll hides all three.
     */
    LinearLayout fooddetail_ll, traveldetail_ll, accommodationdetail_ll;
    LinearLayout ll_cab, ll_bus, ll_train, ll_plane;
    /**
     * Replaced with a new Dialog on every tap of its row, so the Save listener dismisses the
     * dialog built in that same tap.
     */
    Dialog planeDialog;
    Dialog cabDialog;

    /**
     * Names shown in the cab dialog's spinner, in this order; plane holds the airline names for
     * the plane dialog.
     */
    String[] cab = {"Coolcab", "Ola", "Uber", "Meru", "Local"};
    String[] plane = {"Air India", "Indigo", "Vistara", "SpiceJet", "Jet Airways", "Go Air"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_expenses);

        // Each id must exist in activity_enter_expenses; a missing one gives null and the
        // setOnClickListener call below would throw.
        food_icon = (LinearLayout) findViewById(R.id.food_icon);
        travelling_icon = (LinearLayout) findViewById(R.id.travelling_icon);
        accommodation_icon = (LinearLayout) findViewById(R.id.accommodation_icon);
        mobile_icon = (LinearLayout) findViewById(R.id.mobile_icon);
        emergency_icon = (LinearLayout) findViewById(R.id.emergency_icon);

        fooddetail_ll = (LinearLayout) findViewById(R.id.fooddetail_ll);
        traveldetail_ll = (LinearLayout) findViewById(R.id.traveldetail_ll);
        accommodationdetail_ll = (LinearLayout) findViewById(R.id.accommodationdetail_ll);
        //LinearLayout... >

        ll_cab = (LinearLayout) findViewById(R.id.ll_cab);
        ll_bus = (LinearLayout) findViewById(R.id.ll_bus);
        ll_train = (LinearLayout) findViewById(R.id.ll_train);
        ll_plane = (LinearLayout) findViewById(R.id.ll_plane);

        food_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the panel is hidden, the others are closed before it is shown: with travel
                // open, tapping food hides travel and then shows food. If it is already visible,
                // only this panel is hidden, leaving none open.
                if (fooddetail_ll.getVisibility() == View.GONE) {
                    closeAll();
                    fooddetail_ll.setVisibility(View.VISIBLE);

                } else {
                    fooddetail_ll.setVisibility(View.GONE);
                }
            }
        });

        travelling_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle rule as the food panel, applied to the travel details.
                if (traveldetail_ll.getVisibility() == View.GONE) {
                    closeAll();
                    traveldetail_ll.setVisibility(View.VISIBLE);

                } else {
                    traveldetail_ll.setVisibility(View.GONE);
                }

            }
        });

        accommodation_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle rule again, for the accommodation details.
                if (accommodationdetail_ll.getVisibility() == View.GONE) {
                    closeAll();
                    accommodationdetail_ll.setVisibility(View.VISIBLE);

                } else {
                    accommodationdetail_ll.setVisibility(View.GONE);
                }

            }
        });

        mobile_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes any open panel without opening another one.
                closeAll();
                Toast.makeText(EnterExpensesActivity.this, "Mobile icon clicked!", Toast.LENGTH_SHORT).show();

            }
        });

        emergency_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAll();
                Toast.makeText(EnterExpensesActivity.this, "Emergency icon clicked!", Toast.LENGTH_SHORT).show();

            }
        });


        ll_cab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on each tap from the dialog layout that the plane row
                // also uses.
                cabDialog = new Dialog(EnterExpensesActivity.this);
                // The no-title feature has to be requested before setContentView, and the content
                // has to be set before the findViewById calls below, or they return null.
                cabDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                cabDialog.setContentView(R.layout.dialog);

                TextView transporttype = (TextView) cabDialog.findViewById(R.id.transportType);
                Spinner airline_spinner = (Spinner) cabDialog.findViewById(R.id.airline_spinner);
                EditText amount = (EditText) cabDialog.findViewById(R.id.amount);
                TextInputLayout description = (TextInputLayout) cabDialog.findViewById(R.id.description);
                Button btnSave = (Button) cabDialog.findViewById(R.id.btnSave);
                // Save only dismisses the dialog.
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cabDialog.dismiss();
                    }
                });
                // This label tells which transport the shared dialog layout is showing.
                transporttype.setText("CAB");

                //Creating the ArrayAdapter instance having the cab list
                ArrayAdapter aa = new ArrayAdapter(EnterExpensesActivity.this, android.R.layout.simple_spinner_dropdown_item, cab);
                // The same dropdown item layout is used for both the closed spinner and its open
                // list.
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                //Setting the ArrayAdapter data on the Spinner
                airline_spinner.setAdapter(aa);
                cabDialog.show();
            }
        });

        ll_plane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the cab dialog, but with the airline names and the AEROPLANE label.
                planeDialog = new Dialog(EnterExpensesActivity.this);
                planeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                planeDialog.setContentView(R.layout.dialog);

                TextView transporttype = (TextView) planeDialog.findViewById(R.id.transportType);
                Spinner airline_spinner = (Spinner) planeDialog.findViewById(R.id.airline_spinner);
                EditText amount = (EditText) planeDialog.findViewById(R.id.amount);
                TextInputLayout description = (TextInputLayout) planeDialog.findViewById(R.id.description);
                Button btnSave = (Button) planeDialog.findViewById(R.id.btnSave);
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        planeDialog.dismiss();
                    }
                });
                transporttype.setText("AEROPLANE");

                //Creating the ArrayAdapter instance having the airline list
                ArrayAdapter aa = new ArrayAdapter(EnterExpensesActivity.this, android.R.layout.simple_spinner_dropdown_item, plane);
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                //Setting the ArrayAdapter data on the Spinner
                airline_spinner.setAdapter(aa);
                planeDialog.show();
            }
        });


    }

    /**
     * Hides all three detail panels. The icon listeners call it before showing a panel so that
     * only one stays visible. It needs the fields assigned in onCreate.
     */
    public void closeAll() {
        fooddetail_ll.setVisibility(View.GONE);
        traveldetail_ll.setVisibility(View.GONE);
        accommodationdetail_ll.setVisibility(View.GONE);

    }
}
