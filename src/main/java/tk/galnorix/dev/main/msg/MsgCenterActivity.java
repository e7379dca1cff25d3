/*
 * Lists message-center entries, first from a local cache and then from the server, with
 * pull-to-refresh and paged load-more. A first-page load replaces the list; getChildAccountData
 * then appends pending child-binding requests, sorts everything newest first and caches the top
 * 20. A load-more page appends and re-sorts without caching. loadPage tracks the last page
 * requested and is rolled back when a load-more request fails. An UPDATE_MSG_CENTER event triggers
 * a full refresh, and the settings icon opens a reused DialogMsgNoticeSet.
 */
package tk.galnorix.dev.main.msg;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellara.commonlib.utils.UMengUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tk.galnorix.dev.base.DevBaseActivity;
import tk.galnorix.dev.bean.MsgCenterBean;
import tk.galnorix.dev.bean.NormalEvent;
import tk.galnorix.dev.bean.WatchFuncEnum;
import tk.galnorix.dev.db.DbManager;
import tk.galnorix.dev.db.entity.CacheDataEntity;
import tk.galnorix.dev.rxnet.JCObserver;
import tk.galnorix.dev.rxnet.MagicLog;
import tk.galnorix.dev.rxnet.MagicNet;
import tk.galnorix.dev.rxnet.MagicObserver;
import tk.galnorix.dev.util.JCConstant;
import tk.galnorix.dev.util.LoadDataDialog;
import tk.galnorix.dev.util.MagicSPUtil;
import tk.galnorix.dev.util.ToastUtil;
import tk.galnorix.watch.R;
import tk.galnorix.watch.databinding.AcMsgCenterBinding;

/**
 * Description:<消息列表>
 */
