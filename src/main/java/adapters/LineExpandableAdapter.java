/*
 * Backs a two-level expandable list: a list of category groups, and a parallel list of child line
 * lists matched by index, so group n's lines are at children index n. setGroupNames copies the
 * groups into the adapter's own list, while setLines keeps the caller's list itself. Group rows
 * show a name, a count and an open/closed arrow. Child rows show a line name and carry its
 * SimpleLine as the view tag, for click handlers to read back.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.config.NextBusApplication;
import com.beldatro.nextbus.types.SimpleLine;
import com.beldatro.nextbus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * All lines grouped by category: group rows show the name and the line count, child rows the line
 * (tagged with its SimpleLine).
 */
public class LineExpandableAdapter extends BaseExpandableListAdapter {
    private List<NextBusLinesGroup> mBusLineNamesGroup = new ArrayList<>();
    private List<List<SimpleLine>> mNextBusLIinssChildren = new ArrayList<>();

    /**
     * Clears first and then copies, so a later change to the caller's list does not change the
     * groups shown; a null argument throws at addAll.
     */
    public void setGroupNames(List<NextBusLinesGroup> allLineGroup) {
        mBusLineNamesGroup.clear();
        mBusLineNamesGroup.addAll(allLineGroup);
    }

    /**
     * Needs at least one inner list per group, because getChildrenCount and getChild look up the
     * children by group position.
     */
    public void setLines(List<List<SimpleLine>> allLines) {
        mNextBusLIinssChildren = allLines;
    }

    @Override
    public int getGroupCount() {
        return mBusLineNamesGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With three groups but only two child lists, expanding group 2 throws
        // IndexOutOfBoundsException here.
        return mNextBusLIinssChildren.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mBusLineNamesGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mNextBusLIinssChildren.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(NextBusApplication.getContext(), R.layout.list_item_all_bus_line_group, null);
        }
        // The cast holds because setGroupNames only accepts NextBusLinesGroup items.
        NextBusLinesGroup nextBusLinesGroup = (NextBusLinesGroup) getGroup(groupPosition);

        ImageView narrowView = (ImageView) convertView.findViewById(R.id.narrow);

        // The arrow is set on every call, because a recycled row may come from a group in the
        // other expanded state.
        narrowView.setImageResource(isExpanded ? R.drawable.ic_f_nextbus_entry_line_group_down : R.drawable.ic_f_nextbus_entry_line_group_right);

        TextView busNameView = Utils.bindView(convertView, R.id.name);
        busNameView.setText(nextBusLinesGroup.name);
        //线路总数量
        TextView busCountView = Utils.bindView(convertView, R.id.count);
        // count is text, so it must not be null; a group whose count is "0" is still drawn, and a
        // note naming it is written through Utils.
        if (nextBusLinesGroup.count.equals("0")) {
            Utils.saveCrashInfo2File("LineExpandableAdapter" + nextBusLinesGroup.name + "数量为0");
        }
        busCountView.setText(nextBusLinesGroup.count + "条");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(NextBusApplication.getContext(), R.layout.list_item_all_bus_child, null);
        }

        SimpleLine line = (SimpleLine) getChild(groupPosition, childPosition);
        // Tagging the row lets a child-click listener get the SimpleLine without asking the
        // adapter.
        convertView.setTag(line);

        TextView busLineFullNameView = Utils.bindView(convertView, R.id.line_name);
        busLineFullNameView.setText(line.mLinename);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** A group row: the category name and its line count as text. */
    public static class NextBusLinesGroup {
        public String name;
        public String count;
    }
}
