/*
 * Lets the user choose an avatar from a paged grid of backup avatars or from their own uploaded
 * images, previews the choice, and saves it through the presenter. The two adapters act as one
 * selection. Picking in one grid clears the other, and hasSelection, getSelectedAvatarInfo and the
 * finish button read both grids. The upload grid holds an add entry (type 1) that opens a gallery
 * picker. Picked images at least 720 pixels wide are inserted before that entry and uploaded, and
 * updateAddButton adds or drops the entry around maxAvatarCount. Presenter callbacks fill both
 * grids and restore the previously active avatar.
 */
package com.qz.video.mvp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.invite.AppPreferences;
import common.core.base.mvp.presenter.ChangeAvatarPresenter;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qz.video.adapter_new.ChangeAvatarAdapterNew;
import com.qz.video.adapter_new.TypeImageAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.mvp.MVPBaseActivity;
import com.qz.video.bean.TypeImageInfo;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.ImageEngineFactory;
import com.qz.video.utils.ShareUtils;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import common.core.base.mvp.view.ChangeAvatarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChangeAvatarActivity extends MVPBaseActivity<ChangeAvatarView, ChangeAvatarPresenter> implements ChangeAvatarView {

    private ImageView avatarImage;
    private RecyclerView recyclerView;
    private RecyclerView addRecyclerView;
    private Button finishButton;
    private TypeImageAdapter typeImageAdapter;
    private ChangeAvatarAdapterNew avatarAdapter;
    private File userImageFile;
    /**
     * Offset passed to loadBackupAvatars. updatePage moves it between 0 and multiples of 10.
     */
    private int page=0;
    private List<TypeImageInfo> list;
    private List<String> list_url=new ArrayList<>();
    private List<TypeImageInfo> list2=new ArrayList<>();
    // 最大头像数量设置为10
    private int maxAvatarCount=10;
    private String avatarUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.activity_change_avatar);
        // initListener uses the views found by initView, so initView must run first.
        initView();
        initListener();
    }

    private void initView() {
        avatarImage = (ImageView)findViewById(R.id.image);
        TextView anotherBatch = (TextView) findViewById(R.id.for_another_batch);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        addRecyclerView = (RecyclerView)findViewById(R.id.recycleradd);
        finishButton = (Button)findViewById(R.id.finish);

        // The activity handles these clicks itself in onClick, dispatching on the view id.
        avatarImage.setOnClickListener(this);
        anotherBatch.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    private void initListener() {
        list = new ArrayList<>();

        // 设置 GridLayoutManager，并设置列数为 5
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        avatarAdapter = new ChangeAvatarAdapterNew(list);
        recyclerView.setAdapter(avatarAdapter);
        // Tapping a backup avatar deletes any earlier crop file and passes the tapped id to
        // toggleSelectedId. It then clears the upload grid's selection, so only one grid holds a
        // pick, and refreshes the preview and finish button.
        avatarAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 1.清空旧的截图
            if(userImageFile != null && userImageFile.exists()){
                userImageFile.delete();
            }
            avatarAdapter.toggleSelectedId(avatarAdapter.getItem(position).getId());

            //点击之后仍然清理第二个列表的选中效果
            typeImageAdapter.clearSelection();
            refreshAvatarPreview();
        });
        addRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        typeImageAdapter = new TypeImageAdapter(list2);
        // Only the delete icon inside an upload item is registered for child clicks. It leads to
        // deleteItem.
        typeImageAdapter.addChildClickViewIds(R.id.delete);
        typeImageAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            if (view.getId() == R.id.delete) {
                deleteItem(position);
            }
        });
        typeImageAdapter.setOnItemClickListener((adapter, view, position) ->{
            //选择图片
            if (typeImageAdapter.getItem(position).getType() == 1) {
                openPicker();
            }else {
                LogUtils.d("ChangeAadvatar","getAuditStatus="+typeImageAdapter.getData().get(position).getAuditStatus());
                if (typeImageAdapter.getItem(position).getAuditStatus() == 1) {
                    //选中图片之后清理第一个列表的选中效果
                    avatarAdapter.clearSelection();
                    int currentSelectList2ID=typeImageAdapter.getItem(position).getId();
                    typeImageAdapter.toggleSelection(currentSelectList2ID);
                    refreshAvatarPreview();
                }
            }

        });
        addRecyclerView.setAdapter(typeImageAdapter);

            // The add entry is placed first so the grid shows it before history arrives.
            // onHistoryAvatarsLoaded later clears the adapter and restores the entry through
            // updateAddButton.
            TypeImageInfo info = new TypeImageInfo(1);
            typeImageAdapter.addData(info);

        // Both loads answer asynchronously. Until they do, the preview shows the user's current
        // avatar, loaded just below.
        presenter.loadBackupAvatars(page);
        //从后台获取历史图片
        presenter.loadHistoryAvatars();
        GlideImageLoader.INSTANCE.loadRoundedUrl(avatarImage, ShareUtils.dp2px(getContext(),5f),YZBApplication.getUserInfo().getAvatar());
    }

    private void openPicker(){
        // maxSelectNum leaves room for existing uploads, not counting the add entry. For example,
        // 4 uploads plus the add entry gives 10-(5-1)=6. The crop is a 1:1 square that can be
        // adjusted freely, and images are compressed; the compressed path is what gets uploaded.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(ImageEngineFactory.create()).selectionMode(PictureConfig.MULTIPLE).maxSelectNum(maxAvatarCount-(typeImageAdapter.getData().size()-1)).isCompress(true).synOrAsy( false).isEnableCrop(true).circleDimmedLayer( false).withAspectRatio( 1, 1).freeStyleCropEnabled(true).hideBottomControls(true).minimumCompressSize( 100).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // 图片选择结果回调

                if(handleSelectedMedia(result))
                    ToastUtils.show(ChangeAvatarActivity.this,getString(R.string.choose_pic_not_match));
                typeImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }

        });
    }
    //根据typeImageAdapter的数据量更新“Add Item”的显示状态。
    private void updateAddButton(){
        // The add entry is appended while fewer than maxAvatarCount entries exist. The last entry
        // is removed once the list reaches maxAvatarCount+1 with an add entry present. For
        // example, 10 uploads plus the add entry makes 11 entries, so the trailing add entry is
        // dropped.
        if(typeImageAdapter.getData().size()<maxAvatarCount&&!typeImageAdapter.hasAddItem()){
            typeImageAdapter.addData(new TypeImageInfo(1));
        }
        if(typeImageAdapter.getData().size()>=maxAvatarCount+1&&typeImageAdapter.hasAddItem()){
            typeImageAdapter.removeAt(typeImageAdapter.getData().size()-1);
        }
    }

    /**
     * The server delete is requested by id, and the item is removed locally at once without
     * waiting for a result. updateAddButton then brings the add entry back if the count fell below
     * the limit.
     */
    private void deleteItem(int position) {
        //创建名为deleteItem的私有方法，接收一个整型参数position，表示要删除的数据项的位置。
//        利用postion提供的数据，根据id删除
        int deletePositionId = typeImageAdapter.getItem(position).getId();
        presenter.deleteAvatar(deletePositionId);
        typeImageAdapter.removeAt(position);
        updateAddButton();
    }

    @Override
    public void updatePage(boolean hasMore) {
        // When hasMore is true the offset returns to 0. Otherwise it grows by 10, for example from
        // 0 to 10, and the next batch request uses that value.
        if (hasMore) this.page=0;
        else this.page+=10;
    }

    @Override
    public void onHistoryAvatarsLoaded(List<TypeImageInfo> data) {
        // 获取历史上传的数据
        if (data == null) return;
        // Null data leaves the grid as it was. Otherwise the list is replaced wholesale, which
        // also drops the add entry until updateAddButton restores it.
        typeImageAdapter.clear();
        typeImageAdapter.addData(data);

        updateAddButton();

        for (int i = 0; i < typeImageAdapter.getData().size(); i++) {
            // The first active entry becomes the selection and the preview. The backup grid's
            // selection is cleared so the restored pick is the only one.
            if(typeImageAdapter.getItem(i).getActive()) {
                //设置上次被选中的数据
                avatarAdapter.clearSelection();
                typeImageAdapter.toggleSelection(typeImageAdapter.getItem(i).getId());

                GlideImageLoader.INSTANCE.loadRoundedUrl(avatarImage, ShareUtils.dp2px(getContext(),5f),typeImageAdapter.getItem(i).getAvatarUrl());
                break;
            }
        }
    }

    private void refreshAvatarPreview() {
        // The finish button is enabled exactly while either grid has a selection, and the preview
        // then shows that selection's URL.
        if (hasSelection()) {
            finishButton.setEnabled(true);
            String avatarUrl = getSelectedAvatarInfo().getAvatarUrl();
            GlideImageLoader.INSTANCE.loadRoundedUrl(avatarImage, ShareUtils.dp2px(getContext(), 5f), avatarUrl);
        } else {
            finishButton.setEnabled(false);
        }
    }

    private boolean hasSelection() {
        // An id of -1 means the adapter has nothing selected.
        return avatarAdapter.getCheckedId() != -1 || typeImageAdapter.getSelectedId() != -1;
    }

    @Override
    public void onBackupAvatarsLoaded(List<TypeImageInfo> data) {
        // Each batch replaces the backup grid and clears its selection. An active entry from the
        // batch is preselected only when the upload grid holds no pick.
        avatarAdapter.clear();
        avatarAdapter.addData(data);
        avatarAdapter.clearSelection();
        refreshAvatarPreview();
        if (hasSelection()) return;
        for (int i = 0; i < avatarAdapter.getData().size(); i++) {
            if(avatarAdapter.getItem(i).getActive()) {
                avatarAdapter.toggleSelectedId(avatarAdapter.getItem(i).getId());
                GlideImageLoader.INSTANCE.loadRoundedUrl(avatarImage, ShareUtils.dp2px(getContext(),5f),avatarAdapter.getItem(i).getAvatarUrl());
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.finish:
                if(hasSelection()) { //根据选中的id实现保存的不一样
                    // The grid holding the pick decides the save type sent with its id:
                    // BACKUP_AVATAR for the backup grid and CUSTOM_AVATAR for uploads.
                    if (avatarAdapter.getCheckedId() != -1) {
                        presenter.saveAvatar("BACKUP_AVATAR", getSelectedAvatarInfo().getId());
                    }
                    if (typeImageAdapter.getSelectedId() != -1) {
                        presenter.saveAvatar("CUSTOM_AVATAR", getSelectedAvatarInfo().getId());
                    }
                }
                break;
            case R.id.for_another_batch:
                // Requests a batch at the current offset. This refresh runs before the
                // asynchronous result, and onBackupAvatarsLoaded refreshes again when the batch
                // arrives.
                presenter.loadBackupAvatars(page);
                refreshAvatarPreview();
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After the activity is recreated, the crop file path is restored from the "user_Image"
        // preference, when one was stored.
        String userImagePath = AppPreferences.getInstance(this).getString("user_Image");
        if (userImagePath != null) userImageFile = new File(userImagePath);
    }

    private boolean handleSelectedMedia(List<LocalMedia> mediaList) {
        // Returns true when at least one picked image was narrower than 720 pixels and was
        // skipped, which makes the caller show a warning. Null or empty input returns false.
        if (mediaList == null || mediaList.size() == 0) return false;
        boolean illegal = false;

        for (int i = 0; i < mediaList.size(); i++) {
            if(mediaList.get(i).getWidth()<720)
                illegal = true;
            else {
                TypeImageInfo info = new TypeImageInfo();
                info.seturl(mediaList.get(i).getCompressPath());
                // Each accepted image is inserted at size-1, just before the add entry.
                // updateAddButton then runs so the add entry goes away once the limit is reached.
                typeImageAdapter.addData(typeImageAdapter.getData().size()-1,info);
                updateAddButton();
                //将图片url上传到我的文件夹
                presenter.uploadAvatar(this, new File(mediaList.get(i).getCompressPath()));
            }
        }

        return illegal;
    }

    private TypeImageInfo getSelectedAvatarInfo() {
        // A backup match is held in info, but a match in the upload grid is returned at once, so
        // the upload grid wins if both hold ids. The method returns null when no id matches.
        TypeImageInfo info=null;
        if ((avatarAdapter.getCheckedId() != -1 || typeImageAdapter.getSelectedId() != -1)){
            if (avatarAdapter.getCheckedId() != -1) {
//        遍历一次手动获取
                for (int i = 0; i < avatarAdapter.getData().size(); i++) {
                    if(avatarAdapter.getCheckedId() == avatarAdapter.getData().get(i).getId()) {
                        info =avatarAdapter.getData().get(i);
                        break;
                    }

                }
            }
            if (typeImageAdapter.getSelectedId() != -1) {
                //遍历一次获取
                for (int i = 0; i < typeImageAdapter.getData().size(); i++) {
                    if(typeImageAdapter.getSelectedId() == typeImageAdapter.getData().get(i).getId()) {
                        return typeImageAdapter.getData().get(i);
                    }
                }
            }

        }
        return info;
    }

    @Override
    public void onAvatarSaved() {
        Intent intent = new Intent();
        // getSelectedAvatarInfo is read again here, so the selection must still be present when
        // the presenter reports that the save succeeded.
        intent.putExtra("avatarId", -1);
        intent.putExtra("avatarUrl", getSelectedAvatarInfo().getAvatarUrl());
        setResult(RESULT_OK, intent);
        finish();
    }
    protected void setStatusBarColor(@ColorRes int resId) {
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, resId));
        }
    }
    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                // Setting only the light-status-bar flag replaces any other system UI visibility
                // flags on the decor view.
                decorView.setSystemUiVisibility(flag);
            }
        }
    }

    public void setupStatusBar() {
        setStatusBarColor(R.color.white); // 设置状态栏颜色为白色
        setLightStatusBar(); // 设置状态栏图标为深色
    }
}
