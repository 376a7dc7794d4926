/*
 * Wraps one inflated row and caches its child views by id. Its chainable setters handle text,
 * colors, sizes, fonts, images loaded directly or through Glide, visibility and listeners. The
 * adapter calls setAdapter when it creates the holder, and the subclass's convert uses the setters
 * while binding. addOnClickListener and addOnLongClickListener record child ids that the adapter
 * checks when deciding whether to attach row listeners. Their handlers forward to the adapter's
 * row listeners with the item at the holder's current adapter position.
 */
package com.dev.module_translate_frag.adapter;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dev.module_translate_frag.R;

import java.util.LinkedHashSet;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class RVBaseViewHolder extends RecyclerView.ViewHolder {
    //childClickViewIds防止条目子布局（例如：方形VideoView播放）与条目点击事件冲突,条目用onClick事件,子布局用setOnTouchClickListener
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    /**
     * Both id sets keep insertion order and ignore duplicates, and no code removes ids, so once a
     * child is registered its set stays non-empty for this holder across rebinds. The adapter
     * checks the click set and this long-press set separately.
     */
    private final LinkedHashSet<Integer> childLongClickViewIds = new LinkedHashSet<>();
    /**
     * Cache of findViewById results keyed by id; a missing id stores null, so its lookup repeats
     * on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View mItemView;
    /**
     * Raw type because the holder is not generic; the child listeners dereference it, so
     * setAdapter must have run before a click.
     */
    private RVBaseAdapter adapter;

    public RVBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
    }

    //Adapter
    protected RVBaseViewHolder setAdapter(RVBaseAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public View getItemView() {
        return mItemView;
    }

    /** ----  TextView  ---- **/
    private TextView getTextView(final int viewId) {
        return retrieveView(viewId);
    }

    /** ----  ImageView  ---- **/
    private ImageView getImageView(final int viewId) {
        return retrieveView(viewId);
    }

    /** ----  其他  ---- **/
    public View getView(final int viewId) {
        return retrieveView(viewId);
    }

    /** ----  View  ---- **/
    private <V extends View> V retrieveView(final int viewId) {
        // 得到条目中的子view
        View view = views.get(viewId);
        // The first lookup searches the item view's tree and later ones hit the cache, which holds
        // because the holder keeps one item view. The unchecked cast fails where the result is
        // assigned: a TextView request for an ImageView id throws ClassCastException inside
        // getTextView.
        if (view == null) {
            view = this.mItemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // 强转为调用方需要的类型
        return (V) view;
    }

    /** ----  一些常用方法  ---- **/
    //设置背景资源ImageView和View
    public RVBaseViewHolder setBackGround(int viewId, int resId) {
        // This setter has no null check, so an id absent from the row throws NullPointerException
        // here, as in the other unchecked setters.
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    //设置背景颜色ImageView和View
    public RVBaseViewHolder setBackColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    //设置View的阴影的高度（5.0以上可用）
    public RVBaseViewHolder setElevation(int viewId, int elevation) {
        View view = getView(viewId);
        // The int is passed as a pixel value to View.setElevation.
        view.setElevation(elevation);
        return this;
    }

    //设置源码TextView文本
    public RVBaseViewHolder setText(int viewId, CharSequence charSequence) {
        TextView textView = getTextView(viewId);
        textView.setText(charSequence);
        return this;
    }

    //设置TextView文本（int类型）
    public RVBaseViewHolder setText(int viewId, int value) {
        TextView textView = getTextView(viewId);
        // Converted to its decimal string so TextView does not treat it as a string resource id; 5
        // shows as "5".
        textView.setText(String.valueOf(value));
        return this;
    }

    //设置textview的textcolor
    public RVBaseViewHolder setTextColor(int viewId, @ColorInt int textColor) {
        TextView textView = getTextView(viewId);
        textView.setTextColor(textColor);
        return this;
    }

    //设置textview的textcolor
    public RVBaseViewHolder setTextColor(int viewId, ColorStateList textColor) {
        TextView textView = getTextView(viewId);
        textView.setTextColor(textColor);
        return this;
    }

    //设置textview的textcolor
    public RVBaseViewHolder setTextColor(int viewId, @NonNull String textColor) {
        TextView textView = getTextView(viewId);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown string.
        textView.setTextColor(Color.parseColor(textColor));
        return this;
    }

    //seFakeBoldText
    public RVBaseViewHolder seFakeBoldText(int viewId, boolean bold) {
        TextView textView = getTextView(viewId);
        // Synthetic bold drawn by the paint, so it applies even to typefaces without a bold face.
        textView.getPaint().setFakeBoldText(bold);
        return this;
    }

    //设置textview的textsize（sp）
    public RVBaseViewHolder setSpTextSize(int viewId, float sp) {
        TextView textView = getTextView(viewId);
        //第一个参数为单位
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    //setPxTextSize
    public RVBaseViewHolder setPxTextSize(int viewId, float pixels) {
        TextView textView = getTextView(viewId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels);
        return this;
    }

    //setDpTextSize
    public RVBaseViewHolder setDpTextSize(int viewId, float dp) {
        TextView textView = getTextView(viewId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        return this;
    }

    //setTextFont
    public RVBaseViewHolder setTextFont(int viewId, String path) {
        // The path is relative to the app's assets; a missing font makes createFromAsset throw.
        // The second getTextView call is served from the cache.
        Typeface typeface = Typeface.createFromAsset(getTextView(viewId).getContext().getAssets(), path);
        TextView textView = getTextView(viewId);
        textView.setTypeface(typeface);
        return this;
    }

    /**
     * 获得TextView控件内容
     */
    public CharSequence getText(final int viewId) {
        // A view of another type makes this cast throw ClassCastException.
        TextView label = (TextView) getView(viewId);
        return getText(label);
    }

    private CharSequence getText(@Nullable final TextView textView) {
        // An unknown id yields an empty string instead of null.
        if (textView != null) {
            return textView.getText();
        }
        return "";
    }

    //设置ImageView,取决于setSelector()和xml文件
    public RVBaseViewHolder setImageFromSelect(int viewId, boolean isSel) {
        ImageView imageView = getImageView(viewId);
        // Only changes the selected state; the image shown depends on a state-list drawable set on
        // the view.
        imageView.setSelected(isSel);
        return this;
    }

    //设置glide
    public RVBaseViewHolder setImageFromGlide(int viewId, String url, int placeholderResId, int errorResId) {
        ImageView imageView = getImageView(viewId);
        // Glide loads asynchronously and replaces any earlier request on this ImageView; the
        // placeholder shows until the image arrives, and the error resource shows on failure.
        Glide.with(imageView.getContext())
                .load(url)//加载图片资源
                .placeholder(placeholderResId)  //占位资源
                .error(errorResId)   //加载失败显示的资源
                .fitCenter()
                .into(imageView);
        return this;
    }
    //设置glide
    public RVBaseViewHolder setImageFromGlide(int viewId, String url) {
        ImageView imageView = getImageView(viewId);
        Glide.with(imageView.getContext())
                .load(url)//加载图片资源
                .placeholder(R.mipmap.ic_load)  //占位资源
                .error(R.mipmap.ic_error)   //加载失败显示的资源
                .fitCenter()
                .into(imageView);
        return this;
    }

    //设置glide
    public RVBaseViewHolder setImageFromGlide(int viewId, String url, ViewGroup.LayoutParams layoutParams) {
        ImageView imageView = getImageView(viewId);
        // Width comes from the given params and height is bounded by Integer.MAX_VALUE, so width
        // is the limiting side when fitCenter scales; both source and resized images are
        // disk-cached.
        Glide.with(imageView.getContext())
                .load(url)//加载图片资源
                .placeholder(R.mipmap.ic_load)  //占位资源
                .error(R.mipmap.ic_error)   //加载失败显示的资源
                .override(layoutParams.width, Integer.MAX_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//原始图片资源
                .fitCenter()
                .into(imageView);
        return this;
    }

    //setImage
    public RVBaseViewHolder setImageFromGlide(int viewId, @DrawableRes int drawableRes, int radius) {
        ImageView imageView = getImageView(viewId);
        // 3 is the sampling factor: the image is scaled down by 3 before the blur of the given
        // radius is applied.
        Glide.with(imageView.getContext())
                .load(drawableRes)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, 3)))
                .into(imageView);
        return this;
    }

    //setImageRes
    public RVBaseViewHolder setImageFromImage(int viewId, int resId) {
        ImageView imageView = getImageView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    //setImageRound 结合glide
    public RVBaseViewHolder setImageRound(int viewId, @DrawableRes int resId) {
        ImageView imageView = getImageView(viewId);
        // CircleCrop crops to the centered square and masks it to a circle.
        Glide.with(imageView.getContext())
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
        return this;
    }

    //setImageURI
    public RVBaseViewHolder setImageFromImage(int viewId, String uriPath) {
        // setImageURI decodes on the calling thread, unlike the Glide overloads.
        Uri uri = Uri.parse(uriPath);
        ImageView imageView = getImageView(viewId);
        imageView.setImageURI(uri);
        return this;
    }

    //setImageBitmap
    public RVBaseViewHolder setImageFromImage(int viewId, Bitmap bitmap) {
        ImageView imageView = getImageView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    //setImageDrawable
    public RVBaseViewHolder setImageFromImage(int viewId, Drawable drawable) {
        ImageView imageView = getImageView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    //设置可见性
    public RVBaseViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        // Expects View.VISIBLE, INVISIBLE or GONE; an unknown id is skipped rather than throwing.
        if (view != null)
            view.setVisibility(visibility);
        return this;
    }

    //setOnItemClickListener
    public RVBaseViewHolder setOnItemClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    //setOnLongClickListener
    public RVBaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    //setOnTouchClickListener
    public RVBaseViewHolder setOnTouchClickListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        // Meant for children that handle gestures themselves; a missing view is skipped.
        if (null != view) {
            view.setOnTouchListener(listener);
        }
        return this;
    }

    //setOnItemChildClickListener
    public RVBaseViewHolder addOnClickListener(final int... viewIds) {
        // Each id is recorded even when its view is missing, so the adapter still skips the row
        // click listener.
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view != null) {
                // Makes views that are not clickable by default, such as ImageView, report the
                // click.
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.getOnItemChildClickListener() != null) {
                            //可以防止取值出现-1，已得到的position可能或者已删除
                            int position = getAdapterPosition();
                            // NO_POSITION (-1) means the holder is not bound to an adapter
                            // position, so the click is logged and ignored.
                            if (position == RecyclerView.NO_POSITION) {
                                LogUtils.e(position);
                                return;
                            }

                            // While the placeholder row shows, the listener gets a null item and
                            // position 0; otherwise the item is read from mList at the position
                            // current at click time.
                            if (adapter.isShowEmptyView()) {
                                adapter.getOnItemChildClickListener().onItemClick(adapter, v, null, 0);
                            } else {
                                adapter.getOnItemChildClickListener().onItemClick(adapter, v, adapter.mList.get(position), position);
                            }
                        }
                    }
                });
            }
        }
        return this;
    }

    //addOnLongClickListener
    public RVBaseViewHolder addOnLongClickListener(final int... viewIds) {
        for (int viewId : viewIds) {
            // Recorded for the adapter's long-press check, the same way child click ids are.
            childLongClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Uses the adapter's row long-press listener, with the same NO_POSITION
                        // and placeholder handling as addOnClickListener.
                        if (adapter.getOnItemLongChildClickListener() != null) {
                            int position = getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                LogUtils.e(position);
                                return false;
                            }

                            if (adapter.isShowEmptyView()) {
                                adapter.getOnItemLongChildClickListener().onItemLongClick(adapter, v, null, 0);
                            } else {
                                adapter.getOnItemLongChildClickListener().onItemLongClick(adapter, v, adapter.mList.get(position), position);
                            }
                        }
                        // Always false, so the long press is left unconsumed whatever the listener
                        // returns.
                        return false;
                    }
                });
            }
        }
        return this;
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        // Returns the live set, which the adapter reads after convert to decide on row listeners.
        return childClickViewIds;
    }

    public LinkedHashSet<Integer> getChildLongClickViewIds() {
        return childLongClickViewIds;
    }
}
