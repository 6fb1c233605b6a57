/*
 * Lists Model_List_Values names in a RecyclerView for a picker screen. Tapping a row returns that
 * item's ID, name and second extra value to the caller as an OK result, then closes the given
 * activity. Each row also shows an offline icon unless the global appClass.isOfflineDownload flag
 * is set. The flag is read at bind time, so rows already bound keep their icon state until they
 * are rebound.
 */
package telvenor.com.ysgagent.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.model.Model_List_Values;

public class AdapterStateCity extends RecyclerView.Adapter<AdapterStateCity.MyViewHolder> {

    public AlertDialog alertDialog;
    public Context context;
    public List<Model_List_Values> itemList;
    /**
     * This must be the activity that was started for a result, since the click handler sets its
     * result and finishes it.
     */
    public Activity mActivity;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_list_itme, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Model_List_Values item = itemList.get(position);

        // For example, with isOfflineDownload false the icon stays VISIBLE; with true it becomes
        // GONE and takes no layout space.
        int isOffline = View.VISIBLE;
        if(appClass.isOfflineDownload){
            isOffline = View.GONE;
        }

        holder.imgOffline.setVisibility(isOffline);
        holder.tvTitle.setText(item.getName());

        holder.MenuLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // A receiving activity must read these exact keys: ID, Name, and tow, which
                // carries getE_two().
                intent.putExtra("ID",item.getID());
                intent.putExtra("Name",item.getName());
                intent.putExtra("tow",item.getE_two());
                // The result is set before finish() so the caller receives it when this activity
                // closes.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });


    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One fixed view type, so every row uses the c_list_itme holder.
        return R.layout.c_list_itme;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ImageView imgOffline;

        public RelativeLayout MenuLay;

        public MyViewHolder(View view) {
            super(view);
            imgOffline    = view.findViewById(R.id.imgOffline);
            tvTitle    = view.findViewById(R.id.ItmeText);

            MenuLay    = view.findViewById(R.id.MenuLay);

        }

    }


    public AdapterStateCity(Context con, List<Model_List_Values> IL, Activity mContext) {
        this.context                =   con;
        this.itemList               =   IL;
        this.mActivity              =   mContext;


    }


}
