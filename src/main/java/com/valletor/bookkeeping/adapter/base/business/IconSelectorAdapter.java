/*
 * Shows icon categories as one RecyclerView list in which each category's title row is followed by
 * rows for its icons, and reports a tapped icon to a listener. The constructor flattens the
 * categories into mItemList once. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * read that list by position and pick the title or icon holder by the element's class. A tap
 * stores the row position in mSelectedPosition, asks both the old and new rows to rebind, then
 * passes the IconSelf to the listener.
 */
package com.valletor.bookkeeping.adapter.base.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.adapter.entity.IconCategory;
import com.valletor.bookkeeping.dao.IconSelf;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合图标选择适配器
 */
public class IconSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_CATEGORY = 0;
    public static final int VIEW_TYPE_ICON = 1;

    private Context mContext;
    private List<IconCategory> mCategories;
    private List<Object> mItemList; // 包含分类标题和图标的混合列表
    private OnIconSelectedListener mListener;
    /**
     * Stays -1 until the first icon tap. After that it holds the adapter position of the last
     * tapped icon row, and that position counts title rows too.
     */
    private int mSelectedPosition = -1;

    public interface OnIconSelectedListener {
        void onIconSelected(IconSelf icon);
    }

    public IconSelectorAdapter(Context context, List<IconCategory> categories, OnIconSelectedListener listener) {
        this.mContext = context;
        this.mCategories = categories;
        this.mListener = listener;

        // 准备混合数据列表
        this.mItemList = new ArrayList<>();
        // The mixed list is built only here, so categories or icons changed after construction are
        // not shown.
        prepareItemList();
    }

    /**
     * 准备包含分类标题和图标的混合列表
     */
    private void prepareItemList() {
        mItemList.clear();
        // Example: category A with icons a1 and a2, then category B with none, gives [A, a1, a2,
        // B], four rows. A category whose getIcons() is null still gets its title row.
        for (IconCategory category : mCategories) {
            // 添加分类标题
            mItemList.add(category);
            // 添加该分类下的所有图标
            if (category.getIcons() != null) {
                for (IconSelf icon : category.getIcons()) {
                    mItemList.add(icon);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItemList.get(position);
        if (item instanceof IconCategory) {
            return VIEW_TYPE_CATEGORY;
        } else if (item instanceof IconSelf) {
            return VIEW_TYPE_ICON;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Any view type other than the category type gets the icon layout.
        if (viewType == VIEW_TYPE_CATEGORY) {
            // 加载分类标题布局
            View categoryView = inflater.inflate(R.layout.icon_category_item, parent, false);
            return new CategoryViewHolder(categoryView);
        } else {
            // 加载图标布局
            View iconView = inflater.inflate(R.layout.icon_item, parent, false);
            return new IconViewHolder(iconView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);

        // Both the holder class and the element class are checked, so if they don't match, nothing
        // is bound.
        if (holder instanceof CategoryViewHolder && item instanceof IconCategory) {
            // 绑定分类标题
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            IconCategory category = (IconCategory) item;
            categoryHolder.tvCategoryName.setText(category.getName());
        } else if (holder instanceof IconViewHolder && item instanceof IconSelf) {
            // 绑定图标
            IconViewHolder iconHolder = (IconViewHolder) holder;
            IconSelf icon = (IconSelf) item;
            // The drawable is found by the name from getIcon(). An unknown name gives identifier
            // 0, for which getDrawable throws.
            iconHolder.ivIcon.setImageDrawable(mContext.getDrawable(mContext.getResources().getIdentifier
                    (icon.getIcon(), "drawable", mContext.getPackageName())));

            // 设置点击监听器
            iconHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 更新选中位置
                    int previousSelected = mSelectedPosition;
                    // position is the value captured when this row was bound, not one looked up at
                    // tap time.
                    mSelectedPosition = position;

                    // 通知列表更新
                    notifyItemChanged(previousSelected);
                    notifyItemChanged(mSelectedPosition);

                    // A null listener is allowed; the selection still updates.
                    if (mListener != null) {
                        mListener.onIconSelected(icon);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    // 分类标题ViewHolder
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
        }
    }

    // 图标ViewHolder
    static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }
    }

}
