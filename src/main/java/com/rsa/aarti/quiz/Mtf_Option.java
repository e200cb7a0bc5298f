/*
 * Renders a match-the-following question as up to eight rows, each pairing a left text with a
 * right text, and converts checkbox selections to and from a letter string. Chk_Num_Ans shows the
 * first val rows, hides the rest, and fills the two columns from fList and sList through Opt_sub,
 * which splits each stored option at "==". Opt_Val reads eight checkboxes into a string such as
 * ",A,C", and Check_Opt sets the same eight boxes back from such a string. A selection saved with
 * Opt_Val can therefore be shown again with Check_Opt.
 */
package com.rsa.aarti.quiz;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class Mtf_Option {
    /**
     * Context supplied by the caller at construction and kept for the life of the instance.
     */
    Context dcontext;

    public Mtf_Option(Context dcontext) {
        this.dcontext = dcontext;
    }

    /**
     * Each row has a container (lvA..lvH), a left text view (tvA..tvH) and a right text view
     * (tvA1..tvH1), all passed in by the caller. val picks how many rows are shown. Both lists
     * must hold at least as many entries as rows filled, or List.get throws
     * IndexOutOfBoundsException.
     */
    public void Chk_Num_Ans(LinearLayout lvA, LinearLayout lvB, LinearLayout lvC, LinearLayout lvD, LinearLayout lvE,
                            LinearLayout lvF, LinearLayout lvG, LinearLayout lvH, TextView tvA, TextView tvB, TextView tvC,
                            TextView tvD, TextView tvE, TextView tvF, TextView tvG, TextView tvH,
                            TextView tvA1, TextView tvB1, TextView tvC1,
                            TextView tvD1, TextView tvE1, TextView tvF1, TextView tvG1, TextView tvH1, List<Opt_model> fList, List<Opt_model> sList,

                            int val) {
        // Rows are revealed in order from A. For example, val = 4 makes A to D VISIBLE and E to H
        // GONE, then reads entries 0 to 3 of each list. GONE rows are not rewritten, so they keep
        // any text they held before.
        switch (val) {
            case 2:
                lvA.setVisibility(View.VISIBLE);
                lvB.setVisibility(View.VISIBLE);
                lvC.setVisibility(View.GONE);
                lvD.setVisibility(View.GONE);
                lvE.setVisibility(View.GONE);
                lvF.setVisibility(View.GONE);
                lvG.setVisibility(View.GONE);
                lvH.setVisibility(View.GONE);

                // Row i takes its left text from the part before "==" in fList.get(i) and its
                // right text from the part after "==" in sList.get(i). Each list entry therefore
                // supplies only one side of its row.
                tvA.setText(Opt_sub(fList.get(0).getOptVal(), 0));
                tvB.setText(Opt_sub(fList.get(1).getOptVal(), 0));

                tvA1.setText(Opt_sub(sList.get(0).getOptVal(), 1));
                tvB1.setText(Opt_sub(sList.get(1).getOptVal(), 1));

                break;
            case 3:
                lvA.setVisibility(View.VISIBLE);
                lvB.setVisibility(View.VISIBLE);
                lvC.setVisibility(View.VISIBLE);
                lvD.setVisibility(View.GONE);
                lvE.setVisibility(View.GONE);
                lvF.setVisibility(View.GONE);
                lvG.setVisibility(View.GONE);
                lvH.setVisibility(View.GONE);

                tvA.setText(Opt_sub(fList.get(0).getOptVal(), 0));
                tvB.setText(Opt_sub(fList.get(1).getOptVal(), 0));
                tvC.setText(Opt_sub(fList.get(2).getOptVal(), 0));

                tvA1.setText(Opt_sub(sList.get(0).getOptVal(), 1));
                tvB1.setText(Opt_sub(sList.get(1).getOptVal(), 1));
                tvC1.setText(Opt_sub(sList.get(2).getOptVal(), 1));

                break;
            case 4:
                lvA.setVisibility(View.VISIBLE);
                lvB.setVisibility(View.VISIBLE);
                lvC.setVisibility(View.VISIBLE);
                lvD.setVisibility(View.VISIBLE);
                lvE.setVisibility(View.GONE);
                lvF.setVisibility(View.GONE);
                lvG.setVisibility(View.GONE);
                lvH.setVisibility(View.GONE);


                tvA.setText(Opt_sub(fList.get(0).getOptVal(), 0));
                tvB.setText(Opt_sub(fList.get(1).getOptVal(), 0));
                tvC.setText(Opt_sub(fList.get(2).getOptVal(), 0));
                tvD.setText(Opt_sub(fList.get(3).getOptVal(), 0));

                tvA1.setText(Opt_sub(sList.get(0).getOptVal(), 1));
                tvB1.setText(Opt_sub(sList.get(1).getOptVal(), 1));
                tvC1.setText(Opt_sub(sList.get(2).getOptVal(), 1));
                tvD1.setText(Opt_sub(sList.get(3).getOptVal(), 1));
                break;

            case 5:
                lvA.setVisibility(View.VISIBLE);
                lvB.setVisibility(View.VISIBLE);
                lvC.setVisibility(View.VISIBLE);
                lvD.setVisibility(View.VISIBLE);
                lvE.setVisibility(View.VISIBLE);
                lvF.setVisibility(View.GONE);
                lvG.setVisibility(View.GONE);
                lvH.setVisibility(View.GONE);

                tvA.setText(Opt_sub(fList.get(0).getOptVal(), 0));
                tvB.setText(Opt_sub(fList.get(1).getOptVal(), 0));
                tvC.setText(Opt_sub(fList.get(2).getOptVal(), 0));
                tvD.setText(Opt_sub(fList.get(3).getOptVal(), 0));
                tvE.setText(Opt_sub(fList.get(4).getOptVal(), 0));

                tvA1.setText(Opt_sub(sList.get(0).getOptVal(), 1));
                tvB1.setText(Opt_sub(sList.get(1).getOptVal(), 1));
                tvC1.setText(Opt_sub(sList.get(2).getOptVal(), 1));
                tvD1.setText(Opt_sub(sList.get(3).getOptVal(), 1));
                tvE1.setText(Opt_sub(sList.get(4).getOptVal(), 1));

                break;
            case 6:
                lvA.setVisibility(View.VISIBLE);
                lvB.setVisibility(View.VISIBLE);
                lvC.setVisibility(View.VISIBLE);
                lvD.setVisibility(View.VISIBLE);
                lvE.setVisibility(View.VISIBLE);
                lvF.setVisibility(View.VISIBLE);
                lvG.setVisibility(View.GONE);
                lvH.setVisibility(View.GONE);

                tvA.setText(Opt_sub(fList.get(0).getOptVal(), 0));
                tvB.setText(Opt_sub(fList.get(1).getOptVal(), 0));
                tvC.setText(Opt_sub(fList.get(2).getOptVal(), 0));
                tvD.setText(Opt_sub(fList.get(3).getOptVal(), 0));
                tvE.setText(Opt_sub(fList.get(4).getOptVal(), 0));
                tvF.setText(Opt_sub(fList.get(5).getOptVal(), 0));

                tvA1.setText(Opt_sub(sList.get(0).getOptVal(), 1));
                tvB1.setText(Opt_sub(sList.get(1).getOptVal(), 1));
                tvC1.setText(Opt_sub(sList.get(2).getOptVal(), 1));
                tvD1.setText(Opt_sub(sList.get(3).getOptVal(), 1));
                tvE1.setText(Opt_sub(sList.get(4).getOptVal(), 1));
                tvF1.setText(Opt_sub(sList.get(5).getOptVal(), 1));

                break;
            case 7:
                lvA.setVisibility(View.VISIBLE);
                lvB.setVisibility(View.VISIBLE);
                lvC.setVisibility(View.VISIBLE);
                lvD.setVisibility(View.VISIBLE);
                lvE.setVisibility(View.VISIBLE);
                lvF.setVisibility(View.VISIBLE);
                lvG.setVisibility(View.VISIBLE);
                lvH.setVisibility(View.GONE);

                tvA.setText(Opt_sub(fList.get(0).getOptVal(), 0));
                tvB.setText(Opt_sub(fList.get(1).getOptVal(), 0));
                tvC.setText(Opt_sub(fList.get(2).getOptVal(), 0));
                tvD.setText(Opt_sub(fList.get(3).getOptVal(), 0));
                tvE.setText(Opt_sub(fList.get(4).getOptVal(), 0));
                tvF.setText(Opt_sub(fList.get(5).getOptVal(), 0));
                tvG.setText(Opt_sub(fList.get(6).getOptVal(), 0));

                tvA1.setText(Opt_sub(sList.get(0).getOptVal(), 1));
                tvB1.setText(Opt_sub(sList.get(1).getOptVal(), 1));
                tvC1.setText(Opt_sub(sList.get(2).getOptVal(), 1));
                tvD1.setText(Opt_sub(sList.get(3).getOptVal(), 1));
                tvE1.setText(Opt_sub(sList.get(4).getOptVal(), 1));
                tvF1.setText(Opt_sub(sList.get(5).getOptVal(), 1));
                tvG1.setText(Opt_sub(sList.get(6).getOptVal(), 1));

                break;
            // Any val outside 2 to 7 lands here, including 0, 1, negatives and values above 8. It
            // shows all eight rows, which needs at least eight entries in each list.
            default:
                lvA.setVisibility(View.VISIBLE);
                lvB.setVisibility(View.VISIBLE);
                lvC.setVisibility(View.VISIBLE);
                lvD.setVisibility(View.VISIBLE);
                lvE.setVisibility(View.VISIBLE);
                lvF.setVisibility(View.VISIBLE);
                lvG.setVisibility(View.VISIBLE);
                lvH.setVisibility(View.VISIBLE);

                tvA.setText(Opt_sub(fList.get(0).getOptVal(), 0));
                tvB.setText(Opt_sub(fList.get(1).getOptVal(), 0));
                tvC.setText(Opt_sub(fList.get(2).getOptVal(), 0));
                tvD.setText(Opt_sub(fList.get(3).getOptVal(), 0));
                tvE.setText(Opt_sub(fList.get(4).getOptVal(), 0));
                tvF.setText(Opt_sub(fList.get(5).getOptVal(), 0));
                tvG.setText(Opt_sub(fList.get(6).getOptVal(), 0));
                tvH.setText(Opt_sub(fList.get(7).getOptVal(), 0));

                tvA1.setText(Opt_sub(sList.get(0).getOptVal(), 1));
                tvB1.setText(Opt_sub(sList.get(1).getOptVal(), 1));
                tvC1.setText(Opt_sub(sList.get(2).getOptVal(), 1));
                tvD1.setText(Opt_sub(sList.get(3).getOptVal(), 1));
                tvE1.setText(Opt_sub(sList.get(4).getOptVal(), 1));
                tvF1.setText(Opt_sub(sList.get(5).getOptVal(), 1));
                tvG1.setText(Opt_sub(sList.get(6).getOptVal(), 1));
                tvH1.setText(Opt_sub(sList.get(7).getOptVal(), 1));
                break;

        }
    }

    /**
     * Returns the trimmed text on one side of the first "==" in Optval. i == 0 gives the left
     * side, and any other i gives the right side. For example, "Apple == Red" gives "Apple" for 0
     * and "Red" for 1. A null Optval throws NullPointerException.
     */
    public String Opt_sub(String Optval, int i) {
        // split treats "==" as a regular expression with no special characters and drops trailing
        // empty strings. "Apple==" yields just ["Apple"], and text with no "==" yields one
        // element, so asking for side 1 of either throws ArrayIndexOutOfBoundsException. "a==b==c"
        // yields three parts, and the third is never returned.
        String[] strArray = Optval.split("==");
        // The index is 0 or 1, never i itself, so values such as 2 or -1 also return the right
        // side.
        if (i == 0)
            return strArray[0].trim();
        else
            return strArray[1].trim();
    }

    /**
     * Builds the selection by appending a comma and the letter for each checked box, in fixed
     * order A to H. Checking C and A gives ",A,C", with a leading comma and no trailing one.
     * Hidden boxes count as well if they are still checked.
     */
    public String Opt_Val(CheckBox catA, CheckBox catB, CheckBox catC, CheckBox catD, CheckBox catE,
                          CheckBox catF, CheckBox catG, CheckBox catH) {
        // Starting empty means the result is "" when nothing is checked.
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
     * Sets each of the eight boxes from val_opt, checking a box when its letter appears anywhere
     * in the string and unchecking it otherwise, so every box is written on each call. For
     * example, ",A,C" checks A and C and clears B and D to H. A null val_opt throws
     * NullPointerException.
     */
    public void Check_Opt(CheckBox catA, CheckBox catB, CheckBox catC, CheckBox catD, CheckBox catE,
                          CheckBox catF, CheckBox catG, CheckBox catH, String val_opt) {

        // indexOf matches the capital letter at any position and does not look at commas. Order
        // and repeats in val_opt do not matter, and any other text containing a capital A also
        // checks box A.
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
