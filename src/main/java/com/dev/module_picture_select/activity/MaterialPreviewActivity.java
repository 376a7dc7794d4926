/*
 * Shows a full-screen, horizontally swiped preview of media entities and lets the user select or
 * deselect the displayed one. onCreate picks a list from the static collections in
 * MediaSelectDataUtils according to the "type" extra, and initAdapter binds it to a ViewPager2. A
 * page callback keeps the position counter, the checkbox and the static choiceMaterialListener in
 * step with the visible page. Selection mutates the entity's checked flag and the shared
 * alreadySelectMediaEntityList directly, so other screens reading those objects see the change.
 * The activity finishes immediately whenever no usable list can be found.
 */
package com.dev.module_picture_select.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.dev.module_picture_select.R;
import com.dev.module_picture_select.adapter.PreviewMaterialAdapter;
import com.dev.module_picture_select.config.PhotoConfig;
import com.dev.module_picture_select.entity.SelectMediaEntity;
import com.dev.module_picture_select.utils.MediaSelectDataUtils;
import com.dev.module_picture_select.utils.QuickClickUtils;

import java.util.List;

/**
 * 媒体文件预览
 */
public class MaterialPreviewActivity extends BaseSelectActivity {

    /**
     * Pager that hosts one PreviewMaterialAdapter page per entity in currentDataList.
     */
    private ViewPager2 materialPreviewContainer;
    //0 所有
    //1 视频
    //2 图片
    //3 素材库中某一分类
    private int type = -1;
    /**
     * Same list instance that initAdapter received from MediaSelectDataUtils, not a copy, so
     * toggling an entity here changes the object the caller holds.
     */
    private List<SelectMediaEntity> currentDataList;
    private PreviewMaterialAdapter previewMaterialAdapter;
    /**
     * Index of the visible page: seeded from the "position" extra, updated in onPageSelected and
     * read by the select click handler.
     */
    private int currentPosition = 0;
    private ConstraintLayout selectContainer;
    private CheckBox checkbox;
    private TextView tvPosition;
    private ImageView ivClosePreview;
    /**
     * Key into MediaSelectDataUtils.materialLibMap, used only when type is 3.
     */
    private int categoryId = -1;

    /**
     * Static hook set by another screen and notified on every page selection; onDestroy resets it
     * to null so a finished preview doesn't keep it alive.
     */
    public static ChoiceMaterialListener choiceMaterialListener;

