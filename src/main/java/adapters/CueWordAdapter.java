/*
 * Keeps two row layouts apart by item class, so recycled views always match their row: type 0
 * inflates the suggestion layout, and type 1 (EmptySimpleLine) inflates the "no match" layout.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.config.NextBusApplication;
import com.beldatro.nextbus.types.EmptySimpleLine;
import com.beldatro.nextbus.types.SimpleLine;
import com.beldatro.nextbus.utils.Utils;

import java.util.List;

import adapter.BaseListAdapter;

/**
 * Suggestions under the line field: one row per matching line, tagged with its SimpleLine, or a
 * single "no such line" row (an EmptySimpleLine, no tag) when nothing matches.
 */
public class CueWordAdapter extends BaseListAdapter<SimpleLine> {

	public void setLines(List<SimpleLine> lines) {
		setItems(lines);
	}

	@Override
	public int getItemViewType(int position) {
		// The values 0 and 1 must stay below getViewTypeCount, and createView relies on them to
		// choose a layout.
		int count;
		if (getItem(position) instanceof EmptySimpleLine) {
			count = 1;
		} else {
			count = 0;
		}
		return count;
	}

	/**
	 * return class type type [busline] count
	 */
	@Override
	public int getViewTypeCount() {
		// This must match the number of distinct values getItemViewType returns, or the list could
		// hand back a view of the wrong layout.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView(position);
		}
		// The empty row needs no binding, so its inflated layout is shown as it is and it gets no
		// tag.
		if (!(getItem(position) instanceof EmptySimpleLine)) {
			// 普通线路
			SimpleLine simpleLine = (SimpleLine) getItem(position);
			// The view tag is reset on every bind, so a recycled row carries the current line
			// rather than the previous one.
			convertView.setTag(simpleLine);
			ImageView searchIcon = (ImageView) Utils.bindView(convertView, R.id.image_seacher);
			searchIcon.setVisibility(View.VISIBLE);
			TextView busLineFullNameView = (TextView) Utils.bindView(convertView, R.id.line_name);
			busLineFullNameView.setText(simpleLine.mLinename);
		}
		return convertView;
	}

	private View createView(int position) {
		View convertView;
		if (getItemViewType(position) == 0) {
			convertView = View.inflate(NextBusApplication.getContext(),
					R.layout.list_item_all_bus_child_cue, null);
		} else {
			convertView = View.inflate(NextBusApplication.getContext(),
					R.layout.list_item_all_bus_child_empty, null);
		}
		return convertView;
	}
}
