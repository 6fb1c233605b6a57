/*
 * RecyclerView adapter that shows groups by title and code, narrows them with a text filter, and
 * gives each row a popup menu. The filter switches itemListFilter between the full itemList and a
 * newly built filtered list, and every count and bind reads itemListFilter. Menu actions call back
 * into the groupList passed in, or, for registration, into the hosting Home activity.
 */
package telvenor.com.ysgagent.activity.offlineDownload.groups;

import android.app.AlertDialog;
import android.content.Context;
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

public class Adapter_group extends RecyclerView.Adapter<Adapter_group.MyViewHolder> implements Filterable {

    public Context context;
    public AlertDialog alertDialog;
    public List<modelGroup> itemList;
    /**
     * These are the rows actually displayed. The field starts as the same list as itemList and is
     * replaced by the filter, while itemList keeps the unfiltered source.
     */
    public List<modelGroup> itemListFilter;
    public groupList groupList;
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

    public Adapter_group(Context context, List<modelGroup> itemList, groupList groupList) {
        this.context = context;
        this.itemList = itemList;
        this.itemListFilter = itemList;
        this.groupList = groupList;
        sessionManager = new SessionManager(context);

    }

    @Override
    public Filter getFilter() {
        // Each call makes a new Filter. Android runs performFiltering on a worker thread and
        // publishResults on the UI thread, and the UI thread then refreshes the list.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    itemListFilter = itemList;
                } else {
                    List<modelGroup> filteredList = new ArrayList<>();
                    for (modelGroup row : itemList) {


                        // The title match ignores case but the code match does not. For example,
                        // the query "ab" matches the title "Abc Group" because "abc group"
                        // contains "ab", yet it does not match the code "AB1".
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getAcgCode().contains(charString)) {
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
                    // itemListFilter was already set in performFiltering. When the result is
                    // empty, get(0) throws and is caught, so notifyDataSetChanged still runs and
                    // no rows are shown.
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
        // A single layout id serves as the view type, and onCreateViewHolder inflates that same
        // layout whatever type it receives.
        return R.layout.c_group_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.c_group_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position indexes the filtered list, which matches what getItemCount reports.
        final modelGroup group = itemListFilter.get(position);

        holder.tvTitle.setText(group.getTitle());
        holder.tvAcgCode.setText(group.getAcgCode());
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
                                // Editing requires a logged-in session; without one the tap does
                                // nothing.
                                if (sessionManager.isLoggedIn()) {
                                    groupList.updateGroup(group.getAcgId());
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
        // Counts the displayed rows, so the number changes with the filter.
        return itemListFilter.size();
    }



}
