/*
 * Serves one of two sources at a time, set with setClipsId or setTrendsId before the sheet is
 * shown; each setter clears the other, and with neither set no request is made. Showing the dialog
 * loads the first page, and scrolling down to the last row loads the page at the cursor next until
 * a short page sets it to -1. Each page is mapped into Row objects that the nested RowAdapter
 * binds. Every request runs on the io scheduler, delivers on the main thread and is held in one
 * CompositeDisposable that release clears.
 */
package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivatix.common.util.ToastUtil;
import com.qz.video.bean.VideoCommentParentBean;
import com.rose.lily.R;
import com.talteren.network.bean.PageBean;
import com.talteren.network.bean.ReplyEntity;

import java.util.ArrayList;
import java.util.List;

import app.chat.service.LotusApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The comments of a short video (setClipsId) or the replies of a trend (setTrendsId), in a sheet
 * at the bottom with an input to add one. Paging goes on as the list is scrolled to its end; the
 * comment count grows with each comment sent, and a trend's count goes to the reply count
 * listener.
 */
public class CommentDialog extends Dialog {

    /**
     * A page shorter than this ends paging in both mappers, though only the clip request passes it
     * as a size.
     */
    private static final int PAGE_SIZE = 20;

    public interface ReplyCountListener {
        void onReplyCount(int count);
    }

    private final TextView titleView;
    private final EditText inputView;
    private final RowAdapter adapter = new RowAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Called after every successful send, for a clip or a trend, with the raised count.
     */
    private ReplyCountListener replyCountListener;
    private String clipsId;
    /**
     * 0 means no trend is set; loadPage and send test clipsId first.
     */
    private int trendsId;
    private String userName;
    private int commentCount;
    /**
     * Start offset of the next page, or -1 once a short page showed there is no more.
     */
    private int next;
    /**
     * True while a page request is out, so scroll events don't start a second one.
     */
    private boolean loading;
    /**
     * The current page subscription, kept so a newer load can drop it.
     */
    private Disposable pageLoad;

