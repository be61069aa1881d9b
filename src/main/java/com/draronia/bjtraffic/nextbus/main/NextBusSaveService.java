/*
 * Keeps bus line data in memory for the whole process through one shared instance. saveSimpleLines
 * merges incoming simple lines into a map keyed by line id and drops invalid ones together with
 * their stored details. It then rebuilds the derived views from every stored line: category names
 * in first-seen order, per-category lists sorted by name, a flat list, and per-category counts of
 * distinct short names. Details are stored separately by saveDetailLines and are read back through
 * getDetailLine, which checks them against the matching simple line's version. The getters return
 * the live internal collections, which the next save clears and refills in place.
 */
package com.draronia.bjtraffic.nextbus.main;

import android.util.Log;

import com.draronia.bjtraffic.types.DetailLine;
import com.draronia.bjtraffic.types.SimpleLine;
import com.draronia.bjtraffic.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 保存简单线路与线路详情的单例
 */
public class NextBusSaveService {
	/**
	 * Created when the class loads; every getInstance caller shares this object and its state.
	 */
	private static NextBusSaveService mINSTANCE = new NextBusSaveService();

	private NextBusSaveService() {

	}

	public static NextBusSaveService getInstance() {
		return mINSTANCE;
	}

	/**
	 * True once at least one valid simple line is stored in the id map.
	 */
	public boolean isHasSimpleLinesData() {
		return mSimpleLinesSource.size() > 0;
	}
	
	
	/**
	 * 	存储所有的简单线路信息
	 * @param simpleLines  
	 */
	public void saveSimpleLines(List<SimpleLine> simpleLines) {
		 
		// Merges rather than replaces: lines from earlier calls that are absent here stay stored,
		// and a line whose id is already stored overwrites it. An invalid line removes both the
		// stored simple line and any stored detail with the same id.
		Iterator<SimpleLine> itr = simpleLines.iterator();
		// 保存所有的SimpleLine
		while (itr.hasNext()) {
			SimpleLine info = itr.next();
			if (info.isValid()) {
				saveSimpleLine(info);
			} else {
				removeSimpeLine(info);
				removeLineDetail(info.mlineId);
			}
		}

		
		//将mSimpleLinesSource整理成特定的group格式
		mSimpleLineGroupNames.clear(); //清空name
		mSimpleNameGroupLines.clear(); // 清空分组结构
		mSimppleIndexGroupLines.clear();
		mSlimpleLineShortNames.clear();
		mSimpleLineCount.clear();
		
		
		mAllSimpleLine.clear(); //清空Line
		// Order follows the LinkedHashMap's insertion order, so an id that is overwritten keeps
		// the position from its first save.
		mAllSimpleLine.addAll(mSimpleLinesSource.values());  //添加所有
		for(int i=0; i < mAllSimpleLine.size(); i++){
			SimpleLine line = mAllSimpleLine.get(i);
			
			// The same list object goes into both the name map and the index list, so
			// mSimpleLineGroupNames.get(i) names mSimppleIndexGroupLines.get(i), and changes
			// through one show in the other.
			if(!mSimpleNameGroupLines.containsKey(line.mCategory)){  //如果不包含这个分组
				List<SimpleLine> lines = new ArrayList<SimpleLine>();
				mSimpleNameGroupLines.put(line.mCategory, lines);
				mSimppleIndexGroupLines.add(lines);
				mSimpleLineGroupNames.add(line.mCategory);
			}
			
			List<SimpleLine> lines = mSimpleNameGroupLines.get(line.mCategory);
			lines.add(line);
		}
		
		
		//将group当中的line进行排序
		for(int i=0; i < mSimpleLineGroupNames.size(); i++){
			List<SimpleLine> lines = mSimpleNameGroupLines.get(mSimpleLineGroupNames.get(i));
			// Sorting through the name map also sorts the index list, because both hold the same
			// lists.
			Collections.sort(lines, mLineComparetor);
		}
		
		
		//保存每类线路的数量
		for(int index = 0; index <  mAllSimpleLine.size(); index++){
			SimpleLine line = mAllSimpleLine.get(index);
			String category = line.mCategory;
			// Each short name is counted once per category and call. "1(A-B)" and "1(B-A)" add 1
			// to their category together.
			String shortNameKey = category + "\n" + getShortName(line.getLinename());
			if(!mSlimpleLineShortNames.contains(shortNameKey)){
				mSlimpleLineShortNames.add(shortNameKey);
				int num = 0;
				if(mSimpleLineCount.get(category) != null){
					num = mSimpleLineCount.get(category);
				}
				mSimpleLineCount.put(category, num + 1);
			}
		}
		
		//生成一段日志文件
    	Utils.saveCrashInfo2File("test" + "--------------");
        Iterator iter = mSimpleLineCount.keySet().iterator();
        while(iter.hasNext()){
        	String key = (String)iter.next();
        	if(mSimpleLineCount.get(key) == 0){
        		Utils.saveCrashInfo2File("NextBusSaveService" + 121 + key + "为0");
        	}
            Log.d("NexBusSaveService", "key= "+ key + " and value= " + mSimpleLineCount.get(key));
        } 	

		
	}
	
