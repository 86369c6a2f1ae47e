/*
 * Shows a drop-down list whose labels come from one string array resource and whose per-row values
 * come from a second, matched by index. setSelectedValue rebuilds the MyString rows, marking any
 * row whose label equals the given string. Clicking an unmarked row moves the mark there, redraws
 * the list and reports the row to OnSpinerCallback, while clicking the marked row only closes the
 * popup. The adapter's rows are the shared state read by getSelectedItem, onItemClick and getView.
 */
package com.zenbetra.protectlovehomenurse.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ArrayRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbetra.protectlovehomenurse.R;

import java.util.ArrayList;
import java.util.List;

public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private ListView listView;
    private MyAdapter adapter;
    private LayoutInflater inflater;
    private OnSpinerCallback callback;
    private String[] displayItems;
    private String[] valueItems;
    private String selectedValue;
    private Context context;

    /***
     * @param context      上下文
     * @param callback     选择后的回调
     * @param itemsRes     显示文本内容
     * @param selectedValue 设定初始选中项
     */
    public SpinerPopWindow(Context context, OnSpinerCallback callback, @ArrayRes int itemsRes, @ArrayRes int valueRes, String selectedValue) {
        super(context);
        this.inflater = LayoutInflater.from(context);


        this.callback = callback;
        this.selectedValue = selectedValue;
        this.context = context;
        // valueRes must hold at least as many entries as itemsRes, because setSelectedValue
        // indexes both arrays with the same index.
        this.displayItems = this.context.getResources().getStringArray(itemsRes);
        this.valueItems = this.context.getResources().getStringArray(valueRes);

        // initView needs displayItems, valueItems and selectedValue set first, since it ends by
        // building the rows.
        initView();
    }

    /**
     * Returns the first row marked selected, or null when no label matched.
     */
    public MyString getSelectedItem() {
        return adapter.findSelected();
    }


    /**
     * Holds only what was last passed in through the constructor or setSelectedValue; list clicks
     * move the row marks but leave this unchanged.
     */
    public String getSelectedValue() {
        return selectedValue;
    }

    private void initView() {
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        listView = view.findViewById(R.id.listview);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setSelectedValue(selectedValue);
    }


    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        List<MyString> list = new ArrayList<>();
        for (int i = 0; i < this.displayItems.length; i++) {
            String item = displayItems[i];
            String valueItem = valueItems[i];
            MyString myString = new MyString();
            myString.text = item;
            // Matching is against the label, not the value, so a value string marks nothing unless
            // it equals some label.
            myString.selected = TextUtils.equals(selectedValue, item);
            myString.value = valueItem;
            list.add(myString);
        }
        adapter.setItems(list);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Dismissal comes first, so the popup closes on every click, even one that changes
        // nothing.
        dismiss();
        MyString item = (MyString) adapter.getItem(position);
        // With no callback, or when the marked row is clicked again, the marks stay as they are
        // and nothing is reported.
        if (callback != null && item != null && !item.selected) {
            for (MyString myString : adapter.items) {
                myString.selected = false;
            }
            item.selected = true;
            adapter.notifyDataSetChanged();
            callback.onItemSelected(this, item, position);
        }
    }

    /**
     * Sizes the popup to the anchor's width before showing it below the anchor, and returns this
     * for chaining.
     */
    public SpinerPopWindow showBelow(View parent) {
        setWidth(parent.getWidth());
        showAsDropDown(parent);

        return this;
    }

    public interface OnSpinerCallback<T> {
        void onItemSelected(SpinerPopWindow spinerWindow, MyString item, int position);
    }

    private class MyAdapter extends BaseAdapter {

        List<MyString> items = new ArrayList<>();

        public MyAdapter() {

        }

        public void setItems(List<MyString> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public MyString findSelected() {
            for (MyString myString : items) {
                if (myString.selected) {
                    return myString;
                }
            }
            return null;
        }


        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null, which onItemClick checks for.
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored in its tag to skip findViewById; rows
            // inflated here always get one.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.spiner_item_layout, parent, false);
                viewHolder.nameView = convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MyString item = items.get(position);
            viewHolder.nameView.setText(item.text);
            // Marked rows use common_color_406aff and others common_black, looked up on every
            // bind.
            int textColor = item.selected ? context.getResources().getColor(R.color.common_color_406aff) : context.getResources().getColor(R.color.common_black);
            viewHolder.nameView.setTextColor(textColor);
            return convertView;
        }
    }

    private static class ViewHolder {
        private TextView nameView;
    }

    /**
     * One list row: its label, the value at the same index, and whether it is the marked choice.
     */
    public class MyString {
        public String text;
        public String value;
        public boolean selected;
    }
}