    /**
     * Opens the preview on one of the built-in lists; type 0, 1 or 2 selects all, video or image
     * entities, starting at currentPosition.
     */
    public static void start(Context context, int type, int currentPosition) {
        Intent intent = new Intent(context, MaterialPreviewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", currentPosition);
        context.startActivity(intent);
    }

    /**
     * Opens the preview on one material-library category by forcing type 3 and passing the
     * category key.
     */
    public static void startForMaterial(Context context, int currentPosition, int categoryId) {
        Intent intent = new Intent(context, MaterialPreviewActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("position", currentPosition);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_preview);
        materialPreviewContainer = findViewById(R.id.materialPreviewContainer);
        selectContainer = findViewById(R.id.selectContainer);
        checkbox = findViewById(R.id.checkbox);
        tvPosition = findViewById(R.id.tvPosition);
        ivClosePreview = findViewById(R.id.ivClosePreview);

        type = getIntent().getIntExtra("type", -1);
        currentPosition = getIntent().getIntExtra("position", 0);
        // When the extra is absent this reads 0, so a type-3 launch without a category looks up
        // key 0 in materialLibMap.
        categoryId = getIntent().getIntExtra("categoryId", 0);

        // Each branch hands a shared static list to initAdapter; an unknown type, a missing
        // category or a null map entry ends the activity instead.
        if (type == 0) {
            initAdapter(MediaSelectDataUtils.allSelectMediaEntityList);
        } else if (type == 1) {
            initAdapter(MediaSelectDataUtils.videoSelectMediaEntityList);
        } else if (type == 2) {
            initAdapter(MediaSelectDataUtils.imageSelectMediaEntityList);
        } else if (type == 3) {
            if (categoryId != -1) {
                List<SelectMediaEntity> list = MediaSelectDataUtils.materialLibMap.get(categoryId);
                if (list != null) {
                    initAdapter(list);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

        ivClosePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Finishes the activity for a null or empty list; otherwise wires adapter, page callback,
     * initial page, counter and select handler, all capturing the same list.
     */
    private void initAdapter(List<SelectMediaEntity> list) {
        if (list != null && list.size() > 0) {
            currentDataList = list;
            previewMaterialAdapter = new PreviewMaterialAdapter(this, list);
            materialPreviewContainer.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            materialPreviewContainer.setAdapter(previewMaterialAdapter);
            // Registered before setCurrentItem so the callback is in place when the initial page
            // is applied.
            materialPreviewContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(final int position) {
                    super.onPageSelected(position);
                    currentPosition = position;
                    // Counter is one-based, e.g. position 2 in a list of 5 shows "3/5".
                    tvPosition.setText(position + 1 + "/" + list.size());
                    checkIsSelected(position);
                    // Posted so the neighbours rebind after the current layout pass; at position 0
                    // of 5 only item 1 is refreshed, at position 4 only item 3.
                    materialPreviewContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (position - 1 >= 0) {
                                previewMaterialAdapter.notifyItemChanged(position - 1);
                            }
                            if (position + 1 < list.size()) {
                                previewMaterialAdapter.notifyItemChanged(position + 1);
                            }
                        }
                    });
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // Runs on every scroll state change (drag, settle, idle), so any playing page
                    // stops as soon as the user starts swiping.
                    previewMaterialAdapter.stopAllPlay();
                }
            });
            // Jumps straight to the requested page without a scroll animation.
            materialPreviewContainer.setCurrentItem(currentPosition, false);
            // Set explicitly so the counter is correct for the starting page without waiting for a
            // page callback.
            tvPosition.setText(currentPosition + 1 + "/" + list.size());
            selectContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounces rapid taps so a double tap can't toggle twice.
                    if (QuickClickUtils.isFastClick()) return;
                    // Guards against a stale index before touching the list.
                    if (currentPosition >= 0 && currentPosition < currentDataList.size()) {
                        SelectMediaEntity entity = currentDataList.get(currentPosition);
                        if (!entity.isChecked()) {
                            // Uses equality against the configured maximum: with a maximum of 9
                            // and 9 already selected, selecting another shows a toast and changes
                            // nothing, while deselecting is always allowed.
                            if (MediaSelectDataUtils.alreadySelectMediaEntityList.size() == PhotoConfig.getInstance().getMaxCount()) {
                                ToastUtils.showShort(getString(R.string.max_count_tips));
                                return;
                            }
                            entity.setChecked(true);
                            checkbox.setChecked(true);
                            MediaSelectDataUtils.alreadySelectMediaEntityList.add(entity);
                        } else {
                            // Deselecting clears the flag and removes the same entity object from
                            // the shared selection list.
                            entity.setChecked(false);
                            checkbox.setChecked(false);
                            MediaSelectDataUtils.alreadySelectMediaEntityList.remove(entity);
                        }
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Syncs the checkbox with the entity's stored flag and then tells the listener, so it runs
     * once per page selection even when the flag is unchanged.
     */
    private void checkIsSelected(int position) {
        if (position >= 0 && position < currentDataList.size()) {
            SelectMediaEntity entity = currentDataList.get(position);
            checkbox.setChecked(entity.isChecked());
            if (choiceMaterialListener != null) {
                choiceMaterialListener.onChoiceChange();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only if initAdapter got a non-empty list, hence the null check before
        // stopping playback.
        if (previewMaterialAdapter != null) {
            previewMaterialAdapter.stopAllPlay();
        }
        choiceMaterialListener = null;
    }

    /**
     * Callback that MaterialPreviewActivity invokes whenever the previewed page changes.
     */
    public interface ChoiceMaterialListener {
        public void onChoiceChange();
    }

}
