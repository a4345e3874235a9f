/*
 * Shows the detail page of the product whose id and thumbnail the hosting PhoneThirdActivity keeps
 * in pid and imagss. Once the activity exists, the widgets are bound and the header image is
 * loaded from the thumbnail. The product details are then requested as a raw string and parsed
 * with Gson. A code of 0 fills the name, price, brand, release date, full image, base specs and a
 * list of recommended products. A nonzero code toasts the server message, and a non-200 status
 * toasts a generic error.
 */
package com.nordavex.myfragment.Phones.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.Phones.Api.ProductApi;
import com.nordavex.myfragment.Phones.activity.PhoneThirdActivity;
import com.nordavex.myfragment.Phones.bean.ProduBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Phones商品fragment: 产品图片, 名称, 价格, 品牌, 上市时间, 基本参数和推荐产品 (Product/view.json).
 */
public class ProductFragment extends BaseFragment {
    private View view;
    private ImageView iv_product_img;
    private TextView tv_product_name, tv_product_price, tv_product_brand, tv_product_pubdate, tv_product_base;
    private LinearLayout ll_recommend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view lives in a field and is reused when the fragment's view is rebuilt, which keeps
        // the text set by an earlier response.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_phone_product, null);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // A reused view may still sit in its old container, so it is removed before being
        // returned.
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
        // The request is sent last, after the widgets are bound, because show writes to every one
        // of them.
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
        iv_product_img = (ImageView) view.findViewById(R.id.iv_product_img);
        tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
        tv_product_price = (TextView) view.findViewById(R.id.tv_product_price);
        tv_product_brand = (TextView) view.findViewById(R.id.tv_product_brand);
        tv_product_pubdate = (TextView) view.findViewById(R.id.tv_product_pubdate);
        tv_product_base = (TextView) view.findViewById(R.id.tv_product_base);
        ll_recommend = (LinearLayout) view.findViewById(R.id.ll_recommend);
    }

    /**
     * This runs before the request, so the thumbnail is visible while loading. Show later loads
     * the full image into the same view.
     */
    @Override
    public void setWidgetState() {
        // 头图先用列表传来的缩略图
        MyApplication.LoadImgWith(getActivity(), ((PhoneThirdActivity) getActivity()).imagss, iv_product_img);
    }

    //产品请求
    private void Get() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(TotalApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ProductApi getHistory = retrofit.create(ProductApi.class);
        // This uses the same request and parsing as the ratings tab and casts the host to
        // PhoneThirdActivity for the product id. Any other host throws a ClassCastException.
        Call<String> call = getHistory.mProductAPI(TotalApi.SECDATA, ((PhoneThirdActivity) getActivity()).pid);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    if (!Utilss.isEmpty(response.body())) {
                        try {
                            // A null parse result or a null data object throws here or inside
                            // show, and the catch only logs it.
                            ProduBean json = new Gson().fromJson(response.body(), ProduBean.class);
                            if (json.getCode() != 0) {
                                Toast.makeText(getActivity(), json.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                show(json.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    private void show(ProduBean.DataEntity data) {
        tv_product_name.setText(data.getProduct_name());
        // The price is appended after the currency sign as sent, so a missing price prints as
        // null.
        tv_product_price.setText("￥" + data.getPrice());
        tv_product_brand.setText("品牌: " + data.getBrand_name());
        tv_product_pubdate.setText("上市时间: " + data.getPubdate());
        MyApplication.LoadImgWith(getActivity(), data.getOriginal_img(), iv_product_img);
        ProduBean.DataEntity.BaseEntity base = data.getBase();
        // Without a base block, the spec text keeps its previous or layout value.
        if (base != null) {
            tv_product_base.setText("系统: " + base.getSystem() + "\n屏幕: " + base.getSize() + "\n网络: " + base.getNet()
                    + "\n运行内存: " + base.getRam() + "\n机身内存: " + base.getRom() + "\n摄像头: " + base.getCamera()
                    + "\n电池: " + base.getBattery());
        }
        // The container is cleared before refilling so a second response doesn't duplicate the
        // recommendations.
        ll_recommend.removeAllViews();
        if (data.getRecommend() != null) {
            for (ProduBean.DataEntity.RecommendEntity r : data.getRecommend()) {
                // This reuses the brand product row layout and fills only the name, price and
                // thumbnail, so the brand line keeps the layout's own text.
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.phone_model_list_item, ll_recommend, false);
                ((TextView) item.findViewById(R.id.tv_name)).setText(r.getProduct_name());
                ((TextView) item.findViewById(R.id.tv_pro_price)).setText(r.getPrice());
                MyApplication.LoadImgWith(getActivity(), r.getThumb_img(), (ImageView) item.findViewById(R.id.iv_thumb_img));
                ll_recommend.addView(item);
            }
        }
    }
}
