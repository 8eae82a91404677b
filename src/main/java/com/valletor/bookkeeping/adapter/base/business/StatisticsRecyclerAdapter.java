/*
 * Binds StatisticsRecord rows into statistics_adapter_rank_list_item as a ranked list. Each row
 * shows a 1-based rank, a drawable found by the icon name, the name, the day and remark on one
 * line, and an amount whose sign and colour depend on the record type.
 */
package com.valletor.bookkeeping.adapter.base.business;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.adapter.entity.StatisticsRecord;
import com.valletor.bookkeeping.common.utils.StringUtil;

import java.util.Collection;

/**
 * ClassName: StatisticsRecyclerAdapter
 * Description: 排名信息-适配器(RecyclerView)
 */
public class StatisticsRecyclerAdapter extends BaseRecyclerAdapter<StatisticsRecord> {

    private Context context;
    private RecyclerView mRecyclerView;

    public StatisticsRecyclerAdapter(Context context, RecyclerView mRecyclerView) {
        this.context = context;
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Only the (Context, RecyclerView) constructor sets context, which bindData needs to look up
     * the icon for every non-null record.
     */
    public StatisticsRecyclerAdapter(RecyclerView recyclerView, Collection<StatisticsRecord> objects) {
        super(objects);
        this.mRecyclerView = recyclerView;
    }

    /**
     * 渲染控件
     *
     * @param viewHolder 万能ViewHolder
     * @param position   当前位置
     * @param model      当前数据
     */
    @Override
    public void bindData(RecyclerViewHolder viewHolder, final int position, final StatisticsRecord model) {

        // Rank is position + 1, so the first row shows 1. A null record leaves the row untouched.
        if (model != null) {
            //设置排名
            viewHolder.text(R.id.tv_rank_num, String.valueOf(position + 1));
            //设置ICON
            viewHolder.image(R.id.img_icon, context.getDrawable(context.getResources().getIdentifier
                    (model.getIcon(), "drawable", context.getPackageName())));
            //设置名称
            viewHolder.text(R.id.tv_name, model.getName());

            //设置备注和日期
            viewHolder.text(R.id.tv_remark, model.getDay()+" "+model.getRemark());

            // 记录类型 1 为支出
            if (model.getRecordType().equals(1)) {
                //设置金额
                viewHolder.text(R.id.tv_money, "-￥" + StringUtil.fenToYuan(model.getMoney()));
                // Only a record type equal to 1 takes this branch, which shows -￥ in the main
                // theme colour.
                viewHolder.textColorId(R.id.tv_money, R.color.app_color_theme_main);

            } else {
                //设置金额
                viewHolder.text(R.id.tv_money, "+￥" + StringUtil.fenToYuan(model.getMoney()));
                // Any other type shows +￥ in green.
                viewHolder.textColorId(R.id.tv_money, R.color.app_color_theme_green);

            }

        }
    }

    /**
     * Item布局
     *
     * @param viewType 用来区分不同的item布局
     * @return 布局ID
     */
    @Override
    public int getItemLayoutId(int viewType) {
        // One layout serves every row; viewType is ignored.
        return R.layout.statistics_adapter_rank_list_item;
    }


}
