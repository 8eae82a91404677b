/*
 * DbHelper seeds three LitePal tables on first run and keeps id-keyed caches of two of them. init
 * starts a background thread that counts the financial-type, icon and bank rows; for each table
 * that is empty it inserts a fixed list, and otherwise it warms that table's cache. typeMap and
 * bankMap are static volatile maps, built lazily by getType and getBanks with double-checked
 * locking on two separate lock objects, and loadType rebuilds typeMap whenever it is called.
 * Callers that reach getType or getBanks before the init thread finishes run their own query, so a
 * cache may be built from a table that is still empty. Icons are saved but not cached here.
 */
package com.valletor.bookkeeping.common.dao;

import com.valletor.bookkeeping.dao.Bank;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.dao.IconSelf;
import com.valletor.bookkeeping.enums.IconType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

/**
 * Every member is static, so both caches and both locks are shared by all callers in the process.
 */
public class DbHelper {

  /**
   * Keyed by FinancialType.getId(). It is null until getType, loadType or the seed in init assigns
   * it. Being volatile lets the unlocked fast path in getType see a map that another thread filled
   * and then assigned.
   */
  public static volatile Map<Integer, FinancialType> typeMap;
  /**
   * Stays null until getBanks runs; a first-run seed in init sets it back to null once the banks
   * are saved.
   */
  public static volatile Map<Integer, Bank>          bankMap;

  /**
   * Guards the rebuild of typeMap. getType, loadType and the seed in init take it before assigning
   * a new map.
   */
  public static final Object lockTypeMap = new Object();
  /**
   * Taken by getBanks before it assigns a map, and by init when it resets bankMap to null after
   * seeding.
   */
  public static final Object lockBankMap = new Object();

  /**
   * Returns at once, because all the work runs on a new thread, so the seed rows may not exist yet
   * when init returns. Nothing here catches exceptions. A failure in the type step ends the thread
   * before the icon and bank steps run.
   */
  public static void init() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // Seeding is triggered only by a count of exactly zero. A table with only some of the rows
        // is not topped up; its rows are just loaded into the cache.
        int count = LitePal.count(FinancialType.class);
        if (count == 0) {
          List<FinancialType> types = new ArrayList<>();
          //  FinancialType(Integer id, Integer classficat, String typeName, String icon)
          types.add(new FinancialType(1, 1, "餐饮", "ic_class1_food"));//1
          types.add(new FinancialType(2, 1, "休闲娱乐", "ic_class1_enjoy"));//2
          types.add(new FinancialType(3, 1, "购物", "ic_class1_shopping"));//3
          types.add(new FinancialType(4, 1, "穿搭美容", "ic_class1_clothing"));//4
          types.add(new FinancialType(5, 1, "水果零食", "ic_class1_furit"));//5
          types.add(new FinancialType(6, 1, "交通", "ic_class1_bus"));//6
          types.add(new FinancialType(7, 1, "生活日用", "ic_class1_paper"));//7
          types.add(new FinancialType(8, 1, "人情社交", "ic_class1_socialize"));//8
          types.add(new FinancialType(9, 1, "宠物", "ic_class1_animal"));//9
          types.add(new FinancialType(10, 1, "养娃", "ic_class1_baby"));//10
          types.add(new FinancialType(11, 1, "运动", "ic_class1_sport"));//11
          types.add(new FinancialType(12, 1, "生活服务", "ic_class1_service"));//12
          types.add(new FinancialType(13, 1, "买菜", "ic_class1_vegetable"));//13
          types.add(new FinancialType(14, 1, "住房", "ic_class1_house"));//14
          types.add(new FinancialType(15, 1, "爱车", "ic_class1_car"));//15
          types.add(new FinancialType(16, 1, "发红包", "ic_class1_redbag"));//16
          types.add(new FinancialType(17, 1, "转账", "ic_class1_tranfer"));//17
          types.add(new FinancialType(18, 1, "学习教育", "ic_class1_learn"));//18
          types.add(new FinancialType(19, 1, "网络虚拟", "ic_class1_network"));//19
          types.add(new FinancialType(20, 1, "烟酒", "ic_class1_beer"));//20
          types.add(new FinancialType(21, 1, "公益", "ic_class1_publicwelfare"));//21
          types.add(new FinancialType(22, 1, "家居家电", "ic_class1_home"));//22
          types.add(new FinancialType(23, 1, "金融保险", "ic_class1_insure"));//23
          types.add(new FinancialType(24, 1, "酒店旅行", "ic_class1_travel"));//24
          types.add(new FinancialType(25, 1, "医疗保险", "ic_class1_hospital"));//25
          types.add(new FinancialType(26, 1, "互助保障", "ic_class1_help"));//26
          types.add(new FinancialType(27, 1, "其它", "ic_class1_other"));//27
          // The second classficat value starts at id 29, and no entry uses id 28. A lookup of
          // typeMap with key 28 therefore returns null after this seed.
          types.add(new FinancialType(29, 2, "工资", "ic_class2_wages"));
          types.add(new FinancialType(30, 2, "兼职", "ic_class2_parttime"));
          types.add(new FinancialType(31, 2, "投资理财", "ic_class2_invest"));//31
          // Icon names are not unique per type. This entry, 39 and 42 reuse names from the first
          // classficat group, so code that maps an icon name back to a type can find more than one
          // match.
          types.add(new FinancialType(32, 2, "人情社交", "ic_class1_socialize"));//32
          types.add(new FinancialType(33, 2, "生活费", "ic_class2_life"));//33
          types.add(new FinancialType(34, 2, "奖金补贴", "ic_class2_bonus"));//34
          types.add(new FinancialType(35, 2, "生意", "ic_class2_business"));//35
          types.add(new FinancialType(36, 2, "报销", "ic_class2_report"));//36
          types.add(new FinancialType(37, 2, "卖二手", "ic_class2_second"));//37
          types.add(new FinancialType(38, 2, "中奖", "ic_class2_win"));//38
          types.add(new FinancialType(39, 2, "收红包", "ic_class1_redbag"));//39
          types.add(new FinancialType(40, 2, "保险理赔", "ic_class2_compensate"));//40
          types.add(new FinancialType(41, 2, "退款", "ic_class2_refund"));//41
          types.add(new FinancialType(42, 2, "其它", "ic_class1_other"));//42
          // The cache is filled from the in-memory list before saveAll. That way it holds the
          // seeded types without reading them back from the database. It is filled first and
          // assigned under the lock, so it is never seen half built nor replaced by a getType
          // that read the table before the save.
          Map<Integer, FinancialType> seeded = new ConcurrentHashMap<>();
          // Keys come from getId, which here is the id given to the constructor. A repeated id
          // would make the later entry win, but every id in the list is distinct.
          for (FinancialType type : types) {
            seeded.put(type.getId(), type);
          }
          synchronized (lockTypeMap) {
            typeMap = seeded;
          }
          // This runs after the cache has been assigned. Until the save completes, readers of
          // typeMap see types that the table may not hold yet.
          LitePal.saveAll(types);
        } else {
          // When typeMap is already set, this returns at once without a query. Otherwise it loads
          // the existing rows, so later callers find the cache ready.
          getType();
        }

