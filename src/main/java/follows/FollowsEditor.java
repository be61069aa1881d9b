/*
 * Each call makes a new FollowsDataSaver and hands it the one entry; nothing here reloads or
 * renotifies a follow list.
 */
package follows;

import com.beldatro.nextbus.types.FollowsDataNextbus;
import com.beldatro.nextbus.types.FollowsDataSaver;

/**
 * Pins and deletes followed stops.
 */
public class FollowsEditor {

	public void delete(FollowsDataNextbus follow) {
		FollowsDataSaver followDataSaver = new FollowsDataSaver();
		followDataSaver.deleteFollowsData(follow);
	}

	public void moveToTop(FollowsDataNextbus data) {
		FollowsDataSaver followDataSaver = new FollowsDataSaver();
		followDataSaver.top(data);
	}

}
