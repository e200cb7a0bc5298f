package com.rsa.aarti.Model;

/**
 * One screen label of the label table (lang_code, label_id, label_name), the element type of
 * Lable_Data. No code reads or fills its fields: labels are read through DBHandler.getLabelName.
 */
public class Lablemodel {
}
