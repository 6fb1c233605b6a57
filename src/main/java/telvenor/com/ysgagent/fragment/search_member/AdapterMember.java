/*
 * Shows member records as RecyclerView rows, each with full name, account ID, email, status text
 * and a Glide-loaded thumbnail. The adapter reads the list it was handed, so the owning memberList
 * fragment changes that same list and then calls the notify methods. A tap on a row's menu area
 * hands that row's record back to the fragment through showOptionMenu.
 */
package telvenor.com.ysgagent.fragment.search_member;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import telvenor.com.ysgagent.R;

public class AdapterMember extends RecyclerView.Adapter<AdapterMember.MyViewHolder> {

    public Context context;
    public memberList memberSearch;
    public List<model_member> itemList;
    public AlertDialog alertDialog;

    /**
     * itemList is held by reference, so rows change only when the owner edits this list and
     * notifies the adapter. memberSearch receives the menu taps.
     */
    public AdapterMember(Context context, List<model_member> itemList,memberList memberSearch) {
        this.context = context;
        this.itemList = itemList;
        this.memberSearch = memberSearch;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Every position reports the same view type, and onCreateViewHolder inflates c_member_list
     * whatever viewType it is given.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.c_list_itme;
    }

    @Override
    public AdapterMember.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.c_member_list, parent, false);
        return new AdapterMember.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView TextEmail,textAccountId,textName,textStatus;
        public RelativeLayout MenuLay;
        public ImageView imgThumb;
        public MyViewHolder(final View view) {
            super(view);
            imgThumb = view.findViewById(R.id.imgThumb);
            TextEmail = view.findViewById(R.id.TextEmail);
            textAccountId = view.findViewById(R.id.textAccountId);
            textName = view.findViewById(R.id.textName);
            textStatus = view.findViewById(R.id.textStatus);
            MenuLay = view.findViewById(R.id.MenuLay);
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
         // item is final so the click listener below can capture it; a recycled holder gets a new
         // listener on each bind, so a tap sends the record shown now.
         final model_member item = itemList.get(position);
         holder.textName.setText(item.getFirstName() + " " + item.getLastName());
         holder.textAccountId.setText("Account ID: " + item.getAccountId());
         holder.TextEmail.setText(item.getEmail());
         holder.textStatus.setText("Status: " + item.getAccountStatusTitle());

         holder.MenuLay.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 memberSearch.showOptionMenu(item);
             }
         });

        // If the thumbnail cannot be loaded, Glide shows the ic_profile_dummy drawable instead.
        Glide.with(context).load(item.getPhotoThumbFileName())
                .error(R.drawable.ic_profile_dummy)
                .into(holder.imgThumb);

    }

}
