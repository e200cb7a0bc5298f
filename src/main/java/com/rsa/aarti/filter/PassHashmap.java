/*
 * Callback through which a child filter adapter hands its category-to-id selection map to the
 * host.
 */
package com.rsa.aarti.filter;

import java.util.List;
import java.util.Map;

public interface PassHashmap {
    void TransferData(Map<String, List<String>> finalMap);
}