	// 已计数的线路简称
	private List<String> mSlimpleLineShortNames = new ArrayList<String>();
	
	private String getShortName(String name){
		// For example, "1(A-B)" gives "1". A name without "(" gives the whole name; a null name
		// gives null.
		if(name == null){
			return null;
		}
		int index = name.indexOf("(");
		return index < 0 ? name : name.substring(0, index);
	}
	
	
	/** 
	 * 	线路分组名称
	 */
	private List<String> mSimpleLineGroupNames = new ArrayList<String>();
	
	/**
	 * 	每类线路的数目
	 */
	private HashMap<String, Integer> mSimpleLineCount = new HashMap<String, Integer>();
	
	/**
	 *	分组的一个数据缓存结构  - 
	 *  set(线路类别  => list(线路) )
	 */
	private LinkedHashMap<String, List<SimpleLine>> mSimpleNameGroupLines = new LinkedHashMap<String, List<SimpleLine>>();
	
	/**
	 *	分组的一个数据缓存结构
	 *  index(线路类别 下标) => list(线路)
	 */
	private List<List<SimpleLine>> mSimppleIndexGroupLines = new ArrayList<List<SimpleLine>>();

	/**
	 *  所有的简单线路
	 *  
	 *  index(线路下标) => lines
	 *  
	 */
	private List<SimpleLine> mAllSimpleLine = new ArrayList<SimpleLine>();

	/**
	 * Keyed by lineId; filled by saveDetailLines and trimmed when an invalid simple line with the
	 * same id arrives.
	 */
	private LinkedHashMap<String, DetailLine> mDetailLinesSource = new LinkedHashMap<String, DetailLine>();

	// lineId => 简单线路
	private LinkedHashMap<String, SimpleLine> mSimpleLinesSource = new LinkedHashMap<String, SimpleLine>();

	/**
	 * Compares names as strings ignoring case, character by character, so "10" sorts before "2".
	 */
	private Comparator<SimpleLine> mLineComparetor = new Comparator<SimpleLine>() {
		public int compare(SimpleLine lfs, SimpleLine rhs) {
			return lfs.mLinename.compareToIgnoreCase(rhs.mLinename);
		}
	};
	
	
	/** 
	 * 	获取所有的线路分类
	 * @return
	 */
	public List<String> getAllLineGroup(){
		return mSimpleLineGroupNames;
	}
	
	public HashMap<String,Integer> getAllLineCount(){
		return mSimpleLineCount;
	}
	
	/**
	 * 	获取所有的 线路group(包含Simple)
	 * 
	 * @return index(groupId) => lines 
	 */
	public List<List<SimpleLine>> getAllSimpleLines1() {
		return mSimppleIndexGroupLines;
	}
	
	/** 
	 * 	获取所有的简单线路
	 * @return
	 */
	public List<SimpleLine> getAllSimpleLine2(){
		return mAllSimpleLine;
	}


	private void removeLineDetail(String lineId) {
		this.mDetailLinesSource.remove(lineId);
	}

	private void removeSimpeLine(SimpleLine info) {
		this.mSimpleLinesSource.remove(info.mlineId);
	}

	private void saveSimpleLine(SimpleLine info) {
		this.mSimpleLinesSource.put(info.mlineId, info);
	}

	/**
	 * 简单线路的版本比详情新时，详情视为过期，返回null
	 * 
	 * @param lineId
	 * @return
	 */
	public DetailLine getDetailLine(String lineId) {
		// Returns null when no detail is stored or when the simple line's version is higher. For
		// example, simple version 3 against detail version 2 gives null, while equal versions
		// return the detail.
		DetailLine detailLine = mDetailLinesSource.get(lineId);
		if (detailLine == null) {
			return null;
		}
		SimpleLine simpleLine = mSimpleLinesSource.get(lineId);
		if (simpleLine.mVersion > detailLine.mVersion) {
			return null;
		}
		return detailLine;
	}

	/**
	 * @param detailLines
	 */
	public void saveDetailLines(List<DetailLine> detailLines) {
		// A null list is ignored. A detail replaces any earlier one with the same id, with no
		// version or validity check here.
		if (detailLines != null) {
			for (DetailLine line : detailLines) {
				mDetailLinesSource.put(line.mlineId, line);
			}

		}

	}

}
