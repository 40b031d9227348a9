/*
 * Shows an app's comment list beneath a header holding the overall score, one ratio row per star
 * level and an optional board notice. Loading is lazy: onCreate sets needsInitialLoad,
 * onViewCreated sets viewCreated and replays setUserVisibleHint, and the first visible call with
 * both flags requests page 1. Refresh, scroll-triggered load more and reloadComments all call
 * presenter.getAppComment with the shared pageNum, sortType and session. onEventAppComment
 * receives each response from the event bus, rebuilds the header, and replaces or extends the
 * comment list. Two other subscribers patch single comments, shifting adapter positions by one to
 * skip the header.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.torvenix.pellanix.session.UserSession;
import com.torvenix.pellanix.component.adapter.comment.AdapterDataSource;
import com.torvenix.pellanix.component.adapter.comment.CommentContentAdapter;
import com.torvenix.pellanix.component.adapter.comment.CommentHeaderUtils;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentBoard;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentPage;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;


public class CommentFragment extends InjectFragment implements RefreshLoadMoreLayout.RefreshListener {
    /**
     * These header views are found by bindViews in the inflated header layout rather than by the
     * binder, so they are null until onViewCreated runs.
     */
    TextView allStarView;
    RatingBar ratingBar;
    TextView starCountView;
    TextView boardView;
    TextView boardContentView;
    LinearLayout oneStarLayout;
    LinearLayout twoStarLayout;
    LinearLayout threeStarLayout;
    LinearLayout fourStarLayout;
    LinearLayout fiveStarLayout;
    LinearLayout emptyView;
    View divider1;
    View divider2;
    CommonProgressBar progressBar;


    @BindView(R.id.comment_recycleView)
    RecyclerView commentRecycleView;
    @BindView(R.id.comment_refresh)
    RefreshLoadMoreLayout commentRefresh;
    @BindView(R.id.comment_loadover)
    LinearLayout commentLoadver;


    private UserSession session;
    /**
     * Backing list handed to the adapter; only a page-1 response clears it and later pages append,
     * so its indexes are the positions carried by the star and refresh events.
     */
    private List<CommentContent> comments = new ArrayList<>();
    private AdapterDataSource adapter;
    private View scoreHeaderView;
    /**
     * Page most recently requested; onLoadMore increments it before asking, and a failed response
     * on a page above 1 steps it back, so a failed page 3 is requested again as page 3.
     */
    private int pageNum=1;
    /**
     * Comment count after the last successful bind, used as the start of the range notified when a
     * page is appended.
     */
    private int previousSize;
    /**
     * Never changed in this class; passed unchanged to every request.
     */
    private int sortType=1;
    private int appId;
    private CommentContentAdapter innerAdapter;
    /**
     * Set by reloadComments so the next successful response redraws every row with
     * notifyDataSetChanged instead of a range change, then reset.
     */
    private boolean needsRefresh = false;
    private boolean needsInitialLoad;
    private boolean viewCreated;
    /**
     * True from onLoadMore until any comment response arrives; the scroll listener checks it so a
     * second idle scroll does not request another page while one is pending.
     */
    private boolean loadingMore;


    /**
     * The Bundle carries the app list info and the app id; onViewCreated reads appId from it and
     * passes the whole Bundle to CommentContentAdapter.
     */
    public static SyvimexFragment newInstance(AppListInfo list, int appid) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("appListInfo", list);
        args.putInt("appId", appid);
        commentFragment.setArguments(args);
        return commentFragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.comment_fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Armed once per fragment instance; setUserVisibleHint consumes it for the first page-1
        // load.
        needsInitialLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // load lazily the first time the page becomes visible after its view exists
        if(isVisibleToUser && needsInitialLoad && viewCreated) {
            // Cleared before the request so later visibility changes do not reload; subsequent
            // loads go through refresh, load more or reloadComments.
            needsInitialLoad = false;
            if(progressBar != null){
                progressBar.show();
            }
            if (session == null) {
                session = UserSession.getInstance();
            }
            presenter.getAppComment(sortType, appId, pageNum, session.userId, session.token, session.sign);

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewCreated = true;
        // Relies on the arguments set by newInstance.
        appId = getArguments().getInt("appId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Inflated without a parent; it is attached to the list by
        // CommentHeaderUtils.addHeaderView once the adapter exists.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.commentheaderview, null);
        // This score block is the part hidden when page 1 returns no comments.
        this.scoreHeaderView = headerView.findViewById(R.id.comment_score);

        bindViews(headerView);

        commentRecycleView.setLayoutManager(linearLayoutManager);
        commentRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load more is checked only when scrolling stops: with 10 items the last visible
                // position must be 8 or higher, lists of 4 or fewer items never trigger it, and a
                // shown commentLoadver or a pending request blocks it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = -1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                    }

                    if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 2 &&
                            recyclerView.getLayoutManager().getItemCount() > 4 && commentLoadver.getVisibility() != View.VISIBLE && !loadingMore) {
                        // Enabled just before the request; every successful response turns it off
                        // again.
                        commentRefresh.setCanLoadMore(true);
                        onLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        ((SimpleItemAnimator) commentRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);

        commentRefresh.init(new RefreshLoadMoreLayout.Builder(this));
        // Both pull refresh and built-in load more start disabled; further pages are driven by the
        // scroll listener above.
        commentRefresh.setCanLoadMore(false);
        commentRefresh.setCanRefresh(false);

        innerAdapter = new CommentContentAdapter(getContext(), getArguments(), this.presenter, 2);
        adapter = new AdapterDataSource(innerAdapter);
        commentRecycleView.setAdapter(adapter);
        // The header sits at adapter position 0, which is why the event handlers add one to a
        // comment index before notifying.
        CommentHeaderUtils.addHeaderView(commentRecycleView, headerView);
        // Replays the current visibility now that viewCreated is true, so a page that was already
        // visible before its view existed still loads.
        setUserVisibleHint(getUserVisibleHint());
    }

    public RefreshLoadMoreLayout getRefreshLayout() {
        return commentRefresh;
    }

    private void bindViews(View view) {
        allStarView = (TextView) view.findViewById(R.id.comment_allstar);
        ratingBar = (RatingBar) view.findViewById(R.id.comment_ratingbar);
        starCountView = (TextView) view.findViewById(R.id.comment_starcount);
        boardView = (TextView) view.findViewById(R.id.comment_board);
        boardContentView = (TextView) view.findViewById(R.id.comment_board_content);
        oneStarLayout = (LinearLayout) view.findViewById(R.id.comment_one);
        twoStarLayout = (LinearLayout) view.findViewById(R.id.comment_two);
        threeStarLayout = (LinearLayout) view.findViewById(R.id.comment_three);
        fourStarLayout = (LinearLayout) view.findViewById(R.id.comment_four);
        fiveStarLayout = (LinearLayout) view.findViewById(R.id.comment_five);
        emptyView = (LinearLayout) view.findViewById(R.id.id_emptyView);
        divider1 = view.findViewById(R.id.divider_1);
        divider2 = view.findViewById(com.torvenix.downloadframework.R.id.divider_2);
        progressBar = (CommonProgressBar) view.findViewById(R.id.comment_progressbar);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the response clear the list; hiding commentLoadver lets
        // scrolling request more pages again.
        pageNum = 1;
        commentLoadver.setVisibility(View.GONE);
        if (session == null) {
            session = UserSession.getInstance();
        }
        presenter.getAppComment(sortType, appId, pageNum, session.userId, session.token, session.sign);
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        pageNum++;
        if (session == null) {
            session = UserSession.getInstance();
        }
        presenter.getAppComment(sortType, appId, pageNum, session.userId, session.token, session.sign);
    }

    @Override
    public void onRefreshStarted() {

    }

    @Override
    public void onRefreshFinished() {

    }

    /**
     * Same page-1 restart as onRefresh, plus needsRefresh so the response redraws all rows.
     */
    public void reloadComments() {
        pageNum = 1;
        commentLoadver.setVisibility(View.GONE);
        if (session == null) {
            session = UserSession.getInstance();
        }
        presenter.getAppComment(sortType, appId, pageNum, session.userId, session.token, session.sign);
        this.needsRefresh = true;
    }


    /**
     * ratio is a percent string: "37%" loses its sign and sets progress 37 while the label shows
     * "37%"; a ratio that is not an integer after removing "%" makes parseInt throw.
     */
    private void bindScoreRow(LinearLayout layout, String ratio, String score, int level) {
        ProgressBar star=(ProgressBar) layout.findViewById(R.id.comment_progress);
        TextView startView=(TextView) layout.findViewById(R.id.comment_score);
        startView.setText(score);
        star.setProgress(Integer.parseInt(ratio.replace("%", "")));
        setStarProgressDrawable(star, level);
        TextView starPercentView=(TextView) layout.findViewById(R.id.comment_percent);
        starPercentView.setText(ratio);
    }


    /**
     * Levels 1 to 5 pick a drawable at index starLevel-1, so level 3 uses the third; 0 or less
     * clears the drawable, and levels above 5 fall outside the array.
     */
    public  void setStarProgressDrawable(ProgressBar progressBar, int starLevel) {
        if( starLevel > 0 ) {
            int sprite[] = { R.drawable.bm_progress_drawable, R.drawable.bm_progress_drawable_two, R.drawable.bm_progress_drawable_three,
                    R.drawable.bm_progress_drawable_four, R.drawable.bm_progress_drawable_five } ;
            progressBar.setProgressDrawable(getResources().getDrawable(sprite[starLevel-1])) ;
        } else {
            progressBar.setProgressDrawable(null);
        }
    }

    @Subscribe(sticky = true)
    public void refresh(RefreshCommentEvent event){
        // Sticky delivery lets an event posted while this fragment was not registered still
        // arrive; removing it stops it from being delivered again on the next registration.
        eventBus.removeStickyEvent(event);
        if(event.refresh){
            // A nonzero addCommentSize replaces the reply count rather than adding to it.
            if(event.addCommentSize!=0){
                comments.get(event.position).setReplyNum(event.addCommentSize);
            }
            // With isHostStar the praise count rises by one and isPraise becomes 1, so 7 likes
            // become 8; otherwise both keep their values.
            comments.get(event.position).setPraiseNum(comments.get(event.position).getPraiseNum()+(event.isHostStar?1:0));
            comments.get(event.position).setIsPraise(event.isHostStar?1:comments.get(event.position).getIsPraise());
            // adapter positions are shifted by one for the header view
            adapter.notifyItemChanged(event.position+1);
        }

    }


    @Subscribe
    public void onEventStar(CommentContent content){
        // Only a successful result changes the row, and the praise count in the result replaces
        // the local one.
        if(content.isReqResult()){
            comments.get(content.getPosition()).setIsPraise(1);
            comments.get(content.getPosition()).setPraiseNum(content.getPraiseNum());
            adapter.notifyItemChanged(content.getPosition()+1);
        }

    }

    @Subscribe
    public void onEventAppComment(CommentInfo commentInfo) {
        // Every response, success or failure, ends the spinner, the refresh and load-more states
        // and loadingMore.
        if(progressBar != null){
            progressBar.hide();
        }
        commentRefresh.stopRefresh();
        commentRefresh.stopLoadMore();
        loadingMore = false;
        if (commentInfo.isReqResult()) {
            final CommentPage commentPage=commentInfo.getCommentPage();
            CommentScore commentScore=commentInfo.getScore();
            // Without a score the label is blank and the bar shows 5 stars; with one,
            // getTotalScore must parse as a float, so "4.5" gives four and a half stars.
            allStarView.setText(commentScore==null?"":commentScore.getTotalScore()+"");
            float score=Float.parseFloat(commentScore==null?"5":commentScore.getTotalScore());
            this.ratingBar.setStar(score);
            if (commentScore != null) {
                this.starCountView.setText("" + "共" + commentScore.getTotal() + "次");
                bindScoreRow(oneStarLayout,commentScore.getOneStarRatio(),"1",1);
                bindScoreRow(twoStarLayout,commentScore.getTwoStarRatio(),"2",2);
                bindScoreRow(threeStarLayout,commentScore.getThreeStarRatio(),"3",3);
                bindScoreRow(fourStarLayout,commentScore.getFourStarRatio(),"4",4);
                bindScoreRow(fiveStarLayout,commentScore.getFiveStarRatio(),"5",5);
            }
            // Page 1 replaces the list and decides whether the score block shows; later pages skip
            // this and append.
            if (pageNum == 1) {
                this.comments.clear();
                if(commentPage != null && commentPage.getContent().size() > 0){
                    this.scoreHeaderView.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                }else{
                    this.scoreHeaderView.setVisibility(View.GONE);
                }
            }
            CommentBoard board = commentInfo.getBoard();
            if(board != null && !TextUtils.isEmpty(board.getContent())){
                boardView.setVisibility(View.VISIBLE);
                boardContentView.setVisibility(View.VISIBLE);
                // Board content is rendered as HTML markup, not shown as plain text.
                boardContentView.setText(Html.fromHtml(board.getContent()));
                // divider1 here follows whether this response's page has comments, overriding the
                // choice made above for page 1.
                if(commentPage != null && commentPage.getContent().size() > 0){
                    divider1.setVisibility(View.VISIBLE);
                }else{
                    divider1.setVisibility(View.GONE);
                }
                divider2.setVisibility(View.VISIBLE);
            }else{
                boardView.setVisibility(View.GONE);
                boardContentView.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            }
            if (commentPage != null) {
                this.comments.addAll(commentPage.getContent());
            }

            // When more pages exist the layout's own load more stays off and the scroll listener
            // fetches the next page; otherwise commentLoadver marks the end only when more than 4
            // comments are loaded, so 3 comments end without it.
            if (commentPage != null && commentPage.isHasNextPage()) {
                commentLoadver.setVisibility(View.GONE);
                commentRefresh.setCanLoadMore(false);
            } else {
                if(comments!=null&&comments.size()>4){
                    commentLoadver.setVisibility(View.VISIBLE);
                }else{
                    commentLoadver.setVisibility(View.GONE);
                }

                commentRefresh.setCanLoadMore(false);
            }
            if(comments!=null&&comments.size()>0){
                emptyView.setVisibility(View.GONE);
                // The adapter receives the same list instance that the event handlers later modify
                // by index.
                this.adapter.setData(this.comments);
                if (this.needsRefresh) {
                    adapter.notifyDataSetChanged();
                    this.needsRefresh = false;
                } else {
                    // The range starts at the count from the previous bind: 10 comments after page
                    // 1 and 20 after page 2 give start 10 and count 20.
                    adapter.notifyItemRangeChanged(previousSize, this.comments.size());
                }
                previousSize = this.comments.size();
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }

        } else if (pageNum > 1) {
            // Undoes the increment from onLoadMore so the failed page is requested again; a failed
            // page-1 load leaves pageNum unchanged.
            pageNum--;
        }
    }


}
