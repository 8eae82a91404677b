package com.valletor.bookkeeping.adapter.base.business;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.dao.FinancialRecord;

import java.util.Collection;

/**
 * Income/expense row: record type 2 is shown as income, any other type as expense.
 */
public class RecordAdapter extends BaseRecyclerAdapter<FinancialRecord> {

    public RecordAdapter() {
        super();
    }

    public RecordAdapter(Collection<FinancialRecord> objects) {
        super(objects);
    }


    /**
     * 渲染控件
     *
     * @param viewHolder 万能ViewHolder
     * @param position   当前位置
     * @param item       当前数据
     */
    @Override
    protected void bindData(RecyclerViewHolder viewHolder, int position, FinancialRecord item) {

        viewHolder.text(R.id.tv_icon, item.getFinancialTypeIcon());
        viewHolder.text(R.id.tv_name, item.getFinancialTypeName());
        // Integer division by 100 turns fen into whole yuan and drops the remainder: 1999 fen
        // shows as "19". A null money value would throw here.
        String money = (item.getRecordType() == 2 ? "+" : "-") + String.valueOf(item.getMoney().intValue() / 100);
        viewHolder.text(R.id.tv_money, money);
        // The colour follows the same type-2 test as the sign, so the two always agree.
        viewHolder.textColorId(R.id.tv_money, item.getRecordType() == 2 ? R.color.app_color_theme_4 : R.color.app_color_theme_1);

    }

    /**
     * Item布局
     *
     * @param viewType 用来区分不同的item布局
     * @return 布局ID
     */
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_record_temp;
    }
}
