/*
 * Feeds an AdapterView one row per FoodSEntity, showing the goods name and an "x"-prefixed
 * quantity. Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.weltavel.runnering.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.FoodSEntity;

import java.util.List;

public class FoodAdapter extends BaseAdapter {
    private Context context;
    private List<FoodSEntity> entity;
    public FoodAdapter(Context context, List<FoodSEntity> entity) {
        this.context = context;
        this.entity = entity;
    }
    /**
     * Swaps in the new list and notifies the view to query it again; the list must not be null,
     * because getCount calls size() on it.
     */
    public void setEntity(List<FoodSEntity> entity) {
        this.entity = entity;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entity.size();
    }

    @Override
    public Object getItem(int position) {
        return entity.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable after setEntity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and looks up the TextViews only when no recycled view is passed in; later calls
        // read the cached holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_foodslist, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView
                    .findViewById(R.id.item_foodtxt_name);
            holder.number = (TextView) convertView
                    .findViewById(R.id.item_foodtxt_number);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(entity.get(position).getGoods_name());
        // A quantity of 3 is shown as "x3".
        holder.number.setText("x"+entity.get(position).getGoods_num());

        return convertView;
    }
    class ViewHolder {
        TextView name;
        TextView number;
    }

}
