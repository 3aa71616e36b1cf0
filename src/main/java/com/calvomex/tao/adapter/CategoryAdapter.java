/*
 * Binds a copied list of Category items to icon-and-name cells and opens CategoryActivity for the
 * tapped category. The constructor copies the given list, so later changes to the caller's list do
 * not reach the adapter. It also stores a third of the screen width in the static mColumnWidth,
 * which CategoryViewHolder reads when sizing each cell.
 */
package com.calvomex.tao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.tao.activity.CategoryActivity;
import com.calvomex.tao.bean.Category;
import com.calvomex.tao.manager.ImageLoader;
import com.calvomex.tao.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页---分类item
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private List<Category> mProducts = new ArrayList<>();
    private Context mContext;
    /**
     * Shared by every instance, so the most recently constructed adapter sets it. Example: a
     * screen width of 1080 gives 360.
     */
    static int mColumnWidth;

    public CategoryAdapter(Context context, List<Category> products) {
        mContext = context;
        if (!CommonUtils.isEmptyList(products)) {
            mProducts.addAll(products);
        }
        Point point = CommonUtils.getScreenSize(context);
        mColumnWidth = point.x / 3;
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the root has no layout params until CategoryViewHolder
        // creates them.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.tao_item_category, null);

        CategoryViewHolder holder = new CategoryViewHolder(rootView);

        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final Category bean = mProducts.get(position);
        ImageLoader.displayImage(bean.icon, holder.image);
        holder.name.setText(bean.text);

        // 绑定点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a "category" analytics event before navigating. FLAG_ACTIVITY_NEW_TASK lets
                // mContext be a non-Activity context.
                MobclickAgent.onEvent(mContext, "category");
                Intent intent = new Intent(mContext, CategoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("category", bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }
}
