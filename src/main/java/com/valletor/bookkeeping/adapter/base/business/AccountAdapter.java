/*
 * Binds each PropertyRecord to one adapter_account_item row: an icon looked up by name among the
 * app's drawables, the bank name, and the money amount formatted through StringUtil.fenToYuan.
 */
package com.valletor.bookkeeping.adapter.base.business;

import android.content.Context;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.dao.PropertyRecord;

import java.util.Collection;

public class AccountAdapter  extends BaseRecyclerAdapter<PropertyRecord> {

    private Context mContext;
    private Collection<PropertyRecord> mAccountList;

    public AccountAdapter() {
        super();
    }

    public AccountAdapter(Collection<PropertyRecord> data) {
        super(data);
    }

    /**
     * Only this constructor sets mContext, and bindData needs it for the drawable lookup, so rows
     * bound after either of the other constructors have no context to use.
     */
    public AccountAdapter(Context mContext, Collection<PropertyRecord> objects) {
        super(objects);
        this.mContext = mContext;
        this.mAccountList = objects;
    }


    @Override
    protected void bindData(RecyclerViewHolder viewHolder, int position, PropertyRecord item) {
        // getIdentifier returns 0 when no drawable has the name from getBankIcon, and
        // getDrawable(0) then throws Resources.NotFoundException.
        viewHolder.image(R.id.account_icon, mContext.getDrawable(mContext.getResources().getIdentifier
                (item.getBankIcon(), "drawable", mContext.getPackageName())));
        viewHolder.text(R.id.account_name,item.getBankName());
        viewHolder.text(R.id.account_balance, StringUtil.fenToYuan(item.getMoney()));
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_account_item;
    }



}