    public CommentDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog_SoftInput);
        setContentView(R.layout.dialog_comment_list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        titleView = findViewById(R.id.tv_comment_title);
        inputView = findViewById(R.id.et_comment);
        RecyclerView list = findViewById(R.id.rv_comment);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls with the last row in view: with 20 rows, a last
                // visible position of 19 reaches 19 and loads the next page.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage(false);
                }
            }
        });
        findViewById(R.id.tv_comment_send).setOnClickListener(v -> send());
    }

    /** A trend's replies: count is the reply count shown in the title, userName the trend's author. */
    public CommentDialog(@NonNull Context context, String count, String userName) {
        this(context);
        this.userName = userName;
        // A null or non-numeric count throws NumberFormatException and is read as 0.
        try {
            commentCount = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            commentCount = 0;
        }
        setTitleText(commentCount + context.getString(R.string.comment_count));
    }

    public void setClipsId(String clipsId) {
        this.clipsId = clipsId;
        // Clearing the other id keeps only one source; both loadPage and send would pick the clip
        // first anyway.
        this.trendsId = 0;
    }

    public void setTrendsId(int trendsId) {
        this.trendsId = trendsId;
        this.clipsId = null;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setReplyCountListener(ReplyCountListener listener) {
        this.replyCountListener = listener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /** Shows the sheet; with showInput the keyboard opens on the input. */
    public void showDialog(boolean showInput) {
        show();
        if (showInput) {
            inputView.requestFocus();
            Window window = getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Every show reloads from offset 0, so rows from an earlier showing are replaced when the
        // new page arrives.
        loadPage(true);
    }

    /** Stops the requests still out; the dialog is not used after this. */
    public void release() {
        // Disposing the requests keeps their callbacks, including error toasts, from running after
        // the dialog is gone.
        disposables.clear();
        if (isShowing()) {
            dismiss();
        }
    }

    private void loadPage(boolean first) {
        // A first-page load ignores both guards; later pages wait while one is loading and stop
        // once next is -1.
        if ((loading && !first) || (!first && next < 0)) {
            return;
        }
        int start = first ? 0 : next;
        Observable<List<Row>> page;
        if (clipsId != null) {
            page = LotusApi.getClipComments(clipsId, start, PAGE_SIZE, "").map(this::clipRows);
        } else if (trendsId != 0) {
            page = LotusApi.getTrendReplies(trendsId, start, 0).map(this::replyRows);
        } else {
            // With no id set nothing is requested and loading stays false.
            return;
        }
        if (pageLoad != null) {
            // CompositeDisposable.remove also disposes the earlier load, so a refresh cancels a
            // pending page that would otherwise append to the freshly cleared rows.
            disposables.remove(pageLoad);
        }
        // Set before subscribing; doFinally clears it on success, error or disposal, so a
        // cancelled load does not block paging.
        loading = true;
        pageLoad = page.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loading = false)
                .subscribe(rows -> {
                    if (first) {
                        // Clearing only on the first page, after it arrives, keeps the old rows on
                        // screen until new ones replace them.
                        adapter.rows.clear();
                    }
                    adapter.rows.addAll(rows);
                    adapter.notifyDataSetChanged();
                }, e -> ToastUtil.show(getContext(), e.getMessage()));
        disposables.add(pageLoad);
    }

    private List<Row> clipRows(PageBean<VideoCommentParentBean> page) {
        // Sets next as the page is mapped: 20 items with a server next of 40 gives 40, while 7
        // items or a null list gives -1.
        next = page.getList() == null || page.getList().size() < PAGE_SIZE ? -1 : page.getNext();
        List<Row> rows = new ArrayList<>();
        if (page.getList() != null) {
            for (VideoCommentParentBean comment : page.getList()) {
                rows.add(new Row(comment.getLogoUrl(), comment.getNickname(), comment.getContent(),
                        DateFormat.format("MM-dd HH:mm", comment.getTime()).toString()));
            }
        }
        return rows;
    }

    private List<Row> replyRows(PageBean<ReplyEntity> page) {
        next = page.getList() == null || page.getList().size() < PAGE_SIZE ? -1 : page.getNext();
        List<Row> rows = new ArrayList<>();
        if (page.getList() != null) {
            for (ReplyEntity reply : page.getList()) {
                // A reply without user info still gets a row, with null avatar and name.
                ReplyEntity.UserInfoBean user = reply.getUserInfo();
                // publishTime is parsed as a long; a non-numeric value throws inside map and
                // reaches the error toast instead of adding rows.
                rows.add(new Row(user != null ? user.getLogoUrl() : null, user != null ? user.getNickname() : null,
                        reply.getContent(), DateFormat.format("MM-dd HH:mm", Long.parseLong(reply.getPublishTime())).toString()));
            }
        }
        return rows;
    }

    private void send() {
        String content = inputView.getText().toString().trim();
        // trim makes a whitespace-only input count as empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getContext(), R.string.reply_empty);
            return;
        }
        Observable<?> request;
        if (clipsId != null) {
            request = LotusApi.postClipComment(clipsId, content);
        } else if (trendsId != 0) {
            request = LotusApi.replyTrend(trendsId, 0, content);
        } else {
            return;
        }
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    inputView.setText("");
                    commentCount++;
                    if (replyCountListener != null) {
                        replyCountListener.onReplyCount(commentCount);
                    }
                    // Reloading the first page brings the new comment into the list.
                    loadPage(true);
                }, e -> ToastUtil.show(getContext(), e.getMessage())));
    }

    private static final class Row {
        final String avatar;
        final String name;
        final String content;
        final String time;

        Row(String avatar, String name, String content, String time) {
            this.avatar = avatar;
            this.name = name;
            this.content = content;
            this.time = time;
        }
    }

    private static final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Owned by the dialog, which changes it directly and then calls notifyDataSetChanged.
         */
        final List<Row> rows = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_row, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            View view = holder.itemView;
            // Views are looked up by id on every bind, as the holder keeps no references.
            Glide.with(view).load(row.avatar).into((ImageView) view.findViewById(R.id.iv_comment_avatar));
            ((TextView) view.findViewById(R.id.tv_comment_name)).setText(row.name);
            ((TextView) view.findViewById(R.id.tv_comment_content)).setText(row.content);
            ((TextView) view.findViewById(R.id.tv_comment_time)).setText(row.time);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
