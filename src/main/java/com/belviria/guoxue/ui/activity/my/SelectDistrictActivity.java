/*
 * Lets the user choose a province, a city and a district in three steps from a JSON list in
 * assets, then submits the joined choice to the server. One string list backs a single
 * RecyclerView adapter and is refilled by getProvince, getCity and getDistrict. The selected
 * states of the city and district header views record which level the list is showing. Tapping a
 * province row loads its cities and tapping a city row loads its districts; tapping a district row
 * sends "province,city,district" through changeDistrict, which closes the screen on onNext.
 * Tapping the province or city header steps back to that level.
 */
package com.belviria.guoxue.ui.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.DistrictBean;
import com.belviria.guoxue.ui.view.DividerItemDecoration;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.util.EncodingUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;
import widget.T;

public class SelectDistrictActivity extends BaseActivity {

    Gson gson = new Gson();
    /**
     * Every parsed province with its nested cities.
     */
    List<DistrictBean> listAll;  //所有数据
    /**
     * Cities of the chosen province; row positions at the city level index into this list.
     */
    List<DistrictBean.cityBean> cityList;     //所有城市
    /**
     * Names currently shown, refilled in place for each level.
     */
    List<String> list;            //相对应的地区
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    CommonRecyclerAdapter<String> adapter;
    @Bind(R.id.province)
    TextView province;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.district)
    TextView district;

    /**
     * 1000 means no choice yet; no row matches it while a level has fewer than 1001 rows, so none
     * is highlighted.
     */
    int provincePosi = 1000;   //默认不存在
    int cityPosi = 1000;  //默认不存在
    /**
     * Index of the chosen province, reused to reload its cities when the city header is tapped.
     */
    int lingShiPosition;

    /**
     * The context is cast to Activity, so it must be one.
     */
    public static void startSelectDistrictActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelectDistrictActivity.class);
        ActivityCompat.startActivity((Activity) context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_district);
        list = new ArrayList<>();
        cityList = new ArrayList<>();
        listAll = new ArrayList<>();
        initControl();
    }

    private void initControl() {
        String txt = getFromAssets("district.txt");
        // The asset text is parsed as an array of DistrictBean and copied into listAll.
        DistrictBean[] json = gson.fromJson(txt, DistrictBean[].class);
        listAll.addAll(Arrays.asList(json));
        province.setText("请选择");
        adapter = new CommonRecyclerAdapter<String>(list, this, R.layout.district_city) {
            @Override
            public void convert(RecyclerViewHolder holder, String s, int position) {
                holder.setText(R.id.item_name, s);
                //判断是否默认选择
                if ((cityPosi == position && city.isSelected() && !district.isSelected())
                        || (provincePosi == position && !city.isSelected())) {
                    holder.setSelect(R.id.item_name, true);
                } else {
                    holder.setSelect(R.id.item_name, false);
                }

                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        // The level is read from the header states: city unselected means
                        // provinces, city selected alone means cities, both selected means
                        // districts.
                        if (city.isSelected()) { //判断是城市还是区县
                            if (district.isSelected()) {//确定区县上传
                                // The chosen district is sent first; the label changes while the
                                // request runs.
                                changeDistrict(province.getText() + "," + city.getText() + "," + SelectDistrictActivity.this.list.get(position));
                                district.setText(SelectDistrictActivity.this.list.get(position));
                            } else {
                                //确定城市,并显示区县
                                city.setText(SelectDistrictActivity.this.list.get(position));
                                district.setSelected(true);
                                district.setVisibility(View.VISIBLE);
                                cityPosi = position;
                                district.setText("请选择");
                                // position is a city row index, which getDistrict looks up in
                                // cityList.
                                getDistrict(position);
                            }
                        } else {
                            //确定省份,并显示地区
                            province.setText(SelectDistrictActivity.this.list.get(position));
                            city.setSelected(true);
                            city.setVisibility(View.VISIBLE);
                            provincePosi = position;
                            lingShiPosition = position;
                            city.setText("请选择");
                            // Both position fields are set before getCity refills the list, so the
                            // next convert calls see the new level.
                            getCity(position);
                        }
                    }
                });
            }
        };


        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager); //设置布局
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1)); //设置分割线
        recyclerView.setAdapter(adapter);
        getProvince();
    }

    /*获取所有省份*/
    public void getProvince() {
        // Refills list with every province name.
        int size = listAll.size();
        list.clear();
        for (int i = 0; i < size; i++) {
            list.add(listAll.get(i).getName());
        }
        adapter.notifyDataSetChanged();
    }

    /*获取指定城市*/
    public void getCity(int position) {
        cityList.clear();
        // Copies the province's cities into cityList, then their names into list.
        cityList.addAll(listAll.get(position).getCity());
        int size = cityList.size();
        list.clear();
        for (int i = 0; i < size; i++) {
            list.add(cityList.get(i).getName());
        }
        adapter.notifyDataSetChanged();
    }

    /*获取指定区县*/
    public void getDistrict(int position) {
        // Shows the area names of the city at position in cityList.
        List<String> districtList = cityList.get(position).getArea();
        list.clear();
        list.addAll(districtList);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.my_back, R.id.province, R.id.city, R.id.district})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
            // Back to provinces: clears both header states and hides the city and district
            // headers. cityPosi is reset, while provincePosi is kept, so the previous province
            // stays highlighted.
            case R.id.province:
                city.setSelected(false);
                district.setSelected(false);
                province.setText("请选择");
                cityPosi = 1000;
                getProvince();
                district.setVisibility(View.GONE);
                city.setVisibility(View.GONE);
                break;
            // Back to the cities of lingShiPosition with cityPosi kept; a tap on the district
            // header matches no case and does nothing.
            case R.id.city:
                district.setSelected(false);
                city.setText("请选择");
                getCity(lingShiPosition);
                district.setVisibility(View.GONE);
                break;
        }
    }

    // Assets中文本文件读取函数
    public String getFromAssets(String fileName) {
        String result = "";
        InputStream in = null;
        try {
            in = getResources().getAssets().open(fileName);
            // available() is taken as the whole file length and read in a single call; if opening
            // or reading fails, the exception is printed and "" is returned.
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            result = EncodingUtils.getString(buffer, "encoding");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Sends the stored uid and the joined string. On error a toast appears and the district label
     * goes back to the prompt while the list still shows districts, so the user can choose again.
     * On onNext the server message is shown and the screen finishes without checking the code.
     */
    public void changeDistrict(String distric) {
        APIService.createMyService(this)
                .changeDistrict(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(), distric)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<String>>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        T.showShort(SelectDistrictActivity.this, "提交失败，请重新选择");
                        district.setText("请选择");
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        super.onNext(stringHttpResult);
                        T.showShort(SelectDistrictActivity.this, stringHttpResult.getMessage());
                        finish();
                    }
                });
    }


}
