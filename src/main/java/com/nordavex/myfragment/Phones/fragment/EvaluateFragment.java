/*
 * Shows the ratings of the product whose id the hosting PhoneThirdActivity holds in pid. Once the
 * activity exists, it binds the rating container and the empty-state label. It then requests the
 * product details as a raw string, parses them with Gson and fills the container with one inflated
 * row per rating. A nonzero code toasts the server message and a non-200 status toasts a generic
 * error. Parse errors, empty bodies and network failures leave the screen unchanged.
 */
package com.nordavex.myfragment.Phones.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.Phones.Api.ProductApi;
import com.nordavex.myfragment.Phones.activity.PhoneThirdActivity;
import com.nordavex.myfragment.Phones.bean.ProduBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Phones评价fragment: 产品的用户评分和评价 (Product/view.json 的 grade).
 */
public class EvaluateFragment extends BaseFragment {
    private View view;
    private LinearLayout ll_grade;
    private TextView tv_no_grade;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused whenever the fragment's view is created
        // again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_phone_evaluate, null);
        }
        // A reused view may still be attached to its old parent. Detaching it first avoids the
        // exception thrown when adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeader();
        initWidget();
        setWidgetState();
        // This runs after initWidget so the callback finds both widgets bound. Each activity
        // creation issues a new request.
        Get();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initWidget() {
        ll_grade = (LinearLayout) view.findViewById(R.id.ll_grade);
        tv_no_grade = (TextView) view.findViewById(R.id.tv_no_grade);
    }

    @Override
    public void setWidgetState() {

    }

    //评价请求
    private void Get() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(TotalApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ProductApi getHistory = retrofit.create(ProductApi.class);
        // The host is cast to PhoneThirdActivity, so any other host throws a ClassCastException.
        Call<String> call = getHistory.mProductAPI(TotalApi.SECDATA, ((PhoneThirdActivity) getActivity()).pid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    // An empty body is skipped without any message, leaving whatever was shown
                    // before.
                    if (!Utilss.isEmpty(response.body())) {
                        try {
                            // A parse error, a null result or a null data object raises an
                            // exception that the catch below only logs.
                            ProduBean json = new Gson().fromJson(response.body(), ProduBean.class);
                            if (json.getCode() != 0) {
                                Toast.makeText(getActivity(), json.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                show(json.getData().getGrade());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            // Network failures are ignored, and the screen keeps its previous state.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    private void show(List<ProduBean.DataEntity.GradeEntity> grades) {
        // The container is cleared first so a repeated response replaces the rows rather than
        // adding to them.
        ll_grade.removeAllViews();
        // A null list and an empty list both count as no ratings: the label shows and no rows are
        // built.
        boolean none = grades == null || grades.size() == 0;
        tv_no_grade.setVisibility(none ? View.VISIBLE : View.GONE);
        if (none) {
            return;
        }
        for (ProduBean.DataEntity.GradeEntity g : grades) {
            // The row is inflated against ll_grade without attaching, so it keeps its layout
            // params until addView.
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.phone_evaluate_item, ll_grade, false);
            ((TextView) item.findViewById(R.id.tv_total_grade)).setText("综合评分 " + g.getTotal_grade());
            ((TextView) item.findViewById(R.id.tv_grades)).setText("外观 " + g.getGrade_appearance() + "  功能 " + g.getGrade_function()
                    + "  待机 " + g.getGrade_standby() + "  使用 " + g.getGrade_usage());
            ((TextView) item.findViewById(R.id.tv_good_comment)).setText("优点: " + g.getGood_comment());
            ((TextView) item.findViewById(R.id.tv_bad_comment)).setText("缺点: " + g.getBad_comment());
            ((TextView) item.findViewById(R.id.tv_tags)).setText(g.getTags());
            ((TextView) item.findViewById(R.id.tv_update_time)).setText(g.getUpdate_time());
            ll_grade.addView(item);
        }
    }
}
