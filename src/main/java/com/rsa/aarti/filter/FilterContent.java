package com.rsa.aarti.filter;

import com.rsa.aarti.Pojo.Content;

/** Response of APIInterface.getFilterData (module getCourseCont): the same rows as Pojo.Content. */
public class FilterContent extends Content {

    private final static long serialVersionUID = 2341330500392919565L;

}
