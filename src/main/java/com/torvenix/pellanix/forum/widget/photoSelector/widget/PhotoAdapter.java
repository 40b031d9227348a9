/*
 * Shows a list of photo paths as a RecyclerView grid in one of three modes held in `mode`. In mode
 * 1 an extra last cell asks for storage permission and then opens the photo picker, while each
 * photo cell has a delete badge and opens a preview. Mode 2 shows local files with remove and
 * preview, and mode 3 only displays them. The `photos` list is kept by reference from the
 * constructor and changed in place, and each change is followed by an optional listener call and a
 * full refresh. The context is cast to Activity for the picker and preview, so it must be one.
 */
package com.torvenix.pellanix.forum.widget.photoSelector.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import permission.PermissionHelper;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.utils.ImageLoader2;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

import photopicker.PhotoPickerConfig;
import photopicker.PhotoPickerLauncher;
import photopicker.PhotoPreview;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * Used for resources, inflating and toasts, and cast to Activity when the picker or preview
     * starts.
     */
    public Context context;

    /**
     * Held by reference, not copied, so the caller sees every add and remove; it must be non-null,
     * because getItemCount and setPhotos call into it.
     */
    public ArrayList<String> photos;

    public LayoutInflater inflater;

    /**
     * Pixel padding set on all four sides of each photo view: 8dp from the constructor that takes
     * a click listener, 6dp from the other.
     */
    public int padding;

    public View.OnClickListener itemClickListener;

    // 1：末尾带添加按钮且可删除，2：可删除，3：仅查看
    public int mode;

    /**
     * Optional; every call site checks it for null first.
     */
    public PhotoActionListener listener;

    public int addImageRes = R.drawable.__picker_add_image;

    public int deleteIconRes = R.drawable.icon_delete;

    public PhotoAdapter(Context context, ArrayList<String> photos, View.OnClickListener itemClickListener) {
        this.photos = photos;
        this.context = context;
        this.itemClickListener = itemClickListener;
        inflater = LayoutInflater.from(context);
        padding = dpToPx(8);
    }

    public PhotoAdapter(Context context, ArrayList<String> photos) {
        this.photos = photos;
        this.context = context;
        inflater = LayoutInflater.from(context);
        padding = dpToPx(6);
    }

    public void setDeleteIconRes(int deleteIconRes) {
        this.deleteIconRes = deleteIconRes;
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Mode 1 reserves one extra position for the add cell, so 3 photos give 4 items with the add
     * cell at position 3. Mode starts at 0 until setMode is called, and onBindViewHolder only
     * handles modes 1 to 3.
     */
    @Override
    public int getItemCount() {
        if (mode == 1) {
            return photos.size() + 1;
        } else {
            return photos.size();
        }
    }

    /**
     * Appends to the shared list; a null or empty argument changes nothing and skips the refresh.
     */
    public void addPhotos(ArrayList<String> photos) {
        if (photos != null && photos.size() > 0) {
            this.photos.addAll(photos);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 8dp gives 22.5
     * and becomes 22; at 1.5, 6dp gives 9.5 and becomes 9.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        final float scale = density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The Unit return type lets this method be passed as the this::openPicker callback in
     * onAddClicked; it always returns null. Only a count exactly equal to maxCount shows the
     * toast.
     */
    public final Unit openPicker() {
        if (photos != null && photos.size() == PhotoPickerConfig.maxCount) {
            Toast.makeText(this.context, "已选了" + PhotoPickerConfig.maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            boolean loadRemote = false;
            int remoteCount = 0;
            // Counts paths that contain either marker, and a path with both is counted once. With
            // maxCount 9 and 2 such paths, the picker is limited to 7.
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).contains("share-app") || photos.get(i).contains("account-transaction")) {
                    remoteCount += 1;
                    loadRemote = true;
                }
            }
            if (loadRemote) {
                // 已有 share-app、account-transaction 图片时，只能再选剩余数量
                PhotoPickerLauncher.openWithLimit((Activity) context, photos, PhotoPickerConfig.maxCount - remoteCount);
            } else {
                PhotoPickerLauncher.open((Activity) context, photos);
            }
        }
        return null;
    }

    /** The picker opened again, once the permission it waited on is granted. */
    public void reTry() {
        openPicker();
    }

    /**
     * openPicker is handed over as the callback to run once read-storage permission is granted.
     */
    public final void onAddClicked(View view) {
        PermissionHelper.INSTANCE.requestReadStorage(context, this::openPicker, null);
    }

    /**
     * The position was captured at bind time, so the size check skips the remove when the list has
     * since shrunk. The listener is still told about the position either way.
     */
    public final void onDeleteClicked(int position, View view) {
        if (photos.size() > position) {
            photos.remove(position);
        }
        if (listener != null) {
            listener.onPhotoRemoved(position);
        }
        notifyDataSetChanged();
    }

    public final void onPreviewClicked(final int position, View view) {
        PhotoPreview.builder()
                .setPhotos(photos)
                .setMode(mode)
                .setCurrentItem(position)
                .start((Activity) context);
    }

    /**
     * Removes by index without the size check that onDeleteClicked makes, so position must be
     * inside the list.
     */
    public final void onRemoveClicked(int position, View view) {
        photos.remove(position);
        if (listener != null) {
            listener.onPhotoRemoved(position);
        }
        notifyDataSetChanged();
    }

    public final void onItemPreviewClicked(int position, View view) {
        PhotoPreview.builder()
                .setPhotos(photos)
                .setMode(mode)
                .setCurrentItem(position)
                .start((Activity) context);
    }

    /**
     * All three overlays start hidden. Only deleteView is shown again later, by onBindViewHolder,
     * so the selected and cover views stay hidden.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;
        public View deleteView;
        public View selectedView;
        public View coverView;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.iv_photo);
            selectedView = view.findViewById(R.id.v_selected);
            selectedView.setVisibility(View.GONE);
            coverView = view.findViewById(R.id.cover);
            coverView.setVisibility(View.GONE);
            deleteView = view.findViewById(R.id.v_delete);
            deleteView.setVisibility(View.GONE);
        }

        public static ImageView getPhotoView(PhotoViewHolder holder) {
            return holder.photoView;
        }
    }

    /**
     * Click lambdas capture the bound position i. This stays right because every change to the
     * list calls notifyDataSetChanged, which rebinds each cell.
     */
    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int i) {
        if (mode == 1) {
            PhotoViewHolder.getPhotoView(holder).setPadding(padding, padding, padding, padding);
            // The last position in mode 1 is the add cell, for example position 2 when there are 2
            // photos. Its delete badge is hidden because a recycled holder may still show the
            // badge from a photo cell.
            if (i == getItemCount() - 1) {
                PhotoViewHolder.getPhotoView(holder).setImageDrawable(ContextCompat.getDrawable(context, addImageRes));
                PhotoViewHolder.getPhotoView(holder).setOnClickListener(this::onAddClicked);
                holder.deleteView.setVisibility(View.GONE);
            } else {
                String path = photos.get(i);
                // share-app、account-transaction、up-app 按路径加载，其余按本地文件 Uri 加载
                if (path.contains("share-app") || path.contains("account-transaction")) {
                    ImageLoader2.Companion.loadRoundedPath(context,
                            path,
                            8,
                            R.drawable.__picker_default_weixin,
                            R.drawable.__picker_ic_broken_image_black_48dp,
                            PhotoViewHolder.getPhotoView(holder));
                } else if (path.contains("up-app")) {
                    ImageLoader2.Companion.loadRoundedPath(context,
                            path,
                            8,
                            R.drawable.__picker_default_weixin,
                            R.drawable.__picker_ic_broken_image_black_48dp,
                            PhotoViewHolder.getPhotoView(holder));
                } else {
                    // Other paths are treated as local files. From API 24 they go through
                    // FileProvider with the authority packageName + ".FileProvider", which needs a
                    // matching provider in the manifest. Older versions use a plain file Uri.
                    Uri imgUri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        imgUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(path));
                    } else {
                        imgUri = Uri.fromFile(new File(path));
                    }
                    ImageLoader2.Companion.loadRoundedUri(context,
                            imgUri,
                            8,
                            R.drawable.__picker_default_weixin,
                            R.drawable.__picker_ic_broken_image_black_48dp,
                            PhotoViewHolder.getPhotoView(holder));

                }
                holder.deleteView.setBackgroundResource(deleteIconRes);
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.deleteView.setOnClickListener(v -> onDeleteClicked(i, v));
                PhotoViewHolder.getPhotoView(holder).setOnClickListener(v -> onPreviewClicked(i, v));
            }
        } else if (mode == 2) {
            PhotoViewHolder.getPhotoView(holder).setPadding(padding, padding, padding, padding);

            Uri imgUri;
            if (Build.VERSION.SDK_INT >= 24) {
                imgUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(photos.get(i)));
            } else {
                imgUri = Uri.fromFile(new File(photos.get(i)));
            }
            ImageLoader2.Companion.loadRoundedUri(context,
                    imgUri,
                    8,
                    R.drawable.__picker_default_weixin,
                    R.drawable.__picker_ic_broken_image_black_48dp,
                    PhotoViewHolder.getPhotoView(holder));
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(v -> onRemoveClicked(i, v));
            PhotoViewHolder.getPhotoView(holder).setOnClickListener(v -> onItemPreviewClicked(i, v));
        } else if (mode == 3) {
            PhotoViewHolder.getPhotoView(holder).setPadding(padding, padding, padding, padding);
            String path = photos.get(i);
            holder.deleteView.setVisibility(View.GONE);
            ImageLoader2.Companion.loadRoundedPath(context,
                    path,
                    8,
                    R.drawable.__picker_default_weixin,
                    R.drawable.__picker_ic_broken_image_black_48dp,
                    PhotoViewHolder.getPhotoView(holder));
        }

    }

    /**
     * There is a single view type, so the add cell and photo cells share one layout and differ
     * only in binding.
     */
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.__picker_item_photo, viewGroup, false);
        return new PhotoViewHolder(v);
    }

    /**
     * Opens the picker without the remote-photo limit that openPicker applies, and any exception
     * from the launch is swallowed.
     */
    public void openPickerSafely() {
        try {
            if (photos != null && photos.size() == PhotoPickerConfig.maxCount) {
                Toast.makeText(this.context, "已选了" + PhotoPickerConfig.maxCount + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                PhotoPickerLauncher.open((Activity) context, photos);
            }
        } catch (Exception e) {

        }

    }

    /**
     * The listener gets the caller's list before it is copied. Copying matters when the argument
     * is this.photos itself: without the copy, clear would empty it before addAll, so 3 photos
     * passed back in would end up as 0. A null argument simply clears the list.
     */
    public void setPhotos(ArrayList<String> photos) {
        if (listener != null) {
            listener.onPhotosSet(photos);
        }
        photos = photos == null ? null : new ArrayList<>(photos);
        this.photos.clear();
        if (photos != null && photos.size() > 0) {
            this.photos.addAll(photos);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, so call it before binding or call notifyDataSetChanged after it.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAddImageRes(int addImageRes) {
        this.addImageRes = addImageRes;
    }

    /**
     * Reports a full replacement with the new list, and a single removal with the index that was
     * passed to the delete or remove handler.
     */
    public interface PhotoActionListener {
        void onPhotosSet(ArrayList<String> photos);

        void onPhotoRemoved(int position);
    }
}