        // Icons get the same empty-table check, but no cache is built for them. The 112 entries
        // take ids 1 to 112 in order. Within each IconType group the file names are numbered from
        // 1.
        if (LitePal.count(IconSelf.class) == 0) {
          List<IconSelf> selves = new ArrayList<>();
          // An icon's group is whatever getCode returns for the IconType constant, so changing an
          // enum's code changes the stored group for newly seeded rows only.
          selves.add(new IconSelf(1, IconType.餐饮.getCode(), "ic_cy_1"));
          selves.add(new IconSelf(2, IconType.餐饮.getCode(), "ic_cy_2"));
          selves.add(new IconSelf(3, IconType.餐饮.getCode(), "ic_cy_3"));
          selves.add(new IconSelf(4, IconType.餐饮.getCode(), "ic_cy_4"));
          selves.add(new IconSelf(5, IconType.餐饮.getCode(), "ic_cy_5"));
          selves.add(new IconSelf(6, IconType.餐饮.getCode(), "ic_cy_6"));
          selves.add(new IconSelf(7, IconType.餐饮.getCode(), "ic_cy_7"));
          selves.add(new IconSelf(8, IconType.餐饮.getCode(), "ic_cy_8"));
          selves.add(new IconSelf(9, IconType.餐饮.getCode(), "ic_cy_9"));
          selves.add(new IconSelf(10, IconType.餐饮.getCode(), "ic_cy_10"));
          selves.add(new IconSelf(11, IconType.餐饮.getCode(), "ic_cy_11"));
          selves.add(new IconSelf(12, IconType.餐饮.getCode(), "ic_cy_12"));
          selves.add(new IconSelf(13, IconType.餐饮.getCode(), "ic_cy_13"));
          selves.add(new IconSelf(14, IconType.餐饮.getCode(), "ic_cy_14"));
          selves.add(new IconSelf(15, IconType.餐饮.getCode(), "ic_cy_15"));
          selves.add(new IconSelf(16, IconType.餐饮.getCode(), "ic_cy_16"));
          selves.add(new IconSelf(17, IconType.餐饮.getCode(), "ic_cy_17"));
          selves.add(new IconSelf(18, IconType.电商.getCode(), "ic_ds_1"));
          selves.add(new IconSelf(19, IconType.电商.getCode(), "ic_ds_2"));
          selves.add(new IconSelf(20, IconType.电商.getCode(), "ic_ds_3"));
          selves.add(new IconSelf(21, IconType.电商.getCode(), "ic_ds_4"));
          selves.add(new IconSelf(22, IconType.电商.getCode(), "ic_ds_5"));
          selves.add(new IconSelf(23, IconType.服饰.getCode(), "ic_fs_1"));
          selves.add(new IconSelf(24, IconType.服饰.getCode(), "ic_fs_2"));
          selves.add(new IconSelf(25, IconType.服饰.getCode(), "ic_fs_3"));
          selves.add(new IconSelf(26, IconType.服饰.getCode(), "ic_fs_4"));
          selves.add(new IconSelf(27, IconType.服饰.getCode(), "ic_fs_5"));
          selves.add(new IconSelf(28, IconType.服饰.getCode(), "ic_fs_6"));
          selves.add(new IconSelf(29, IconType.服饰.getCode(), "ic_fs_7"));
          selves.add(new IconSelf(30, IconType.服饰.getCode(), "ic_fs_8"));
          selves.add(new IconSelf(31, IconType.服饰.getCode(), "ic_fs_9"));
          selves.add(new IconSelf(32, IconType.服饰.getCode(), "ic_fs_10"));
          selves.add(new IconSelf(33, IconType.行业.getCode(), "ic_hy_1"));
          selves.add(new IconSelf(34, IconType.行业.getCode(), "ic_hy_2"));
          selves.add(new IconSelf(35, IconType.行业.getCode(), "ic_hy_3"));
          selves.add(new IconSelf(36, IconType.行业.getCode(), "ic_hy_4"));
          selves.add(new IconSelf(37, IconType.行业.getCode(), "ic_hy_5"));
          selves.add(new IconSelf(38, IconType.家庭.getCode(), "ic_jt_1"));
          selves.add(new IconSelf(39, IconType.家庭.getCode(), "ic_jt_2"));
          selves.add(new IconSelf(40, IconType.家庭.getCode(), "ic_jt_3"));
          selves.add(new IconSelf(41, IconType.家庭.getCode(), "ic_jt_4"));
          selves.add(new IconSelf(42, IconType.家庭.getCode(), "ic_jt_5"));
          selves.add(new IconSelf(43, IconType.交通.getCode(), "ic_traffic_1"));
          selves.add(new IconSelf(44, IconType.交通.getCode(), "ic_traffic_2"));
          selves.add(new IconSelf(45, IconType.交通.getCode(), "ic_traffic_3"));
          selves.add(new IconSelf(46, IconType.交通.getCode(), "ic_traffic_4"));
          selves.add(new IconSelf(47, IconType.交通.getCode(), "ic_traffic_5"));
          selves.add(new IconSelf(48, IconType.教育.getCode(), "ic_jy_1"));
          selves.add(new IconSelf(49, IconType.教育.getCode(), "ic_jy_2"));
          selves.add(new IconSelf(50, IconType.教育.getCode(), "ic_jy_3"));
          selves.add(new IconSelf(51, IconType.教育.getCode(), "ic_jy_4"));
          selves.add(new IconSelf(52, IconType.金融.getCode(), "ic_jr_1"));
          selves.add(new IconSelf(53, IconType.金融.getCode(), "ic_jr_2"));
          selves.add(new IconSelf(54, IconType.金融.getCode(), "ic_jr_3"));
          selves.add(new IconSelf(55, IconType.金融.getCode(), "ic_jr_4"));
          selves.add(new IconSelf(56, IconType.金融.getCode(), "ic_jr_5"));
          selves.add(new IconSelf(57, IconType.金融.getCode(), "ic_jr_6"));
          selves.add(new IconSelf(58, IconType.金融.getCode(), "ic_jr_7"));
          selves.add(new IconSelf(59, IconType.金融.getCode(), "ic_jr_8"));
          selves.add(new IconSelf(60, IconType.金融.getCode(), "ic_jr_9"));
          selves.add(new IconSelf(61, IconType.金融.getCode(), "ic_jr_10"));
          selves.add(new IconSelf(62, IconType.金融.getCode(), "ic_jr_11"));
          selves.add(new IconSelf(63, IconType.金融.getCode(), "ic_jr_12"));
          selves.add(new IconSelf(64, IconType.金融.getCode(), "ic_jr_13"));
          selves.add(new IconSelf(65, IconType.金融.getCode(), "ic_jr_14"));
          selves.add(new IconSelf(66, IconType.金融.getCode(), "ic_jr_15"));
          selves.add(new IconSelf(67, IconType.旅行.getCode(), "ic_lx_1"));
          selves.add(new IconSelf(68, IconType.旅行.getCode(), "ic_lx_2"));
          selves.add(new IconSelf(69, IconType.旅行.getCode(), "ic_lx_3"));
          selves.add(new IconSelf(70, IconType.旅行.getCode(), "ic_lx_4"));
          selves.add(new IconSelf(71, IconType.旅行.getCode(), "ic_lx_5"));
          selves.add(new IconSelf(72, IconType.美妆.getCode(), "ic_mz_1"));
          selves.add(new IconSelf(73, IconType.美妆.getCode(), "ic_mz_2"));
          selves.add(new IconSelf(74, IconType.美妆.getCode(), "ic_mz_3"));
          selves.add(new IconSelf(75, IconType.美妆.getCode(), "ic_mz_4"));
          selves.add(new IconSelf(76, IconType.美妆.getCode(), "ic_mz_5"));
          selves.add(new IconSelf(77, IconType.母婴.getCode(), "ic_my_1"));
          selves.add(new IconSelf(78, IconType.母婴.getCode(), "ic_my_2"));
          selves.add(new IconSelf(79, IconType.母婴.getCode(), "ic_my_3"));
          selves.add(new IconSelf(80, IconType.母婴.getCode(), "ic_my_4"));
          selves.add(new IconSelf(81, IconType.母婴.getCode(), "ic_my_5"));
          selves.add(new IconSelf(82, IconType.数码.getCode(), "ic_sm_1"));
          selves.add(new IconSelf(83, IconType.数码.getCode(), "ic_sm_2"));
          selves.add(new IconSelf(84, IconType.数码.getCode(), "ic_sm_3"));
          selves.add(new IconSelf(85, IconType.数码.getCode(), "ic_sm_4"));
          selves.add(new IconSelf(86, IconType.数码.getCode(), "ic_sm_5"));
          selves.add(new IconSelf(87, IconType.医疗.getCode(), "ic_yl_1"));
          selves.add(new IconSelf(88, IconType.医疗.getCode(), "ic_yl_2"));
          selves.add(new IconSelf(89, IconType.医疗.getCode(), "ic_yl_3"));
          selves.add(new IconSelf(90, IconType.医疗.getCode(), "ic_yl_4"));
          selves.add(new IconSelf(91, IconType.医疗.getCode(), "ic_yl_5"));
          selves.add(new IconSelf(92, IconType.娱乐.getCode(), "ic_joy_1"));
          selves.add(new IconSelf(93, IconType.娱乐.getCode(), "ic_joy_2"));
          selves.add(new IconSelf(94, IconType.娱乐.getCode(), "ic_joy_3"));
          selves.add(new IconSelf(95, IconType.娱乐.getCode(), "ic_joy_4"));
          selves.add(new IconSelf(96, IconType.娱乐.getCode(), "ic_joy_5"));
          selves.add(new IconSelf(97, IconType.运动.getCode(), "ic_yd_1"));
          selves.add(new IconSelf(98, IconType.运动.getCode(), "ic_yd_2"));
          selves.add(new IconSelf(99, IconType.运动.getCode(), "ic_yd_3"));
          selves.add(new IconSelf(100, IconType.运动.getCode(), "ic_yd_4"));
          selves.add(new IconSelf(101, IconType.运动.getCode(), "ic_yd_5"));
          selves.add(new IconSelf(102, IconType.运动.getCode(), "ic_yd_6"));
          selves.add(new IconSelf(103, IconType.运动.getCode(), "ic_yd_7"));
          selves.add(new IconSelf(104, IconType.运动.getCode(), "ic_yd_8"));
          selves.add(new IconSelf(105, IconType.运动.getCode(), "ic_yd_9"));
          selves.add(new IconSelf(106, IconType.运动.getCode(), "ic_yd_10"));
          selves.add(new IconSelf(107, IconType.装修.getCode(), "ic_zx_1"));
          selves.add(new IconSelf(108, IconType.装修.getCode(), "ic_zx_2"));
          selves.add(new IconSelf(109, IconType.其他.getCode(), "ic_qt_1"));
          selves.add(new IconSelf(110, IconType.其他.getCode(), "ic_qt_2"));
          selves.add(new IconSelf(111, IconType.其他.getCode(), "ic_qt_3"));
          selves.add(new IconSelf(112, IconType.其他.getCode(), "ic_qt_4"));
          // All 112 icons are written in one saveAll. Rows already stored keep their old values,
          // because this branch runs only on an empty table.
          LitePal.saveAll(selves);
        }

