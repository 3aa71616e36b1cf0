// Small replacement for the AndroidPicker address picker (cn.qqtheme.framework, not served by any registry): picks a province, then one
// of its cities, then one of its counties from the data it is handed, each from a list dialog; the choice
// goes to the listener (city or county null where the level above has none).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker {
    private final Activity activity;
    private final ArrayList<Province> provinces;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        pick(null, null, provinces);
    }

    private void pick(final Province province, final City city, final List<? extends Area> items) {
        if (province != null && items.isEmpty()) {
            if (listener != null) {
                listener.onAddressPicked(province, city, null);
            }
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Area area = items.get(which);
                if (province == null) {
                    pick((Province) area, null, ((Province) area).getCities());
                } else if (city == null) {
                    pick(province, (City) area, ((City) area).getCounties());
                } else if (listener != null) {
                    listener.onAddressPicked(province, city, (County) area);
                }
            }
        }).show();
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
