/*
 * Lets the user page through images returned by FileUtils.getAllImage in a four-column grid and
 * filter them by bucket through a drop-down list. The first checked image is then passed on to
 * PhotoEditActivity. Each page is queried on a new thread by the shared refreshImg runnable and
 * posted to mhandler as message 2. handlerMessage then appends it to imgList and updates the
 * adapter. A bucket switch resets start, raises loadGen and sets pendingLoad to 3. The next
 * accepted page then replaces the list, and pages still in flight for the old bucket are dropped.
 * The title bar fades as the grid scrolls.
 */
package com.drarotix.caseapplication.ui.activity.photo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.PhotoAdapter;
import com.drarotix.caseapplication.entity.MediaInfo;
import com.drarotix.caseapplication.ui.base.BaseActivity;
import com.drarotix.caseapplication.utils.FileUtils;
import com.drarotix.caseapplication.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 图片选择
 * */
public class AlbumActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvAlbum)
    TextView tvAlbum;
    @BindView(R.id.tvNextStep)
    TextView tvNextStep;
    @BindView(R.id.rvPicture)
    RecyclerView rvPicture;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    /**
     * Adapter built over imgList itself, so list changes show after a notify call; it also raises
     * the load-more callbacks.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Images loaded so far for the current bucket; only handlerMessage fills or clears it from
     * query results.
     */
    private List<MediaInfo> imgList;
    /**
     * Bucket names for the drop-down, with an extra entry at index 0 that stands for all buckets.
     */
    private List<String> bucktedNames;
    private PopupWindow popupWindow;
    private ArrayAdapter<String> adapter;
    private ListView popList;
    /**
     * start is the offset of the next page and equals imgList.size() after each accepted page.
     * size is the page length, 40. distanceY is the grid's summed vertical scroll.
     */
    private int start, size, distanceY;
    /**
     * bucketName is the query filter: null until a bucket is picked, and an empty string for the
     * all-buckets entry. action and imageviewId come from the intent and are forwarded unchanged.
     */
    private String bucketName, action, pickedImg;
    /**
     * pendingLoad marks the pending load: 2 is the first load, 3 is a bucket switch that replaces
     * the list, and -1 means the last result was handled.
     */
    private int pendingLoad = -1,imageviewId;
    private Runnable refreshImg;
    /**
     * Raised on every bucket switch so that pages queried for an earlier bucket are dropped.
     */
    private volatile int loadGen;


    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void handlerMessage(@NonNull Message msg) {
        // Message 2 carries a page in obj, the load generation in arg1 and the offset it was
        // queried at in arg2.
        switch (msg.what) {
            case 2:
                // A reply is kept only if it matches the current generation and offset. Example: a
                // page for offset 40 is in flight when a bucket is picked, which raises loadGen
                // and sets start to 0, so that page is dropped. Two replies for one offset cannot
                // both append, since the first moves start past it.
                if (msg.arg1 != loadGen || msg.arg2 != start)
                    break;
                List<MediaInfo> page = (List<MediaInfo>) msg.obj;
                // On a bucket switch the old images are cleared only when the new page arrives, so
                // the grid shows the old bucket until then.
                if (pendingLoad == 3)
                    imgList.clear();
                if(page.size()>0){
                    imgList.addAll(page);
                    // The next query begins right after the last image, e.g. offsets 0, 40, 80.
                    start = imgList.size();
                    photoAdapter.notifyDataSetChanged();
                    // A page shorter than the page length 40 is taken as the last one; a full page
                    // leaves load-more on.
                    if (page.size() < 40) {
                        photoAdapter.disableLoadMoreIfNotFullPage();
                    }else photoAdapter.loadMoreComplete();
                }else {
                    // An empty reply ends loading; after a bucket switch the cleared list still
                    // needs a notify so the grid empties.
                    if (pendingLoad == 3)
                        photoAdapter.notifyDataSetChanged();
                    photoAdapter.loadMoreEnd();
                }
                // Resetting it makes later load-more pages append instead of replacing the list.
                pendingLoad = -1;
                break;
            case 3:
                imgList.clear();
                break;
        }
    }

    @Override
    protected void init() {
        ivBack.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        action = getIntent().getStringExtra("ACTION");
        // -1 stands for a missing extra and is forwarded as is.
        imageviewId = getIntent().getIntExtra("IMAGEVIE_ID", -1);
        distanceY = 0;
        imgList = new ArrayList<>();
        bucktedNames = new ArrayList<>();
        bucktedNames.addAll(FileUtils.getImageGroupNames(mContext));
        // This index-0 entry is the one onItemClick maps to an empty bucket name.
        bucktedNames.add(0, "全部");
        start = 0;
        size = 40;
        rvPicture.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        rvPicture.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = ScreenUtils.dip2px(mContext, 1);
                // The fourth column (position % 4 == 3) gets no right gap. Example: position 7
                // gives 3, so its right edge is flush; position 5 gives 1, so it gets a 1dp gap.
                if (parent.getChildAdapterPosition(view) % 4 == 3) {
                    outRect.right = 0;
                } else {
                    outRect.right = ScreenUtils.dip2px(mContext, 1);
                }
            }
        });
        rvPicture.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                distanceY += dy;
                // Up to 50px of total scroll the title stays opaque. Beyond that, alpha is this
                // step's dy over the total, never below 0.4. Example: a total of 200 with dy 20
                // gives 0.1, raised to 0.4; scrolling up gives a negative dy, also 0.4.
                if (distanceY <= 50) {
                    rlTitle.setAlpha(1f);
                } else {
                    rlTitle.setVisibility(View.VISIBLE);
                    float alpha = (float) dy / distanceY;
                    if (alpha <= 0.4) {
                        alpha = 0.4f;
                    }
                    rlTitle.setAlpha(alpha);
                }
            }
        });
        photoAdapter = new PhotoAdapter(R.layout.item_photo, imgList, mContext);
        photoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        photoAdapter.setOnLoadMoreListener(this, rvPicture);
        photoAdapter.disableLoadMoreIfNotFullPage();
        rvPicture.setAdapter(photoAdapter);
        pendingLoad = 2;
        refreshImg = new Runnable() {
            @Override
            public void run() {
                    // Generation, bucket and offset are read once before the query, so the reply
                    // is tagged with the state it was requested for. loadGen is volatile so this
                    // thread sees the latest increment.
                    int gen = loadGen;
                    String bucket = bucketName;
                    int offset = start;
                    List<MediaInfo> imgLists = FileUtils.getAllImage(mContext, bucket, offset, size);
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.arg1 = gen;
                    msg.arg2 = offset;
                    msg.obj = imgLists;
                    // The page is handed to handlerMessage instead of applied here, so imgList and
                    // the adapter are changed only there.
                    mhandler.sendMessage(msg);
            }
        };
        new Thread(refreshImg).start();
    }

    @Override
    protected boolean doubleClickQuit() {
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAlbum:
                popList();
                break;
            case R.id.tvNextStep:
                boolean isHasPick = false;
                // Only the first checked image is taken; the loop stops there.
                for (MediaInfo mediaInfo : imgList) {
                    if (mediaInfo.isCheced()) {
                        isHasPick = true;
                        pickedImg = mediaInfo.getImgPath();
                        break;
                    }
                }
                if (isHasPick == false) {
                    Toast.makeText(mContext, "当前没用选择任何图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(mContext, PhotoEditActivity.class);
                intent.putExtra("ACTION", action);
                intent.putExtra("IMAGEVIE_ID", imageviewId);
                intent.putExtra("image_path", pickedImg);
                // The editor gets the action, view id and chosen path; this screen then closes so
                // going back skips it.
                mContext.startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more request starts one new thread that queries the page at the current start.
        new Thread(refreshImg).start();
    }

    private void popList() {
        // The list view and its adapter are built once and kept; later calls only rebuild the
        // popup around them.
        if (popList == null) {
            popList = new ListView(mContext);
            popList.setDividerHeight(ScreenUtils.dip2px(mContext, 1));
            popList.setBackground(new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_FFFFFF)));
            popList.setDivider(new ColorDrawable(Color.TRANSPARENT));
            adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, bucktedNames);
            popList.setAdapter(adapter);
            popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bucketName = bucktedNames.get(position).equals("全部") ? "" : bucktedNames.get(position);
                    popupWindow.dismiss();
                    // This state is set before the thread starts because refreshImg reads start,
                    // bucketName and loadGen when it runs. Raising loadGen drops any old-bucket
                    // page still in flight.
                    pendingLoad = 3;
                    start = 0;
                    loadGen++;
                    tvAlbum.setText(bucktedNames.get(position));
                    new Thread(refreshImg).start();
                }
            });
        }
        // Any previous popup is dismissed and replaced, so one is shown at a time.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new PopupWindow(mContext);
        int width = ScreenUtils.getScreenWidth(mContext);
        popupWindow.setWidth(width);
        int height = ScreenUtils.dip2px(mContext, 240);
        popupWindow.setHeight(height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popList);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int xOffset = 0;
        int yOffset = 0;
        // Shows a full-width, 240dp list below the bucket label; touching outside it closes it.
        popupWindow.showAsDropDown(tvAlbum, xOffset, yOffset, Gravity.END | Gravity.BOTTOM);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }
}