public class MsgCenterActivity extends DevBaseActivity {
    private AcMsgCenterBinding binding;
    private MsgCenterAdapter mAdapter;
    private List<MsgCenterBean> mMsgList;
    /**
     * One-based number of the last page requested; each page holds up to 20 entries.
     */
    private int loadPage = 1;
    /**
     * Created on the first settings tap and reused afterwards, so its server fetch runs once per
     * activity.
     */
    private DialogMsgNoticeSet mMsgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcMsgCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initThemeColor();
        // Must run before getCache, because initRecyclerview creates the mMsgList and mAdapter
        // that getCache fills.
        initView();
        EventBus.getDefault().register(this);
        // Cached entries appear at once; the page-one request below clears them when it succeeds.
        getCache();
        getData(1, false);
        UMengUtils.onEvent(this, WatchFuncEnum.NOTIFICATION.name);
    }
    /**
     * 设置主题色
     **/
    private void initThemeColor() {
        // Only the dark theme swaps in a white back arrow.
        if (MagicSPUtil.getThemeFlag() == JCConstant.THEME_DARK) {
            binding.ivBack.setImageResource(R.mipmap.ic_back_white);
        }
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleMargin(binding.rlTitle);
        binding.ivBack.setOnClickListener(view->{
            finish();
        });
        binding.ivSet.setOnClickListener(view -> {
            if (mMsgDialog == null) {
                mMsgDialog = new DialogMsgNoticeSet(this);
            }
            mMsgDialog.showDialog();
        });
        initRecyclerview();
    }

    /**
     * 列表初始化
     */
    private void initRecyclerview() {
        mMsgList = new ArrayList<>();
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off until a page with entries arrives or the user refreshes.
        binding.refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerview.setLayoutManager(layoutManager);
        mAdapter = new MsgCenterAdapter(this, mMsgList);
        binding.recyclerview.setAdapter(mAdapter);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Clears any earlier no-more-data state and re-enables load-more so paging restarts from
        // page one.
        binding.refreshLayout.resetNoMoreData();
        binding.refreshLayout.setEnableLoadMore(true);
        loadPage = 1;
        getData(loadPage, false);
    }

    /**
     * 初始化列表数据
     */
    private void getData(int page, boolean isLoadMore) {
        // Only full loads show the blocking loading dialog; load-more uses the refresh footer
        // instead.
        if (!isLoadMore) {
            LoadDataDialog.getInstance().showDialog(this);
        }
        MagicNet.getInstance().getAppService()
                .getCenterMsgData(page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject msgInfo = new JSONObject(jsonObject.getString("data"));
                            Type type = new TypeToken<List<MsgCenterBean>>() {
                            }.getType();
                            // The list is nested: data is a JSON object whose "list" field holds
                            // the MsgCenterBean array.
                            List<MsgCenterBean> msgList = new GsonBuilder().create().fromJson(msgInfo.getString("list"), type);
                            // A first-page load replaces the list, discarding cached or earlier
                            // entries; load-more appends to it.
                            if (!isLoadMore) {
                                mMsgList.clear();
                            }
                            if (msgList.size() > 0) {
                                mMsgList.addAll(msgList);
                                binding.refreshLayout.setEnableLoadMore(true);
                            } else {
                                // An empty page, for example page 3 when only 40 entries exist,
                                // marks the footer as having no more data.
                                binding.refreshLayout.setNoMoreData(true);
                            }
                            mAdapter.notifyDataSetChanged();
                            // After page one, child-binding requests are fetched and merged, and
                            // that call sorts and saves the cache; load-more only re-sorts.
                            if (!isLoadMore) {
                                MagicLog.e("=====getChildAccountData========11");
                                getChildAccountData();
                            } else {
                                sortList(false);
                            }
                            // Ends whichever header or footer animation started this request.
                            binding.refreshLayout.closeHeaderOrFooter();
                            MagicLog.e("=====getChildAccountData========22");
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoadDataDialog.getInstance().dismiss();
                            mAdapter.notifyDataSetChanged();
                            binding.refreshLayout.closeHeaderOrFooter();
                            // Rolls back the increment made by loadMore. Requesting page 3 sets
                            // loadPage to 3, and a failure restores 2, so the next load-more
                            // retries page 3. If a refresh has meanwhile reset loadPage to 1, it
                            // is left alone.
                            if (isLoadMore && loadPage == page) {
                                loadPage--;
                            }
                        }

                    }

                    @Override
                    public void onFailed(String s) {
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            LoadDataDialog.getInstance().dismiss();
                            binding.refreshLayout.closeHeaderOrFooter();
                            if (!isLoadMore) {
                                // A permission-denied message clears the stale entries; in either
                                // case the child-binding requests are still fetched for a
                                // first-page load.
                                if (s.contains("no operate permission")) {
                                    mMsgList.clear();
                                }
                                getChildAccountData();
                            } else if (loadPage == page) {
                                loadPage--;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    /**
     * 子账号授权消息
     */
    private void getChildAccountData() {
        MagicNet.getInstance().getAppService()
                .getChildAccountData(1,100,"OTHER","CHILD_EXAMINE_BIND_BEFORE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MagicObserver() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            if (isFinishing()) {
                                return;
                            }
                            LoadDataDialog.getInstance().dismiss();
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject msgInfo = new JSONObject(jsonObject.getString("data"));
                            Type type = new TypeToken<List<MsgCenterBean>>() {
                            }.getType();
                            List<MsgCenterBean> msgList = new GsonBuilder().create().fromJson(msgInfo.getString("list"), type);
                            // Both branches sort and save the cache, so an empty child result
                            // still caches the freshly loaded page.
                            if (msgList != null && msgList.size() > 0) {
                                mMsgList.addAll(msgList);
                                sortList(true);
                            }else {
                                sortList(true);
                                mAdapter.notifyDataSetChanged();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        if (isFinishing()) {
                            return;
                        }
                        LoadDataDialog.getInstance().dismiss();
                        ToastUtil.showToast(s);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable.add(d);
                    }
                });
    }

    private void loadMore() {
        // Increments first, so loadPage already names the page being requested; getData's failure
        // paths decrement it again.
        getData(++loadPage, true);
    }

    /**
     * 对消息按时间排序
     * 时间越晚，越排在前面
     */
    private void sortList(boolean saveCache) {
        // Sorts on the main thread, then notifies the adapter on the main thread. saveCache runs
        // only after the sort, so the cached first 20 are the newest.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    Comparator<MsgCenterBean> comparator = new Comparator<MsgCenterBean>() {

                        @Override
                        public int compare(MsgCenterBean o1, MsgCenterBean o2) {
                            // Swapping the arguments sorts by createTime in descending order, and
                            // Long.compare avoids the overflow that an int-cast subtraction could
                            // hit. For example, times 100 and 200 put 200 first.
                            return Long.compare(o2.getCreateTime(), o1.getCreateTime());
                        }
                    };
                    Collections.sort(mMsgList, comparator);
                    emitter.onNext("");
                }
        ).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JCObserver<String>() {
            @Override
            public void next(String s) {
                mAdapter.notifyDataSetChanged();
                // Only the getChildAccountData path passes true, so a load-more page alone never
                // triggers a save.
                if (saveCache) {
                    saveCache();
                }
            }
        });
    }

    private void getCache(){
        try {
            CacheDataEntity msgCenterData = DbManager.getInstance().getMsgCenterData();
            // With no cache record or no JSON, the list stays empty until the network responds.
            if (msgCenterData != null&&msgCenterData.getJson()!= null) {
                JSONObject jsonObject = new JSONObject(msgCenterData.getJson());
                Type type = new TypeToken<List<MsgCenterBean>>() {
                }.getType();
                // The cached JSON matches what saveCache writes: an object whose "data" field
                // holds the bean array.
                List<MsgCenterBean> msgList = new GsonBuilder().create().fromJson(jsonObject.getString("data"), type);
                mMsgList.addAll(msgList);
                mAdapter.notifyDataSetChanged();
                MagicLog.e("====缓存");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存前20条到缓存
     */
    private void saveCache(){
        try {
            List<MsgCenterBean> objectList;
            if (mMsgList.size()>20) {
                // Caps the cache at 20 entries; with 35 messages only the first 20, the newest
                // after sortList, are stored. subList is a view of mMsgList, and it is serialized
                // right away below.
                objectList = mMsgList.subList(0, 20);
            }else {
                objectList = new ArrayList<>(mMsgList);
            }
            // fastjson writes the beans under a "data" key, the same key getCache reads back with
            // Gson.
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("data",objectList);
            DbManager.getInstance().saveMsgCenterData(jsonObject.toString());
            MagicLog.e("====保存缓存list" + objectList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptEvent(NormalEvent event) {
        int from = event.getFrom();
        //申请管理员 9021
        if (JCConstant.UPDATE_MSG_CENTER == from) {
            // ManageApplyActivity posts this after an application is reviewed, and the list
            // reloads from page one.
            refreshData();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to a destroyed activity or
        // holding a reference to it.
        EventBus.getDefault().unregister(this);
    }


}
