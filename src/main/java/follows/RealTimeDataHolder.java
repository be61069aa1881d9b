/*
 * Decodes each non-empty real-time result and sets each bus on the followed stop, from the
 * manager's list, whose line id and station number equal the bus's line id and target station,
 * then calls notifyDataChange once per result.
 */
package follows;

import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.FollowsDataNextbus;
import com.beldatro.nextbus.types.RealTimeData;

import java.util.List;

/**
 * Puts the buses of a real-time result on the followed stops they run to.
 */
public class RealTimeDataHolder {

	private final FollowsDataManager mFavNextbusModule;
	
	public RealTimeDataHolder(FollowsDataManager favNextbusModule) {
		mFavNextbusModule = favNextbusModule;
	}

	public void update(RealTimeData result) {
		// A null or bus-less result changes nothing, and a followed stop that no bus matches keeps
		// the bus it already had.
		if (result != null && result.getAllBus().size() > 0) {
			result.decode();// 接收数据后进行解码操作
			for (Bus bus : result.getAllBus()) {
				FollowsDataNextbus followDataNextbus = findFolloDataBy(
						bus.getLineId(), bus.getTargetStationNum());
				if (followDataNextbus != null) {
					followDataNextbus.mBus = bus;
				}
			}
			mFavNextbusModule.notifyDataChange();
		}

	}

	private FollowsDataNextbus findFolloDataBy(String lineId, int targetStationNum) {
		List<FollowsDataNextbus> datas = mFavNextbusModule.getFollows();
		for (FollowsDataNextbus followsDataNextbus : datas) {
			if(followsDataNextbus.mLineId.equals(lineId)&&followsDataNextbus.mStationNum==targetStationNum){
				return followsDataNextbus;
			}
		}
		return null;
	}

}
