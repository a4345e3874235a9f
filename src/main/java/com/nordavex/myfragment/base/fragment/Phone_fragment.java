/*
 * Shows a list of brands with a letter sidebar. The list is fetched from a web service, and
 * tapping a row opens a detail screen for that brand. Once the activity is created, the fragment
 * wires its views and then waits 3 seconds before sending a Retrofit request. The raw response
 * body is posted as a message to mHandler, which parses it with Gson and rebuilds alllist from the
 * index2, index3 and A to Z groups. It then builds a sorted pinyin list from each entry's letter
 * and installs a new SortAdapter. Sidebar touches, row clicks and pull to refresh all read the
 * state this handler sets, so they act on the last successful response.
 */
package com.nordavex.myfragment.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavex.myfragment.Api.TotalApi;
import com.nordavex.myfragment.Application.MyApplication;
import com.nordavex.myfragment.HomePage.activity.HomePageSerachActivity;
import com.nordavex.myfragment.HomePage.utils.Utilss;
import com.nordavex.myfragment.Phones.Api.AllBrandsApi;
import com.nordavex.myfragment.Phones.activity.PhoneSecondActivity;
import com.nordavex.myfragment.Phones.bean.AllBrandsBean;
import com.nordavex.myfragment.Phones.pinyin.PersonBean;
import com.nordavex.myfragment.Phones.pinyin.PinyinComparator;
import com.nordavex.myfragment.Phones.pinyin.PinyinUtils;
import com.nordavex.myfragment.Phones.pinyin.SideBar;
import com.nordavex.myfragment.Phones.pinyin.SortAdapter;
import com.nordavex.myfragment.Phones.utils.PullToRefreshLayouts;
import com.nordavex.myfragment.Phones.utils.RefreshableView;
import com.nordavex.myfragment.R;
import com.nordavex.myfragment.UI.StatusBarUtils;
import com.nordavex.myfragment.base.BaseFragment;
import com.nordavex.myfragment.util.pullableview.PullToRefreshLayout;
import com.nordavex.myfragment.util.pullableview.PullableScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The fragment is its own listener for header clicks, list row clicks and pull to refresh, so
 * onClick, onItemClick and onRefresh are where user input enters.
 */
public class Phone_fragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener {

    private ListView listview;
    private boolean isPrepared;
    /**
     * view is inflated once and kept across onCreateView calls, so widgets found in it stay the
     * same objects for the fragment's lifetime.
     */
    private View view;
    private  SideBar sidebar;
    private TextView dialog;
    private SortAdapter sortadapter;
    /**
     * lengths holds the entry count of the last parsed response and sizes the letter array built
     * from it.
     */
    private int lengths,cont;
    private LinearLayout footer_lay;
    private ImageView iv_right_view4;
    private PullToRefreshLayout ptrl;

