/*
 * Edits a list of tag strings in a RecyclerView, where an empty string stands for the input row. A
 * tag row shows its text and a minus button that removes it. The input row shows an EditText that
 * reports each edit to editCallback. On Enter it inserts the text at the front, rejecting text
 * that is blank after trimming, then removes the empty placeholder and calls editCallback with
 * null. The list is the caller's object and is changed in place, so the caller sees every add and
 * removal.
 */
package com.drarotix.caseapplication.adapter.doctor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotix.caseapplication.R;
import com.drarotix.caseapplication.adapter.casepage.OnItemClickListener;
import com.drarotix.caseapplication.utils.KeyboardUtils;
import com.drarotix.caseapplication.utils.StringUtils;
import com.drarotix.caseapplication.view.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生端添加标签页面
 */
public class AddTitleAdapter extends RecyclerView.Adapter<AddTitleAdapter.ViewHolder> {
	public static final String TAG = "AddTitleAdapter";
	public static final int TYPE_INPUT = 1;
	public static final int TYPE_TAG = 2;
	private List<String> list = new ArrayList<>();
	private LayoutInflater mInflater;
	private onAddPicClickListener mOnAddPicClickListener;
	private Context mContext;
	private CallBack<String> editCallback;
	private int selectMax = 10;

	private OnItemClickListener mItemClickListener;

	public CallBack<String> getEditCallback() {
		return editCallback;
	}

	public void setEditCallback(CallBack<String> editCallback) {
		this.editCallback = editCallback;
	}

	/**
	 * Stores the given list reference, not a copy, and redraws every row.
	 */
	public void setList(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public List<String> getData() {
		// With no list set this returns a fresh empty list, so anything added to it is not seen by
		// the adapter.
		return list==null?new ArrayList<>():list;
	}

	/**
	 * Changes only the data and makes no notify call, so the caller has to refresh the view.
	 */
	public void remove(int position) {
		if (list != null) {
			list.remove(position);
		}
	}

	public AddTitleAdapter(Context context, List<String> list) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * TYPE_INPUT marks the empty input row and TYPE_TAG marks a shown tag. Both use the same
	 * layout and differ only in which part is visible.
	 */
	@Override
	public int getItemViewType(int position) {
		if (isShowAddItem(position)) {
			return TYPE_INPUT;
		} else {
			return TYPE_TAG;
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_add_title, parent, false);
		final ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	// 空字符串项作为输入框显示
	private boolean isShowAddItem(int position) {
		return StringUtils.isEmpty(list.get(position));
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		if (getItemViewType(position) == TYPE_INPUT) {
			viewHolder.llTitle.setVisibility(View.GONE);
			viewHolder.editText.setVisibility(View.VISIBLE);
			// 重置上一项目残留数据
			viewHolder.editText.setText("");
			// Holders are recycled, so the watcher from the previous binding is removed first.
			// Without this, each rebind would add another watcher and editCallback would fire
			// several times per keystroke.
			if (viewHolder.textWatcher != null) {
				viewHolder.editText.removeTextChangedListener(viewHolder.textWatcher);
			}
			// Focus is requested in a posted task so that it runs after the current binding pass.
			viewHolder.editText.post(new Runnable() {
				@Override
				public void run() {
					viewHolder.editText.requestFocus();
				}
			});
			viewHolder.textWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Keeps the cursor at the end of the text after every change.
					viewHolder.editText.setSelection(s.length());
					if (editCallback != null) {
						editCallback.callBack(s.toString());
					}
				}
			};
			viewHolder.editText.addTextChangedListener(viewHolder.textWatcher);
			viewHolder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Only an Enter key-down event submits. Editor actions that arrive without a
					// KeyEvent return false and are left to default handling.
					if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
						String s = viewHolder.editText.getText().toString();
						if (StringUtils.isEmpty(s.trim())) { // 不能为空
							Toast.makeText(mContext, "输入内容不能为空", Toast.LENGTH_SHORT).show();
							return true;
						}
						// Example: ["a", ""] becomes ["x", "a", ""], and removing the first empty
						// entry then gives ["x", "a"]. No input row remains unless an empty string
						// is added again.
						list.add(0,s);
						if (list.contains(""))
							list.remove("");
						// A null value follows a submit, after the string values sent while
						// typing.
						if (editCallback != null) editCallback.callBack(null);
						notifyDataSetChanged();
						KeyboardUtils.hideSoftInput(viewHolder.editText);
						return true;
					}
					return false;
				}
			});
		} else {
			viewHolder.editText.setVisibility(View.GONE);
			viewHolder.llTitle.setVisibility(View.VISIBLE);
			viewHolder.tvTitle.setText(list.get(position));
			viewHolder.ivMinus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 位置无效时不处理
					int pos=viewHolder.getAdapterPosition();
					if (pos == RecyclerView.NO_POSITION || list.size() <= pos) {
						return;
					}
					// 删除数据
					list.remove(pos);
					// The position is read from the holder at tap time, not taken from the bound
					// position, so it stays correct after earlier removals have shifted the rows.
					notifyItemRemoved(pos);
					// 修改了数据条数, 对position重新更新
					notifyItemRangeChanged(pos,list.size());
				}
			});
		}
	}

	/**
	 * One holder type serves both row kinds. The watcher field lets the next binding detach the
	 * previous watcher.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout llTitle;
		EditText editText;
		TextView tvTitle;
		ImageView ivMinus;
		TextWatcher textWatcher;
		public ViewHolder(View itemView) {
			super(itemView);
			llTitle = (LinearLayout) itemView.findViewById(R.id.llTitle);
			editText = (EditText) itemView.findViewById(R.id.etInput);
			tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
			ivMinus = (ImageView) itemView.findViewById(R.id.ivMinus);
		}
	}

	public interface onAddPicClickListener {
		void onAddPicClick();
	}

	public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
	}
}
