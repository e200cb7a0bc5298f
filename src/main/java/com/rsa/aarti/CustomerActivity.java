/*
 * Declares its tab texts and tab pages to TabsActivity, which drives them through the two
 * overrides.
 */
package com.rsa.aarti;

import androidx.fragment.app.Fragment;

import com.rsa.aarti.MyCustomerFragments.ApplicationMatrixFragment;
import com.rsa.aarti.MyCustomerFragments.CustomerInfoFragment;
import com.rsa.aarti.MyCustomerFragments.CustomerTicketFragment;

/**
 * "My Customer" (Home drawer): three tabs, customer info, customer tickets and the application
 * matrix.
 */
public class CustomerActivity extends TabsActivity {

    @Override
    protected String[][] labels() {
        // Four pairs of a label key and English text, in the same key-and-fallback form the
        // screens pass to getLabelName.
        return new String[][]{{"my_customer", "My Customer"},
                {"customer_info", "Customer Info"},
                {"customer_ticket", "Customer Ticket"},
                {"application_matrix", "Application Matrix"}};
    }

    @Override
    protected Fragment page(int position) {
        // Positions 0 and 1 get their own fragments. Every other position, including any beyond
        // three tabs, gets ApplicationMatrixFragment.
        switch (position) {
            case 0:
                return new CustomerInfoFragment();
            case 1:
                return new CustomerTicketFragment();
            default:
                return new ApplicationMatrixFragment();
        }
    }
}
