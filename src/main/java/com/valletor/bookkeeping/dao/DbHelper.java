/*
 * Keeps process-wide caches of financial types and banks keyed by row id, and fills the LitePal
 * tables with default rows on first run. getBankMap and getFinancialTypeMap use double-checked
 * locking on a separate lock object per map: they read the whole table once and publish a filled
 * map through a volatile field. reloadFinancialTypeMap rebuilds the financial type cache on
 * demand. seedDefaultData runs on a new background thread, inserts defaults into each empty table,
 * and then fills or clears the matching cache under that cache's lock. A caller can get a map
 * before seeding finishes, so a map taken early can lack the default rows.
 */
package com.valletor.bookkeeping.dao;

import com.valletor.bookkeeping.enums.IconType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

/**
 * Every member is static, so all callers in the process share the same caches and lock objects.
 */
public class DbHelper {
    /**
     * Null until the first load, the first-run seed or a reload. The field is volatile, so a
     * thread that sees a non-null reference outside the lock also sees every entry put into the
     * map before it was assigned.
     */
    public static volatile Map<Integer,FinancialType> financialTypeMap;
    /**
     * Null until the first getBankMap call. The seed sets it back to null after it saves the
     * default banks, so the next call reloads it.
     */
    public static volatile Map<Integer,Bank> bankMap;
    public static UserInfo userInfo;
    /**
     * Guards the loading and replacement of financialTypeMap. The getter, reloadFinancialTypeMap
     * and the seed thread all take it, so only one of them assigns the field at a time.
     */
    public static final Object financialTypeLock = new Object();
    /**
     * Guards the loading of bankMap in getBankMap and its reset in the seed thread.
     */
    public static final Object bankLock = new Object();
    /**
     * Returns the cached bank map, loading it from the Bank table on first call. An empty table
     * gives an empty map, not null. Once built, the map is never rebuilt here, so banks saved
     * later, other than by the first-run seed, are not seen through this method.
     */
    public static Map<Integer, Bank> getBankMap() {
        // Fast path without locking: once the map is published, callers pay only for one volatile
        // read.
        if(bankMap!=null)
            return bankMap;
        // Several threads can pass the null check at the same time. The check is repeated under
        // the lock, so only the first of them loads and the others return its map.
        synchronized (bankLock){
            if(bankMap!=null)
                return bankMap;
            // The whole Bank table is read in one query while bankLock is held, so other
            // first-time callers block until it finishes.
            List<Bank> bankList = LitePal.findAll(Bank.class);
            // A ConcurrentHashMap is used so that readers holding the returned map can iterate it
            // while others use it. It rejects null keys and values, which a row with an id of zero
            // does not trigger because the id is an int. It is filled before it is assigned.
            Map<Integer,Bank> map = new ConcurrentHashMap<>();
            for(Bank bank:bankList){
                // Keys are row ids. If two rows carried the same id, the later one in the list
                // would replace the earlier.
                map.put(bank.getId(),bank);
            }
            bankMap = map;
            return bankMap;
        }
    }

    /**
     * Returns the cached financial type map, loading every FinancialType row on first call with
     * the same double-checked locking as getBankMap. An empty table gives an empty map, not null,
     * and that map stays cached until reloadFinancialTypeMap runs or the first-run seed replaces
     * it.
     */
    public static Map<Integer, FinancialType> getFinancialTypeMap() {
        if(financialTypeMap!=null)
            return financialTypeMap;
        synchronized (financialTypeLock){
            // This second check lets a caller that waited on the lock return the map that the seed
            // or another loader has just assigned, without querying again.
            if(financialTypeMap!=null)
                return financialTypeMap;
            List<FinancialType> financialTypeList = LitePal.findAll(FinancialType.class);
            Map<Integer,FinancialType> map = new ConcurrentHashMap<>();
            for(FinancialType financialType:financialTypeList){
                map.put(financialType.getId(),financialType);
            }
            financialTypeMap = map;
            return financialTypeMap;
        }
    }
    /**
     * Rebuilds the financial type cache from the table every time it is called, whether or not a
     * map already exists. Because it holds financialTypeLock, it cannot interleave with a first
     * load or with the seed's assignment; whichever of them takes the lock last sets the field.
     */
    public static void reloadFinancialTypeMap(){
        synchronized (financialTypeLock){
            List<FinancialType> financialTypeList = LitePal.findAll(FinancialType.class);
            // A new map is built, then assigned, rather than cleared in place. Callers still
            // holding the old map keep a complete, if outdated, view instead of a half-filled one.
            Map<Integer,FinancialType> map = new ConcurrentHashMap<>();
            for(FinancialType financialType:financialTypeList){
                map.put(financialType.getId(),financialType);
            }
            // Nothing is returned, so callers read the new map through getFinancialTypeMap.
            financialTypeMap = map;
        }
    }

