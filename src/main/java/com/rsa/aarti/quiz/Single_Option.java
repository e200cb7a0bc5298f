/*
 * Drives the eight option radio buttons of a quiz question, whose choices are named by the
 * uppercase letters A to H. Every method works only on the views the caller passes in, so no state
 * carries over between calls. The letter links the methods. Opt_Val turns a 0-based position into
 * a letter, Check_Opt checks the button for a letter, and Check_Color and Cha_Check_Color restyle
 * the button for a letter as right or wrong. Chk_Num_Ans sets how many of the eight buttons are
 * shown.
 */
package com.rsa.aarti.quiz;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rsa.aarti.R;

public class Single_Option {

    Context dcontext;


    public Single_Option(Context context) {
        dcontext = context;
    }

    /**
     * Shows the first count buttons and hides the rest with GONE, so hidden options take no room
     * in the layout and the visible ones close up. Each case sets all eight buttons, so a later
     * call with a smaller count hides the extra buttons a larger count left visible. Example:
     * count 5 leaves tv1 to tv5 visible and tv6 to tv8 gone.
     */
    public void Chk_Num_Ans(RadioButton tv1, RadioButton tv2, RadioButton tv3, RadioButton tv4, RadioButton tv5, RadioButton tv6, RadioButton tv7, RadioButton tv8, int count) {

        switch (count) {
            case 2:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                tv6.setVisibility(View.GONE);
                tv7.setVisibility(View.GONE);
                tv8.setVisibility(View.GONE);
                break;
            case 3:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.GONE);
                tv5.setVisibility(View.GONE);
                tv6.setVisibility(View.GONE);
                tv7.setVisibility(View.GONE);
                tv8.setVisibility(View.GONE);
                break;
            case 4:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.GONE);
                tv6.setVisibility(View.GONE);
                tv7.setVisibility(View.GONE);
                tv8.setVisibility(View.GONE);
                break;
            case 5:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
                tv6.setVisibility(View.GONE);
                tv7.setVisibility(View.GONE);
                tv8.setVisibility(View.GONE);
                break;
            case 6:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
                tv6.setVisibility(View.VISIBLE);
                tv7.setVisibility(View.GONE);
                tv8.setVisibility(View.GONE);
                break;
            case 7:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
                tv6.setVisibility(View.VISIBLE);
                tv7.setVisibility(View.VISIBLE);
                tv8.setVisibility(View.GONE);
                break;
            // Any count outside 2 to 7 lands here and shows all eight buttons: 8, but also 0, 1,
            // negative numbers and anything above 8.
            default:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                tv5.setVisibility(View.VISIBLE);
                tv6.setVisibility(View.VISIBLE);
                tv7.setVisibility(View.VISIBLE);
                tv8.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the radio button matching the letter opt, which must be exactly one of the uppercase
     * letters A to H, so the group must hold buttons with the opt_a_rb to opt_h_rb ids. A
     * RadioGroup allows only one checked button, so checking one unchecks the previous choice. A
     * null opt throws NullPointerException, as any Java switch on a null String does.
     */
    public void Check_Opt(RadioGroup radioGroup, String opt) {

        switch (opt) {
            case "A":
                radioGroup.check(R.id.opt_a_rb);
                break;
            case "B":
                radioGroup.check(R.id.opt_b_rb);
                break;
            case "C":
                radioGroup.check(R.id.opt_c_rb);
                break;

            case "D":
                radioGroup.check(R.id.opt_d_rb);
                break;
            case "E":
                radioGroup.check(R.id.opt_e_rb);
                break;
            case "F":
                radioGroup.check(R.id.opt_f_rb);
                break;

            case "G":
                radioGroup.check(R.id.opt_g_rb);
                break;
            case "H":
                radioGroup.check(R.id.opt_h_rb);
                break;
            // Any other string, such as lowercase "a" or an empty answer, clears the group so that
            // no option shows as chosen.
            default:
                radioGroup.clearCheck();
        }


    }

    /**
     * Converts a 0-based option position to its letter, giving the letters Check_Opt accepts: 0
     * gives "A", 2 gives "C", 6 gives "G". Passing the result to Check_Opt checks the button at
     * that same position. The switch unboxes the Integer, so a null posi throws
     * NullPointerException.
     */
    public String Opt_Val(Integer posi) {
        String res_val = "";
        switch (posi) {
            case 0:
                res_val = "A";
                break;
            case 1:
                res_val = "B";
                break;
            case 2:
                res_val = "C";
                break;
            case 3:
                res_val = "D";
                break;
            case 4:
                res_val = "E";
                break;
            case 5:
                res_val = "F";
                break;

            case 6:
                res_val = "G";
                break;
            // Every position other than 0 to 6 maps to "H". So 7 gives "H", but so do -1 and 12,
            // and callers must pass an in-range index to get the letter they mean.
            default:
                res_val = "H";
                break;
        }

        return res_val;

    }

