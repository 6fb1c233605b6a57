/*
 * Displays member records in a RecyclerView and forwards a tapped member's account id to a Verify
 * activity. Each row inflates c_member_verify and shows the first and last name joined by a space,
 * the account id in the phone slot, and a photo loaded by Glide. The constructor points itemList
 * and itemListFilter at the same caller list, but binding and counting read only itemListFilter.
 * Reassigning that field therefore changes what is shown while itemList keeps the full set.
 */
package telvenor.com.ysgagent.adapter;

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

import telvenor.com.ysgagent.Model.ModelMember;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Verify;

public class AdapterMember  extends RecyclerView.Adapter<AdapterMember.MyViewHolder> {

    public AlertDialog alertDialog;
    public Context context;
    public List<ModelMember> itemList;
    public List<ModelMember> itemListFilter;
    public SessionManager sessionManager;
    /**
     * The field has the same name as its type, so Verify.callVerify below resolves to this
     * instance and not to a static call.
     */
    public Verify Verify;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_member_verify, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ModelMember item = itemListFilter.get(position);
        // For example, "Ana" and "Ruiz" show as "Ana Ruiz"; a null part prints as the text null.
        holder.textName.setText(item.getFirstName()+" "+item.getLastName());
        holder.textPhone.setText(item.getAccountId());
        // The load is asynchronous and no error drawable is set here.
        Glide.with(context).load(item.getPhoto()).into(holder.imgThumb);
        holder.MenuLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The account id comes from the item captured at bind time, so the call stays tied
               // to the member this row showed.
               Verify.callVerify(item.getAccountId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, which is the same list binding reads, so positions and size
        // stay consistent.
        return itemListFilter.size();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.c_member_verify;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textName,textPhone;
        public ImageView imgThumb;

        public RelativeLayout MenuLay;

        public MyViewHolder(View view) {
            super(view);
            textName    = view.findViewById(R.id.textName);
            textPhone    = view.findViewById(R.id.textPhone);
            imgThumb  = view.findViewById(R.id.imgThumb);

            MenuLay    = view.findViewById(R.id.MenuLay);

        }

    }

    public AdapterMember(Context con, List<ModelMember> IL, Verify verify) {
        this.context   = con;
        this.itemList       =   IL;
        // Both fields refer to the same list object until one of them is reassigned.
        this.itemListFilter =   IL;

        this.Verify     = verify;

        // A new SessionManager is built for each adapter from the given context.
        sessionManager =   new SessionManager(this.context);

    }


}
