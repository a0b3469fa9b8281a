/*
 * Bundles every kind of home page content in one object, with type as an int tag next to
 * billboard, seckill, store, product and advance data and an int hotimg.
 */
package com.yx.Pharmacy.model;

import java.util.List;

/**
 * 用于多布局实现
 */


public class HomePageModel {
    public int type;//0:首页活动条
    public List<BillBoardModel> billBoardModels;
    public SecondKillListModel secondKillListModels;
    public HomeStoreModel homeStoreModel;
    public ProductModel product1;
    public ProductModel product2;
    /**
     * banner, guid, gold, secondGold and guidBg all share the HomeAdvanceModel.advance element
     * type.
     */
    public List<HomeAdvanceModel.advance> banner;
    public List<HomeAdvanceModel.advance> guid;
    public List<HomeAdvanceModel.advance> gold;
    public List<HomeAdvanceModel.advance> secondGold;
    public List<HomeAdvanceModel.advance> guidBg;
    public int hotimg;



    /**
     * Assigns all twelve arguments to the fields of the same name, with no checks and no copies of
     * the lists.
     */
    public HomePageModel(int type, List<BillBoardModel> billBoardModels, SecondKillListModel secondKillListModels, HomeStoreModel homeStoreModel, ProductModel product1, ProductModel product2, List<HomeAdvanceModel.advance> banner, List<HomeAdvanceModel.advance> guid, List<HomeAdvanceModel.advance> gold, List<HomeAdvanceModel.advance> secondGold, List<HomeAdvanceModel.advance> guidBg, int hotimg) {
        this.type = type;
        this.billBoardModels = billBoardModels;
        this.secondKillListModels = secondKillListModels;
        this.homeStoreModel = homeStoreModel;
        this.product1 = product1;
        this.product2 = product2;
        this.banner = banner;
        this.guid = guid;
        this.gold = gold;
        this.secondGold = secondGold;
        this.guidBg = guidBg;
        this.hotimg = hotimg;
    }
}
