package telvenor.com.ysgagent.Offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.R;

/**
 * The "Completed" tab, which lists the registrations that have a member id
 * (SqlHelper.getRegMember()), read-only.
 */
public class offlineMemberCompleted extends Fragment {

    public View view;
    public SqlHelper sqlHelper;
    public RecyclerView R_View;
    public AdapterOfflineMember _adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.f_offline_member, container, false);
            intiView();
        }

        return view;
    }

    public void intiView(){
        sqlHelper = new SqlHelper(getActivity());
        R_View = (RecyclerView)view.findViewById(R.id.R_View);
        R_View.setLayoutManager(new LinearLayoutManager(getActivity()));
        _adapter = new AdapterOfflineMember(getActivity(), sqlHelper.getRegMember(),"c");
        R_View.setAdapter(_adapter);
    }
}
