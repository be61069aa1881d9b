/*
 * Builds the group entries for the expandable bus-line list. Each group name from the shared save
 * service becomes a NextBusLinesGroup, kept in the service's order, holding that name and its line
 * count as text.
 */
package com.beldatro.nextbus.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.beldatro.nextbus.types.NextBusSaveService;

import adapters.LineExpandableAdapter;
import adapters.LineExpandableAdapter.NextBusLinesGroup;

public class AllBusLIneAdapterUtils {

	public static List<NextBusLinesGroup> getAllLineNameGroup() { // 分组收列表
		List<NextBusLinesGroup> groupLines = new ArrayList<LineExpandableAdapter.NextBusLinesGroup>();
		List<String> lineGroup = NextBusSaveService.getInstance()
				.getAllLineGroup();
		HashMap<String, Integer> mSimpleLineCount = NextBusSaveService
				.getInstance().getAllLineCount();
		NextBusLinesGroup groupLine;
		for (int i = 0; i < lineGroup.size(); i++) {
			groupLine = new NextBusLinesGroup();
			groupLine.name = lineGroup.get(i);
			// A group name missing from the count map gives the text "null", because string
			// concatenation renders a null Integer that way.
			groupLine.count = "" + mSimpleLineCount.get(lineGroup.get(i));
			groupLines.add(groupLine);
		}
		return groupLines;
	}
}