    /**
     * 动态加载默认数据库数据
     */
    public static void seedDefaultData() {
        // The work runs on a new thread, so the counts and bulk inserts stay off the calling
        // thread. The method returns at once and gives callers no signal when seeding ends. Each
        // of the three tables is checked on its own and seeded only when it has zero rows, so a
        // table that already has any rows is left as it is.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A zero count is the first-run test. When rows already exist, the else branch
                // only warms the cache on this thread.
                if (LitePal.count(FinancialType.class) == 0){
                    List<FinancialType>financialTypeList = new ArrayList<>();
                    // The second argument splits the list into two groups: 1 for the first 27
                    // entries and 2 for the 14 entries with ids 29 to 42. The ids set here are the
                    // keys the cache below uses.
                    financialTypeList.add(new FinancialType(1,1,"餐饮","ic_class1_food"));
                    financialTypeList.add(new FinancialType(2,1,"休闲娱乐","ic_class1_enjoy"));
                    financialTypeList.add(new FinancialType(3,1,"购物","ic_class1_shopping"));
                    financialTypeList.add(new FinancialType(4,1,"穿搭美容","ic_class1_clothing"));
                    financialTypeList.add(new FinancialType(5,1,"水果零食","ic_class1_furit"));
                    financialTypeList.add(new FinancialType(6,1,"交通","ic_class1_bus"));
                    financialTypeList.add(new FinancialType(7,1,"生活日用","ic_class1_paper"));
                    financialTypeList.add(new FinancialType(8,1,"人情社交","ic_class1_socialize"));
                    financialTypeList.add(new FinancialType(9,1,"宠物","ic_class1_animal"));
                    financialTypeList.add(new FinancialType(10,1,"养娃","ic_class1_baby"));
                    financialTypeList.add(new FinancialType(11,1,"运动","ic_class1_sport"));
                    financialTypeList.add(new FinancialType(12,1,"生活服务","ic_class1_service"));
                    financialTypeList.add(new FinancialType(13,1,"买菜","ic_class1_vegetable"));
                    financialTypeList.add(new FinancialType(14,1,"住房","ic_class1_house"));
                    financialTypeList.add(new FinancialType(15,1,"爱车","ic_class1_car"));
                    financialTypeList.add(new FinancialType(16,1,"发红包","ic_class1_redbag"));
                    financialTypeList.add(new FinancialType(17,1,"转账","ic_class1_tranfer"));
                    financialTypeList.add(new FinancialType(18,1,"学习教育","ic_class1_learn"));
                    financialTypeList.add(new FinancialType(19,1,"网络虚拟","ic_class1_network"));
                    financialTypeList.add(new FinancialType(20,1,"烟酒","ic_class1_beer"));
                    financialTypeList.add(new FinancialType(21,1,"公益","ic_class1_publicwelfare"));
                    financialTypeList.add(new FinancialType(22,1,"家居家电","ic_class1_home"));
                    financialTypeList.add(new FinancialType(23,1,"金融保险","ic_class1_insure"));
                    financialTypeList.add(new FinancialType(24,1,"酒店旅行","ic_class1_travel"));
                    financialTypeList.add(new FinancialType(25,1,"医疗保险","ic_class1_hospital"));
                    financialTypeList.add(new FinancialType(26,1,"互助保障","ic_class1_help"));
                    financialTypeList.add(new FinancialType(27,1,"其它","ic_class1_other"));
                    financialTypeList.add(new FinancialType(29,2,"工资","ic_class2_wages"));
                    financialTypeList.add(new FinancialType(30,2,"兼职","ic_class2_parttime"));
                    financialTypeList.add(new FinancialType(31,2,"投资理财","ic_class2_invest"));
                    financialTypeList.add(new FinancialType(32,2,"人情社交","ic_class1_socialize"));
                    financialTypeList.add(new FinancialType(33,2,"生活费","ic_class2_life"));
                    financialTypeList.add(new FinancialType(34,2,"奖金补贴","ic_class2_bonus"));
                    financialTypeList.add(new FinancialType(35,2,"生意","ic_class2_business"));
                    financialTypeList.add(new FinancialType(36,2,"报销","ic_class2_report"));
                    financialTypeList.add(new FinancialType(37,2,"卖二手","ic_class2_second"));
                    financialTypeList.add(new FinancialType(38,2,"中奖","ic_class2_win"));
                    financialTypeList.add(new FinancialType(39,2,"收红包","ic_class1_redbag"));
                    financialTypeList.add(new FinancialType(40,2,"保险理赔","ic_class2_compensate"));
                    financialTypeList.add(new FinancialType(41,2,"退款","ic_class2_refund"));
                    financialTypeList.add(new FinancialType(42,2,"其它","ic_class1_other"));
                    // The map is filled from the in-memory list before the rows are saved. The
                    // cache is therefore usable even if saveAll fails. It is assigned once filled,
                    // under financialTypeLock, so a load that read the empty table cannot replace it.
                    Map<Integer,FinancialType> map = new ConcurrentHashMap<>();
                    for(FinancialType financialType:financialTypeList){
                        map.put(financialType.getId(),financialType);
                    }
                    synchronized (financialTypeLock){
                        financialTypeMap = map;
                    }
                    // The whole list is saved in a single call after the cache has been assigned.
                    // Until the save completes, a reload would read the still-empty table and
                    // replace the seeded cache with an empty map.
                    LitePal.saveAll(financialTypeList);
                }else {
                    // Loads the cache on this background thread, so a later caller on another
                    // thread usually finds it built and skips the query.
                    getFinancialTypeMap();
                }
                // IconSelf rows are only inserted. Nothing in this class caches or reads them
                // back.
                if(LitePal.count(IconSelf.class) == 0){
                    List<IconSelf>iconSelfList = new ArrayList<>();
                    //餐饮
                    iconSelfList.add(new IconSelf(1,IconType.餐饮.getCode(),"ic_cy_1"));
                    // Ids run from 1 to 112 without gaps across all groups, and each group's ids
                    // are contiguous. Each entry pairs a group code taken from IconType with an
                    // icon name string, so a new entry would take id 113.
                    iconSelfList.add(new IconSelf(2,IconType.餐饮.getCode(),"ic_cy_2"));
                    iconSelfList.add(new IconSelf(3,IconType.餐饮.getCode(),"ic_cy_3"));
                    iconSelfList.add(new IconSelf(4,IconType.餐饮.getCode(),"ic_cy_4"));
                    iconSelfList.add(new IconSelf(5,IconType.餐饮.getCode(),"ic_cy_5"));
                    iconSelfList.add(new IconSelf(6,IconType.餐饮.getCode(),"ic_cy_6"));
                    iconSelfList.add(new IconSelf(7,IconType.餐饮.getCode(),"ic_cy_7"));
                    iconSelfList.add(new IconSelf(8,IconType.餐饮.getCode(),"ic_cy_8"));
                    iconSelfList.add(new IconSelf(9,IconType.餐饮.getCode(),"ic_cy_9"));
                    iconSelfList.add(new IconSelf(10,IconType.餐饮.getCode(),"ic_cy_10"));
                    iconSelfList.add(new IconSelf(11,IconType.餐饮.getCode(),"ic_cy_11"));
                    iconSelfList.add(new IconSelf(12,IconType.餐饮.getCode(),"ic_cy_12"));
                    iconSelfList.add(new IconSelf(13,IconType.餐饮.getCode(),"ic_cy_13"));
                    iconSelfList.add(new IconSelf(14,IconType.餐饮.getCode(),"ic_cy_14"));
                    iconSelfList.add(new IconSelf(15,IconType.餐饮.getCode(),"ic_cy_15"));
                    iconSelfList.add(new IconSelf(16,IconType.餐饮.getCode(),"ic_cy_16"));
                    iconSelfList.add(new IconSelf(17,IconType.餐饮.getCode(),"ic_cy_17"));
                    //电商
                    iconSelfList.add(new IconSelf(18,IconType.电商.getCode(),"ic_ds_1"));
                    iconSelfList.add(new IconSelf(19,IconType.电商.getCode(),"ic_ds_2"));
                    iconSelfList.add(new IconSelf(20,IconType.电商.getCode(),"ic_ds_3"));
                    iconSelfList.add(new IconSelf(21,IconType.电商.getCode(),"ic_ds_4"));
                    iconSelfList.add(new IconSelf(22,IconType.电商.getCode(),"ic_ds_5"));
                    //服饰
                    iconSelfList.add(new IconSelf(23,IconType.服饰.getCode(),"ic_fs_1"));
                    iconSelfList.add(new IconSelf(24,IconType.服饰.getCode(),"ic_fs_2"));
                    iconSelfList.add(new IconSelf(25,IconType.服饰.getCode(),"ic_fs_3"));
                    iconSelfList.add(new IconSelf(26,IconType.服饰.getCode(),"ic_fs_4"));
                    iconSelfList.add(new IconSelf(27,IconType.服饰.getCode(),"ic_fs_5"));
                    iconSelfList.add(new IconSelf(28,IconType.服饰.getCode(),"ic_fs_6"));
                    iconSelfList.add(new IconSelf(29,IconType.服饰.getCode(),"ic_fs_7"));
                    iconSelfList.add(new IconSelf(30,IconType.服饰.getCode(),"ic_fs_8"));
                    iconSelfList.add(new IconSelf(31,IconType.服饰.getCode(),"ic_fs_9"));
                    iconSelfList.add(new IconSelf(32,IconType.服饰.getCode(),"ic_fs_10"));
                    //行业
                    iconSelfList.add(new IconSelf(33,IconType.行业.getCode(),"ic_hy_1"));
                    iconSelfList.add(new IconSelf(34,IconType.行业.getCode(),"ic_hy_2"));
                    iconSelfList.add(new IconSelf(35,IconType.行业.getCode(),"ic_hy_3"));
                    iconSelfList.add(new IconSelf(36,IconType.行业.getCode(),"ic_hy_4"));
                    iconSelfList.add(new IconSelf(37,IconType.行业.getCode(),"ic_hy_5"));
                    //家庭
                    iconSelfList.add(new IconSelf(38,IconType.家庭.getCode(),"ic_jt_1"));
                    iconSelfList.add(new IconSelf(39,IconType.家庭.getCode(),"ic_jt_2"));
                    iconSelfList.add(new IconSelf(40,IconType.家庭.getCode(),"ic_jt_3"));
                    iconSelfList.add(new IconSelf(41,IconType.家庭.getCode(),"ic_jt_4"));
                    iconSelfList.add(new IconSelf(42,IconType.家庭.getCode(),"ic_jt_5"));
                    //交通
                    iconSelfList.add(new IconSelf(43,IconType.交通.getCode(),"ic_traffic_1"));
                    iconSelfList.add(new IconSelf(44,IconType.交通.getCode(),"ic_traffic_2"));
                    iconSelfList.add(new IconSelf(45,IconType.交通.getCode(),"ic_traffic_3"));
                    iconSelfList.add(new IconSelf(46,IconType.交通.getCode(),"ic_traffic_4"));
                    iconSelfList.add(new IconSelf(47,IconType.交通.getCode(),"ic_traffic_5"));
                    //教育
                    iconSelfList.add(new IconSelf(48,IconType.教育.getCode(),"ic_jy_1"));
                    iconSelfList.add(new IconSelf(49,IconType.教育.getCode(),"ic_jy_2"));
                    iconSelfList.add(new IconSelf(50,IconType.教育.getCode(),"ic_jy_3"));
                    iconSelfList.add(new IconSelf(51,IconType.教育.getCode(),"ic_jy_4"));
                    //金融
                    iconSelfList.add(new IconSelf(52,IconType.金融.getCode(),"ic_jr_1"));
                    iconSelfList.add(new IconSelf(53,IconType.金融.getCode(),"ic_jr_2"));
                    iconSelfList.add(new IconSelf(54,IconType.金融.getCode(),"ic_jr_3"));
                    iconSelfList.add(new IconSelf(55,IconType.金融.getCode(),"ic_jr_4"));
                    iconSelfList.add(new IconSelf(56,IconType.金融.getCode(),"ic_jr_5"));
                    iconSelfList.add(new IconSelf(57,IconType.金融.getCode(),"ic_jr_6"));
                    iconSelfList.add(new IconSelf(58,IconType.金融.getCode(),"ic_jr_7"));
                    iconSelfList.add(new IconSelf(59,IconType.金融.getCode(),"ic_jr_8"));
                    iconSelfList.add(new IconSelf(60,IconType.金融.getCode(),"ic_jr_9"));
                    iconSelfList.add(new IconSelf(61,IconType.金融.getCode(),"ic_jr_10"));
                    iconSelfList.add(new IconSelf(62,IconType.金融.getCode(),"ic_jr_11"));
                    iconSelfList.add(new IconSelf(63,IconType.金融.getCode(),"ic_jr_12"));
                    iconSelfList.add(new IconSelf(64,IconType.金融.getCode(),"ic_jr_13"));
                    iconSelfList.add(new IconSelf(65,IconType.金融.getCode(),"ic_jr_14"));
                    iconSelfList.add(new IconSelf(66,IconType.金融.getCode(),"ic_jr_15"));
                    //旅行
                    iconSelfList.add(new IconSelf(67,IconType.旅行.getCode(),"ic_lx_1"));
                    iconSelfList.add(new IconSelf(68,IconType.旅行.getCode(),"ic_lx_2"));
                    iconSelfList.add(new IconSelf(69,IconType.旅行.getCode(),"ic_lx_3"));
                    iconSelfList.add(new IconSelf(70,IconType.旅行.getCode(),"ic_lx_4"));
                    iconSelfList.add(new IconSelf(71,IconType.旅行.getCode(),"ic_lx_5"));
                    //美妆
                    iconSelfList.add(new IconSelf(72,IconType.美妆.getCode(),"ic_mz_1"));
                    iconSelfList.add(new IconSelf(73,IconType.美妆.getCode(),"ic_mz_2"));
                    iconSelfList.add(new IconSelf(74,IconType.美妆.getCode(),"ic_mz_3"));
                    iconSelfList.add(new IconSelf(75,IconType.美妆.getCode(),"ic_mz_4"));
                    iconSelfList.add(new IconSelf(76,IconType.美妆.getCode(),"ic_mz_5"));
                    //母婴
                    iconSelfList.add(new IconSelf(77,IconType.母婴.getCode(),"ic_my_1"));
                    iconSelfList.add(new IconSelf(78,IconType.母婴.getCode(),"ic_my_2"));
                    iconSelfList.add(new IconSelf(79,IconType.母婴.getCode(),"ic_my_3"));
                    iconSelfList.add(new IconSelf(80,IconType.母婴.getCode(),"ic_my_4"));
                    iconSelfList.add(new IconSelf(81,IconType.母婴.getCode(),"ic_my_5"));
                    //数码
                    iconSelfList.add(new IconSelf(82,IconType.数码.getCode(),"ic_sm_1"));
                    iconSelfList.add(new IconSelf(83,IconType.数码.getCode(),"ic_sm_2"));
                    iconSelfList.add(new IconSelf(84,IconType.数码.getCode(),"ic_sm_3"));
                    iconSelfList.add(new IconSelf(85,IconType.数码.getCode(),"ic_sm_4"));
                    iconSelfList.add(new IconSelf(86,IconType.数码.getCode(),"ic_sm_5"));
                    //医疗
                    iconSelfList.add(new IconSelf(87,IconType.医疗.getCode(),"ic_yl_1"));
                    iconSelfList.add(new IconSelf(88,IconType.医疗.getCode(),"ic_yl_2"));
                    iconSelfList.add(new IconSelf(89,IconType.医疗.getCode(),"ic_yl_3"));
                    iconSelfList.add(new IconSelf(90,IconType.医疗.getCode(),"ic_yl_4"));
                    iconSelfList.add(new IconSelf(91,IconType.医疗.getCode(),"ic_yl_5"));
                    //娱乐
                    iconSelfList.add(new IconSelf(92,IconType.娱乐.getCode(),"ic_joy_1"));
                    iconSelfList.add(new IconSelf(93,IconType.娱乐.getCode(),"ic_joy_2"));
                    iconSelfList.add(new IconSelf(94,IconType.娱乐.getCode(),"ic_joy_3"));
                    iconSelfList.add(new IconSelf(95,IconType.娱乐.getCode(),"ic_joy_4"));
                    iconSelfList.add(new IconSelf(96,IconType.娱乐.getCode(),"ic_joy_5"));
                    //运动
                    iconSelfList.add(new IconSelf(97,IconType.运动.getCode(),"ic_yd_1"));
                    iconSelfList.add(new IconSelf(98,IconType.运动.getCode(),"ic_yd_2"));
                    iconSelfList.add(new IconSelf(99,IconType.运动.getCode(),"ic_yd_3"));
                    iconSelfList.add(new IconSelf(100,IconType.运动.getCode(),"ic_yd_4"));
                    iconSelfList.add(new IconSelf(101,IconType.运动.getCode(),"ic_yd_5"));
                    iconSelfList.add(new IconSelf(102,IconType.运动.getCode(),"ic_yd_6"));
                    iconSelfList.add(new IconSelf(103,IconType.运动.getCode(),"ic_yd_7"));
                    iconSelfList.add(new IconSelf(104,IconType.运动.getCode(),"ic_yd_8"));
                    iconSelfList.add(new IconSelf(105,IconType.运动.getCode(),"ic_yd_9"));
                    iconSelfList.add(new IconSelf(106,IconType.运动.getCode(),"ic_yd_10"));
                    //装修
                    iconSelfList.add(new IconSelf(107,IconType.装修.getCode(),"ic_zx_1"));
                    iconSelfList.add(new IconSelf(108,IconType.装修.getCode(),"ic_zx_2"));
                    //其他
                    iconSelfList.add(new IconSelf(109,IconType.其他.getCode(),"ic_qt_1"));
                    iconSelfList.add(new IconSelf(110,IconType.其他.getCode(),"ic_qt_2"));
                    iconSelfList.add(new IconSelf(111,IconType.其他.getCode(),"ic_qt_3"));
                    iconSelfList.add(new IconSelf(112,IconType.其他.getCode(),"ic_qt_4"));
                    // The 112 icons are written in one call once the list is complete.
                    LitePal.saveAll(iconSelfList);
                }
                // Runs after the icon step, so on first run the bank defaults are written last. A
                // getBankMap call made before this save finishes can cache an empty map until the
                // reset below.
                if (LitePal.count(Bank.class) == 0){
                    List<Bank>bankList = new ArrayList<>();
                    // Five default entries with ids 1 to 5, each given a display name and an icon
                    // name.
                    bankList.add(new Bank(1,"微信钱包","ic_wchat"));
                    bankList.add(new Bank(2,"支付宝钱包","ic_alipay"));
                    bankList.add(new Bank(3,"中国银行","ic_boc"));
                    bankList.add(new Bank(4,"农业银行","ic_aboc"));
                    bankList.add(new Bank(5,"现金钱包","ic_wallet"));
                    // After the save, a map that getBankMap built before the rows existed is
                    // dropped under bankLock, so the next getBankMap reads the saved rows.
                    LitePal.saveAll(bankList);
                    synchronized (bankLock){
                        // No map is built from bankList in advance, unlike the financial types.
                        // The cache stays null until the next getBankMap call, which pays for the
                        // query and returns the rows as stored.
                        bankMap = null;
                    }
                }else {
                    // Warms the bank cache on this thread when the table already has rows, so the
                    // first caller elsewhere does not block on the query.
                    getBankMap();
                }
            }
        }).start();
    }

}
