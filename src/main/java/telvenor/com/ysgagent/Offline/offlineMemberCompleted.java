package telvenor.com.ysgagent.Offline;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.R;

/**
 * The "Completed" tab: the Pending tab's screen over the registrations that have a member id
 * (SqlHelper.getRegMember()), read-only.
 */
public class offlineMemberCompleted extends offlineMember {

    @Override
    public void intiView(){
        sqlHelper = new SqlHelper(getActivity());
        R_View = (RecyclerView)view.findViewById(R.id.R_View);
        R_View.setLayoutManager(new LinearLayoutManager(getActivity()));
        _adapter = new AdapterOfflineMember(getActivity(), sqlHelper.getRegMember(),"c");
        R_View.setAdapter(_adapter);
    }
}
