/*
 * Shows the user's account records in four swipe lists: savings, credit, recharge and finance. It
 * also shows per-type totals, total assets, liabilities and a net-assets figure that can be
 * masked. setListData reloads every PropertyRecord through LitePal, attaches bank icon and name,
 * splits the records by type code, sums the amounts and refreshes the adapters and text views.
 * onResume calls it each time the page shows, so changes made in PropertyAddFragment appear on
 * return. Swipe-menu listeners pass a type key and row position to dealItem, which deletes after
 * confirmation or opens the edit page.
 */
package com.valletor.bookkeeping.fragment.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.adapter.base.business.AccountAdapter;
import com.valletor.bookkeeping.common.dao.DbHelper;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.Bank;
import com.valletor.bookkeeping.dao.PropertyRecord;
import com.valletor.bookkeeping.databinding.FragmentPropertyBinding;
import com.valletor.bookkeeping.enums.PropertyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import per.goweii.anylayer.AnyLayer;

@Page
public class PropertyFragment extends BaseFragment<FragmentPropertyBinding> implements View.OnClickListener {

    /**
     * One adapter per list; each is created empty in initViews and filled by setListData.
     */
    private AccountAdapter savingsAdapter;
    private AccountAdapter creditAdapter;
    private AccountAdapter rechargeAdapter;
    private AccountAdapter financeAdapter;
    /**
     * Rebuilt on every setListData and handed to the matching adapter; dealItem indexes them by
     * adapter position, so they are null until the first onResume has run.
     */
    private List<PropertyRecord> savingsList;
    private List<PropertyRecord> rechargeList;
    private List<PropertyRecord> financeList;
    private List<PropertyRecord> creditList;
    /**
     * Amount sums passed to StringUtil.fenToYuan for display; all six are reset to 0 at the start
     * of setListData so repeated resumes do not add up.
     */
    private Integer totalAssets = 0;
    /**
     * Sum of included credit amounts; net assets are totalAssets + totalLiabilities and the
     * liabilities view shows it times -1, so credit debt is expected to be stored as a negative
     * amount (e.g. -12000 with assets 50000 gives net 38000 and liabilities 12000).
     */
    private Integer totalLiabilities = 0;
    private Integer totalSavings = 0;
    private Integer totalCredit = 0;
    private Integer totalRecharge = 0;
    private Integer totalFinance = 0;

