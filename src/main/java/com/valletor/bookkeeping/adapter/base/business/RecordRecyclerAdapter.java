/*
 * Binds FinancialRecord rows into calendar_adapter_day_list_item. Each row shows a 1-based rank, a
 * drawable looked up by the type icon name, the type name, and a signed, coloured amount. Taps on
 * the row root go to an optional check listener, which can be passed in or set later.
 */
package com.valletor.bookkeeping.adapter.base.business;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.common.utils.StringUtil;
import com.valletor.bookkeeping.dao.FinancialRecord;

import java.util.Collection;

/**
 * ClassName: RecordRecyclerAdapter
 * Description: 排名信息-适配器(RecyclerView)
 */
public class RecordRecyclerAdapter extends BaseRecyclerAdapter<FinancialRecord> {

    private Context context;
    private RecyclerView mRecyclerView;

    /**
     * The field is read when a row is tapped, not when it is bound, so a listener set after
     * binding still receives clicks.
     */
    private RecyclerViewHolder.OnItemClickListener mCheckClickListener;

    public void setCheckClickListener(RecyclerViewHolder.OnItemClickListener checkClickListener) {
        mCheckClickListener = checkClickListener;
    }

    public RecordRecyclerAdapter(Context context, RecyclerView mRecyclerView) {
        this.context = context;
        this.mRecyclerView = mRecyclerView;
    }

    public RecordRecyclerAdapter(Context context, RecyclerView mRecyclerView, RecyclerViewHolder.OnItemClickListener checkClickListener) {
        this.context = context;
        this.mRecyclerView = mRecyclerView;
        this.mCheckClickListener = checkClickListener;
    }

    /**
     * This constructor leaves context unset, yet bindData uses it for every non-null record. The
     * other two constructors set it but start with no data.
     */
    public RecordRecyclerAdapter(RecyclerView recyclerView, Collection<FinancialRecord> objects) {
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
    public void bindData(RecyclerViewHolder viewHolder, final int position, final FinancialRecord model) {

        // A null record leaves the row's views as they were from any earlier binding.
        if (model != null) {
            //设置排名
            viewHolder.text(R.id.tv_rank_num, String.valueOf(position + 1));
            //设置ICON
            viewHolder.image(R.id.img_icon, context.getDrawable(context.getResources().getIdentifier
                    (model.getFinancialTypeIcon(), "drawable", context.getPackageName())));
            //设置名称
            viewHolder.text(R.id.tv_name, model.getFinancialTypeName());

            // 记录类型 1 为支出
            if (model.getRecordType().equals(1)) {
                //设置金额
                viewHolder.text(R.id.tv_money, "-￥" + StringUtil.fenToYuan(model.getMoney()));
                // Only a record type equal to the boxed value 1 reaches this branch, which shows
                // -￥ in the main theme colour.
                viewHolder.textColorId(R.id.tv_money, R.color.app_color_theme_main);

            } else {
                //设置金额
                viewHolder.text(R.id.tv_money, "+￥" + StringUtil.fenToYuan(model.getMoney()));
                // Every record type other than 1 shows +￥ in green.
                viewHolder.textColorId(R.id.tv_money, R.color.app_color_theme_green);

            }

            // The row listener passes on the clicked view, the record and its bound position. With
            // no check listener set, the tap does nothing.
            viewHolder.click(R.id.rl_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用项子控件的点击事件（自定义）
                    if (mCheckClickListener != null) {
                        mCheckClickListener.onItemClick(v, model, position);
                    }
                }
            });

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
        return R.layout.calendar_adapter_day_list_item;
    }


}