        // Banks are seeded the same way.
        int bankCount = LitePal.count(Bank.class);
        if (bankCount == 0) {
          List<Bank> banks = new ArrayList<>();

          //id,name,bankicon
          banks.add(new Bank(1, "微信钱包", "ic_wchat"));
          banks.add(new Bank(2, "支付宝钱包", "ic_alipay"));
          banks.add(new Bank(3, "中国银行", "ic_boc"));
          banks.add(new Bank(4, "农业银行", "ic_aboc"));
          banks.add(new Bank(5, "现金钱包", "ic_wallet"));
          // After this save, a map that getBanks built before the rows existed is dropped under
          // the lock, so the next getBanks reads the saved rows.
          LitePal.saveAll(banks);
          // A getBanks call that ran before the save would have cached an empty map, and getBanks
          // never queries again once bankMap is non-null. Without this reset, that empty map would
          // be returned for the life of the process.
          synchronized (lockBankMap) {
            bankMap = null;
          }
        } else {
          // Builds bankMap from the existing rows unless another caller has already built it.
          getBanks();
        }
      }
    }).start();
  }

  /**
   * The unlocked read returns the cached map on every call after the first build, without taking
   * the lock. Only the first callers, who find null, contend for lockTypeMap.
   */
  public static Map<Integer, FinancialType> getType() {
    if (typeMap != null) {
      return typeMap;
    } else {
      // The null check is repeated inside the lock, so a thread that waited on another's load
      // returns that map instead of querying again.
      synchronized (lockTypeMap) {
        if (typeMap != null) {
          return typeMap;
        }
        // With an empty table this builds an empty map and caches it. getType will then keep
        // returning that empty map until loadType or the seed in init replaces it.
        List<FinancialType> list = LitePal.findAll(FinancialType.class);
        // The new map is filled before it is assigned, so readers never see it partly populated.
        Map<Integer, FinancialType> map = new ConcurrentHashMap<>();
        for (FinancialType type : list) {
          map.put(type.getId(), type);
        }
        typeMap = map;
      }
    }
    // This reads the volatile field again rather than the local map. If loadType swapped in a
    // newer map after the lock was released, the caller gets the newer one.
    return typeMap;
  }

  /**
   * Always queries, even when typeMap is already set. Apart from the seed in init, this is the
   * only method here that replaces an existing typeMap. Holding lockTypeMap keeps it from
   * interleaving with a first build in getType.
   */
  public static void loadType() {
    synchronized (lockTypeMap) {
      List<FinancialType> list = LitePal.findAll(FinancialType.class);
      // Swaps in a fresh map, once filled, instead of clearing the old one. Anyone holding the
      // previous reference keeps the old contents.
      Map<Integer, FinancialType> map = new ConcurrentHashMap<>();
      for (FinancialType type : list) {
        map.put(type.getId(), type);
      }
      // The assignment happens inside the lock. A getType waiting on the lock then sees this map
      // at its inner check and does not query again.
      typeMap = map;
    }
  }

  /**
   * Lazy accessor for banks, with the same pattern as getType. There is no reload method for
   * banks, so once the map is built, later bank-table changes other than the first-run seed are
   * not reflected.
   */
  public static Map<Integer, Bank> getBanks() {
    // Same fast path as getType. Once bankMap is non-null, later calls return it without locking
    // or querying, except after the reset to null in init.
    if (bankMap != null) {
      return bankMap;
    } else {
      synchronized (lockBankMap) {
        if (bankMap != null) {
          return bankMap;
        }
        // Bank rows are read in whatever order findAll returns them, and order does not matter,
        // because the map is keyed by id. A repeated id in the table would leave only the last one
        // read.
        List<Bank> list = LitePal.findAll(Bank.class);
        // An empty table yields an empty but non-null map. Later calls then return it without
        // querying again. The map is filled before it is assigned.
        Map<Integer, Bank> map = new ConcurrentHashMap<>();
        for (Bank bank : list) {
          map.put(bank.getId(), bank);
        }
        // This is the only place bankMap gets a non-null value. Any other change to the bank table
        // after this point stays invisible to callers of getBanks.
        bankMap = map;
      }
    }
    return bankMap;
  }
}
