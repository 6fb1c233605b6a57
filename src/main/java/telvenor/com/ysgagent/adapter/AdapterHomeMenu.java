/*
 * Supplies a RecyclerView with one card per Model_Menu entry. Each row inflates the activity_home
 * layout, shows the entry's title, loads its file name through Glide into an icon view with a
 * profile drawable on failure, and attaches the adapter's zoom animation to the card. The
 * constructor keeps the caller's list reference and loads that animation once, so every bound row
 * is handed the same Animation instance.
 */
package telvenor.com.ysgagent.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.model.Model_Menu;

public class AdapterHomeMenu extends RecyclerView.Adapter<AdapterHomeMenu.MyViewHolder> {

    public Context context;
    public List<Model_Menu> menuList;
    public AlertDialog alertDialog;
    public String menuType;
    public final Animation zoom;
    public SessionManager sess;


    @Override
    public int getItemViewType(int position) {
        // Every position reports the same layout id as its view type, so all holders share one
        // pool and onCreateViewHolder ignores viewType.
        return R.layout.activity_home;    }

    @Override
    public int getItemCount() {
        // The size is read from the caller's list on each call, so changes to that list take
        // effect after a notify call.
        return menuList.size();
    }

    @Override
    public AdapterHomeMenu.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(
                parent.getContext()).inflate(
                R.layout.activity_home,
                parent,
                false);
        return new AdapterHomeMenu.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle;
        public ImageView imgIcon;
        public CardView CartMenu;

        public MyViewHolder(View view) {
            super(view);
            textTitle = view.findViewById(R.id.textTitle);
        }
    }


    public AdapterHomeMenu(Context context, List<Model_Menu> horizontalList, String mType) {
        this.context = context;
        this.menuList = horizontalList;
        this.menuType = mType;
        sess = new SessionManager(context);
        // Loaded once per adapter rather than per row; onBindViewHolder passes this single object
        // to each card.
        zoom = AnimationUtils.loadAnimation(context, R.anim.zoom);
    }

    @Override
    public void onBindViewHolder(AdapterHomeMenu.MyViewHolder holder, final int position) {
        // position indexes menuList directly, so it must stay below getItemCount().
        final Model_Menu model = menuList.get(position);
        holder.textTitle.setText(model.getTitle());

        // Glide loads asynchronously and shows ic_profile if the file name cannot be loaded.
        Glide.with(context)
                .load(model.getFileName())
                .error(R.drawable.ic_profile)
                .into(holder.imgIcon);

        holder.CartMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Because the same Animation object is set on many cards, they share its timing state.
        holder.CartMenu.setAnimation(zoom);

    }

}
