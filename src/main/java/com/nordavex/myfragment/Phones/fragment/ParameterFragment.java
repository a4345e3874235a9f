/*
 * Shows a product's parameters as up to four titled groups of name and value rows, using 35 row
 * slots that are looked up by id from one inflated layout. onCreateView inflates that layout once
 * and keeps it. onActivityCreated then binds every slot to a field through initWidget and starts a
 * thread that calls Get, so the fields are set before any reply can arrive. Get asks the server
 * about the hosting PhoneThirdActivity's pid and parses the raw JSON text with Gson into
 * ProductParametersBean. On a zero code it copies each group title and each entry into its fixed
 * slot, hiding a group whose title is empty and handling absent entries row by row.
 */
package com.nordavex.myfragment.Phones.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.Phones.Api.ProductParametersApi;
import com.nordavex.myfragment.Phones.activity.PhoneThirdActivity;
import com.nordavex.myfragment.Phones.adapter.ParameterListAdapter;
import com.nordavex.myfragment.Phones.bean.ProductParametersBean;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Phones参数fragment
 */
public class ParameterFragment extends BaseFragment {
    /**
     * Root of the inflated layout. It is kept across onCreateView calls, so the same view tree,
     * and every widget reference initWidget takes from it, is reused instead of being inflated
     * again.
     */
    private View view;
    /**
     * Checked by lazyLoad together with the inherited isVisible; lazyLoad returns early unless
     * this is true.
     */
    private boolean isPrepared;
    private ParameterListAdapter adapter;
    private ListView lv_phone_parameter;
    /**
     * Outer containers of the four groups, paired in order with the titles index2 to index5. Each
     * is set GONE when its title is null or empty and VISIBLE otherwise.
     */
    private LinearLayout ll_2, ll_3, ll_4, ll_5;
    /**
     * Row layouts of the first group, one per entry count1 to count7. lin2_pK goes with tv_nameK,
     * tv2_valueK and v2_K, and the four are shown or hidden together.
     */
    private LinearLayout lin2_p1, lin2_p2, lin2_p3, lin2_p4, lin2_p5, lin2_p6, lin2_p7;
    /**
     * Name labels of the first group; tv_nameK shows countK.attr_name for K from 1 to 7, and is
     * hidden with its row when that entry is absent.
     */
    private TextView tv_name1, tv_name2, tv_name3, tv_name4, tv_name5, tv_name6, tv_name7;
    /**
     * Value labels of the first group; tv2_valueK shows countK.attr_value. The handler never
     * changes their visibility, only their text; only the matching name label, row layout and v2
     * view are toggled.
     */
    private TextView tv2_value1, tv2_value2, tv2_value3, tv2_value4, tv2_value5, tv2_value6, tv2_value7;
    /**
     * Per-row views of the first group that are shown and hidden with the matching row. The code
     * only calls setVisibility on them, never reads or writes content.
     */
    private View v2_1, v2_2, v2_3, v2_4, v2_5, v2_6, v2_7;
    /**
     * Eleven row layouts of the second group, fed in order by count8, count9, count11 to count16,
     * count18, count20 and count22. Slot K is therefore not entry K plus a fixed offset; for
     * example, lin3_p3 takes count11 and lin3_p10 takes count20.
     */
    private LinearLayout lin3_p1, lin3_p2, lin3_p3, lin3_p4, lin3_p5, lin3_p6, lin3_p7, lin3_p8, lin3_p9, lin3_p10, lin3_p11;
    /**
     * Name labels of the second group. They run tv_name21 to tv_name29, then tv_name210 and
     * tv_name211 for rows ten and eleven, the row number written after the group digit.
     */
    private TextView tv_name21, tv_name22, tv_name23, tv_name24, tv_name25, tv_name26, tv_name27, tv_name28, tv_name29, tv_name210, tv_name211;
    private TextView tv3_value1, tv3_value2, tv3_value3, tv3_value4, tv3_value5, tv3_value6, tv3_value7, tv3_value8, tv3_value9, tv3_value10, tv3_value11;
    private View v3_1, v3_2, v3_3, v3_4, v3_5, v3_6, v3_7, v3_8, v3_9, v3_10, v3_11;
    /**
     * Nine row layouts of the third group, fed in order by count25, count27, count28, count30,
     * count31, count32, count34, count35 and count37; lin4_p4, for example, takes count30.
     */
    private LinearLayout lin4_p1, lin4_p2, lin4_p3, lin4_p4, lin4_p5, lin4_p6, lin4_p7, lin4_p8, lin4_p9;
    private TextView tv_name31, tv_name32, tv_name33, tv_name34, tv_name35, tv_name36, tv_name37, tv_name38, tv_name39;
    private TextView tv4_value1, tv4_value2, tv4_value3, tv4_value4, tv4_value5, tv4_value6, tv4_value7, tv4_value8, tv4_value9;
    private View v4_1, v4_2, v4_3, v4_4, v4_5, v4_6, v4_7, v4_8, v4_9;
    /**
     * Eight row layouts of the fourth group, fed without gaps by count38 to count45, so lin5_pK
     * takes the entry numbered 37 plus K; lin5_p8 takes count45.
     */
    private LinearLayout lin5_p1, lin5_p2, lin5_p3, lin5_p4, lin5_p5, lin5_p6, lin5_p7, lin5_p8;
    private TextView tv_name41, tv_name42, tv_name43, tv_name44, tv_name45, tv_name46, tv_name47, tv_name48;
    private TextView tv5_value1, tv5_value2, tv5_value3, tv5_value4, tv5_value5, tv5_value6, tv5_value7, tv5_value8;
    private View v5_1, v5_2, v5_3, v5_4, v5_5, v5_6, v5_7, v5_8;
    private int pid;
    /**
     * Group title labels, each set from index2 to index5 by matching suffix whenever that title is
     * non-empty.
     */
    private TextView tv_attr_group_name1, tv_attr_group_name2, tv_attr_group_name3, tv_attr_group_name4, tv_attr_group_name5;

