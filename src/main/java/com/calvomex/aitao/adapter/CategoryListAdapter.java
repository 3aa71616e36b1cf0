/*
 * Feeds a list-style AdapterView with categories, each row showing an icon loaded through
 * ImageLoader and the category's text. The constructor copies the given list once, so later
 * changes to the caller's list do not show here. Rows are recycled by keeping a view holder in
 * each inflated view's tag.
 */
package com.calvomex.aitao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.bean.Category;
import com.calvomex.aitao.image.ImageLoader;
import com.calvomex.aitao.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
    /**
     * Own copy of the data; it stays empty when the constructor is given an empty list.
     */
    private List<Category> categories=new ArrayList<>();
    private LayoutInflater inflater;
    public CategoryListAdapter(Context context,List<Category> data){
        inflater=LayoutInflater.from(context);
        if(!AppUtils.isListEmpty(data)){
            categories.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Category category=categories.get(i);
        CategoryItemHolder holder;
        // Only a new row is inflated and has its child views looked up; a recycled row reuses the
        // holder saved in its tag, which avoids repeated findViewById calls.
        if(view==null){
            view=inflater.inflate(R.layout.feature_item,null);
            holder=new CategoryItemHolder(view);
            view.setTag(holder);
        }else{
            holder=(CategoryItemHolder)view.getTag();
        }
        ImageLoader.loadIcon(category.pic,holder.icon);
        holder.text.setText(category.text);
        return view;
    }

    private class CategoryItemHolder{
        ImageView icon;
        TextView text;
        public CategoryItemHolder(View itemView){
            icon=(ImageView)itemView.findViewById(R.id.icon);
            text=(TextView)itemView.findViewById(R.id.text);
        }
    }
}
