/*
 * Drives a RecyclerView that uses one row layout for the list held in mList, and shows a single
 * placeholder row when that list is null or empty. getItemCount reports at least one row, and
 * getItemViewType marks position 0 of an empty list as the placeholder type. From that type,
 * onCreateViewHolder picks the layout and onBindViewHolder picks which convert overload the
 * subclass runs. Row taps and long presses are wired in onBindViewHolder unless the holder
 * registered child ids during convert, and they reach the listeners set through setOnItemClick and
 * setOnItemLongClickListener. Row taps pass through a 500 ms debounce kept in a static field, so
 * every adapter instance shares the same window.
 */
package com.dev.module_translate_frag.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.module_translate_frag.R;

import java.util.List;

//appadapter基类
public abstract class RVBaseAdapter<T> extends RecyclerView.Adapter<RVBaseViewHolder> {
    /**
     * This class only writes this field; convert implementations can read it, and
     * setCurrentPosition rebinds every row when it changes.
     */
    public int currentPosition = -1;
    /**
     * Held by reference: refreshData, setNewData and the empty branch of addData adopt the
     * caller's list, and addData and removeData then mutate it.
     */
    public List<T> mList;
    /**
     * Wrapper created by the first setEmptyView(View) call and reused afterwards; while it is
     * null, the placeholder row inflates bindNullLayoutId().
     */
    private FrameLayout mEmptyLayout;
    private boolean mLastPage;
    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public RVBaseAdapter() {
    }

    public RVBaseAdapter(List<T> data) {
        mList = data;
    }

    //刷新数据
    public void refreshData(List<T> data) {
        mList = data;
        notifyDataSetChanged();
    }

    //设置新数据集
    public void setNewData(List<T> data) {
        // Swaps the list without notifying, so the caller must notify the adapter before the
        // RecyclerView reads the new size.
        mList = data;
    }

    //填充数据到列表最后（向下滑动加载）
    public void addData(List<T> data) {
        // Null or empty input is ignored. When the current list is empty the placeholder row is
        // showing, so a range insert would miscount it; the list is replaced and fully rebound
        // instead.
        if (data != null && data.size() != 0) {
            if (mList == null || mList.size() == 0) {
                //原列表为空时直接刷新
                refreshData(data);
            } else {
                mList.addAll(data);
                // The new range starts at the old size: with 5 rows and 3 added, the size becomes
                // 8 and rows 5 to 7 are reported as inserted.
                notifyItemRangeInserted(mList.size() - data.size(), data.size());
            }
        }
    }