    /**
     * 菜单创建器
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // Width comes from a dimension resource while height is 45dp converted to pixels for the
        // current screen density.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_48);
        int height = DensityUtils.dp2px(getContext(), 45);
        //右侧添加菜单项
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.menu_selector_red)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        // Delete is added first, so it has menu position 0 and edit has position 1; every listener
        // below maps position 0 to "delete" and anything else to "edit".
        rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右边菜单中

        // Both items share the same size so the two buttons line up inside the row.
        SwipeMenuItem editItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.menu_selector_blue)
                .setText("修改")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(editItem);
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuItemClickListenerSavings = (menuBridge, adapterPosition) -> {
        // The menu is closed before handling so the row slides back even when the action opens
        // another page or a dialog.
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        // Only the right-side menu is built, so this check ignores any left-direction event.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            String type = menuPosition == 0 ? "delete": "edit";
            // The key "savings" selects savingsList in dealItem; adapterPosition must be a valid
            // index there.
            dealItem("savings",type,adapterPosition);
        }
    };
    // 点击信用账户
    private OnItemMenuClickListener mMenuItemClickListenerCredit= (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            String type = menuPosition == 0 ? "delete": "edit";
            // Same pattern as the savings listener, routed to creditList.
            dealItem("credit",type,adapterPosition);
        }
    };
    // 点击充值账户
    private OnItemMenuClickListener mMenuItemClickListenerRecharge = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            String type = menuPosition == 0 ? "delete": "edit";
            // Same pattern, routed to rechargeList.
            dealItem("recharge",type,adapterPosition);
        }
    };
    // 点击理财账户
    private OnItemMenuClickListener mMenuItemClickListenerFinance = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            String type = menuPosition == 0 ? "delete": "edit";
            // Same pattern, routed to financeList.
            dealItem("finance",type,adapterPosition);
        }
    };

    @Override
    protected TitleBar initTitle() {
        // No TitleBar is built; the layout's own iv_back button handles going back.
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // All four lists share one menu creator but get separate listeners, because the listener
        // is what tells dealItem which list the position belongs to.
        WidgetUtils.initRecyclerView(binding.savingsList);
        binding.savingsList.setSwipeMenuCreator(swipeMenuCreator);
        binding.savingsList.setOnItemMenuClickListener(mMenuItemClickListenerSavings);
        WidgetUtils.initRecyclerView(binding.creditList);
        binding.creditList.setSwipeMenuCreator(swipeMenuCreator);
        binding.creditList.setOnItemMenuClickListener(mMenuItemClickListenerCredit);
        WidgetUtils.initRecyclerView(binding.rechargeList);
        binding.rechargeList.setSwipeMenuCreator(swipeMenuCreator);
        binding.rechargeList.setOnItemMenuClickListener(mMenuItemClickListenerRecharge);
        WidgetUtils.initRecyclerView(binding.financeList);
        binding.financeList.setSwipeMenuCreator(swipeMenuCreator);
        binding.financeList.setOnItemMenuClickListener(mMenuItemClickListenerFinance);
        savingsAdapter = new AccountAdapter(getContext(),new ArrayList<>());
        creditAdapter = new AccountAdapter(getContext(),new ArrayList<>());
        rechargeAdapter = new AccountAdapter(getContext(),new ArrayList<>());
        financeAdapter = new AccountAdapter(getContext(),new ArrayList<>());
        binding.savingsList.setAdapter(savingsAdapter);
        binding.creditList.setAdapter(creditAdapter);
        binding.rechargeList.setAdapter(rechargeAdapter);
        binding.financeList.setAdapter(financeAdapter);
        // The tag starts as "close", so net assets are masked until the eye is tapped; onClick and
        // setListData both read this tag as the toggle state.
        binding.imgEye.setTag("close");

    }

    @Override
    protected FragmentPropertyBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentPropertyBinding.inflate(inflater,container,attachToRoot);
    }

    @Override
    protected void initListeners() {
        // Every button routes to this fragment's onClick, which tells them apart by view id.
        binding.ivBack.setOnClickListener(this);
        binding.imgAddFinance.setOnClickListener(this);
        binding.imgAddCredit.setOnClickListener(this);
        binding.imgAddRecharge.setOnClickListener(this);
        binding.imgAddSavings.setOnClickListener(this);
        binding.imgEye.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.iv_back:

                popToBack();
                break;
            case R.id.img_add_savings:
                // Add buttons pass the account type code under "typeid", while edit passes the
                // record under "id"; this lets PropertyAddFragment tell a new record from an
                // existing one.
                openNewPage(PropertyAddFragment.class,"typeid",PropertyType.储蓄账户.getCode());
                break;
            case R.id.img_add_recharge:
                openNewPage(PropertyAddFragment.class,"typeid",PropertyType.充值账户.getCode());
                break;
            case R.id.img_add_credit:
                openNewPage(PropertyAddFragment.class,"typeid",PropertyType.信用账户.getCode());
                break;
            case R.id.img_add_finance:
                openNewPage(PropertyAddFragment.class,"typeid",PropertyType.理财账户.getCode());
                break;
            case R.id.img_eye:
                // The tag flips between "close" and "open"; any other tag value makes the tap do
                // nothing.
                if(binding.imgEye.getTag().toString().equals("close")){
                    binding.imgEye.setTag("open");
                    binding.imgEye.setImageDrawable(getContext().getDrawable(R.drawable.ic_eye));
                    // Net assets are computed from the totals kept by the last setListData, not
                    // reloaded here.
                    binding.tvNetAssets.setText(StringUtil.fenToYuan(this.totalAssets + this.totalLiabilities));
                }else if(binding.imgEye.getTag().toString().equals("open")){
                    binding.imgEye.setTag("close");
                    binding.imgEye.setImageDrawable(getContext().getDrawable(R.drawable.ic_eye_close));
                    binding.tvNetAssets.setText("*****");
                }
                break;
        }
    }


    /**
     * Finds the record for a swipe action by its type key and adapter position, then either
     * confirms and deletes it or opens it for editing; an unknown type key leaves the record null
     * and nothing happens.
     */
    private void dealItem(String type, String action, int index) {

        PropertyRecord propertyRecord=null;
        switch (type){
            case "savings":
                // Index is the adapter position, valid only while this list is the one last given
                // to savingsAdapter.
                propertyRecord = savingsList.get(index);
                break;
            case "recharge":
                propertyRecord = rechargeList.get(index);
                break;
            case "credit":
                propertyRecord = creditList.get(index);
                break;
            case "finance":
                propertyRecord = financeList.get(index);
                break;
            default:break;
        }
        if(propertyRecord!=null){
            if(action.equals("delete")){
                // Copied into an effectively final local so the anonymous confirm listener can
                // capture it.
                PropertyRecord finalPropertyRecord = propertyRecord;
                super.showConfirm("您确定要删除吗？", new ConfirmListener() {
                    @Override
                    public void onConfirm(AnyLayer anyLayer) {
                        // 确认回调处理
                        finalPropertyRecord.delete();
                        XToastUtils.toast("删除成功");
                        setListData();
                    }

                    @Override
                    public void onCancel(AnyLayer anyLayer) {

                    }
                });
            }else if (action.equals("edit")){
                // After editing, onResume runs setListData, so the list reflects the saved record.
                openNewPage(PropertyAddFragment.class,"id",propertyRecord.getId());
            }
        }


    }


