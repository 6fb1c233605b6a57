package telvenor.com.ysgagent.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.adapter.Adapter_ListItem;

/**
 * Lists appClass.rows_item under the caller's "title"; a tapped row is returned (ID, Name,
 * e_one, tow) by Adapter_ListItem.
 */
public class Select_Record extends AppCompatActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        listView = new ListView(this);
        listView.setAdapter(new Adapter_ListItem(this, appClass.rows_item, this));
        setContentView(listView);
    }
}