    //删除一项
    public void removeData(int position) {
        // A position outside mList throws IndexOutOfBoundsException; removing the last item leaves
        // the list empty, and the rebind then shows the placeholder row.
        mList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    //设置当前位置
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    public int getCount() {
        // Real data size with no placeholder row, unlike getItemCount.
        return mList == null ? 0 : mList.size();
    }

    public boolean isLastPage() {
        return mLastPage;
    }

    public void setLastPage(boolean lastPage) {
        mLastPage = lastPage;
    }

    @Override
    public int getItemCount() {
        //判断是否有数据
        int count = mList != null ? mList.size() : 0;
        // A null or empty list still yields one row so the placeholder can be shown: 0 items gives
        // 1, while 3 items give 3.
        return count > 0 ? count : 1;
    }

    //是不是没有数据
    public boolean isEmptyPosition(int position) {
        int dataSize = mList != null ? mList.size() : 0;
        // Only position 0 of an empty list is the placeholder, matching the single extra row
        // getItemCount reports.
        return position == 0 && dataSize == 0;
    }

    public boolean isShowEmptyView() {
        return mList == null || mList.size() <= 0;
    }

    /***
     * 绘制layout 不可缺少
     **/
    protected abstract int bindLayoutId();

    /**
     * 绘制空layout
     *
     * @return 空布局
     */
    private final int nullLayoutId = R.layout.adapter_null;

    /**
     * Subclasses can override this to supply another placeholder layout; it is inflated only while
     * no setEmptyView wrapper exists.
     */
    protected int bindNullLayoutId() {
        return nullLayoutId;
    }

    /***
     * 显示数据 不可缺少
     ***/
    public abstract void convert(RVBaseViewHolder viewHolder, List<T> mList, T model, int position);

    //当没有数据的时候
    public abstract void convert(RVBaseViewHolder holder);

    //创建一个flag标识。需要过滤双击事件时可以使用
    private static long lastClickTime;
    /**
     * 两次点击按钮之间的点击间隔不能少于500 毫秒
     * 禁止连续点击
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        RVBaseViewHolder rvBaseViewHolder;
        if (viewType == TYPE_EMPTY) {
            rvBaseViewHolder = new RVBaseViewHolder(getEmptyView(parent));
        } else {
            rvBaseViewHolder = new RVBaseViewHolder(getView(parent));
        }
        // Child listeners in the holder reach the row listeners and mList through this reference,
        // so each holder needs it before any click arrives.
        rvBaseViewHolder.setAdapter(this);

        return rvBaseViewHolder;
    }

    /**
     * Values returned by getItemViewType; onCreateViewHolder tests only for TYPE_EMPTY, so any
     * other value gets the data layout.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EMPTY = 2;

    public void setEmptyView(@NonNull ViewGroup viewGroup) {
        //加载默认空布局
        View flView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_null, viewGroup, false);
        setEmptyView(flView);
    }

    public void setEmptyView(int layoutResId, @NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    public void setEmptyView(@NonNull View emptyView) {
        boolean insert = false;
        // Taken before the wrapper exists, so the choice below compares against the row count the
        // RecyclerView already knows.
        final int oldItemCount = getItemCount();
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            // The wrapper fills the parent unless the given view carries its own layout params,
            // whose width and height are copied.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(layoutParams);
            insert = true;
        }
        // Later calls only swap the wrapper's child, so the placeholder row's content changes
        // without a notify.
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        // Notifies only when the wrapper was just created and the placeholder row is showing; with
        // data present no row uses the wrapper.
        if (insert) {
            if (isShowEmptyView()) {
                if (getItemCount() > oldItemCount) {
                    notifyItemInserted(0);
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }


    private View getEmptyView(ViewGroup parent) {
        // A view given to setEmptyView takes the place of the placeholder layout.
        if (mEmptyLayout != null) {
            return mEmptyLayout;
        }
        return LayoutInflater.from(parent.getContext()).inflate(bindNullLayoutId(), parent, false);
    }

    private View getView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(bindLayoutId(), parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyPosition(position) ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder helper, final int position) {

        //不是空数据
        if (!isEmptyPosition(position)) {
            // The position handed to convert is the holder's layout position, not the bind
            // parameter.
            convert(helper, mList, mList.get(position), helper.getLayoutPosition());
        } else {
            convert(helper);
        }

        //childClickViewIds防止条目子布局（例如：方形VideoView播放）与条目点击事件冲突,条目用onClick事件,子布局用TouchEvent手动回调setOnTouchClickListener
        if (helper.getChildClickViewIds() == null || helper.getChildClickViewIds().size() <= 0) {
            // convert has already run, so any addOnClickListener call made there has registered
            // child ids and keeps this whole-row listener from being attached.
            helper.itemView.setOnClickListener(view -> {
                //防止数据为空闪退
                if (mList != null && mList.size() > 0) {
                    // position is the bind-time value captured by the lambda; a tap on the
                    // placeholder row is ignored because mList is empty.
                    setOnItemClick(view, mList.get(position), position);
                }
            });
        }

        if (helper.getChildLongClickViewIds() == null || helper.getChildLongClickViewIds().size() <= 0) {
            helper.itemView.setOnLongClickListener(view -> {
                if (mList == null || mList.isEmpty()) {
                    // On the placeholder row the long-press listener still fires, with a null item
                    // and position 0.
                    setOnItemLongClickListener(view, null, 0);
                } else {
                    setOnItemLongClickListener(view, mList.get(position), position);
                }

                // Returning false leaves the long press unconsumed, whatever the listener
                // returned.
                return false;
            });
        }
    }

    private void setOnItemClick(View view, T t, int position) {
        if (mOnItemClickListener != null) {
            // A tap inside the debounce window is dropped before it reaches the listener.
            if (isFastClick()) {
                return;
            }
            mOnItemClickListener.onItemClick(this, view, t, position);
        }
    }

    private boolean setOnItemLongClickListener(View view, T t, int position) {
        if (mOnItemLongClickListener != null) {
            return mOnItemLongClickListener.onItemLongClick(this, view, t, position);
        }
        return false;
    }

    public void setOnItemClick(OnItemClickListener<T> Callback) {
        this.mOnItemClickListener = Callback;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onLongItemClickListener) {
        this.mOnItemLongClickListener = onLongItemClickListener;
    }

    /**
     * Same listener as the row click; the holder's child-view clicks go through it without the
     * debounce.
     */
    public final OnItemClickListener<T> getOnItemChildClickListener() {
        return mOnItemClickListener;
    }

    public final OnItemLongClickListener<T> getOnItemLongChildClickListener() {
        return mOnItemLongClickListener;
    }

    //是否快点点击
    private static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        // Compares against the last tap on any adapter. Example: last tap at 1000 ms and this one
        // at 1400 ms gives 400 ≤ 500, so the result is true and the tap is dropped.
        if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        // Updated even for dropped taps, so taps 400 ms apart are all dropped after the first:
        // 1000 passes, 1400 and 1800 do not.
        lastClickTime = currentTime;
        return isAllowClick;
    }
}
