/*
 * Binds each FinancialRecord to an adapter_record_temp row: the type icon shown as text, the type
 * name, and a signed amount whose sign and colour depend on the record type.
 */
package com.valletor.bookkeeping.adapter.base.business;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.dao.FinancialRecord;

import java.util.Collection;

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
        // Record type 2 gets a plus sign and any other value gets a minus sign before the
        // fenToYuan text. For example, type 2 with money m shows + followed by fenToYuan(m).
        String money = (item.getRecordType() == 2 ? "+" : "-") + StringUtil.fenToYuan(item.getMoney());
        viewHolder.text(R.id.tv_money, money);
        // The colour follows the same test: app_color_theme_4 for type 2 and app_color_theme_1 for
        // every other type.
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
