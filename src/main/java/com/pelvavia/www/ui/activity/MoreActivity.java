/*
 * Lets the user view and change three profile fields (profession, education and area), each picked
 * from a wheel dialog. initData first fills the three labels from intent extras, then asks the
 * presenter for stored values; those arrive in setMoreInfo and overwrite the labels. Each row
 * click builds a fresh dialog. The profession and area dialogs link two wheels through onChanged,
 * which reads the type field to refill the second wheel from mJobsMap or mAreaMap. Confirming
 * writes the choice into the label and sends it to the presenter, whose reply text setData shows.
 */
package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.MoreContract;
import com.pelvavia.www.model.bean.AreaBean;
import com.pelvavia.www.model.bean.MoreInfoBean;
import com.pelvavia.www.presenter.MorePresenter;
import com.pelvavia.www.wheel.OnWheelChangedListener;
import com.pelvavia.www.wheel.WheelView;
import com.pelvavia.www.wheel.wheeladapter.ArrayWheelAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends BaseMvpActivity<MorePresenter> implements MoreContract.IView, OnWheelChangedListener {


    private TextView mTvPro;
    private TextView mTvEdu;
    private TextView mTvArea;
    private AlertDialog mAlertDialog;
    private Window mWindow;
    private WheelView mWheelView1;
    private WheelView mWheelView2;
    /**
     * Job titles grouped by category, where row i belongs to name[i]; both arrays must keep the
     * same length and order, or initPro and the confirm handler will pair the wrong lists.
     */
    private String[][] pro = {{"销售", "市场", "人力资源", "行政", "公关", "客服", "采购"},
            {"开发工程师", "测试工程师", "ui设计师", "产品经理"},
            {"编辑策划", "记者", "媒体"},
            {"咨询", "投行", "保险", "财务", "风险管理"},
            {"学生", "博士", "教师"},
            {"导游", "快递", "美容美发", "家政", "婚庆", "运动健身"},
            {"其他"}
    };
    /**
     * Category labels shown on the first wheel of the profession dialog.
     */
    private String[] name = {"通用岗位", "IT互联网", "文化传媒", "金融", "教育", "服务", "其他",};
    private String[] edus = {"小学", "初中", "高中/中专", "大学专科（大专）", "大学本科",
            "研究生", "硕士", "博士"};
    private String[] mProvinces;
    private String[] mCities;
    /**
     * Maps a category label to its job titles; initPro puts the same seven keys again on every
     * profession dialog, so the map never grows.
     */
    protected Map<String, String[]> mJobsMap = new HashMap<>();
    /**
     * Maps a province name to its city names, built by initArea; if the asset repeats a province
     * name, the later entry replaces the earlier one.
     */
    protected Map<String, String[]> mAreaMap = new HashMap<>();
    /**
     * Tells onChanged which dialog owns the two wheels: 1 for profession, 3 for area. Any value
     * other than 1 takes the area path.
     */
    private int type = 1;
    private static final String TAG = "MoreActivity";

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        TextView tv_title= findViewById(R.id.toolbar_title);
        tv_title.setText("更多");
        String pro = getIntent().getStringExtra("pro");
        String edu = getIntent().getStringExtra("edu");
        String area = getIntent().getStringExtra("area");
        mTvPro = findViewById(R.id.tv);
        mTvEdu = findViewById(R.id.tv1);
        mTvArea = findViewById(R.id.tv2);
        mTvPro.setText(pro);
        mTvEdu.setText(edu);
        mTvArea.setText(area);
        // All three rows and the back button are routed to onClick below.
        setOnClick(new int[]{R.id.rl, R.id.rl1, R.id.rl_diqu, R.id.toolbar_back});
        // Runs after the labels are set from the extras, so the presenter's values replace them
        // when setMoreInfo is called.
        basePresenter.getMoreInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A new dialog and window are made on every click, the back button included; the button
        // handlers below close over the current mAlertDialog.
        mAlertDialog = new AlertDialog.Builder(this, R.style.alert_dialog).create();
        mWindow = mAlertDialog.getWindow();
        switch (v.getId()) {
            case R.id.rl:
                // The job map is filled and type set before the dialog shows, so the first
                // onChanged call can already look up categories.
                initPro();
                type = 1;
                mAlertDialog.show();
                // The layout goes into the window after show(), and the wheels are then looked up
                // from that window, so these calls must keep this order.
                mWindow.setContentView(R.layout.dialog_wheel1);
                mWheelView1 = mWindow.findViewById(R.id.wheel);
                mWheelView2 = mWindow.findViewById(R.id.wheel1);
                mWheelView1.addChangingListener(this);
                mWheelView1.setVisibleItems(3);
                mWheelView1.setViewAdapter(new ArrayWheelAdapter(MoreActivity.this, name));
                mWheelView2.addChangingListener(this);
                // Starts with pro[0] because the first wheel starts on the first category;
                // onChanged replaces this list when the first wheel moves.
                mWheelView2.setViewAdapter(new ArrayWheelAdapter(MoreActivity.this, pro[0]));
                mWheelView2.setVisibleItems(3);
                // tv only dismisses and acts as cancel; tv1 below confirms.
                mWindow.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                });
                mWindow.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        // The pair of wheel indices picks one cell, e.g. category 1 and item 2
                        // give pro[1][2] ("ui设计师"), and that value goes both to the label and to
                        // the presenter.
                        mTvPro.setText(pro[mWheelView1.getCurrentItem()][mWheelView2.getCurrentItem()]);
                        //传递岗位信息
                        basePresenter.more("savepro",pro[mWheelView1.getCurrentItem()][mWheelView2.getCurrentItem()],"pro");
                    }
                });
                break;
            case R.id.rl1:
                mAlertDialog.show();
                // A single-wheel dialog with no change listener, so type is left as it was.
                mWindow.setContentView(R.layout.dialog_wheel2);
                final WheelView wheelView = mWindow.findViewById(R.id.wheel);
                wheelView.setViewAdapter(new ArrayWheelAdapter(MoreActivity.this, edus));
                wheelView.setVisibleItems(3);
                mWindow.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                });
                mWindow.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        // The wheel index selects directly from edus, e.g. index 4 gives "大学本科".
                        mTvEdu.setText(edus[wheelView.getCurrentItem()]);
                        basePresenter.more("saveedu",edus[wheelView.getCurrentItem()],"edu");

                    }
                });
                break;

            case R.id.rl_diqu:
                // city.txt is read and parsed again each time the area dialog opens.
                initArea();
                type = 3;
                mAlertDialog.show();
                mWindow.setContentView(R.layout.dialog_wheel1);
                mWheelView1 = mWindow.findViewById(R.id.wheel);
                mWheelView2 = mWindow.findViewById(R.id.wheel1);
                mWheelView1.addChangingListener(this);
                mWheelView1.setVisibleItems(3);

                mWheelView1.setViewAdapter(new ArrayWheelAdapter(MoreActivity.this, mProvinces));
                mWheelView2.addChangingListener(this);
                // mCities holds the first province's cities, matching the first wheel's starting
                // position.
                mWheelView2.setViewAdapter(new ArrayWheelAdapter(MoreActivity.this, mCities));
                mWheelView2.setVisibleItems(3);
                mWindow.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                });
                mWindow.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        // The city is read through mAreaMap for the selected province rather than
                        // from mCities, so it matches the list updateArea installed; the label
                        // becomes the province, a space and the city.
                        mTvArea.setText(mProvinces[mWheelView1.getCurrentItem()] + " " + mAreaMap.get(mProvinces[mWheelView1.getCurrentItem()])[mWheelView2.getCurrentItem()]);
                        basePresenter.more("savearea",mProvinces[mWheelView1.getCurrentItem()] + " " + mAreaMap.get(mProvinces[mWheelView1.getCurrentItem()])[mWheelView2.getCurrentItem()],"area");

                    }
                });

                break;

            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * Parses city.txt as a JSON list of AreaBean and stores every province name in mProvinces in
     * file order. It maps each name to its children's names in mAreaMap and keeps the first
     * province's children in mCities as the second wheel's first list.
     */
    private void initArea() {
        String data = getFromAssets("city.txt");

        Type type = new TypeToken<List<AreaBean>>() {
        }.getType();
        List<AreaBean> list = new Gson().fromJson(data, type);
        List<AreaBean.ChildrenBean> children = list.get(0).getChildren();
        mCities = new String[children.size()];
        for (int i = 0; i < children.size(); i++) {
            mCities[i] = children.get(i).getName();
        }
        mProvinces = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AreaBean bean = list.get(i);
            mProvinces[i] = bean.getName();
            List<AreaBean.ChildrenBean> childrenBeen = list.get(i).getChildren();
            String[] areas = new String[childrenBeen.size()];
            for (int j = 0; j < childrenBeen.size(); j++) {
                areas[j] = childrenBeen.get(j).getName();
            }
            mAreaMap.put(list.get(i).getName(), areas);
        }
    }

    /**
     * Pairs name[i] with pro[i] for i from 0 to 6; the loop is bounded by name.length, so pro
     * needs at least that many rows.
     */
    private void initPro() {
        for (int i = 0; i < name.length; i++) {
            Log.d(TAG, "initPro: " + pro[i]);
            mJobsMap.put(name[i], pro[i]);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mWheelView1) {
            if (type == 1) {
                updateJobs();
            } else {

                updateArea();
            }
        } else if (wheel == mWheelView2) {
        }
    }

    /**
     * Reads the province at the first wheel's position and swaps the second wheel's list to that
     * province's cities. If the province is not in the map, it falls back to a single empty entry.
     */
    private void updateArea() {
        int pCurrent = mWheelView1.getCurrentItem();
        String area = mProvinces[pCurrent];
        String areas[] = mAreaMap.get(area);
        if (areas == null) {
            areas = new String[]{""};
        }
        mWheelView2.setViewAdapter(new ArrayWheelAdapter(this, areas));
        // Resets to 0 because the previous index may be past the end of the new, shorter list.
        mWheelView2.setCurrentItem(0);
    }

    /**
     * Same pattern as updateArea, but for job categories: the category at the first wheel's
     * position selects its titles from mJobsMap, with a single empty entry as fallback.
     */
    private void updateJobs() {


        int pCurrent = mWheelView1.getCurrentItem();
        String category = name[pCurrent];
        String[] jobs = mJobsMap.get(category);
        if (jobs == null) {
            jobs = new String[]{""};
        }

        mWheelView2.setViewAdapter(new ArrayWheelAdapter(this, jobs));
        mWheelView2.setCurrentItem(0);
    }

    /**
     * Reads the asset as UTF-8 and joins its lines without separators, then closes it; any failure
     * prints the trace and returns an empty string.
     */
    public String getFromAssets(String fileName) {
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(getResources().getAssets().open(fileName), "UTF-8"))) {
            String line = "";
            String result = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void setData(String result) {
        showTipMsg(result);

    }

    @Override
    public void setMoreInfo(MoreInfoBean moreInfoBean) {

        mTvPro.setText(moreInfoBean.getPro());
        mTvEdu.setText(moreInfoBean.getEdu());
        mTvArea.setText(moreInfoBean.getArea());


    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_more;
    }
}
