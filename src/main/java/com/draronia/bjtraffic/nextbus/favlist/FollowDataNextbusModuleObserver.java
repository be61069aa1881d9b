/*
 * Listens to an Observable and handles each update in order: it pushes the received list to an
 * adapter and redraws it, rebuilds the background polling query, then asks the fragment to
 * refresh.
 */
package com.draronia.bjtraffic.nextbus.favlist;

import com.draronia.bjtraffic.nextbus.main.FavLinesFragment;
import com.draronia.nextbus.types.FollowsDataNextbus;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FollowDataNextbusModuleObserver implements Observer {

	private final FavNextbusAdapter mFavNextbusAdapter;
	private final MultiNextBusService mMultiNextBusService;
	private final FavLinesFragment mF;

	public FollowDataNextbusModuleObserver(FavLinesFragment f,
			FavNextbusAdapter favNextbusAdapter,
			MultiNextBusService multiNextBusService) {
		mFavNextbusAdapter = favNextbusAdapter;
		mMultiNextBusService = multiNextBusService;
		mF = f;

	}

	@Override
	public void update(Observable observable, Object data) {
		// Unchecked cast: a non-List payload throws ClassCastException here, before any view or
		// service state changes.
		List<FollowsDataNextbus> list = (List<FollowsDataNextbus>) data;
		mFavNextbusAdapter.setList(list);
		mFavNextbusAdapter.notifyDataSetChanged();
		mMultiNextBusService.setFollowDatas(list);
		mF.refreshView();
	}

}
