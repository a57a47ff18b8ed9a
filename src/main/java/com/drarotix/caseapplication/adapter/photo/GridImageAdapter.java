/*
 * RecyclerView adapter over a list of LocalMedia that shows the pictures followed by one trailing
 * add cell while fewer than selectMax are held. Picture cells load the file chosen by
 * getShownPath. A cell tap goes to onItemClick; delete and edit taps go to onChildClick. The add
 * cell calls onAddPicClick. Every tap handler reads the row's position when the tap happens,
 * because rows shift after deletions.
 */
package com.drarotix.caseapplication.adapter.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a form: the picked pictures, then an "add" cell while fewer than selectMax are
 * held. Each picture has a delete button and, with showEdit, an edit label.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * The two view types share one layout; onBindViewHolder hides or shows the delete and edit
     * views to tell them apart.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    /**
     * Kept by reference: callers add to the list they passed and to getData(), then notify.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit on pictures; getItemCount drops the add cell once the list reaches it.
     */
    private int selectMax = 9;
    private boolean showEdit;
    private int addPicResId = R.drawable.adapters_add_pic;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.mContext = context;
        this.mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public void setAddPicResId(int addPicResId) {
        this.addPicResId = addPicResId;
    }

    /**
     * Replaces the reference without notifying, so the caller must refresh the view.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Does not notify; the caller does.
     */
    public void remove(int position) {
        // An out-of-range position is ignored instead of throwing.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and selectMax 9 this gives 4 rows, the last being the add cell; with 9
        // pictures it gives 9 rows and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the trailing add cell has position list.size(), and that cell exists only while the
        // size is below selectMax.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImg.setImageResource(addPicResId);
            // Holders are recycled, so a holder that showed a picture must have its delete and
            // edit views hidden here.
            holder.ivDel.setVisibility(View.GONE);
            holder.tvEdit.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        // Shown again because this holder may last have been bound as the add cell.
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.tvEdit.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(getShownPath(list.get(position))).centerCrop().into(holder.ivImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's current position, not the bound one, since earlier deletions
                // shift rows; the position is NO_POSITION while the adapter is mid-update.
                int pos = holder.getAdapterPosition();
                if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(pos, v);
                }
            }
        });
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Also rejects the add-cell position and any stale position past the end of the
                // list.
                if (pos == RecyclerView.NO_POSITION || pos >= list.size()) {
                    return;
                }
                list.remove(pos);
                // The add cell may come back, so the row count can stay the same.
                notifyDataSetChanged();
                // The picture has already been removed, so the listener gets the old position and
                // cannot read the deleted item from the list.
                if (mItemClickListener != null) {
                    mItemClickListener.onChildClick(pos, v);
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mItemClickListener.onChildClick(pos, v);
                }
            }
        });
    }

    /**
     * The file the callers upload: an edited picture's path, else the compressed or cropped copy,
     * else the original (a URL for server pictures).
     */
    private String getShownPath(LocalMedia media) {
        // The checks run in order: an edited picture first, then a compressed copy, then a cropped
        // copy, then the original path.
        if (media.isLocalChange()) {
            return media.getPath();
        }
        if (media.isCompressed()) {
            return media.getCompressPath();
        }
        return media.isCut() ? media.getCutPath() : media.getPath();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivDel;
        TextView tvEdit;

        ViewHolder(View itemView) {
            super(itemView);
            // View ids come from item_filter_image, the layout inflated for every cell.
            ivImg = itemView.findViewById(R.id.fiv);
            ivDel = itemView.findViewById(R.id.iv_del);
            tvEdit = itemView.findViewById(R.id.tvEdit);
        }
    }
}
