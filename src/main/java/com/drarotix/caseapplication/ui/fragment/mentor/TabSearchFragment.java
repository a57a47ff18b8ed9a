/*
 * Shows a search form and its result tables in one RecyclerView list. init builds the adapter with
 * a single header row (empty product type) and a footer holding a help icon, and registers this
 * fragment as the adapter's callback. Header actions arrive in callBackWithObject: the brand
 * button opens a picker that writes a product type back into the header's request, and any other
 * action copies the form fields into req and calls getData. getData posts req and rebuilds the
 * list from the header plus one table per response group. Long-pressing a record's sixth cell
 * copies its code.
 */
package com.drarotix.caseapplication.ui.fragment.mentor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.mentor.CallBackWithObject;
import com.drarotix.caseapplication.adapter.mentor.MentorSearchAdapter;
import com.drarotix.caseapplication.adapter.mentor.MentorSearchUI;
import com.drarotix.caseapplication.entity.req.MentorSearchReq;
import com.drarotix.caseapplication.entity.response.BaseRespones;
import com.drarotix.caseapplication.entity.response.MentorSearchItem;
import com.drarotix.caseapplication.entity.response.MentorSearchRsp;
import com.drarotix.caseapplication.net.RetrofitUtil;
import com.drarotix.caseapplication.ui.activity.AdvertH5Activity;
import com.drarotix.caseapplication.ui.base.BaseFragment;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.LogUtils;
import com.drarotix.caseapplication.view.CallBack;
import com.drarotix.caseapplication.view.dialog.BottomPickerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabSearchFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, CallBackWithObject {

    /**
     * Wraps the list; init switches off both its refresh and load-more gestures.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvMontor)
    RecyclerView rvMontor;
    private MentorSearchAdapter searchAdapter;
    /**
     * Query sent by getData; it stays null until the first search callback, and getData returns
     * without a request while it is null.
     */
    private MentorSearchReq req;
    /**
     * The one header row; every rebuilt list reuses it as its first element, so the form's request
     * outlives each new result set.
     */
    private MentorSearchUI header;
    private View footer;
    private ImageView ivTips;
    /**
     * Set to -1 by init; onRefresh sets 1, which makes getData's callbacks close the refresh
     * indicator.
     */
    private int refreshType;
    private List<MultiItemEntity> datas;
    private BottomPickerDialog pickerDialog;
    /**
     * Picker labels: index 0 clears the brand filter, index 1 maps to product type "2", index 2 to
     * "1".
     */
    private List<String> tags;
    /**
     * Created once in init and shown after each copy to the clipboard.
     */
    private Toast centerToast;

    @Override
    protected void handlerMessage(Message msg) {

    }
    @Override
    protected void init() {
        // Both gestures are disabled and their listeners cleared here, so this method wires
        // neither onRefresh nor onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(null);
        refreshLayout.setOnRefreshListener(null);
        rvMontor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        searchAdapter=new MentorSearchAdapter(mContext);
        footer=LayoutInflater.from(mContext).inflate(R.layout.item_mentor_search_footer,null);
        ivTips = footer.findViewById(R.id.ivTips);
        ivTips.setOnClickListener(this);
        header = new MentorSearchUI(MentorSearchAdapter.HEADER);
        MentorSearchReq headerReq = new MentorSearchReq();
        // An empty product type is what the brand picker treats as index 0.
        headerReq.setProductType("");
        header.setReq(headerReq);
        searchAdapter.addData(header);
        searchAdapter.setFooterView(footer);
        tags = new ArrayList<>();
        tags.add("全部品牌");
        tags.add("MENTOR");
        tags.add("ALLURA");
        centerToast = Toast.makeText(mContext.getApplicationContext(), "复制成功", Toast.LENGTH_SHORT);
        centerToast.setGravity(Gravity.CENTER, 0, 0);
        // Header interactions come back through callBackWithObject.
        searchAdapter.setCallBackWithObject(this);
        searchAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("pengpeng","---"+(view.getId()==R.id.tvFormItemSix||view.getId()==R.id.tvFormBottomSix));
                // Only the sixth-column cells of item and bottom rows copy their record's code.
                if(view.getId()==R.id.tvFormItemSix||view.getId()==R.id.tvFormBottomSix){
                    MentorSearchUI item= searchAdapter.getData().get(position);
                    // Title and table-head rows carry no record, so the null checks leave the
                    // clipboard untouched for them.
                    if(item!=null&&item.getItem()!=null){
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", item.getItem().getCode());
                        cm.setPrimaryClip(mClipData);
                        if (centerToast!=null) centerToast.show();
                    }
                }
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        rvMontor.setAdapter(searchAdapter);

        refreshType = -1;
    }

    /**
     * Sends req asynchronously and, on an accepted body, replaces all adapter data with a rebuilt
     * list.
     */
    private void getData(){
        if(req==null)return;
        Call<BaseRespones<List<MentorSearchRsp>>> call= RetrofitUtil.getInstance().initRetrofit().mentorMultiQueryList(req);
        call.enqueue(new Callback<BaseRespones<List<MentorSearchRsp>>>() {
            @Override
            public void onResponse(Call<BaseRespones<List<MentorSearchRsp>>> call, Response<BaseRespones<List<MentorSearchRsp>>> response) {
                // Only a non-null body whose code equals "0000" is used; otherwise the current
                // list is left as it was.
                if(response.body()!=null&&"0000".equals(response.body().getCode())){
                    List<MentorSearchRsp> data = response.body().getData();
                    if(data!=null){
                        List <MentorSearchUI> multiItemEntityList=new ArrayList<>();
                        // The header goes first, so the form stays at the top after every search.
                        multiItemEntityList.add(header);
                        // Each group adds a FORM_TITLE row with its product class, a FORM_HEAD
                        // row, then its records; a group with 0 records adds only those two rows.
                        for (int i = 0; i < data.size(); i++) {
                            MentorSearchRsp mentorSearchRsp =data.get(i);
                            MentorSearchUI title=new MentorSearchUI(MentorSearchAdapter.FORM_TITLE);
                            title.setFormTitle(mentorSearchRsp.getProductClass());
                            multiItemEntityList.add(title);
                            MentorSearchUI formTitle=new MentorSearchUI(MentorSearchAdapter.FORM_HEAD);
                            multiItemEntityList.add(formTitle);
                            List<MentorSearchItem> records= mentorSearchRsp.getRecords();
                            // A lone record is drawn as the table's bottom row, not as an item
                            // row.
                            if(records.size()==1){
                                MentorSearchUI formBottom=new MentorSearchUI(MentorSearchAdapter.FORM_BOTTOM);
                                formBottom.setItem(records.get(0));
                                multiItemEntityList.add(formBottom);
                            }else {
                                for (int j = 0; j <records.size() ; j++) {
                                    MentorSearchUI item;
                                    // Only the last record becomes FORM_BOTTOM; for 3 records the
                                    // rows are FORM_ITEM, FORM_ITEM, FORM_BOTTOM.
                                    if (j == records.size()-1){
                                        item=new MentorSearchUI(MentorSearchAdapter.FORM_BOTTOM);
                                        item.setItem(records.get(j));
                                    }else {
                                        item=new MentorSearchUI(MentorSearchAdapter.FORM_ITEM);
                                    }
                                    item.setItem(records.get(j));
                                    multiItemEntityList.add(item);
                                }
                            }
                        }
                        // setNewData replaces the whole list, header included, in one step.
                        searchAdapter.setNewData(multiItemEntityList);
                    }
                }
                // This runs whether or not the body was accepted, but only for a request started
                // by onRefresh.
                if(refreshType==1){
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<BaseRespones<List<MentorSearchRsp>>> call, Throwable t) {
                Toast.makeText(mContext.getApplicationContext(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
                if(refreshType==1){
                    // Passing false closes the refresh indicator as failed.
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mentor_search;
    }

    @Override
    protected void onViewClick(View v) {
        if(v.getId()==R.id.ivTips){
            Intent intent=new Intent(mContext,AdvertH5Activity.class);
            intent.putExtra("URL","http://static.example/docs/help.html");
            intent.putExtra("ACTION","使用帮助");
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Closes load-more after 500 ms as successful with noMoreData false; nothing is fetched.
        refreshLayout.finishLoadMore(500,true,false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType=1;
        getData();
    }

    @Override
    public void callBackWithObject(Object obj, int requestCode) {
        MentorSearchReq headrReq= (MentorSearchReq) obj;
       if(requestCode==R.id.llBrand) {
           showBottomPicker(headrReq);
       }else {
           // req is created once and then reused; each search overwrites just these five fields.
           if(req==null){
               req=new MentorSearchReq();
           }
           // The keyboard is hidden before the request is sent.
           KeyboardUtils.hideSoftInput(getActivity());
           req.setConvexity(headrReq.getConvexity());
           req.setHeight(headrReq.getHeight());
           req.setWidth(headrReq.getWidth());
           req.setVolume(headrReq.getVolume());
           req.setProductType(headrReq.getProductType());
           getData();
       }
    }

    /**
     * Builds the dialog on first use and reuses it; a call while it is already showing does
     * nothing.
     */
    private void showBottomPicker(MentorSearchReq headrReq) {
        if(pickerDialog==null){
            pickerDialog=new BottomPickerDialog(mContext);
        }
        if(pickerDialog!=null&&!pickerDialog.isShowing()){
                pickerDialog.show();
            pickerDialog.setPickData(tags);
            if (headrReq!=null){
                // Preselects the current brand: type "1" selects index 2, "2" selects index 1, and
                // anything else, including empty, selects index 0.
                if ("1".equals(headrReq.getProductType())){
                    pickerDialog.setCurrentItem(2);
                }else  if("2".equals(headrReq.getProductType())){
                    pickerDialog.setCurrentItem(1);
                }else {
                    pickerDialog.setCurrentItem(0);
                }
            }
            // A pick writes the matching type into headrReq, for example index 1 ("MENTOR") gives
            // "2", stores it on the header and redraws the list; no search runs until the adapter
            // calls back with another code.
            pickerDialog.setCallBack(new CallBack<Integer>() {
                @Override
                public void callBack(Integer pick) {
                    if("MENTOR".equals(tags.get(pick))){
                        headrReq.setProductType("2");
                    }else if("ALLURA".equals(tags.get(pick))){
                        headrReq.setProductType("1");
                    }else {
                        headrReq.setProductType("");
                }
                header.setReq(headrReq);
                    searchAdapter.notifyDataSetChanged();
            }
        });
    }
    }
}
