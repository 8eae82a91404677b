/*
 * Shows a centred dialog for creating or editing a FinancialType, which is a name plus a drawable
 * resource name, and a bottom-sheet grid for picking that drawable from the IconSelf rows grouped
 * by IconType. The chosen drawable name is carried on iv_icon's view tag. It is set when the
 * dialog binds, replaced when an icon is picked, and read back on confirm. On confirm the code
 * either saves a new row or updates the existing one by id. It then notifies the listener, calls
 * DbHelper.loadType and raises BaseFragment's reload flag for the accounting fragment.
 */
package com.valletor.bookkeeping.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.adapter.base.business.IconSelectorAdapter;
import com.valletor.bookkeeping.adapter.entity.IconCategory;
import com.valletor.bookkeeping.common.dao.DbHelper;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.FinancialType;
import com.valletor.bookkeeping.dao.IconSelf;
import com.valletor.bookkeeping.enums.IconType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.LitePal;

import per.goweii.anylayer.AnyLayer;

public class IconSelectorDialog {
    public interface OnCategoryDealListener {

        void onOk(FinancialType model);
    }

    public interface OnIconSelectedListener {

        void onIconSelected(IconSelf item);
    }

    /**
     * A null model means create mode, and type is then required non-null because it is unboxed for
     * type + 1. A non-null model means edit mode, and type is not read.
     */
    public static void show(Context context, Integer type, FinancialType model, OnCategoryDealListener onCategoryDealListener) {

        AnyLayer.with(context).contentView(R.layout.dialog_category).backgroundColorRes(R.color.app_color_gray08)
                .gravity(Gravity.CENTER).cancelableOnTouchOutside(true).cancelableOnClickKeyBack(true).bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_title = anyLayer.getView(R.id.tv_title);

                        if (model == null) {
                            tv_title.setText("");
                        } else {
                            tv_title.setText("");
                        }
                        EditText et_name = anyLayer.getView(R.id.et_name);
                        ImageView iv_icon = anyLayer.getView(R.id.iv_icon);
                        if (model != null) {
                            et_name.setText(model.getName());
                            // The stored icon must name a drawable in this package, because an
                            // unknown name makes getIdentifier return 0, which getDrawable rejects
                            // with an exception.
                            iv_icon.setImageDrawable(context.getDrawable(context.getResources().getIdentifier(model.getIcon(), "drawable", context.getPackageName())));
                            // The tag keeps the drawable name so that confirm can store it without
                            // mapping the image back to a name.
                            iv_icon.setTag(model.getIcon());
                        } else {
                            et_name.setText("");
                            iv_icon.setImageDrawable(context.getDrawable(R.drawable.ic_question));
                            // The default tag matches R.drawable.ic_question, so a category saved
                            // without picking an icon stores that name.
                            iv_icon.setTag("ic_question");
                        }
                        iv_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The picker callback changes both the tag and the image, so what
                                // is shown always matches what will be saved.
                                showIcon(context, new OnIconSelectedListener() {
                                    @Override
                                    public void onIconSelected(IconSelf item) {
                                        iv_icon.setTag(item.getIcon());
                                        iv_icon.setImageDrawable(context.getDrawable(context.getResources().getIdentifier(item.getIcon(), "drawable", context.getPackageName())));
                                    }
                                });
                            }
                        });
                    }

                }).onClick(new AnyLayer.OnLayerClickListener() {

                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        EditText et_name = anyLayer.getView(R.id.et_name);
                        ImageView iv_icon = anyLayer.getView(R.id.iv_icon);

                        // An empty name shows an error toast and keeps the dialog open. Text made
                        // only of spaces passes, because it is not trimmed.
                        if (et_name.getText().toString().isEmpty()) {
                            XToastUtils.error("");
                        } else {
                            if (model == null) {
                                FinancialType category = new FinancialType();
                                category.setIcon(iv_icon.getTag().toString());

                                category.setName(et_name.getText().toString());
                                // The stored model type is the passed type plus one; for example,
                                // type 0 is saved as model type 1.
                                category.setModelType(type + 1);
                                // The new row is inserted before the listener runs, so the
                                // callback receives the saved object.
                                category.save();
                                if (onCategoryDealListener != null) {
                                    onCategoryDealListener.onOk(category);
                                }
                                // The type data is reloaded before the flag is set, so the
                                // accounting fragment sees the new category when it rebuilds.
                                DbHelper.loadType();
                                BaseFragment.isReloadAccountingFragment = true;
                                XToastUtils.success("");
                            } else {
                                model.setIcon(iv_icon.getTag().toString());
                                model.setName(et_name.getText().toString());
                                // The row is updated in place by its id with the new name and
                                // icon.
                                model.update(model.getId());
                                if (onCategoryDealListener != null) {
                                    onCategoryDealListener.onOk(model);
                                }
                                DbHelper.loadType();
                                BaseFragment.isReloadAccountingFragment = true;

                                XToastUtils.success("");
                            }

                            // The dialog closes only after a save or update; the empty-name path
                            // leaves it open.
                            anyLayer.dismiss();
                        }
                    }
                }, R.id.btn_confirm).onClickToDismiss(R.id.img_close).onClickToDismiss(R.id.btn_cancel).show();

    }

    /**
     * Builds a new bottom sheet on each call. Picking an icon passes it to mListener, which may be
     * null, and then dismisses the sheet.
     */
    public static void showIcon(Context context, OnIconSelectedListener mListener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_icon_selector, null);
        RecyclerView rvIconList = dialogView.findViewById(R.id.rv_icon_list);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);


        List<IconCategory> categoryList = loadIconCategories();

        IconSelectorAdapter mAdapter = new IconSelectorAdapter(context, categoryList, new IconSelectorAdapter.OnIconSelectedListener() {
            @Override
            public void onIconSelected(IconSelf item) {

                if (null != mListener) {
                    mListener.onIconSelected(item);
                }
                dialog.dismiss();
            }
        });
        // The grid has five columns, and vertical scrolling is always allowed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Span sizes come from the adapter's view types. A type-0 row spans all five columns and
        // every other item takes one, so each category header sits on its own line with its icons
        // wrapping five per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                // view type 0 takes the full row of five columns
                if (type == 0) {
                    return 5;
                } else {
                    return 1;
                }
            }
        });
        rvIconList.setLayoutManager(gridLayoutManager);
        rvIconList.setHasFixedSize(true);
        rvIconList.setAdapter(mAdapter);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The transparent background is applied after show().
        WidgetUtils.transparentBottomSheetDialogBackground(dialog);
    }

    /**
     * Groups every stored IconSelf by its icon type code. It then makes one IconCategory per
     * IconType constant, in enum order and named by the constant's name. A constant with no stored
     * icons gets a null list, and icons whose code matches no constant are left out.
     */
    private static List<IconCategory> loadIconCategories() {
        List<IconCategory> categoryList = new ArrayList<>();
        List<IconSelf> allIconSelfs = LitePal.findAll(IconSelf.class);
        Map<Integer, List<IconSelf>> maps = new ConcurrentHashMap<>();
        for (IconSelf item : allIconSelfs) {
            if (!(maps.containsKey(item.getIconType()))) {
                maps.put(item.getIconType(), new ArrayList<IconSelf>());
            }
            List<IconSelf> iconSelfList = maps.get(item.getIconType());
            iconSelfList.add(item);
            maps.put(item.getIconType(), iconSelfList);
        }
        for (IconType item : IconType.values()) {
            // maps.get returns null for a code with no icons, and that null is passed on to
            // IconCategory.
            categoryList.add(new IconCategory(item.name(), maps.get(item.getCode())));
        }

        return categoryList;
    }


}
