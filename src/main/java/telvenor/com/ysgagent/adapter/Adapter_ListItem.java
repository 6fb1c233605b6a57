/*
 * Backs a ListView-style widget with Model_List_Values entries and works as a picker. Each row
 * shows the item name. A tap returns the item's ID, name and both extra values to the caller as an
 * OK result, then finishes the given activity. getView reuses a recycled row when one is passed
 * in, finding its views once and caching them in a tag holder.
 */
package telvenor.com.ysgagent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.model.Model_List_Values;

public class Adapter_ListItem extends BaseAdapter {

    public List<Model_List_Values> r_item;
    public Context con;
    public LayoutInflater inflater;
    public int selectedIndex;
    public Activity mActivity;

    @Override
    public int getItemViewType(int position) {
        return position;

    }

    @Override
    public int getViewTypeCount() {
        return 1;

    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        final ViewHolder_ holder;
        // A null v means no recycled row is available, so the layout is inflated and its views are
        // found once; otherwise the holder stored in the tag skips repeated findViewById calls.
        if (v == null) {
            v = inflater.inflate(R.layout.c_list_itme, parent, false);
            holder = new ViewHolder_();
            holder.textItem   = v.findViewById(R.id.ItmeText);
            holder.menuLayout = v.findViewById(R.id.MenuLay);

            v.setTag(holder);
        } else {
            holder = (ViewHolder_) v.getTag();
        }

        // Reused rows still hold old text, so the name is set on every call.
        holder.textItem.setText(r_item.get(position).getName());

        // The listener is replaced on every call, so a recycled row reports the position it now
        // shows, not the one from an earlier binding.
        holder.menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The item is looked up by position when tapped, so if r_item changed after
                // binding, the values come from whatever now sits at that index.
                intent.putExtra("ID",r_item.get(position).getID());
                intent.putExtra("Name",r_item.get(position).getName());
                // Unlike AdapterStateCity, this picker also returns the first extra value under
                // the key e_one.
                intent.putExtra("e_one",r_item.get(position).getE_one());
                intent.putExtra("tow",r_item.get(position).getE_two());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();

            }
        });


        return v;
    }

    public class ViewHolder_ {
        public TextView textItem;
        public RelativeLayout menuLayout;
    }

    public Adapter_ListItem(Context con, List<Model_List_Values> r_item, Activity active) {
        this.r_item = r_item;
        this.con = con;
        // The inflater is only created from a non-null context, and getView depends on it when it
        // inflates new rows.
        if (con != null) {
            this.inflater = LayoutInflater.from(con);
        }

        mActivity = active;
    }

    @Override
    public int getCount() {
        return r_item.size();
    }

    @Override
    public Object getItem(int position) {
        return r_item.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
