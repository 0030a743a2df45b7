/*
 * Shows a stack of swipeable user cards fed in batches by SwipePresenter through the SwipeView
 * callbacks. onViewCreated finds the views, may add a first-join guide, attaches the card listener
 * and asks for the first batch; showItems then fills swipeItems and hands it to the
 * CardSlideContainer. Card callbacks look users up by index in swipeItems and call the presenter,
 * and users posted on the EventBus go straight to the container.
 */
package com.qz.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivatix.commen.util.ClickThrottle;
import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.base.mvp.MVPBaseFragment;
import com.qz.video.bean.swipe.SwipeBean.SwipeItemUser;
import com.qz.video.im.IMChatActivity;
import com.qz.video.mvp.bean.TeaseBean;
import com.qz.video.mvp.view.SlideFirstJoinView;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.StateLayout;
import com.qz.video.view.swipecardview.CardSlideContainer;
import com.rose.lily.R;

import app.chat.invite.AppPreferences;
import app.core.base.mvp.presenter.SwipePresenter;
import app.core.base.mvp.view.SwipeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwipeToViewPlayerFragment extends MVPBaseFragment<SwipeView, SwipePresenter> implements SwipeView {

	private CardSlideContainer cardContainer;

	private final List<SwipeItemUser>swipeItems = new ArrayList<>();

	private SlideFirstJoinView firstJoinGuide;

	private RelativeLayout rootView;

	private void initCardListener() {
		CardSlideContainer.CardSwitchListener listener = new CardSlideContainer.CardSwitchListener() {
			@Override
			public void onCardChanged(int preIndex) {
				// With 5 items and preIndex 4 the difference is 1, so the next batch is requested
				// while one item is still in the list.
				if (swipeItems.size() - preIndex == 1) {
					presenter.loadItems();
				}
				// At 5 - 5 = 0, or whenever the container is hidden, the empty state is shown.
				if (cardContainer.getVisibility() != View.VISIBLE
						|| swipeItems.size() - preIndex == 0) {
					showEmptyState();
				}
			}

			@Override
			public void onCardAction(int curIndex, int action) {
				// Action 0 skips and action 1 favorites the user at curIndex by name; other
				// actions and indexes outside 0..size-1 do nothing.
				if (action == 0) {
					if (curIndex > -1
                            && curIndex < swipeItems.size()) {
						presenter.skipUser(swipeItems.get(curIndex)
                                .getUser().getName());
					}
				} else if (action == 1) {
					if (curIndex > -1 && curIndex < swipeItems.size()) {
						presenter.favoriteUser(swipeItems.get(curIndex)
                                .getUser().getName());
					}
				}
			}

			@Override
			public void onItemClick(View cardView, int index) {
				// When redirectIfGuest returns true, no click is handled.
				if(LoginRedirectKt.redirectIfGuest(getContext())){
					return;
				}

				// The clicked child picks the action: the header image opens the user center with
				// the user's name as extra_user_id, and tvConnect calls connectUser unless the
				// throttle blocks the tap.
				if (cardView.getId() == R.id.card_img_header) {
					if (index > -1 && index < swipeItems.size()) {
						Intent intent = new Intent(getContext(), UserCenterActivity.class);
						intent.putExtra("extra_user_id",swipeItems.get(index).getUser().getName());
						startActivity(intent);
					}
				} else if (cardView.getId() == R.id.tvConnect) {
					if (ClickThrottle.Companion.isBlocked(2000))
						return;
					if (index > -1 && index < swipeItems.size()) {
                        presenter.connectUser(index,swipeItems.get(index)
                                .getUser().getName());
					}
				}
			}
		};

		cardContainer.setCardSwitchListener(listener);
	}

	@Override
	protected void onLoadMore(int offset) {
		super.onLoadMore(offset);
		presenter.loadItems();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so layout params on the XML root are not applied.
		return inflater.inflate(R.layout.swipe_card_layout, null);
	}

	@Override
	public void showEmptyState() {
		super.showEmptyState();
        stateLayout.setEmptyHintText(getContext().getString(R.string.tease_no_more));
        stateLayout.setEmptyImageRes(R.mipmap.tease_no_more);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		cardContainer = (CardSlideContainer) view.findViewById(R.id.cardSlidePanel);

		rootView = (RelativeLayout) view.findViewById(R.id.root_view);

		setStateLayout((StateLayout) view.findViewById(R.id.state_layout));

		// The flag defaults to true, so the guide is shown until one tap stores false, removes the
		// view and stops its animation.
		boolean isNewUser = AppPreferences.getInstance().getBoolean("is_first_join_slide",true);

		// 判断是否为新用户
		if(isNewUser) {
			firstJoinGuide = new SlideFirstJoinView(getContext());
			rootView.addView(firstJoinGuide);
			firstJoinGuide.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppPreferences.getInstance().putBoolean("is_first_join_slide",false);
					rootView.removeView(firstJoinGuide);
					firstJoinGuide.stopAnimation();
					firstJoinGuide = null;
				}
			});
		}

		initCardListener();

		presenter.loadItems();
	}

	@Override
	public void showItems(List<SwipeItemUser> array) {
		if (cardContainer.getVisibility() != View.VISIBLE) {
			cardContainer.setVisibility(View.VISIBLE);
		}
		// The previous last item is kept at the front: with [A, B, C] held and [D, E] arriving,
		// the list becomes [C, D, E], matching the one item left when onCardChanged asked for
		// more.
		if (swipeItems.size() > 0) {
			SwipeItemUser surplusItem = swipeItems
					.get(swipeItems.size() - 1);
			swipeItems.clear();
			swipeItems.add(surplusItem);
		}
		swipeItems.addAll(array);
		if (swipeItems.size() > 0) {
			showContent();
		} else {
			showEmptyState();
		}
		cardContainer.setItems(swipeItems);
	}

	/**
	 * Each posted SwipeItemUser not already in swipeItems, compared by equals, goes to the
	 * container as a one-item list; swipeItems itself is not changed here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(SwipeItemUser item) {
		if(!swipeItems.contains(item)) {
			List<SwipeItemUser> itemUsers = new ArrayList<>();
			itemUsers.add(item);
			cardContainer.addItems(itemUsers);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy so the bus drops this fragment once it is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onTease(TeaseBean teaseBean, int position) {

		if (swipeItems == null || swipeItems.size() == 0 || position >= swipeItems.size())
			return;

		// The first reply for a row marks it teased and opens the chat with teaseBean's IM user
		// and the row's nickname and logo; later replies for that row only show a toast.
		if (!swipeItems.get(position).isTease()) {
			swipeItems.get(position).setTease(true);
			IMChatActivity.start(getActivity(),teaseBean.getUser().getImUser(),swipeItems.get(position).getUser().getNickname(),swipeItems.get(position).getUser().getLogoUrl());
		} else {
			ToastUtils.show(getContext(),String.format(getString(R.string.already_tease)));
		}
	}
}