    /**
     * Inflates the layout only on the first call and returns the kept view on every later call, so
     * a recreated view keeps the text and visibility set by an earlier fill until a new reply
     * overwrites them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view is null only before the first call; afterwards the inflate is skipped and the same
        // tree, with the fields initWidget bound to it, is returned.
        if (view == null) {
            // Inflated without a parent, so the view is not attached here and no container's
            // layout params are applied at this point; the fragment manager attaches the returned
            // view itself.
            view = inflater.inflate(R.layout.phone_parameter_list_item, null);
        }
        // A reused view can still be a child of the container it was attached to last time. A View
        // may have only one parent, and adding one that already has a parent throws
        // IllegalStateException, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Runs after onCreateView, so view is already set when initWidget calls findViewById on it.
     * The three init calls run on the main thread in order and the fetch thread starts last; each
     * run of this method starts one more fetch.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initHeader and setWidgetState have empty bodies; initWidget is the call that must come
        // before the fetch, because the response handler writes to the fields it fills.
        initHeader();
        initWidget();
        setWidgetState();
        // The thread only builds the Retrofit client and enqueues the call, and enqueue returns at
        // once. The request itself runs on Retrofit's own executor, and on Android the callbacks
        // are delivered on the main thread, where the view calls in onResponse must run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Anything Get throws before enqueue lands in this catch, such as a
                // ClassCastException when the host activity is not a PhoneThirdActivity. The
                // exception is only printed; no request is sent and no message is shown to the
                // user.
                try {
                    Get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Returns early unless both isPrepared and the inherited isVisible are true. Nothing follows
     * the check; the fetch is started from onActivityCreated instead.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

    }

    /**
     * Called first from onActivityCreated; its body is empty.
     */
    @Override
    public void initHeader() {

    }

