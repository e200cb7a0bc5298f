/*
 * Shows a chosen number of answer checkboxes for a multiple-choice question and converts their
 * checked state to and from a letter string. Chk_Num_Ans reveals the first val boxes in order from
 * A and hides the rest. Opt_Val encodes checked boxes as a string such as ",B,D". Check_Opt
 * applies such a string back to the same boxes.
 */
package com.rsa.aarti.quiz;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

public class Multi_Option {

    /**
     * Context supplied by the caller at construction and kept for the life of the instance.
     */
    Context dcontext;

    public Multi_Option(Context dcontext) {
        this.dcontext = dcontext;
    }

    /**
     * Only visibility changes here. Checked state and text are not touched, so a box that is
     * hidden while checked stays checked.
     */
    public void Chk_Num_Ans(CheckBox catA, CheckBox catB, CheckBox catC, CheckBox catD, CheckBox catE,
                            CheckBox catF, CheckBox catG, CheckBox catH, int val) {
        // val is the number of boxes shown from A onward. For example, val = 3 shows A, B and C
        // and sets D to H to GONE, which also frees their layout space.
        switch (val) {
            case 2:
                catA.setVisibility(View.VISIBLE);
                catB.setVisibility(View.VISIBLE);
                catC.setVisibility(View.GONE);
                catD.setVisibility(View.GONE);
                catE.setVisibility(View.GONE);
                catF.setVisibility(View.GONE);
                catG.setVisibility(View.GONE);
                catH.setVisibility(View.GONE);

                break;
            case 3:
                catA.setVisibility(View.VISIBLE);
                catB.setVisibility(View.VISIBLE);
                catC.setVisibility(View.VISIBLE);
                catD.setVisibility(View.GONE);
                catE.setVisibility(View.GONE);
                catF.setVisibility(View.GONE);
                catG.setVisibility(View.GONE);
                catH.setVisibility(View.GONE);
                break;
            case 4:
                catA.setVisibility(View.VISIBLE);
                catB.setVisibility(View.VISIBLE);
                catC.setVisibility(View.VISIBLE);
                catD.setVisibility(View.VISIBLE);
                catE.setVisibility(View.GONE);
                catF.setVisibility(View.GONE);
                catG.setVisibility(View.GONE);
                catH.setVisibility(View.GONE);
                break;

            case 5:
                catA.setVisibility(View.VISIBLE);
                catB.setVisibility(View.VISIBLE);
                catC.setVisibility(View.VISIBLE);
                catD.setVisibility(View.VISIBLE);
                catE.setVisibility(View.VISIBLE);
                catF.setVisibility(View.GONE);
                catG.setVisibility(View.GONE);
                catH.setVisibility(View.GONE);

                break;
            case 6:
                catA.setVisibility(View.VISIBLE);
                catB.setVisibility(View.VISIBLE);
                catC.setVisibility(View.VISIBLE);
                catD.setVisibility(View.VISIBLE);
                catE.setVisibility(View.VISIBLE);
                catF.setVisibility(View.VISIBLE);
                catG.setVisibility(View.GONE);
                catH.setVisibility(View.GONE);

                break;
            case 7:
                catA.setVisibility(View.VISIBLE);
                catB.setVisibility(View.VISIBLE);
                catC.setVisibility(View.VISIBLE);
                catD.setVisibility(View.VISIBLE);
                catE.setVisibility(View.VISIBLE);
                catF.setVisibility(View.VISIBLE);
                catG.setVisibility(View.VISIBLE);
                catH.setVisibility(View.GONE);
                break;
            // Every val not in 2 to 7 ends here, including 0, 1 and values above 8. All eight
            // boxes are shown.
            default:
                catA.setVisibility(View.VISIBLE);
                catB.setVisibility(View.VISIBLE);
                catC.setVisibility(View.VISIBLE);
                catD.setVisibility(View.VISIBLE);
                catE.setVisibility(View.VISIBLE);
                catF.setVisibility(View.VISIBLE);
                catG.setVisibility(View.VISIBLE);
                catH.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Appends ",X" for each checked box X in order A to H. For example, B and D checked gives
     * ",B,D", and no checked boxes gives the empty string.
     */
    public String Opt_Val(CheckBox catA, CheckBox catB, CheckBox catC, CheckBox catD, CheckBox catE,
                          CheckBox catF, CheckBox catG, CheckBox catH) {
        String opt = "";
        if (catA.isChecked()) opt = opt + ",A";
        if (catB.isChecked()) opt = opt + ",B";
        if (catC.isChecked()) opt = opt + ",C";
        if (catD.isChecked()) opt = opt + ",D";
        if (catE.isChecked()) opt = opt + ",E";
        if (catF.isChecked()) opt = opt + ",F";
        if (catG.isChecked()) opt = opt + ",G";
        if (catH.isChecked()) opt = opt + ",H";

        return opt;
    }

    /**
     * Writes all eight boxes on each call, checking those whose capital letter occurs in val_opt
     * and unchecking the rest. An empty string clears every box, and null throws
     * NullPointerException.
     */
    public void Check_Opt(CheckBox catA, CheckBox catB, CheckBox catC, CheckBox catD, CheckBox catE,
                          CheckBox catF, CheckBox catG, CheckBox catH, String val_opt) {

        // The test is a plain substring search, so ",A" and "A" have the same effect and the
        // commas play no part in the match.
        if (val_opt.indexOf("A") >= 0)
            catA.setChecked(true);
        else catA.setChecked(false);

        if (val_opt.indexOf("B") >= 0)
            catB.setChecked(true);
        else catB.setChecked(false);

        if (val_opt.indexOf("C") >= 0)
            catC.setChecked(true);
        else catC.setChecked(false);

        if (val_opt.indexOf("D") >= 0)
            catD.setChecked(true);
        else catD.setChecked(false);

        if (val_opt.indexOf("E") >= 0)
            catE.setChecked(true);
        else catE.setChecked(false);

        if (val_opt.indexOf("F") >= 0)
            catF.setChecked(true);
        else catF.setChecked(false);

        if (val_opt.indexOf("G") >= 0)
            catG.setChecked(true);
        else catG.setChecked(false);

        if (val_opt.indexOf("H") >= 0)
            catH.setChecked(true);
        else catH.setChecked(false);

    }
}
