/*
 * Holds a balance string and a list of titled fee entries, each with a pay time and a type.
 */
package com.yx.Pharmacy.model;

import java.util.List;

public class MoneyListModel {
    public String money;
    public List<list> list;

    public static class list {
        public String title;
        public String fee;
        public long paytime;
        public String type;
    }

}
