/*
 * Lets the user choose tags through three grids: a chosen list, a popular list and a custom list.
 * Clicking a tag moves it from one list to another. Each ArrayAdapter wraps its list directly, so
 * onItemClick edits the list and then calls notifyDataSetChanged on the affected adapters.
 * tagsFromPop records which chosen tags came from the popular grid, so that removing them returns
 * them there. onCreate must find the grids before the adapters are attached.
 */
package com.brivaro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.brivaro.Listeners.ActivityBack;
import com.brivaro.R;
import com.brivaro.Tools.Ts;
import com.brivaro.global.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddTagActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private GridView chosenTag_gv;
    private GridView popularTag_gv;
    private GridView customTag_gv;
    private List<String> chosenTagTitle;
    private List<String> popularTagTitle;
    private List<String> customTagTitle;
    private ArrayAdapter<String> chosenAdapter;
    private ArrayAdapter<String> popAdapter;
    private ArrayAdapter<String> customAdapter;
    /**
     * Holds the tags moved from the popular grid into the chosen list. A removed chosen tag goes
     * back to popular only if its text is found here; otherwise it goes to custom.
     */
    private List<String> tagsFromPop = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        ActivityBack.getInstance(this);
        setView();
        setData();
        setAdapter();
        setListener();
    }

    private void setListener() {
        chosenTag_gv.setOnItemClickListener(this);
        popularTag_gv.setOnItemClickListener(this);
        customTag_gv.setOnItemClickListener(this);
    }

    private void setData() {
        // Index 0 of the chosen list is a fixed hint entry, not a tag. onItemClick never removes
        // it and counts it in the size limit.
        chosenTagTitle = new ArrayList<>();
        chosenTagTitle.add("可添加5个");
        String[] popTag = {"灾害", "贫困", "残疾救助", "关爱动物", "公益教育", "公益文化", "公益环境", "福利事业", "留守儿童", "火灾"};
        popularTagTitle = new ArrayList<>();
        popularTagTitle.addAll(Arrays.asList(popTag));
        String[] customTag = {"灾害", "贫困", "残疾救助", "关爱动物", "公益教育", "公益文化", "公益环境", "福利事业", "留守儿童", "火灾"};
        customTagTitle = new ArrayList<>();
        customTagTitle.addAll(Arrays.asList(customTag));
    }

    private void setAdapter() {
        chosenAdapter = new ArrayAdapter<>(AddTagActivity.this, R.layout.item4gridview_add_tag_activity, chosenTagTitle);
        chosenTag_gv.setAdapter(chosenAdapter);
        popAdapter = new ArrayAdapter<>(AddTagActivity.this,R.layout.item4gridview_add_tag_activity,popularTagTitle);
        popularTag_gv.setAdapter(popAdapter);
        customAdapter = new ArrayAdapter<>(AddTagActivity.this,R.layout.item4gridview_add_tag_activity,customTagTitle);
        customTag_gv.setAdapter(customAdapter);
    }

    private void setView() {
        chosenTag_gv = (GridView) findViewById(R.id.gridview_addtagactivity);
        popularTag_gv = (GridView) findViewById(R.id.populartaggridview_addtagactivity);
        customTag_gv = (GridView) findViewById(R.id.customtaggridview_addtagactivity);
    }

    /**
     * The parent grid's id decides the action. Removing a chosen tag returns it to its source
     * grid. Picking a popular or custom tag moves it into the chosen list, but only while the
     * chosen list holds at most 5 entries (the hint plus 4 tags). With 5 tags already chosen, the
     * size is 6, so the click only shows the limit toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gridview_addtagactivity:
                if(position!=0) {
                    String removedStr = chosenTagTitle.remove(position);
                    Boolean fromPop = false;
                    for (int i = 0; i < tagsFromPop.size(); i++) {
                        String strInPop = tagsFromPop.get(i);
                        // Matching is by text. Both initial lists hold the same strings, so if the
                        // same text was picked from both grids, the first removal sends it to
                        // popular and the second sends it to custom.
                        if (strInPop.equals(removedStr)) {
                            fromPop = true;
                            break;
                        }
                    }
                    if (fromPop) {
                        popularTagTitle.add(removedStr);
                        chosenAdapter.notifyDataSetChanged();
                        popAdapter.notifyDataSetChanged();
                        // Removes one recorded copy, so that a later identical text picked from
                        // the custom grid is not sent back to popular.
                        tagsFromPop.remove(removedStr);
                    } else {
                        customTagTitle.add(removedStr);
                        chosenAdapter.notifyDataSetChanged();
                        customAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.populartaggridview_addtagactivity:
                if(chosenTagTitle.size()<=5) {
                    String str = popularTagTitle.remove(position);
                    chosenTagTitle.add(str);
                    tagsFromPop.add(str);  //记录popularTag中重新添加的Str
                    chosenAdapter.notifyDataSetChanged();
                    popAdapter.notifyDataSetChanged();
                }else {
                    Ts.shortToast(this,"最多可以添加5个标签");
                }
                break;
            case R.id.customtaggridview_addtagactivity:
                if(chosenTagTitle.size()<=5) {
                    chosenTagTitle.add(customTagTitle.remove(position));
                    chosenAdapter.notifyDataSetChanged();
                    customAdapter.notifyDataSetChanged();
                }else {
                    Ts.shortToast(this,"最多可以添加5个标签");
                }
                break;
        }
    }
}
