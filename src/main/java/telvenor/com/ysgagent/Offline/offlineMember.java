/*
 * Shows the registrations for the Pending tab in a vertical RecyclerView. On the first
 * onCreateView the layout is inflated. intiView then reads every row from SqlHelper.getReg() and
 * hands the rows to AdapterOfflineMember with the flag "p".
 */
package telvenor.com.ysgagent.Offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.R;

public class offlineMember extends Fragment {

    public View view;
    public SqlHelper sqlHelper;
    public RecyclerView R_View;
    public int pageNumber = 0;
    public AdapterOfflineMember _adapter;
    public FloatingActionButton floatingActionButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.f_offline_member, container, false);
            intiView();
        }

        return view;
    }

    /**
     * The rows are read only here, and onCreateView calls this only on first inflation, so rows
     * saved later appear only if the adapter or a new fragment reloads them.
     */
    public void intiView(){
        sqlHelper = new SqlHelper(getActivity());
        R_View = view.findViewById(R.id.R_View);
        R_View.setLayoutManager(new LinearLayoutManager(getActivity()));
        _adapter = new AdapterOfflineMember(getActivity(), sqlHelper.getReg(),"p");
        R_View.setAdapter(_adapter);
    }
}
