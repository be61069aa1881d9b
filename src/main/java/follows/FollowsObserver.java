package follows;

import com.beldatro.nextbus.types.FollowsDataNextbus;
import com.beldatro.nextbus.ui.fragment.NextBusMyListFragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Hands a changed follow list to the list adapter and the refresher, then lets the fragment update
 * its empty state.
 */
public class FollowsObserver implements Observer {

	private final FollowsListAdapter mFavNextbusAdapter;
	private final FollowsRefresher mMultiNextBusService;
	private final NextBusMyListFragment mF;

	public FollowsObserver(NextBusMyListFragment f,
			FollowsListAdapter favNextbusAdapter,
			FollowsRefresher multiNextBusService) {
		mFavNextbusAdapter = favNextbusAdapter;
		mMultiNextBusService = multiNextBusService;
		mF = f;

	}

	/**
	 * Unchecked cast: data must be the module's List<FollowsDataNextbus>. Rebuilding the service
	 * query here means the next poll uses the current favourites.
	 */
	@Override
	public void update(Observable observable, Object data) {
		List<FollowsDataNextbus> list = (List<FollowsDataNextbus>) data;
		mFavNextbusAdapter.setItems(list);
		mFavNextbusAdapter.notifyDataSetChanged();
		mMultiNextBusService.setFollows(list);
		mF.updateEmptyState();
	}

}
