package com.rsa.aarti.multiselect;

import java.util.List;

/**
 * Told the whole item list, with each item's selected flag, when the MultiSpinnerSearch dialog closes.
 */
public interface SpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> items);
}