    /**
     * Binds every group container, row layout, row view and label from the kept view to its field
     * by id. It needs view set by onCreateView. findViewById returns null for an id missing from
     * the inflated layout, and the response handler would then throw when it touches that field;
     * that throw is caught and dropped in onResponse, which stops the fill at that point.
     */
    @Override
    public void initWidget() {
        // Group containers first. The handler sets one of these before it touches any row of the
        // same group.
        ll_2 = (LinearLayout) view.findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) view.findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) view.findViewById(R.id.ll_4);
        ll_5 = (LinearLayout) view.findViewById(R.id.ll_5);

        // Row layouts, indexed by group digit from 2 to 5 and then row number. lin2 runs to p7,
        // lin3 to p11, lin4 to p9 and lin5 to p8, matching the number of entries the handler reads
        // for each group.
        lin2_p1 = (LinearLayout) view.findViewById(R.id.lin2_p1);
        lin2_p2 = (LinearLayout) view.findViewById(R.id.lin2_p2);
        lin2_p3 = (LinearLayout) view.findViewById(R.id.lin2_p3);
        lin2_p4 = (LinearLayout) view.findViewById(R.id.lin2_p4);
        lin2_p5 = (LinearLayout) view.findViewById(R.id.lin2_p5);
        lin2_p6 = (LinearLayout) view.findViewById(R.id.lin2_p6);
        lin2_p7 = (LinearLayout) view.findViewById(R.id.lin2_p7);
        lin3_p1 = (LinearLayout) view.findViewById(R.id.lin3_p1);
        lin3_p2 = (LinearLayout) view.findViewById(R.id.lin3_p2);
        lin3_p3 = (LinearLayout) view.findViewById(R.id.lin3_p3);
        lin3_p4 = (LinearLayout) view.findViewById(R.id.lin3_p4);
        lin3_p5 = (LinearLayout) view.findViewById(R.id.lin3_p5);
        lin3_p6 = (LinearLayout) view.findViewById(R.id.lin3_p6);
        lin3_p7 = (LinearLayout) view.findViewById(R.id.lin3_p7);
        lin3_p8 = (LinearLayout) view.findViewById(R.id.lin3_p8);
        lin3_p9 = (LinearLayout) view.findViewById(R.id.lin3_p9);
        lin3_p10 = (LinearLayout) view.findViewById(R.id.lin3_p10);
        lin3_p11 = (LinearLayout) view.findViewById(R.id.lin3_p11);
        lin4_p1 = (LinearLayout) view.findViewById(R.id.lin4_p1);
        lin4_p2 = (LinearLayout) view.findViewById(R.id.lin4_p2);
        lin4_p3 = (LinearLayout) view.findViewById(R.id.lin4_p3);
        lin4_p4 = (LinearLayout) view.findViewById(R.id.lin4_p4);
        lin4_p5 = (LinearLayout) view.findViewById(R.id.lin4_p5);
        lin4_p6 = (LinearLayout) view.findViewById(R.id.lin4_p6);
        lin4_p7 = (LinearLayout) view.findViewById(R.id.lin4_p7);
        lin4_p8 = (LinearLayout) view.findViewById(R.id.lin4_p8);
        lin4_p9 = (LinearLayout) view.findViewById(R.id.lin4_p9);
        lin5_p1 = (LinearLayout) view.findViewById(R.id.lin5_p1);
        lin5_p2 = (LinearLayout) view.findViewById(R.id.lin5_p2);
        lin5_p3 = (LinearLayout) view.findViewById(R.id.lin5_p3);
        lin5_p4 = (LinearLayout) view.findViewById(R.id.lin5_p4);
        lin5_p5 = (LinearLayout) view.findViewById(R.id.lin5_p5);
        lin5_p6 = (LinearLayout) view.findViewById(R.id.lin5_p6);
        lin5_p7 = (LinearLayout) view.findViewById(R.id.lin5_p7);
        lin5_p8 = (LinearLayout) view.findViewById(R.id.lin5_p8);

        // Per-row views, indexed the same way as the row layouts. They are looked up as plain View
        // with no cast, since only setVisibility is called on them.
        v2_1 = view.findViewById(R.id.v2_1);
        v2_2 = view.findViewById(R.id.v2_2);
        v2_3 = view.findViewById(R.id.v2_3);
        v2_4 = view.findViewById(R.id.v2_4);
        v2_5 = view.findViewById(R.id.v2_5);
        v2_6 = view.findViewById(R.id.v2_6);
        v2_7 = view.findViewById(R.id.v2_7);
        v3_1 = view.findViewById(R.id.v3_1);
        v3_2 = view.findViewById(R.id.v3_2);
        v3_3 = view.findViewById(R.id.v3_3);
        v3_4 = view.findViewById(R.id.v3_4);
        v3_5 = view.findViewById(R.id.v3_5);
        v3_6 = view.findViewById(R.id.v3_6);
        v3_7 = view.findViewById(R.id.v3_7);
        v3_8 = view.findViewById(R.id.v3_8);
        v3_9 = view.findViewById(R.id.v3_9);
        v3_10 = view.findViewById(R.id.v3_10);
        v3_11 = view.findViewById(R.id.v3_11);
        v4_1 = view.findViewById(R.id.v4_1);
        v4_2 = view.findViewById(R.id.v4_2);
        v4_3 = view.findViewById(R.id.v4_3);
        v4_4 = view.findViewById(R.id.v4_4);
        v4_5 = view.findViewById(R.id.v4_5);
        v4_6 = view.findViewById(R.id.v4_6);
        v4_7 = view.findViewById(R.id.v4_7);
        v4_8 = view.findViewById(R.id.v4_8);
        v4_9 = view.findViewById(R.id.v4_9);
        v5_1 = view.findViewById(R.id.v5_1);
        v5_2 = view.findViewById(R.id.v5_2);
        v5_3 = view.findViewById(R.id.v5_3);
        v5_4 = view.findViewById(R.id.v5_4);
        v5_5 = view.findViewById(R.id.v5_5);
        v5_6 = view.findViewById(R.id.v5_6);
        v5_7 = view.findViewById(R.id.v5_7);
        v5_8 = view.findViewById(R.id.v5_8);


        // Title labels for the four groups, matched by suffix to index2 to index5.
        tv_attr_group_name2 = (TextView) view.findViewById(R.id.tv_attr_group_name2);
        tv_attr_group_name3 = (TextView) view.findViewById(R.id.tv_attr_group_name3);
        tv_attr_group_name4 = (TextView) view.findViewById(R.id.tv_attr_group_name4);
        tv_attr_group_name5 = (TextView) view.findViewById(R.id.tv_attr_group_name5);
        // Name labels: the first group uses tv_name1 to tv_name7, the second tv_name21 onward, the
        // third tv_name31 onward and the fourth tv_name41 onward.
        tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
        tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        tv_name3 = (TextView) view.findViewById(R.id.tv_name3);
        tv_name4 = (TextView) view.findViewById(R.id.tv_name4);
        tv_name5 = (TextView) view.findViewById(R.id.tv_name5);
        tv_name6 = (TextView) view.findViewById(R.id.tv_name6);
        tv_name7 = (TextView) view.findViewById(R.id.tv_name7);

        tv_name21 = (TextView) view.findViewById(R.id.tv_name21);
        tv_name22 = (TextView) view.findViewById(R.id.tv_name22);
        tv_name23 = (TextView) view.findViewById(R.id.tv_name23);
        tv_name24 = (TextView) view.findViewById(R.id.tv_name24);
        tv_name25 = (TextView) view.findViewById(R.id.tv_name25);
        tv_name26 = (TextView) view.findViewById(R.id.tv_name26);
        tv_name27 = (TextView) view.findViewById(R.id.tv_name27);
        tv_name28 = (TextView) view.findViewById(R.id.tv_name28);
        tv_name29 = (TextView) view.findViewById(R.id.tv_name29);
        tv_name210 = (TextView) view.findViewById(R.id.tv_name210);
        tv_name211 = (TextView) view.findViewById(R.id.tv_name211);

        tv_name31 = (TextView) view.findViewById(R.id.tv_name31);
        tv_name32 = (TextView) view.findViewById(R.id.tv_name32);
        tv_name33 = (TextView) view.findViewById(R.id.tv_name33);
        tv_name34 = (TextView) view.findViewById(R.id.tv_name34);
        tv_name35 = (TextView) view.findViewById(R.id.tv_name35);
        tv_name36 = (TextView) view.findViewById(R.id.tv_name36);
        tv_name37 = (TextView) view.findViewById(R.id.tv_name37);
        tv_name38 = (TextView) view.findViewById(R.id.tv_name38);
        tv_name39 = (TextView) view.findViewById(R.id.tv_name39);
        tv_name41 = (TextView) view.findViewById(R.id.tv_name41);
        tv_name42 = (TextView) view.findViewById(R.id.tv_name42);
        tv_name43 = (TextView) view.findViewById(R.id.tv_name43);
        tv_name44 = (TextView) view.findViewById(R.id.tv_name44);
        tv_name45 = (TextView) view.findViewById(R.id.tv_name45);
        tv_name46 = (TextView) view.findViewById(R.id.tv_name46);
        tv_name47 = (TextView) view.findViewById(R.id.tv_name47);
        tv_name48 = (TextView) view.findViewById(R.id.tv_name48);

        // Value labels, indexed like the row layouts: tvG_valueK sits in row K of the group with
        // digit G, so tv3_value9 shows count18 and tv4_value9 shows count37.
        tv2_value1 = (TextView) view.findViewById(R.id.tv2_value1);
        tv2_value2 = (TextView) view.findViewById(R.id.tv2_value2);
        tv2_value3 = (TextView) view.findViewById(R.id.tv2_value3);
        tv2_value4 = (TextView) view.findViewById(R.id.tv2_value4);
        tv2_value5 = (TextView) view.findViewById(R.id.tv2_value5);
        tv2_value6 = (TextView) view.findViewById(R.id.tv2_value6);
        tv2_value7 = (TextView) view.findViewById(R.id.tv2_value7);

        tv3_value1 = (TextView) view.findViewById(R.id.tv3_value1);
        tv3_value2 = (TextView) view.findViewById(R.id.tv3_value2);
        tv3_value3 = (TextView) view.findViewById(R.id.tv3_value3);
        tv3_value4 = (TextView) view.findViewById(R.id.tv3_value4);
        tv3_value5 = (TextView) view.findViewById(R.id.tv3_value5);
        tv3_value6 = (TextView) view.findViewById(R.id.tv3_value6);
        tv3_value7 = (TextView) view.findViewById(R.id.tv3_value7);
        tv3_value8 = (TextView) view.findViewById(R.id.tv3_value8);
        tv3_value9 = (TextView) view.findViewById(R.id.tv3_value9);
        tv3_value10 = (TextView) view.findViewById(R.id.tv3_value10);
        tv3_value11 = (TextView) view.findViewById(R.id.tv3_value11);

        tv4_value1 = (TextView) view.findViewById(R.id.tv4_value1);
        tv4_value2 = (TextView) view.findViewById(R.id.tv4_value2);
        tv4_value3 = (TextView) view.findViewById(R.id.tv4_value3);
        tv4_value4 = (TextView) view.findViewById(R.id.tv4_value4);
        tv4_value5 = (TextView) view.findViewById(R.id.tv4_value5);
        tv4_value6 = (TextView) view.findViewById(R.id.tv4_value6);
        tv4_value7 = (TextView) view.findViewById(R.id.tv4_value7);
        tv4_value8 = (TextView) view.findViewById(R.id.tv4_value8);
        tv4_value9 = (TextView) view.findViewById(R.id.tv4_value9);

        tv5_value1 = (TextView) view.findViewById(R.id.tv5_value1);
        tv5_value2 = (TextView) view.findViewById(R.id.tv5_value2);
        tv5_value3 = (TextView) view.findViewById(R.id.tv5_value3);
        tv5_value4 = (TextView) view.findViewById(R.id.tv5_value4);
        tv5_value5 = (TextView) view.findViewById(R.id.tv5_value5);
        tv5_value6 = (TextView) view.findViewById(R.id.tv5_value6);
        tv5_value7 = (TextView) view.findViewById(R.id.tv5_value7);
        tv5_value8 = (TextView) view.findViewById(R.id.tv5_value8);

    }

    /**
     * Called from onActivityCreated after initWidget and before the fetch thread starts; its body
     * is empty.
     */
    @Override
    public void setWidgetState() {


    }

    /**
     * Fetches the parameters for the product of the hosting PhoneThirdActivity (its pid) and fills
     * the four groups.
     */
    private void Get() {
        // ScalarsConverterFactory makes the Call<String> body arrive as the raw response text,
        // which is then parsed by hand with Gson instead of by a converter. A new Retrofit
        // instance is built on every call of Get.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(TotalApi.POST)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        // getHistory is the Retrofit-generated implementation of ProductParametersApi. Calling
        // mProductParametersAPI only builds the Call; nothing goes over the network until enqueue.
        ProductParametersApi getHistory = retrofit.create(ProductParametersApi.class);
        // The product id is read from the host activity's pid field, not from this fragment's own
        // pid field. The cast requires the fragment to sit in a PhoneThirdActivity; otherwise it
        // throws here, before anything is enqueued.
        Call<String> call = getHistory.mProductParametersAPI(TotalApi.SECDATA, ((PhoneThirdActivity) getActivity()).pid);
        // enqueue returns at once, and exactly one of onResponse and onFailure is called later for
        // this call.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 is handled. Any other status, for example 404 or 500, reaches
                // neither branch below, so no toast appears and no view changes.
                if (response.code() == 200) {
                    // A body that Utilss.isEmpty judges empty gets the fixed server-error toast in
                    // the else branch at the end; any other body is parsed.
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        Gson gson = new Gson();
                        // Any exception from here to the end of the success path is caught by the
                        // empty catch and dropped. That includes bad JSON and a null anywhere in
                        // the chains below, and in each case the screen keeps whatever it already
                        // showed.
                        try {
                            // Gson fills the bean from the raw text. A body that is not valid JSON
                            // for this type throws JsonSyntaxException into that catch. A body of
                            // just the JSON literal null yields a null bean, which throws on
                            // getMsg in the next line.
                            ProductParametersBean json = gson.fromJson(jsonData, ProductParametersBean.class);
                            String msg = json.getMsg();
                            int code = json.getCode();
                            // A nonzero code is the server's own error: msg is shown in a long
                            // toast and no view is changed. Only code 0 goes on to fill the
                            // groups.
                            if (code != 0) {
                                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                            } else {
                                // Every lookup from here through count45 runs before the first
                                // view is touched. If data, index, the item or its attributes is
                                // null, the method throws before any setVisibility call and leaves
                                // the whole screen as it was.
                                ProductParametersBean.DataBean data = json.getData();
                                ProductParametersBean.DataBean.indexBean index = data.getIndex();
                                // The attributes object holds the four groups' entries as num_id2
                                // to num_id5, paired with the titles index2 to index5 by suffix.
                                ProductParametersBean.DataBean.ItemBean.AttributesBean attributes = data.getitem().attributes;
                                // Group titles. A null or empty title hides that whole group
                                // container below, whatever entries the group holds.
                                String index2 = index.getindex2();
                                String index3 = index.getindex3();
                                String index4 = index.getindex4();
                                String index5 = index.getindex5();
                                // All four num_id objects and their list fields must be present
                                // even when a group's title is empty, because their entries are
                                // read in the lines below before any title is checked; one missing
                                // object aborts the whole fill.
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id2 num_id2 = attributes.num_id2;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3 num_id3 = attributes.num_id3;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4 num_id4 = attributes.num_id4;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id5 num_id5 = attributes.num_id5;

                                String attr_group_name = num_id2.attr_group_name;
                                // Entries arrive as separately named fields rather than as an
                                // array, count1 to count7 for this group, so each one gets its own
                                // fixed row and its own branch below.
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id2.List.Count1 count1 = num_id2.list.count1;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id2.List.Count2 count2 = num_id2.list.count2;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id2.List.Count3 count3 = num_id2.list.count3;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id2.List.Count4 count4 = num_id2.list.count4;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id2.List.Count5 count5 = num_id2.list.count5;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id2.List.Count6 count6 = num_id2.list.count6;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id2.List.Count7 count7 = num_id2.list.count7;

                                // Second group's entries. The field numbers skip 10, 17, 19 and
                                // 21, so these eleven fill rows 1 to 11 in the order they are read
                                // here.
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count8 count8 = num_id3.list.count8;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count9 count9 = num_id3.list.count9;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count11 count11 = num_id3.list.count11;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count12 count12 = num_id3.list.count12;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count13 count13 = num_id3.list.count13;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count14 count14 = num_id3.list.count14;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count15 count15 = num_id3.list.count15;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count16 count16 = num_id3.list.count16;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count18 count18 = num_id3.list.count18;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count20 count20 = num_id3.list.count20;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id3.List3.Count22 count22 = num_id3.list.count22;

                                // Third group's nine entries; the numbers 26, 29, 33 and 36 are
                                // not read.
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4.List4.Count25 count25 = num_id4.list.count25;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4.List4.Count27 count27 = num_id4.list.count27;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4.List4.Count28 count28 = num_id4.list.count28;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4.List4.Count30 count30 = num_id4.list.count30;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4.List4.Count31 count31 = num_id4.list.count31;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4.List4.Count32 count32 = num_id4.list.count32;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4.List4.Count34 count34 = num_id4.list.count34;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4.List4.Count35 count35 = num_id4.list.count35;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id4.List4.Count37 count37 = num_id4.list.count37;

                                // Fourth group's eight entries, count38 to count45 with no gaps.
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id5.List5.Count38 count38 = num_id5.list.count38;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id5.List5.Count39 count39 = num_id5.list.count39;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id5.List5.Count40 count40 = num_id5.list.count40;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id5.List5.Count41 count41 = num_id5.list.count41;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id5.List5.Count42 count42 = num_id5.list.count42;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id5.List5.Count43 count43 = num_id5.list.count43;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id5.List5.Count44 count44 = num_id5.list.count44;
                                ProductParametersBean.DataBean.ItemBean.AttributesBean.Num_id5.List5.Count45 count45 = num_id5.list.count45;


                                if (index2 == null || index2.length() <= 0) {
                                    // Example: with index2 null or "", ll_2 becomes GONE and
                                    // count1 to count7 are never examined. A null attr_name in one
                                    // of them then cannot throw, and the later groups still get
                                    // filled.
                                    ll_2.setVisibility(View.GONE);
                                } else {
                                    // Visibility is set both ways, so a group hidden by an earlier
                                    // fill of the reused view comes back when its title is
                                    // present.
                                    ll_2.setVisibility(View.VISIBLE);
                                    tv_attr_group_name2.setText(index2);

//                                第一条
                                    if (count1 == null || count1.attr_name.length() <= 0) {
                                        // An entry counts as absent when it is null or its
                                        // attr_name is empty, and then its name label, row layout
                                        // and v2 view are all hidden. A non-null entry whose
                                        // attr_name is null throws in the test above instead; that
                                        // throw is swallowed by the outer catch, and every later
                                        // row and group is left as it was.
                                        tv_name1.setVisibility(View.GONE);
                                        lin2_p1.setVisibility(View.GONE);
                                        v2_1.setVisibility(View.GONE);

                                    } else {
                                        // The name goes to tv_name1 and the value to tv2_value1. A
                                        // null attr_value shows as empty text, because
                                        // TextView.setText treats null as an empty string.
                                        String attr_name = count1.attr_name;
                                        String attr_value = count1.attr_value;
                                        String attr_group_id = count1.attr_group_id;
                                        tv_name1.setText(attr_name);
                                        tv_name1.setVisibility(View.VISIBLE);
                                        tv2_value1.setText(attr_value);
                                        lin2_p1.setVisibility(View.VISIBLE);
                                        v2_1.setVisibility(View.VISIBLE);
                                    }
//                                第2条
                                    if (count2 == null || count2.attr_name.length() <= 0) {
                                        // Rows are judged one by one, so gaps can appear: with
                                        // count2 absent and count3 present, row 2 is hidden while
                                        // rows 1 and 3 show.
                                        tv_name2.setVisibility(View.GONE);
                                        lin2_p2.setVisibility(View.GONE);
                                        v2_2.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count2.attr_name;
                                        String attr_value = count2.attr_value;
                                        String attr_group_id = count2.attr_group_id;
                                        tv_name2.setText(attr_name);
                                        tv_name2.setVisibility(View.VISIBLE);
                                        tv2_value2.setText(attr_value);
                                        lin2_p2.setVisibility(View.VISIBLE);
                                        v2_2.setVisibility(View.VISIBLE);
                                    }
//                                第3条
                                    if (count3 == null || count3.attr_name.length() <= 0) {
                                        tv_name3.setVisibility(View.GONE);
                                        lin2_p3.setVisibility(View.GONE);
                                        v2_3.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count3.attr_name;
                                        String attr_value = count3.attr_value;
                                        String attr_group_id = count3.attr_group_id;
                                        tv_name3.setText(attr_name);
                                        tv_name3.setVisibility(View.VISIBLE);
                                        tv2_value3.setText(attr_value);
                                        lin2_p3.setVisibility(View.VISIBLE);
                                        v2_3.setVisibility(View.VISIBLE);
                                    }
//                                第4条
                                    if (count4 == null || count4.attr_name.length() <= 0) {
                                        tv_name4.setVisibility(View.GONE);
                                        lin2_p4.setVisibility(View.GONE);
                                        v2_4.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count4.attr_name;
                                        String attr_value = count4.attr_value;
                                        String attr_group_id = count4.attr_group_id;
                                        tv_name4.setText(attr_name);
                                        tv_name4.setVisibility(View.VISIBLE);
                                        tv2_value4.setText(attr_value);
                                        lin2_p4.setVisibility(View.VISIBLE);
                                        v2_4.setVisibility(View.VISIBLE);
                                    }
//                                第5条
                                    if (count5 == null || count5.attr_name.length() <= 0) {
                                        tv_name5.setVisibility(View.GONE);
                                        lin2_p5.setVisibility(View.GONE);
                                        v2_5.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count5.attr_name;
                                        String attr_value = count5.attr_value;
                                        String attr_group_id = count5.attr_group_id;
                                        tv_name5.setText(attr_name);
                                        tv_name5.setVisibility(View.VISIBLE);
                                        tv2_value5.setText(attr_value);
                                        lin2_p5.setVisibility(View.VISIBLE);
                                        v2_5.setVisibility(View.VISIBLE);
                                    }
//                                第6条
                                    if (count6 == null || count6.attr_name.length() <= 0) {
                                        tv_name6.setVisibility(View.GONE);
                                        lin2_p6.setVisibility(View.GONE);
                                        v2_6.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count6.attr_name;
                                        String attr_value = count6.attr_value;
                                        String attr_group_id = count6.attr_group_id;
                                        tv_name6.setText(attr_name);
                                        tv_name6.setVisibility(View.VISIBLE);
                                        tv2_value6.setText(attr_value);
                                        lin2_p6.setVisibility(View.VISIBLE);
                                        v2_6.setVisibility(View.VISIBLE);
                                    }
//                                第7条
                                    if (count7 == null || count7.attr_name.length() <= 0) {
                                        // Hiding the last row does not collapse the group; ll_2
                                        // stays visible with just its title when all seven entries
                                        // are absent.
                                        tv_name7.setVisibility(View.GONE);
                                        lin2_p7.setVisibility(View.GONE);
                                        v2_7.setVisibility(View.GONE);

                                    } else {
                                        // Last row of the first group. Only count1 to count7 are
                                        // read for this group, so it never shows more than seven
                                        // rows.
                                        String attr_name = count7.attr_name;
                                        String attr_value = count7.attr_value;
                                        String attr_group_id = count7.attr_group_id;
                                        tv_name7.setText(attr_name);
                                        tv_name7.setVisibility(View.VISIBLE);
                                        tv2_value7.setText(attr_value);
                                        lin2_p7.setVisibility(View.VISIBLE);
                                        v2_7.setVisibility(View.VISIBLE);
                                    }

                                }


//                                第2条

                                if (index3 == null || index3.length() <= 0) {
                                    // Hiding ll_3 leaves count8 to count22 unexamined, as with the
                                    // first group.
                                    ll_3.setVisibility(View.GONE);
                                } else {
                                    // Shown here and hidden above, so the state follows the newest
                                    // reply even on a reused view.
                                    ll_3.setVisibility(View.VISIBLE);
                                    tv_attr_group_name3.setText(index3);
//                                第一条
                                    if (count8 == null || count8.attr_name.length() <= 0) {
                                        // Row 1 of this group is fed by count8, the first entry
                                        // read for num_id3.
                                        tv_name21.setVisibility(View.GONE);
                                        lin3_p1.setVisibility(View.GONE);
                                        v3_1.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count8.attr_name;
                                        String attr_value = count8.attr_value;
                                        String attr_group_id = count8.attr_group_id;
                                        tv_name21.setText(attr_name);
                                        tv_name21.setVisibility(View.VISIBLE);
                                        tv3_value1.setText(attr_value);
                                        lin3_p1.setVisibility(View.VISIBLE);
                                        v3_1.setVisibility(View.VISIBLE);
                                    }
//                                第2条
                                    if (count9 == null || count9.attr_name.length() <= 0) {
                                        // Row 2 takes count9; up to this row, entry number and row
                                        // number still differ by a constant seven.
                                        tv_name22.setVisibility(View.GONE);
                                        lin3_p2.setVisibility(View.GONE);
                                        v3_2.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count9.attr_name;
                                        String attr_value = count9.attr_value;
                                        String attr_group_id = count9.attr_group_id;
                                        tv_name22.setText(attr_name);
                                        tv_name22.setVisibility(View.VISIBLE);
                                        tv3_value2.setText(attr_value);
                                        lin3_p2.setVisibility(View.VISIBLE);
                                        v3_2.setVisibility(View.VISIBLE);
                                    }
//                                第3条
                                    if (count11 == null || count11.attr_name.length() <= 0) {
                                        // Row 3 takes count11. count10 is not read, so from here
                                        // the row number no longer follows from the entry number.
                                        tv_name23.setVisibility(View.GONE);
                                        lin3_p3.setVisibility(View.GONE);
                                        v3_3.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count11.attr_name;
                                        String attr_value = count11.attr_value;
                                        String attr_group_id = count11.attr_group_id;
                                        tv_name23.setText(attr_name);
                                        tv_name23.setVisibility(View.VISIBLE);
                                        tv3_value3.setText(attr_value);
                                        lin3_p3.setVisibility(View.VISIBLE);
                                        v3_3.setVisibility(View.VISIBLE);
                                    }
//                                第4条
                                    if (count12 == null || count12.attr_name.length() <= 0) {
                                        // Row 4 takes count12; rows 3 through 8 run through
                                        // count11 to count16 without gaps.
                                        tv_name24.setVisibility(View.GONE);
                                        lin3_p4.setVisibility(View.GONE);
                                        v3_4.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count12.attr_name;
                                        String attr_value = count12.attr_value;
                                        String attr_group_id = count12.attr_group_id;
                                        tv_name24.setText(attr_name);
                                        tv_name24.setVisibility(View.VISIBLE);
                                        tv3_value4.setText(attr_value);
                                        lin3_p4.setVisibility(View.VISIBLE);
                                        v3_4.setVisibility(View.VISIBLE);
                                    }
//                                第5条
                                    if (count13 == null || count13.attr_name.length() <= 0) {
                                        tv_name25.setVisibility(View.GONE);
                                        lin3_p5.setVisibility(View.GONE);
                                        v3_5.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count13.attr_name;
                                        String attr_value = count13.attr_value;
                                        String attr_group_id = count13.attr_group_id;
                                        tv_name25.setText(attr_name);
                                        tv_name25.setVisibility(View.VISIBLE);
                                        tv3_value5.setText(attr_value);
                                        lin3_p5.setVisibility(View.VISIBLE);
                                        v3_5.setVisibility(View.VISIBLE);
                                    }
//                                第6条
                                    if (count14 == null || count14.attr_name.length() <= 0) {
                                        tv_name26.setVisibility(View.GONE);
                                        lin3_p6.setVisibility(View.GONE);
                                        v3_6.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count14.attr_name;
                                        String attr_value = count14.attr_value;
                                        String attr_group_id = count14.attr_group_id;
                                        tv_name26.setText(attr_name);
                                        tv_name26.setVisibility(View.VISIBLE);
                                        tv3_value6.setText(attr_value);
                                        lin3_p6.setVisibility(View.VISIBLE);
                                        v3_6.setVisibility(View.VISIBLE);
                                    }
//                                第7条
                                    if (count15 == null || count15.attr_name.length() <= 0) {
                                        tv_name27.setVisibility(View.GONE);
                                        lin3_p7.setVisibility(View.GONE);
                                        v3_7.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count15.attr_name;
                                        String attr_value = count15.attr_value;
                                        String attr_group_id = count15.attr_group_id;
                                        tv_name27.setText(attr_name);
                                        tv_name27.setVisibility(View.VISIBLE);
                                        tv3_value7.setText(attr_value);
                                        lin3_p7.setVisibility(View.VISIBLE);
                                        v3_7.setVisibility(View.VISIBLE);
                                    }
//                                第8条
                                    if (count16 == null || count16.attr_name.length() <= 0) {
                                        tv_name28.setVisibility(View.GONE);
                                        lin3_p8.setVisibility(View.GONE);
                                        v3_8.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count16.attr_name;
                                        String attr_value = count16.attr_value;
                                        String attr_group_id = count16.attr_group_id;
                                        tv_name28.setText(attr_name);
                                        tv_name28.setVisibility(View.VISIBLE);
                                        tv3_value8.setText(attr_value);
                                        lin3_p8.setVisibility(View.VISIBLE);
                                        v3_8.setVisibility(View.VISIBLE);
                                    }
//                                第9条
                                    if (count18 == null || count18.attr_name.length() <= 0) {
                                        // Row 9 takes count18, skipping count17.
                                        tv_name29.setVisibility(View.GONE);
                                        lin3_p9.setVisibility(View.GONE);
                                        v3_9.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count18.attr_name;
                                        String attr_value = count18.attr_value;
                                        String attr_group_id = count18.attr_group_id;
                                        tv_name29.setText(attr_name);
                                        tv_name29.setVisibility(View.VISIBLE);
                                        tv3_value9.setText(attr_value);
                                        lin3_p9.setVisibility(View.VISIBLE);
                                        v3_9.setVisibility(View.VISIBLE);
                                    }
//                                第10条
                                    if (count20 == null || count20.attr_name.length() <= 0) {
                                        // Row 10 takes count20. Its name label is tv_name210,
                                        // written as the group digit followed by the row number
                                        // 10.
                                        tv_name210.setVisibility(View.GONE);
                                        lin3_p10.setVisibility(View.GONE);
                                        v3_10.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count20.attr_name;
                                        String attr_value = count20.attr_value;
                                        String attr_group_id = count20.attr_group_id;
                                        tv_name210.setText(attr_name);
                                        tv_name210.setVisibility(View.VISIBLE);
                                        tv3_value10.setText(attr_value);
                                        lin3_p10.setVisibility(View.VISIBLE);
                                        v3_10.setVisibility(View.VISIBLE);
                                    }
//                                第11条
                                    if (count22 == null || count22.attr_name.length() <= 0) {
                                        // Row 11, the last of this group, takes count22; count21
                                        // is not read.
                                        tv_name211.setVisibility(View.GONE);
                                        lin3_p11.setVisibility(View.GONE);
                                        v3_11.setVisibility(View.GONE);

                                    } else {
                                        String attr_name = count22.attr_name;
                                        String attr_value = count22.attr_value;
                                        String attr_group_id = count22.attr_group_id;
                                        tv_name211.setText(attr_name);
                                        tv_name211.setVisibility(View.VISIBLE);
                                        tv3_value11.setText(attr_value);
                                        lin3_p11.setVisibility(View.VISIBLE);
                                        v3_11.setVisibility(View.VISIBLE);
                                    }
                                }
//                                第3条
                                if (index4 == null || index4.length() <= 0) {
                                    // Each group's title check stands on its own: hiding ll_3
                                    // above has no effect on whether ll_4 shows.
                                    ll_4.setVisibility(View.GONE);
                                } else {
                                    // Title shown. Unlike the two groups above, the entry checks
                                    // below are written positively and have no else branch.
                                    ll_4.setVisibility(View.VISIBLE);
                                    tv_attr_group_name4.setText(index4);
//                                第一条
                                    if (count25 != null && count25.attr_name.length() > 0) {
                                        // Only the present case is handled. A null count25 or an
                                        // empty attr_name leaves tv_name31, lin4_p1 and v4_1 at
                                        // whatever visibility they had from the layout or an
                                        // earlier fill. A non-null count25 with a null attr_name
                                        // still throws in the test above.
                                        String attr_name = count25.attr_name;
                                        String attr_value = count25.attr_value;
                                        String attr_group_id = count25.attr_group_id;
                                        tv_name31.setText(attr_name);
                                        tv_name31.setVisibility(View.VISIBLE);
                                        tv4_value1.setText(attr_value);
                                        lin4_p1.setVisibility(View.VISIBLE);
                                        v4_1.setVisibility(View.VISIBLE);
                                    }
//                                第2条
                                    if (count27 != null && count27.attr_name.length() > 0) {
                                        // Row 2 takes count27; count26 is not read.
                                        String attr_name = count27.attr_name;
                                        String attr_value = count27.attr_value;
                                        String attr_group_id = count27.attr_group_id;
                                        tv_name32.setText(attr_name);
                                        tv_name32.setVisibility(View.VISIBLE);
                                        tv4_value2.setText(attr_value);
                                        lin4_p2.setVisibility(View.VISIBLE);
                                        v4_2.setVisibility(View.VISIBLE);
                                    }
//                                第3条
                                    if (count28 != null && count28.attr_name.length() > 0) {
                                        String attr_name = count28.attr_name;
                                        String attr_value = count28.attr_value;
                                        String attr_group_id = count28.attr_group_id;
                                        tv_name33.setText(attr_name);
                                        tv_name33.setVisibility(View.VISIBLE);
                                        tv4_value3.setText(attr_value);
                                        lin4_p3.setVisibility(View.VISIBLE);
                                        v4_3.setVisibility(View.VISIBLE);
                                    }
//                                第4条
                                    if (count30 != null && count30.attr_name.length() > 0) {
                                        // Row 4 takes count30; count29 is not read.
                                        String attr_name = count30.attr_name;
                                        String attr_value = count30.attr_value;
                                        String attr_group_id = count30.attr_group_id;
                                        tv_name34.setText(attr_name);
                                        tv_name34.setVisibility(View.VISIBLE);
                                        tv4_value4.setText(attr_value);
                                        lin4_p4.setVisibility(View.VISIBLE);
                                        v4_4.setVisibility(View.VISIBLE);
                                    }
//                                第5条
                                    if (count31 != null && count31.attr_name.length() > 0) {
                                        String attr_name = count31.attr_name;
                                        String attr_value = count31.attr_value;
                                        String attr_group_id = count31.attr_group_id;
                                        tv_name35.setText(attr_name);
                                        tv_name35.setVisibility(View.VISIBLE);
                                        tv4_value5.setText(attr_value);
                                        lin4_p5.setVisibility(View.VISIBLE);
                                        v4_5.setVisibility(View.VISIBLE);
                                    }
//                                第6条
                                    if (count32 != null && count32.attr_name.length() > 0) {
                                        String attr_name = count32.attr_name;
                                        String attr_value = count32.attr_value;
                                        String attr_group_id = count32.attr_group_id;
                                        tv_name36.setText(attr_name);
                                        tv_name36.setVisibility(View.VISIBLE);
                                        tv4_value6.setText(attr_value);
                                        lin4_p6.setVisibility(View.VISIBLE);
                                        v4_6.setVisibility(View.VISIBLE);
                                    }
//                                第7条
                                    if (count34 != null && count34.attr_name.length() > 0) {
                                        // Row 7 takes count34; count33 is not read.
                                        String attr_name = count34.attr_name;
                                        String attr_value = count34.attr_value;
                                        String attr_group_id = count34.attr_group_id;
                                        tv_name37.setText(attr_name);
                                        tv_name37.setVisibility(View.VISIBLE);
                                        tv4_value7.setText(attr_value);
                                        lin4_p7.setVisibility(View.VISIBLE);
                                        v4_7.setVisibility(View.VISIBLE);
                                    }
//                                第8条
                                    if (count35 != null && count35.attr_name.length() > 0) {
                                        String attr_name = count35.attr_name;
                                        String attr_value = count35.attr_value;
                                        String attr_group_id = count35.attr_group_id;
                                        tv_name38.setText(attr_name);
                                        tv_name38.setVisibility(View.VISIBLE);
                                        tv4_value8.setText(attr_value);
                                        lin4_p8.setVisibility(View.VISIBLE);
                                        v4_8.setVisibility(View.VISIBLE);
                                    }
//                                第9条
                                    if (count37 != null && count37.attr_name.length() > 0) {
                                        // Row 9, the last of this group, takes count37 after
                                        // skipping count36.
                                        String attr_name = count37.attr_name;
                                        String attr_value = count37.attr_value;
                                        String attr_group_id = count37.attr_group_id;
                                        tv_name39.setText(attr_name);
                                        tv_name39.setVisibility(View.VISIBLE);
                                        tv4_value9.setText(attr_value);
                                        lin4_p9.setVisibility(View.VISIBLE);
                                        v4_9.setVisibility(View.VISIBLE);
                                    }
                                }
//                                第4条
                                    if (index5 == null || index5.length() <= 0) {
                                        // This check is made whatever happened to the groups
                                        // above; only an exception earlier in the method keeps it
                                        // from running.
                                        ll_5.setVisibility(View.GONE);
                                    } else {
                                        // Visibility is set both ways for the container itself,
                                        // even though the rows inside this group are only ever
                                        // made visible.
                                        ll_5.setVisibility(View.VISIBLE);
                                        tv_attr_group_name5.setText(index5);
//                                第一条
                                        if (count38 != null && count38.attr_name.length() > 0) {
                                            // Row K of this group takes the entry numbered 37 plus
                                            // K, so row 1 takes count38. As in the group above, an
                                            // absent entry changes nothing.
                                            String attr_name = count38.attr_name;
                                            String attr_value = count38.attr_value;
                                            String attr_group_id = count38.attr_group_id;
                                            tv_name41.setText(attr_name);
                                            tv_name41.setVisibility(View.VISIBLE);
                                            tv5_value1.setText(attr_value);
                                            lin5_p1.setVisibility(View.VISIBLE);
                                            v5_1.setVisibility(View.VISIBLE);
                                        }
//                                第2条
                                        if (count39 != null && count39.attr_name.length() > 0) {
                                            String attr_name = count39.attr_name;
                                            String attr_value = count39.attr_value;
                                            String attr_group_id = count39.attr_group_id;
                                            tv_name42.setText(attr_name);
                                            tv_name42.setVisibility(View.VISIBLE);
                                            tv5_value2.setText(attr_value);
                                            lin5_p2.setVisibility(View.VISIBLE);
                                            v5_2.setVisibility(View.VISIBLE);
                                        }
//                                第3条
                                        if (count40 != null && count40.attr_name.length() > 0) {
                                            String attr_name = count40.attr_name;
                                            String attr_value = count40.attr_value;
                                            String attr_group_id = count40.attr_group_id;
                                            tv_name43.setText(attr_name);
                                            tv_name43.setVisibility(View.VISIBLE);
                                            tv5_value3.setText(attr_value);
                                            lin5_p3.setVisibility(View.VISIBLE);
                                            v5_3.setVisibility(View.VISIBLE);
                                        }
//                                第4条
                                        if (count41 != null && count41.attr_name.length() > 0) {
                                            // Row 4 takes count41; value text goes to tv5_value4.
                                            String attr_name = count41.attr_name;
                                            String attr_value = count41.attr_value;
                                            String attr_group_id = count41.attr_group_id;
                                            tv_name44.setText(attr_name);
                                            tv_name44.setVisibility(View.VISIBLE);
                                            tv5_value4.setText(attr_value);
                                            lin5_p4.setVisibility(View.VISIBLE);
                                            v5_4.setVisibility(View.VISIBLE);
                                        }
//                                第5条
                                        if (count42 != null && count42.attr_name.length() > 0) {
                                            String attr_name = count42.attr_name;
                                            String attr_value = count42.attr_value;
                                            String attr_group_id = count42.attr_group_id;
                                            tv_name45.setText(attr_name);
                                            tv_name45.setVisibility(View.VISIBLE);
                                            tv5_value5.setText(attr_value);
                                            lin5_p5.setVisibility(View.VISIBLE);
                                            v5_5.setVisibility(View.VISIBLE);
                                        }
//                                第6条
                                        if (count43 != null && count43.attr_name.length() > 0) {
                                            String attr_name = count43.attr_name;
                                            String attr_value = count43.attr_value;
                                            String attr_group_id = count43.attr_group_id;
                                            tv_name46.setText(attr_name);
                                            tv_name46.setVisibility(View.VISIBLE);
                                            tv5_value6.setText(attr_value);
                                            lin5_p6.setVisibility(View.VISIBLE);
                                            v5_6.setVisibility(View.VISIBLE);
                                        }
//                                第7条
                                        if (count44 != null && count44.attr_name.length() > 0) {
                                            String attr_name = count44.attr_name;
                                            String attr_value = count44.attr_value;
                                            String attr_group_id = count44.attr_group_id;
                                            tv_name47.setText(attr_name);
                                            tv_name47.setVisibility(View.VISIBLE);
                                            tv5_value7.setText(attr_value);
                                            lin5_p7.setVisibility(View.VISIBLE);
                                            v5_7.setVisibility(View.VISIBLE);
                                        }
//                                第8条
                                        if (count45 != null && count45.attr_name.length() > 0) {
                                            // Last row: K is 8 and the entry is count45. This is
                                            // also the last view the handler touches, so reaching
                                            // here means every earlier step ran without throwing.
                                            String attr_name = count45.attr_name;
                                            String attr_value = count45.attr_value;
                                            String attr_group_id = count45.attr_group_id;
                                            tv_name48.setText(attr_name);
                                            tv_name48.setVisibility(View.VISIBLE);
                                            tv5_value8.setText(attr_value);
                                            lin5_p8.setVisibility(View.VISIBLE);
                                            v5_8.setVisibility(View.VISIBLE);
                                        }
                                    }
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        // Reached only for a 200 reply whose body is judged empty. A long toast
                        // with a fixed server-error message is shown, and the views are not
                        // changed.
                        Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Network errors and other failures end here with no toast and no view change, so the
            // screen keeps the layout's initial state or the values from a previous fill.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

}
