/*
 * Holds an introduce text, post info and a list of picture strings.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class StoreValidModel {
    public String introduce;
    public String postInfo;
    public List<String> validPic;

}