    /**
     * Restyles only the button named by opt. It gets white text on the cha_radio_flat_crct
     * background when ans is exactly "crct", and white text on cha_radio_flat_wrong otherwise. Any
     * other ans, including an empty string, takes the second branch, and a null ans throws
     * NullPointerException at equals. Buttons not named by opt keep the text colour and background
     * they already had, so earlier markings stay until the caller resets them.
     */
    public void Check_Color(String ans, RadioButton opt_a_rb, RadioButton opt_b_rb, RadioButton opt_c_rb, RadioButton opt_d_rb, RadioButton opt_e_rb, RadioButton opt_f_rb, RadioButton opt_g_rb, RadioButton opt_h_rb, String opt) {

        // A letter outside A to H, including lowercase, matches no case, and the method returns
        // without touching any button.
        switch (opt) {
            case "A":
                if (ans.equals("crct")) {
                    opt_a_rb.setTextColor(Color.WHITE);
                    opt_a_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);


                } else {
                    opt_a_rb.setTextColor(Color.WHITE);
                    opt_a_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "B":
                if (ans.equals("crct")) {
                    opt_b_rb.setTextColor(Color.WHITE);
                    opt_b_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_b_rb.setTextColor(Color.WHITE);
                    opt_b_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "C":
                if (ans.equals("crct")) {
                    opt_c_rb.setTextColor(Color.WHITE);
                    opt_c_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_c_rb.setTextColor(Color.WHITE);
                    opt_c_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "D":
                if (ans.equals("crct")) {
                    opt_d_rb.setTextColor(Color.WHITE);
                    opt_d_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_d_rb.setTextColor(Color.WHITE);
                    opt_d_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }

                break;
            case "E":
                if (ans.equals("crct")) {
                    opt_e_rb.setTextColor(Color.WHITE);
                    opt_e_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_e_rb.setTextColor(Color.WHITE);
                    opt_e_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "F":
                if (ans.equals("crct")) {
                    opt_f_rb.setTextColor(Color.WHITE);
                    opt_f_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_f_rb.setTextColor(Color.WHITE);
                    opt_f_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "G":
                if (ans.equals("crct")) {
                    opt_g_rb.setTextColor(Color.WHITE);
                    opt_g_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_g_rb.setTextColor(Color.WHITE);
                    opt_g_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "H":
                if (ans.equals("crct")) {
                    opt_h_rb.setTextColor(Color.WHITE);
                    opt_h_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_h_rb.setTextColor(Color.WHITE);
                    opt_h_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
        }

    }

    /**
     * Uses the same letter-to-button mapping and the same two backgrounds as Check_Color, case for
     * case, so both methods give the same result for the same arguments.
     */
    public void Cha_Check_Color(String ans, RadioButton opt_a_rb, RadioButton opt_b_rb, RadioButton opt_c_rb, RadioButton opt_d_rb, RadioButton opt_e_rb, RadioButton opt_f_rb, RadioButton opt_g_rb, RadioButton opt_h_rb, String opt) {

        switch (opt) {
            case "A":
                if (ans.equals("crct")) {
                    opt_a_rb.setTextColor(Color.WHITE);
                    opt_a_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);


                } else {
                    opt_a_rb.setTextColor(Color.WHITE);
                    opt_a_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "B":
                if (ans.equals("crct")) {
                    opt_b_rb.setTextColor(Color.WHITE);
                    opt_b_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_b_rb.setTextColor(Color.WHITE);
                    opt_b_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "C":
                if (ans.equals("crct")) {
                    opt_c_rb.setTextColor(Color.WHITE);
                    opt_c_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_c_rb.setTextColor(Color.WHITE);
                    opt_c_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "D":
                if (ans.equals("crct")) {
                    opt_d_rb.setTextColor(Color.WHITE);
                    opt_d_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_d_rb.setTextColor(Color.WHITE);
                    opt_d_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }

                break;
            case "E":
                if (ans.equals("crct")) {
                    opt_e_rb.setTextColor(Color.WHITE);
                    opt_e_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_e_rb.setTextColor(Color.WHITE);
                    opt_e_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "F":
                if (ans.equals("crct")) {
                    opt_f_rb.setTextColor(Color.WHITE);
                    opt_f_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_f_rb.setTextColor(Color.WHITE);
                    opt_f_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "G":
                if (ans.equals("crct")) {
                    opt_g_rb.setTextColor(Color.WHITE);
                    opt_g_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_g_rb.setTextColor(Color.WHITE);
                    opt_g_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
            case "H":
                if (ans.equals("crct")) {
                    opt_h_rb.setTextColor(Color.WHITE);
                    opt_h_rb.setBackgroundResource(R.drawable.cha_radio_flat_crct);
                } else {
                    opt_h_rb.setTextColor(Color.WHITE);
                    opt_h_rb.setBackgroundResource(R.drawable.cha_radio_flat_wrong);
                }
                break;
        }

    }

}
