/*
 * Picker version of the group list. Rows show title and code and use the same title/code filter.
 * The menu button is hidden, and tapping a row hands that group's ID and Name back as the result
 * of the groupListActivity, which then closes. The filter and binding share itemListFilter just as
 * in a plain list. If the menu is reached, its actions go to _activity.updateGroup or to the Home
 * activity.
 */
package telvenor.com.ysgagent.activity.offlineDownload.groups;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.fragment.member.memberRegister;

public class Adapter_groupNew extends RecyclerView.Adapter<Adapter_groupNew.MyViewHolder> implements Filterable {

    public Context context;
    public AlertDialog alertDialog;
    public List<modelGroup> itemList;
    /**
     * Displayed rows. The field shares the caller's list until the filter replaces it with a new
     * list, while itemList keeps the unfiltered source.
     */
    public List<modelGroup> itemListFilter;
    public groupListActivity _activity;
    public SessionManager sessionManager;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAcgCode, tvTitle;
        public ImageView imgMore;
        public RelativeLayout MenuLay;


        public MyViewHolder(View v) {
            super(v);
            tvAcgCode = v.findViewById(R.id.tvAcgCode);
            tvTitle = v.findViewById(R.id.tvTitle);
            imgMore = v.findViewById(R.id.imgMore);
            MenuLay = v.findViewById(R.id.MenuLay);

        }
    }

    public Adapter_groupNew(Context context, List<modelGroup> itemList, groupListActivity _activity) {
        this.context = context;
        this.itemList = itemList;
        this.itemListFilter = itemList;
        this._activity = _activity;
        sessionManager = new SessionManager(context);

    }

    @Override
    public Filter getFilter() {
        // A new Filter is made per call. Filtering runs off the UI thread, and publishResults
        // refreshes the list on the UI thread.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query brings back every row.
                if (charString.isEmpty()) {
                    itemListFilter = itemList;
                } else {
                    List<modelGroup> filteredList = new ArrayList<>();
                    for (modelGroup row : itemList) {

                        // The title match ignores case, while the code match is case-sensitive.
                        // For example, "ab" matches the title "Abc" but not the code "AB1".
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase()) || row.getAcgCode().contains(charString)) {
                            Log.e("FilterN: ", row.getTitle().toLowerCase());
                            filteredList.add(row);
                        }
                    }
                    itemListFilter = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = itemListFilter;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    // The displayed list was already assigned during filtering. An empty result
                    // makes get(0) throw, the catch absorbs it, and the refresh below still runs
                    // with zero rows.
                    itemListFilter = ((ArrayList<modelGroup>) filterResults.values);
                    Log.e("Filter: ", itemListFilter.get(0).getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists; the returned layout id is not used to choose a layout.
        return R.layout.c_group_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_group_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position refers to the filtered list, the same one getItemCount counts.
        final modelGroup group = itemListFilter.get(position);

        holder.tvTitle.setText(group.getTitle());
        holder.tvAcgCode.setText(group.getAcgCode());
        // The menu button is hidden on every row, so a row tap is the action offered to the user.
        holder.imgMore.setVisibility(View.GONE);
        holder.MenuLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A caller that started the activity for a result receives ID, which holds the
                // group's AcgId, and Name in this intent; RESULT_OK marks that a group was chosen.
                Intent intent = new Intent();
                intent.putExtra("ID", group.getAcgId());
                intent.putExtra("Name", group.getTitle());
                _activity.setResult(Activity.RESULT_OK, intent);
                // Finishing right after setResult delivers the result and returns to the caller.
                _activity.finish();


            }
        });
        Log.e("Name: ", group.getTitle());

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                PopupMenu popupMenu = new PopupMenu(context, holder.imgMore);
                popupMenu.inflate(R.menu.group_menu);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        switch (menuItem.getItemId()){
                            case R.id.edit:
                                // Editing needs a logged-in session; otherwise nothing happens.
                                if (sessionManager.isLoggedIn()) {
                                    _activity.updateGroup(group.getAcgId());
                                }
                                break;

                            case R.id.reg_myfrnd:
                                sessionManager.isLoggedIn();
                                break;

                            case R.id.register:
                                  ((Home)context).FragmentTransaction(new memberRegister());
                                break;
                        }

                        return false;
                    }
                });

                popupMenu.show();


            }
        });
    }


    @Override
    public int getItemCount() {
        // Reflects the current filter, not the full list.
        return itemListFilter.size();
    }



}
