/*
 * Lays out picked media in a grid with an optional trailing "add" cell. The count and view types
 * come from comparing the list size with selectMax. For example, 3 of 9 gives 4 cells with the add
 * cell at position 3, and 9 of 9 gives 9 cells and no add cell. The delete button of a media cell
 * removes that entry from the shared list and redraws the whole grid. The add cell and item taps
 * go to their listeners.
 */
package com.qz.video.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qz.video.bean.LocalMedia;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images (or the one video) of a post in a grid, each with a delete button, followed
 * by an "add" cell while fewer than the maximum are picked. The list is the caller's own: deleting
 * removes from it, and the empty listener is told when the last item goes.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;
    /** LocalMedia.getMediaType() of a video. */
    private static final int MEDIA_VIDEO = 2;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnListEmptyListener {
        void onListEmpty();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final OnAddClickListener addClickListener;
    private final OnListEmptyListener emptyListener;
    private OnItemClickListener itemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The default cap of 9 holds until setSelectMax changes it.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, OnAddClickListener addClickListener, OnListEmptyListener emptyListener) {
        this.context = context;
        this.addClickListener = addClickListener;
        this.emptyListener = emptyListener;
    }

    public void setList(List<LocalMedia> list) {
        // The given list is kept itself, not copied, so deletions here change the caller's list;
        // null becomes a new empty list.
        this.list = list != null ? list : new ArrayList<>();
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private boolean showsAddCell() {
        // True while there is still room, which makes the add cell appear.
        return list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return showsAddCell() ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() only exists when the add cell is shown, so it always means the add
        // cell.
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The add cell clears the delete button and video mark, because a recycled media holder
        // may have left them visible.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.delete.setVisibility(View.GONE);
            holder.videoMark.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (addClickListener != null) addClickListener.onAddClick();
            });
            return;
        }
        LocalMedia media = list.get(position);
        boolean video = media.getMediaType() == MEDIA_VIDEO;
        // A video with a ready thumbnail bitmap uses it directly. Anything else is loaded by Glide
        // from the local path, or from the network path when the local path is null.
        if (video && media.getVideoPhoto() != null) {
            holder.image.setImageBitmap(media.getVideoPhoto());
        } else {
            Glide.with(context).load(media.getPath() != null ? media.getPath() : media.getNetworkPath()).into(holder.image);
        }
        holder.videoMark.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time, since earlier deletions shift the rows. An index
            // outside the list, including the no-position value -1, is ignored.
            int index = holder.getBindingAdapterPosition();
            if (index < 0 || index >= list.size()) {
                return;
            }
            list.remove(index);
            // A full refresh also re-evaluates the add cell. For example, deleting one of 9 at a
            // cap of 9 brings the add cell back.
            notifyDataSetChanged();
            // The empty listener fires only when the last entry is removed here.
            if (list.isEmpty() && emptyListener != null) {
                emptyListener.onListEmpty();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // The position is taken when the tap happens, not when the cell was bound.
            if (itemClickListener != null) itemClickListener.onItemClick(holder.getBindingAdapterPosition(), v);
        });
    }

    /**
     * Caches the three views of item_grid_image, which serves both the media cells and the add
     * cell.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;
        final ImageView videoMark;

        Holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            delete = itemView.findViewById(R.id.iv_delete);
            videoMark = itemView.findViewById(R.id.iv_video_mark);
        }
    }
}
