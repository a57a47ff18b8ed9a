/*
 * Binds the topic detail list into three row kinds: one header for the article, comment rows, and
 * reply rows listed under their comment. convert switches on the row's view type and reads only
 * the matching payload from TopicDetailUI, skipping the row when that payload is null. Every click
 * is forwarded to one optional CallBackWithPosition set through the setter, along with the item
 * and its adapter position read at click time. Reply rows also look at the next item in getData()
 * and at the parent comment's reply total to decide whether to show an expand or collapse toggle.
 */
package com.drarotix.caseapplication.adapter.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.entity.response.ArticleRsp;
import com.drarotix.caseapplication.entity.response.CommentItem;
import com.drarotix.caseapplication.entity.response.ReplyItem;
import com.drarotix.caseapplication.ui.activity.photo.GalleryActivity;
import com.drarotix.caseapplication.view.CircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends BaseMultiItemQuickAdapter<TopicDetailUI, BaseViewHolder> {
    /**
     * Receiver for every click in the list; it may stay null, and each listener checks it, so
     * clicks are ignored until it is set.
     */
    private CallBackWithPosition<TopicDetailUI> callBackWithPosition;

    /**
     * Maps each TopicDetailUI type constant to its row layout, which the base adapter inflates
     * according to getItemType(); no initial list is passed.
     */
    public TopicDetailAdapter() {
        super(null);
        addItemType(TopicDetailUI.HEADER, R.layout.item_topic_detail_header);
        addItemType(TopicDetailUI.ITEM, R.layout.item_topic_detail_item);
        addItemType(TopicDetailUI.REPLY_ITEM, R.layout.item_topic_detail_reply_item);
    }


    public void setCallBackWithPosition(CallBackWithPosition<TopicDetailUI> callBackWithPosition) {
        this.callBackWithPosition = callBackWithPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicDetailUI item) {
        // Switching on the holder's view type lets each branch rely on the layout registered for
        // that type in the constructor.
        switch (helper.getItemViewType()) {
            case TopicDetailUI.ITEM:
                final CommentItem commentItem = item.getCommentItem();
                if (commentItem != null) {
                    CircleImageView ivAvatar = helper.getView(R.id.ivAvatar);
                    helper.setText(R.id.tvName, commentItem.getName())
                            .setText(R.id.tvTime, commentItem.getTime())
                            .setText(R.id.tvContent, commentItem.getContent());
                    Glide.with(mContext).load(commentItem.getHead()).into(ivAvatar);
                    View tvContent = helper.getView(R.id.tvContent);
                    // The listener captures the holder and calls getAdapterPosition() only when
                    // tapped, so the position stays correct after rows above it are inserted or
                    // removed.
                    tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBackWithPosition != null) {
                                callBackWithPosition.callBack(item, helper.getAdapterPosition());
                            }
                        }
                    });
                    // The more icon on a comment row goes to onCommentMore with the same item and
                    // live position.
                    helper.getView(R.id.ivCommentMore).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBackWithPosition != null) {
                                callBackWithPosition.onCommentMore(item, helper.getAdapterPosition());
                            }
                        }
                    });
                    // Removes any long-click listener from the content view, so only a tap on it
                    // reaches the callback.
                    tvContent.setOnLongClickListener(null);
                }
                break;
            case TopicDetailUI.HEADER:
                final ArticleRsp header = item.getHeader();
                if (header != null) {
                    // The same picture list backs the banner and is handed to GalleryActivity, so
                    // a tapped banner position indexes straight into it as the starting picture.
                    final List pictures = header.getPictures();
                    ImageNetAdapter2 bannerAdapter = new ImageNetAdapter2(pictures, mContext);
                    Banner banner = helper.getView(R.id.ivDetailImg);
                    RectangleIndicator rectangleIndicator = helper.getView(R.id.indicator);
                    banner.setAdapter(bannerAdapter)
                            .setOnBannerListener(new OnBannerListener<String>() {
                                @Override
                                public void OnBannerClick(String data, int position) {
                                    Intent intent = new Intent(mContext, GalleryActivity.class);
                                    intent.putExtra("PICTURE_PREVIEW_POSITION", position);
                                    intent.putStringArrayListExtra("PICTURE_PREVIEW_DATA", (ArrayList) pictures);
                                    mContext.startActivity(intent);
                                }
                            })
                            .addPageTransformer(new AlphaPageTransformer());
                    rectangleIndicator.setVisibility(View.VISIBLE);
                    // Passing false keeps the indicator view from the layout where it is instead
                    // of attaching it inside the banner, which is why it is made visible just
                    // above.
                    banner.setIndicator(rectangleIndicator, false);
                    banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
                    CircleImageView ivUserHead = helper.getView(R.id.ivUserAvatar);
                    Glide.with(mContext).load(header.getMyselfHead()).into(ivUserHead);
                    CircleImageView ivCircleHead = helper.getView(R.id.ivCircleAvatar);
                    Glide.with(mContext).load(header.getAuthorHead()).into(ivCircleHead);
                    helper
                            .setText(R.id.tvTime, header.getPublishTime())
                            .setText(R.id.tvContent, header.getContent())
                            .setText(R.id.tvName, header.getAuthorName())
                            .setText(R.id.tvTag, header.getTag())
                            .setText(R.id.tvCommentCount, "共" + header.getCommentNumber() + "条评论");
                    // The header's input tap uses the same callBack as a comment tap, so the
                    // receiver must tell them apart by the item's type.
                    helper.getView(R.id.tvInputTop).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBackWithPosition != null) {
                                callBackWithPosition.callBack(item, helper.getAdapterPosition());
                            }
                        }
                    });
                }
                break;
            case TopicDetailUI.REPLY_ITEM:
                final ReplyItem replyItem = item.getReplyItem();
                if (replyItem != null) {
                    CircleImageView ivAvatar = helper.getView(R.id.ivAvatar);
                    Glide.with(mContext).load(replyItem.getFromHead()).into(ivAvatar);
                    helper.setText(R.id.tvName, replyItem.getFromName());
                    helper.setText(R.id.tvTime, replyItem.getReplyTime());
                    StringBuffer sb = new StringBuffer();
                    sb.append("回复").append(" ").append(replyItem.getToName()).append(":").append(" ").append(replyItem.getReplyContent());
                    SpannableString string = new SpannableString(sb);
                    // The span runs from 0 to the target name's length plus 4, which is two
                    // leading characters, a space, the name and the colon; for a name of 3
                    // characters it covers 7 characters and leaves the reply content in the
                    // default color.
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#7A777A")), 0, replyItem.getToName().length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tvContent, string);
                    helper.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBackWithPosition != null) {
                                callBackWithPosition.callBack(item, helper.getAdapterPosition());
                            }
                        }
                    });
                    // Each path below sets the toggle's visibility, because holders are reused
                    // between rows and would otherwise keep the state of an earlier reply.
                    TextView tvGetMore = helper.getView(R.id.tvGetMore);
                    // This holds whenever the position falls inside the data list; otherwise the
                    // toggle is hidden at the end.
                    if ((helper.getAdapterPosition() + 1) <= getData().size()) {
                        // This is a one-based count of the replies up to this one, taken from the
                        // reply's index; index 2 gives 3.
                        int show = item.getReplyItem().getIndex() + 1;
                        if ((helper.getAdapterPosition() + 1) < getData().size()) {
                            // The toggle is hidden when another reply follows, so only the last
                            // reply in a run can carry it, or when fewer than 3 replies are shown;
                            // the third reply followed by a comment row shows it.
                            if (getData().get(helper.getAdapterPosition() + 1).getItemType() == TopicDetailUI.REPLY_ITEM ||
                                    show < 3) {
                                tvGetMore.setVisibility(View.GONE);
                            } else {
                                tvGetMore.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The last row of the whole list has no next item, so only the count
                            // decides.
                            if (show < 3) {
                                tvGetMore.setVisibility(View.GONE);
                            } else {
                                tvGetMore.setVisibility(View.VISIBLE);
                            }
                        }
                        // The text and listener depend on the reply total taken from the comment
                        // payload that reply rows carry; without it both are left as they were.
                        if (item.getCommentItem() != null && item.getCommentItem().getCommentReplys() != null) {
                            // When every reply is shown and the total is 3, nothing was expanded,
                            // so the toggle hides. With a total of 5 and index 4, it offers
                            // collapsing through onCollapseReplies.
                            if (show == item.getCommentItem().getCommentReplys().getTotal()) {
                                if (show == 3) {
                                    tvGetMore.setVisibility(View.GONE);
                                    // Clearing the listener keeps a reused view from firing an
                                    // earlier expand or collapse.
                                    tvGetMore.setOnClickListener(null);
                                } else {
                                    tvGetMore.setText("一 点击收起回复▲ 一");
                                    tvGetMore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (callBackWithPosition != null) {
                                                callBackWithPosition.onCollapseReplies(item, helper.getAdapterPosition());
                                            }
                                        }
                                    });
                                }
                            } else {
                                // When fewer than the total are shown, such as 3 of 5, it offers
                                // expanding through onExpandReplies.
                                tvGetMore.setText("一 展开更多回复▼ 一");
                                tvGetMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (callBackWithPosition != null) {
                                            callBackWithPosition.onExpandReplies(item, helper.getAdapterPosition());
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        tvGetMore.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
