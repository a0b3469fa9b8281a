/*
 * Forms a three-level area tree: each top entry lists ChildBean entries, each ChildBean lists
 * CountyBean entries, and CountyBean has no child list, ending the tree.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class AddressModel {

    public String areaid;
    public String areaname;
    public List<ChildBean> child;

    public static class ChildBean {

        public String areaid;
        public String areaname;
        public List<CountyBean> child;
    }
    public static class CountyBean {

        public String areaid;
        public String areaname;
    }
}