    private PullToRefreshLayouts refreshLayout;
    private RefreshableView refreshableView;
    private boolean isLoading;
    private PullableScrollView pullScrollView;
    private LinearLayout right_layout;
    List<PersonBean> alllist1 ;
    List<PersonBean> alllist2 ;
    /**
     * data holds one PersonBean per alllist entry, built from that entry's letter and its pinyin
     * and sorted with PinyinComparator. It is handed to SortAdapter together with alllist.
     */
    private List<PersonBean> data;
    /**
     * Brand entries in the order they were appended from the response. onItemClick reads from this
     * list by row position, and each successful response clears it before appending.
     */
    private List<PersonBean> alllist = new ArrayList<PersonBean>();
    Set<String> set=new HashSet<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call. Later calls return the same view, so
        // whatever was set on its widgets survives the fragment's view being recreated.
        if(view==null){
            view=inflater.inflate(R.layout.fragment_phone2,null);
        }
        // A View can have only one parent, and the framework throws if the returned view is still
        // attached to an earlier container. The cached view is therefore detached before it is
        // returned.
        ViewGroup  parent = (ViewGroup) view.getParent();
        if(parent!=null){
            parent.removeView(view);
        }
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(getActivity(),R.color.blue);
        // initHeader and initWidget read from view and getView(), which exist by now. init finds
        // listview before it schedules the first request, so the list is in place by the time
        // handleMessage fills it.
        initHeader();
        initWidget();
        setWidgetState();
       init();
        // MyApplication.Stat_Get runs on its own thread so it cannot hold up the main thread. Any
        // exception it throws is printed and otherwise ignored.
        new Thread(){
            @Override
            public void run() {
                try {
                    MyApplication.Stat_Get(getActivity(),"7","");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }


    @Override
    public void initHeader() {
        // The footer is made visible here and stays visible until loadComplete hides it, right
        // after the delayed first fetch is sent.
        footer_lay=(LinearLayout)view.findViewById(R.id.footer_layout);
        footer_lay.setVisibility(View.VISIBLE);
        loadMoreData();
    }

    @Override
    public void initWidget() {
        // right_layout is looked up in this fragment's view: every tab's header has one, and the
        // tabs stay side by side in the activity.
        right_layout=(LinearLayout)getView().findViewById(R.id.right_layout);
        right_layout.setOnClickListener(this);
        // iv_right_view4 is looked up in the activity, not in this fragment's view, so it must
        // exist in the activity's layout or the next call fails with a NullPointerException.
        iv_right_view4=(ImageView)getActivity().findViewById(R.id.iv_right_view4);
        iv_right_view4.setOnClickListener(this);
    }
    private void init(){
        listview=(ListView)view.findViewById(R.id.listview);
        refreshLayout=(PullToRefreshLayouts)view.findViewById(R.id.refresh_views);
        refreshLayout.setOnRefreshListener(this);
        sidebar= (SideBar) view.findViewById(R.id.sidebar);
        dialog= (TextView) view.findViewById(R.id.dialog);
        sidebar.setTextView(dialog);
        // The first fetch waits 3 * 1000 = 3000 ms. loadComplete runs straight after Get() queues
        // the request, so the footer hides when the request starts, not when its data arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Get();
                loadComplete();
            }
        },3*1000);
        // This listener is registered before any data exists, so it can fire while sortadapter is
        // still null.
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // getPositionForSelection maps the first character of the touched letter to a
                    // list row. It returns -1 when no row starts a section for that letter, and in
                    // that case the list does not move.
                    int position = sortadapter.getPositionForSelection(s.charAt(0));
                    if (position != -1) {
                        listview.setSelection(position);
                    }
                }catch (Exception e){
                     myDialog(getActivity(),"请等待数据加载完毕");
                }
            }
        });
        listview.setOnItemClickListener(this);
    }
    @Override
    public void setWidgetState() {
    }
    /**
     * mHandler is created without a Looper argument, so it binds to the Looper of the thread that
     * constructs the fragment. Network results pass through it so the list is rebuilt on that
     * thread. A message with what 0 carries the raw JSON body as its obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String jsonData = msg.obj.toString();
                    Gson gson = new Gson();
                    try {
                        // The whole body is mapped onto AllBrandsBean in one step. A malformed
                        // body throws here and is swallowed by the empty catch at the end, so
                        // nothing changes on screen.
                        AllBrandsBean json = gson.fromJson(jsonData, AllBrandsBean.class);
                        String msgs = json.getMsg();
                        int code = json.getCode();
                        // A code of 0 means success. Any other code shows the server's msg as a
                        // toast and keeps the current list and adapter.
                        if (code == 0) {
                             // An exception anywhere after this clear, for example a null group
                             // list hit by a for-each loop, leaves alllist partly rebuilt while
                             // the previous adapter stays installed.
                             alllist.clear();
                             json.getData().getIndex();
                             AllBrandsBean.DataBean.ItemBean item = json.getData().getitem();
                            // Groups are appended in a fixed order: index2, then index3, then A
                            // through Z. Row positions follow that order. With 2 index2 entries,
                            // an empty index3 and 3 A entries, rows 0 and 1 come from index2 and
                            // rows 2 to 4 come from A.
                            List<AllBrandsBean.DataBean.ItemBean.Bean2> bean2 = item.getindex2();
                            for (AllBrandsBean.DataBean.ItemBean.Bean2 b2:bean2
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(b2.getLetter());
                                pb.setBrand_id(b2.getBrand_id());
                                pb.setImage(b2.getImage());
                                pb.setName(b2.getName());
                                // Entries are appended to the list cleared above, so each
                                // response replaces the rows of the one before.
                                alllist.add(pb);
                            }
                            // Each group copies the same four fields (letter, brand_id, image and
                            // name) into a new PersonBean, so a field added to one loop has to be
                            // added to all of them.
                            List<AllBrandsBean.DataBean.ItemBean.Bean3> bean3 = item.getindex3();
                            for (AllBrandsBean.DataBean.ItemBean.Bean3 b3:bean3
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(b3.getLetter());
                                pb.setBrand_id(b3.getBrand_id());
                                pb.setImage(b3.getImage());
                                pb.setName(b3.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.ABean> a = item.getA();
                            for (AllBrandsBean.DataBean.ItemBean.ABean ab:a
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(ab.getLetter());
                                pb.setBrand_id(ab.getBrand_id());
                                pb.setImage(ab.getImage());
                                pb.setName(ab.getName());
                                alllist.add(pb);
                            }

                            List<AllBrandsBean.DataBean.ItemBean.BBean> b = item.getB();
                            for (AllBrandsBean.DataBean.ItemBean.BBean bb:b
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(bb.getLetter());
                                pb.setBrand_id(bb.getBrand_id());
                                pb.setImage(bb.getImage());
                                pb.setName(bb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.CBean> c = item.getC();
                            for (AllBrandsBean.DataBean.ItemBean.CBean cb:c
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(cb.getLetter());
                                pb.setBrand_id(cb.getBrand_id());
                                pb.setImage(cb.getImage());
                                pb.setName(cb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.DBean> d = item.getD();
                            for (AllBrandsBean.DataBean.ItemBean.DBean db:d
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(db.getLetter());
                                pb.setBrand_id(db.getBrand_id());
                                pb.setImage(db.getImage());
                                pb.setName(db.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.EBean> e = item.getE();
                            for (AllBrandsBean.DataBean.ItemBean.EBean eb:e
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(eb.getLetter());
                                pb.setBrand_id(eb.getBrand_id());
                                pb.setImage(eb.getImage());
                                pb.setName(eb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.FBean> f = item.getF();
                            for (AllBrandsBean.DataBean.ItemBean.FBean fb:f
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(fb.getLetter());
                                pb.setBrand_id(fb.getBrand_id());
                                pb.setImage(fb.getImage());
                                pb.setName(fb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.GBean> g = item.getG();
                            for (AllBrandsBean.DataBean.ItemBean.GBean gb:g
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(gb.getLetter());
                                pb.setBrand_id(gb.getBrand_id());
                                pb.setImage(gb.getImage());
                                pb.setName(gb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.HBean> h = item.getH();
                            for (AllBrandsBean.DataBean.ItemBean.HBean hb:h
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(hb.getLetter());
                                pb.setBrand_id(hb.getBrand_id());
                                pb.setImage(hb.getImage());
                                pb.setName(hb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.IBean> i = item.getI();
                            for (AllBrandsBean.DataBean.ItemBean.IBean ib:i
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(ib.getLetter());
                                pb.setBrand_id(ib.getBrand_id());
                                pb.setImage(ib.getImage());
                                pb.setName(ib.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.JBean> j = item.getJ();
                            for (AllBrandsBean.DataBean.ItemBean.JBean jb:j
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(jb.getLetter());
                                pb.setBrand_id(jb.getBrand_id());
                                pb.setImage(jb.getImage());
                                pb.setName(jb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.KBean> k = item.getK();
                            for (AllBrandsBean.DataBean.ItemBean.KBean kb:k
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(kb.getLetter());
                                pb.setBrand_id(kb.getBrand_id());
                                pb.setImage(kb.getImage());
                                pb.setName(kb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.LBean> l = item.getL();
                            for (AllBrandsBean.DataBean.ItemBean.LBean lb:l
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(lb.getLetter());
                                pb.setBrand_id(lb.getBrand_id());
                                pb.setImage(lb.getImage());
                                pb.setName(lb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.MBean> m = item.getM();
                            for (AllBrandsBean.DataBean.ItemBean.MBean mb:m
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(mb.getLetter());
                                pb.setBrand_id(mb.getBrand_id());
                                pb.setImage(mb.getImage());
                                pb.setName(mb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.NBean> n = item.getN();
                            for (AllBrandsBean.DataBean.ItemBean.NBean nb:n
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(nb.getLetter());
                                pb.setBrand_id(nb.getBrand_id());
                                pb.setImage(nb.getImage());
                                pb.setName(nb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.OBean> o = item.getO();
                            for (AllBrandsBean.DataBean.ItemBean.OBean ob:o
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(ob.getLetter());
                                pb.setBrand_id(ob.getBrand_id());
                                pb.setImage(ob.getImage());
                                pb.setName(ob.getName());
                                alllist.add(pb);
                            }
                            // Here the loop variable is called pb, so the new entry is named pbb.
                            // The copying is otherwise the same as in the other groups.
                            List<AllBrandsBean.DataBean.ItemBean.PBean> p = item.getP();
                            for (AllBrandsBean.DataBean.ItemBean.PBean pb:p
                                    ) {
                                PersonBean pbb=new PersonBean();
                                pbb.setLetter(pb.getLetter());
                                pbb.setBrand_id(pb.getBrand_id());
                                pbb.setImage(pb.getImage());
                                pbb.setName(pb.getName());
                                alllist.add(pbb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.QBean> q = item.getQ();
                            for (AllBrandsBean.DataBean.ItemBean.QBean qb:q
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(qb.getLetter());
                                pb.setBrand_id(qb.getBrand_id());
                                pb.setImage(qb.getImage());
                                pb.setName(qb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.RBean> r = item.getR();
                            for (AllBrandsBean.DataBean.ItemBean.RBean rb:r
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(rb.getLetter());
                                pb.setBrand_id(rb.getBrand_id());
                                pb.setImage(rb.getImage());
                                pb.setName(rb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.SBean> s = item.getS();
                            for (AllBrandsBean.DataBean.ItemBean.SBean sb:s
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(sb.getLetter());
                                pb.setBrand_id(sb.getBrand_id());
                                pb.setImage(sb.getImage());
                                pb.setName(sb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.TBean> t = item.getT();
                            for (AllBrandsBean.DataBean.ItemBean.TBean br:t
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(br.getLetter());
                                pb.setBrand_id(br.getBrand_id());
                                pb.setImage(br.getImage());
                                pb.setName(br.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.UBean> u = item.getU();
                            for (AllBrandsBean.DataBean.ItemBean.UBean ub:u
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(ub.getLetter());
                                pb.setBrand_id(ub.getBrand_id());
                                pb.setImage(ub.getImage());
                                pb.setName(ub.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.VBean> v = item.getV();
                            for (AllBrandsBean.DataBean.ItemBean.VBean vb:v
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(vb.getLetter());
                                pb.setBrand_id(vb.getBrand_id());
                                pb.setImage(vb.getImage());
                                pb.setName(vb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.WBean> w = item.getW();
                            for (AllBrandsBean.DataBean.ItemBean.WBean wb:w
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(wb.getLetter());
                                pb.setBrand_id(wb.getBrand_id());
                                pb.setImage(wb.getImage());
                                pb.setName(wb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.XBean> x = item.getX();
                            for (AllBrandsBean.DataBean.ItemBean.XBean xb:x
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(xb.getLetter());
                                pb.setBrand_id(xb.getBrand_id());
                                pb.setImage(xb.getImage());
                                pb.setName(xb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.YBean> y = item.getY();
                            for (AllBrandsBean.DataBean.ItemBean.YBean yb:y
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(yb.getLetter());
                                pb.setBrand_id(yb.getBrand_id());
                                pb.setImage(yb.getImage());
                                pb.setName(yb.getName());
                                alllist.add(pb);
                            }
                            List<AllBrandsBean.DataBean.ItemBean.ZBean> z = item.getZ();
                            for (AllBrandsBean.DataBean.ItemBean.ZBean zb:z
                                    ) {
                                PersonBean pb=new PersonBean();
                                pb.setLetter(zb.getLetter());
                                pb.setBrand_id(zb.getBrand_id());
                                pb.setImage(zb.getImage());
                                pb.setName(zb.getName());
                                alllist.add(pb);
                            }
                            // Letters are copied in alllist order, so userArray[pos] is the letter
                            // of row pos. With 5 entries, the loop fills indices 0 to 4.
                            lengths = alllist.size();
                              String[] userArray=new String[lengths];
                              for (int pos = 0; pos < userArray.length; pos++) {
                                  userArray[pos]=alllist.get(pos).getLetter();
                             }
                             data = getData(userArray);
                            // Only data is sorted here. alllist keeps the order in which entries
                            // were appended.
                            Collections.sort(data, new PinyinComparator());
                            // A new adapter is built for every successful response and replaces
                            // the one before. It receives both alllist and the sorted data.
                            sortadapter = new SortAdapter(getActivity(), alllist,data);
                            listview.setAdapter(sortadapter);
                            refreshableView.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getActivity(), msgs, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * Get builds a Retrofit client with the scalars converter, so the body arrives as a raw
     * String, and queues the call asynchronously. Parsing happens later in mHandler, not here.
     */
    private void Get() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.app.example/V1/")
                .addConverterFactory(ScalarsConverterFactory.create()).build();
        AllBrandsApi getHistory = retrofit.create(AllBrandsApi.class);
        Call<String> call = getHistory.mAllBrandsAPI(TotalApi.SECDATA);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 counts as success. For any other status, a toast is shown only
                // while getActivity() is non-null, because it returns null once the fragment is
                // detached.
                if (response.code() == 200) {
                    /**
                     * 网络请求，数据解析
                     */
                    if (!Utilss.isEmpty(response.body())) {
                        String jsonData = response.body();
                        new TypeToken<AllBrandsBean>() {
                        }.getType();
                        // Message.obtain takes a message from the shared pool instead of
                        // allocating a new one.
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.obj = jsonData;
                        mHandler.sendMessage(msg);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "服务器错误,请稍后再试", Toast.LENGTH_LONG).show();
                }
            }

            // A transport failure ends here with no message shown, and the list stays as it was.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
    /**
     * getData turns each letter string into a PersonBean. Its name is the letter itself, its
     * pinyin is the converted form, and its first pinyin is the uppercased first character of that
     * form. For example, a pinyin starting with "a" gives "A", while one starting with a digit or
     * symbol fails the [A-Z] test and gets "#". An empty pinyin string makes substring(0, 1)
     * throw, which ends the rebuild inside handleMessage.
     */
    private List<PersonBean> getData(String [] data){
        List<PersonBean> listarray = new ArrayList<>();
        for (int i = 0; i <data.length ; i++) {
            String pinyin = PinyinUtils.getPingYin(data[i]);
            String Fpinyin = pinyin.substring(0, 1).toUpperCase();
            PersonBean person = new PersonBean();
            person.setName(data[i]);
            person.setPinYin(pinyin);
            if (Fpinyin.matches("[A-Z]")) {
                person.setFirstPinYin(Fpinyin);
            } else {
                person.setFirstPinYin("#");
            }
            listarray.add(person);
        }
        return listarray;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PhoneSecondActivity.class);
        intent.putExtra("bid",alllist.get(position).getBrand_id());
        getActivity().startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        // The fragment's right_layout and the activity's iv_right_view4 both open the same search
        // screen.
        switch (v.getId()) {
            case R.id.right_layout:
            case R.id.iv_right_view4:
                //点击查询,实现跳转
                Intent intent = new Intent(getActivity(), HomePageSerachActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    // 加载更多数据
    private void loadMoreData() {
        // loadMoreData only raises the isLoading flag. The fetch itself is scheduled in init.
        isLoading = true;
    }
    // 加载完毕
    private void loadComplete() {
        // loadComplete lowers the flag and hides the footer that initHeader made visible.
        isLoading = false;
        footer_lay.setVisibility(View.GONE);
    }
    @Override
    public void onRefresh() {
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Get();
                refreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }
}