    //从对应类型的列表中移除指定位置的账户
    private void deleteAccount(int index,int type) {
        List<PropertyRecord> list;
        switch (type){
            case 0:
                list = savingsAdapter.getData();
                if(index < list.size()){
                    list.remove(index);
                    savingsAdapter.notifyDataSetChanged();
                    XToastUtils.toast("删除成功");
                }
                break;
            case 1:
                list = creditAdapter.getData();
                if(index < list.size()){
                    list.remove(index);
                    creditAdapter.notifyDataSetChanged();
                    XToastUtils.toast("删除成功");
                }
                break;
            case 2:
                list = rechargeAdapter.getData();
                if(index < list.size()){
                    list.remove(index);
                    rechargeAdapter.notifyDataSetChanged();
                    XToastUtils.toast("删除成功");
                }
                break;
            case 3:
                list = financeAdapter.getData();
                if(index < list.size()){
                    list.remove(index);
                    financeAdapter.notifyDataSetChanged();
                    XToastUtils.toast("删除成功");
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setListData(){
        // Loads every record on each call; the list views hold nothing beyond this single query.
        List<PropertyRecord> propertyRecords = LitePal.findAll(PropertyRecord.class);
        this.savingsList = new ArrayList<>();
        this.creditList = new ArrayList<>();
        this.rechargeList = new ArrayList<>();
        this.financeList = new ArrayList<>();
        this.totalAssets = 0;
        this.totalLiabilities = 0;
        this.totalSavings = 0;
        this.totalCredit = 0;
        this.totalRecharge = 0;
        this.totalFinance = 0;
        // Bank lookup by id; records whose bank id is not in the map keep whatever icon and name
        // they already carry.
        Map<Integer, Bank> allBanks = DbHelper.getBanks();
        for(PropertyRecord propertyRecord:propertyRecords){
            Bank bank = allBanks.get(propertyRecord.getBankId());
            if(bank != null){
                propertyRecord.setBankIcon(bank.getBankIcon());
                propertyRecord.setBankName(bank.getBankName());
            }
            // A record whose type code matches none of the four branches is shown in no list and
            // counted in no total.
            if(propertyRecord.getTypeId() == PropertyType.储蓄账户.getCode()){
                this.savingsList.add(propertyRecord);
                // Per-type totals count every record, while only records with isInclude == 1 count
                // towards assets or liabilities.
                this.totalSavings+= propertyRecord.getMoney();
                if(propertyRecord.getIsInclude()==1){
                    this.totalAssets += propertyRecord.getMoney();
                }
            }else if(propertyRecord.getTypeId() == PropertyType.信用账户.getCode()){
                // Credit records feed totalLiabilities instead of totalAssets, unlike the other
                // three types.
                this.creditList.add(propertyRecord);
                this.totalCredit+= propertyRecord.getMoney();
                if(propertyRecord.getIsInclude()==1){
                    this.totalLiabilities += propertyRecord.getMoney();
                }
            }else if(propertyRecord.getTypeId() == PropertyType.充值账户.getCode()){
                this.rechargeList.add(propertyRecord);
                this.totalRecharge+= propertyRecord.getMoney();
                if(propertyRecord.getIsInclude()==1){
                    this.totalAssets += propertyRecord.getMoney();
                }
            }else if(propertyRecord.getTypeId() == PropertyType.理财账户.getCode()){
                this.financeList.add(propertyRecord);
                this.totalFinance+= propertyRecord.getMoney();
                if(propertyRecord.getIsInclude()==1){
                    this.totalAssets += propertyRecord.getMoney();
                }
            }

        }
        // The adapters get the same list objects dealItem later indexes, keeping swipe positions
        // matched to records.
        savingsAdapter.refresh(savingsList);
        creditAdapter.refresh(creditList);
        rechargeAdapter.refresh(rechargeList);
        financeAdapter.refresh(financeList);
        binding.tvSavingsAccout.setText(StringUtil.fenToYuan(this.totalSavings));
        binding.tvCreditAccout.setText(StringUtil.fenToYuan(this.totalCredit));
        binding.tvRechargeAccout.setText(StringUtil.fenToYuan(this.totalRecharge));
        binding.tvFinanceAccout.setText(StringUtil.fenToYuan(this.totalFinance));
        // The real figure is written only while the eye toggle is open; closed, the mask stays.
        binding.tvNetAssets.setText(binding.imgEye.getTag().toString().equals("open") ? StringUtil.fenToYuan(this.totalAssets + this.totalLiabilities) : "*****");
        // Total assets shows only included savings, recharge and finance amounts.
        binding.tvTotalAssets.setText(StringUtil.fenToYuan(this.totalAssets));
        // Negated so a negative credit sum shows as a positive liability figure.
        binding.tvTotalLiabilities.setText(StringUtil.fenToYuan(this.totalLiabilities * -1));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here covers first display and every return from the add or edit page.
        this.setListData();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only shows a toast with the request and result codes when a result Intent arrives; list
        // data are refreshed by onResume.
        if (data != null) {
            data.getExtras();
            XToastUtils.toast("requestCode:" + requestCode + " resultCode:" + resultCode + " data:");
        }
    }


}
