/*
 * Keeps a single shared in-memory store of bus lines: simple line summaries and decoded detail
 * lines, both keyed by line id. saveSimpleLines merges a batch into the simple store, removing
 * lines whose status is not valid from both stores, then rebuilds every derived view from scratch.
 * Those views are a flat list, per-category lists in first-seen order sorted by name, the category
 * names, and a per-category count of distinct short names. getDetailLine serves a cached detail
 * only while its version is not below that of its simple line. The getters hand out the internal
 * collections themselves, so callers see each later rebuild.
 */
package com.beldatro.nextbus.types;

import android.text.TextUtils;

import com.beldatro.nextbus.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class NextBusSaveService {

    /**
     * Created eagerly; the constructor is private, so this is the only instance.
     */
    private static NextBusSaveService mINSTANCE = new NextBusSaveService();

    /**
     * Keyed by line id; re-putting an existing id keeps its original position in the
     * LinkedHashMap, so order follows first arrival.
     */
    private LinkedHashMap<String, DetailLine> mDetailLinesSource = new LinkedHashMap<>();
    private LinkedHashMap<String, SimpleLine> mSimpleLinesSource = new LinkedHashMap<>();

    private List<String> mSimpleLineGroupNames = new ArrayList<>();
    /**
     * Holds "category\nshortName" keys already counted; it is a List, so each contains check scans
     * it linearly.
     */
    private List<String> mSlimpleLineShortNames = new ArrayList<>();


    /**
     * Category to number of distinct short names within it.
     */
    private HashMap<String ,Integer>mSimpleLineCount=new HashMap<>();
    /**
     * Each list here is the same object added to mSimppleIndexGroupLines, so index i there matches
     * mSimpleLineGroupNames index i, and sorting one sorts both.
     */
    private LinkedHashMap<String, List<SimpleLine>> mSimpleNameGroupLines = new LinkedHashMap<>();
    private List<List<SimpleLine>> mSimppleIndexGroupLines = new ArrayList<>();


    private List<SimpleLine> mAllSimpleLine = new ArrayList<>();

    private NextBusSaveService() {
    }

    /**
     * Returns null when no detail is cached, or when the simple line's version is higher and the
     * cached detail is stale. For example, simple version 3 against detail version 2 gives null,
     * while equal versions return the detail.
     */
    public DetailLine getDetailLine(String lineId) {
        DetailLine detailLine = mDetailLinesSource.get(lineId);

        if (detailLine == null) {
            return null;
        }
        SimpleLine matchSimpleLine = mSimpleLinesSource.get(lineId);
        if (matchSimpleLine.mVersion > detailLine.mVersion) {
            return null;
        }
        return detailLine;
    }


    public HashMap<String ,Integer>getAllLineCount(){
        return mSimpleLineCount;
    }

    /**
     * Case-sensitive substring match over the flat list, keeping its order; lines with a null name
     * are skipped.
     */
    private List<SimpleLine> filterSimpleLines(String userInput) {
        List<SimpleLine> cuedLine = new ArrayList<>();
        for (SimpleLine simpleLine : getAllSimpleLine2()) {
            String lineName = simpleLine.getLinename();
            if (null != lineName && lineName.contains(userInput)) {
                cuedLine.add(simpleLine);
            }
        }
        return cuedLine;
    }


    public static NextBusSaveService getInstance() {
        return mINSTANCE;
    }

    public List<SimpleLine> getAllSimpleLine2() {
        return mAllSimpleLine;
    }


    public List<String> getAllLineGroup() {
        return mSimpleLineGroupNames;
    }

    public List<List<SimpleLine>> getAllSimpleLines1() {
        return mSimppleIndexGroupLines;
    }


    /**
     * A null or empty input returns the live flat list itself, not a filtered copy.
     */
    public List<SimpleLine> getCueWordList(String linename) {
        if (TextUtils.isEmpty(linename)) {
            return getAllSimpleLine2();

        } else {
            return filterSimpleLines(linename);
        }

    }

    public boolean isHasSimpleLinesData() {
        return mSimpleLinesSource.size() > 0;
    }


    /**
     * A null list is ignored; a later entry with the same id replaces the earlier one.
     */
    public void saveDetailLines(List<DetailLine> detailLines) {
        if (detailLines != null) {

            for (DetailLine detailLine : detailLines) {
                mDetailLinesSource.put(detailLine.mlineId, detailLine);
            }

        }

    }

    /**
     * Each detail is decoded before it is stored; unlike saveDetailLines, a null list is not
     * tolerated because the loop runs first.
     */
    public void saveDetailLinesData(List<DetailLine> list) {
        for (DetailLine detailline : list) {
            detailline.decode();
        }
        saveDetailLines(list);
    }

    private void saveSimpleLine(SimpleLine simpleLine) {
        mSimpleLinesSource.put(simpleLine.mlineId, simpleLine);
    }


    private void removeLineDetail(String simpleline) {
        mDetailLinesSource.remove(simpleline);
    }


    private void removeSimpeLine(SimpleLine simpleline) {
        mSimpleLinesSource.remove(simpleline.mlineId);
    }



    /**
     * The stores are updated first, because the rebuild below reads only mSimpleLinesSource. An
     * invalid line is removed from both stores, so a stale detail cannot outlive its line.
     */
    public void saveSimpleLines(List<SimpleLine> simpleLineInfoList) {
        for (SimpleLine simpleline : simpleLineInfoList) {
            if (simpleline.isValid()) {
                saveSimpleLine(simpleline);
            } else {
                removeSimpeLine(simpleline);
                removeLineDetail(simpleline.mlineId);
                
            }


        }

        // Every derived view is cleared before the rebuild; without this, each call would append
        // duplicates.
        mSimpleLineGroupNames.clear();
        mSimpleNameGroupLines.clear();
        mSimppleIndexGroupLines.clear();
        mAllSimpleLine.clear();
        mSlimpleLineShortNames.clear();
        mSimpleLineCount.clear();


        mAllSimpleLine.addAll(mSimpleLinesSource.values());

        // Groups by category in first-seen order. For example, lines l1 (A), l2 (B) and l3 (A)
        // give names [A, B] and groups [[l1, l3], [l2]].
        for (int i = 0; i < mAllSimpleLine.size(); i++) {
            SimpleLine simpleLine = mAllSimpleLine.get(i);
            String simpleKey = simpleLine.mCategory;
            if (!mSimpleNameGroupLines.containsKey(simpleKey)) {
                List<SimpleLine> simpleLinesList = new ArrayList<>();
                mSimpleNameGroupLines.put(simpleKey, simpleLinesList);
                mSimppleIndexGroupLines.add(simpleLinesList);

                mSimpleLineGroupNames.add(simpleLine.mCategory);
            }

            List<SimpleLine> simpleName = mSimpleNameGroupLines.get(simpleLine.mCategory);
            simpleName.add(simpleLine);


        }


        // Sorts each group in place by name, ignoring case.
        for (int i = 0; i < mSimpleLineGroupNames.size(); i++) {
            List<SimpleLine> simpleLines = mSimpleNameGroupLines.get(mSimpleLineGroupNames.get(i));
            Collections.sort(simpleLines, mLineComparetor);

        }


        // Counts distinct short names per category. mSlimpleLineShortNames and mSimpleLineCount
        // are cleared above and rebuilt from the whole store on each call.
        for (int i = 0; i < mAllSimpleLine.size(); i++) {
            SimpleLine simpleline=mAllSimpleLine.get(i);
            String simpleKey=simpleline.mCategory;
            // For example, "300(A-B)" and "300(B-A)" in category X both give the key "X\n300", so
            // X counts 1, not 2.
            String shortNameKey = simpleKey + "\n" + getShortName(simpleline.getLinename());

            if (!mSlimpleLineShortNames.contains(shortNameKey)) {
                mSlimpleLineShortNames.add(shortNameKey);
                int simplelineCount=0;

                // A category seen for the first time starts from 0, so its first short name stores
                // 1.
                if (mSimpleLineCount.get(simpleKey)!=null) {
                    simplelineCount = mSimpleLineCount.get(simpleKey);
                }


                mSimpleLineCount.put(simpleKey, ++simplelineCount);
            }
        }
        Utils.saveCrashInfo2File("test--------------");
       for (String simpleKey:mSimpleLineCount.keySet()){
            if (mSimpleLineCount.get(simpleKey)==0){
                Utils.saveCrashInfo2File("NextBusSaveService121"+simpleKey+"为0");
            }
           new StringBuilder().append("key= ").append(simpleKey).append(" and value= ").append(mSimpleLineCount.get(simpleKey));
       }

    }

    /**
     * Text before the first "(", e.g. "300(A-B)" gives "300". A name without "(" gives the
     * whole name; a null name gives null.
     */
    private String getShortName(String simpleName) {
      if (simpleName == null) {
          return null;
      }
      int index = simpleName.indexOf("(");
      String simpleShortName = index < 0 ? simpleName : simpleName.substring(0, index);
        return simpleShortName;
    }


    /**
     * Orders lines by mLinename without regard to case.
     */
    private Comparator<SimpleLine> mLineComparetor = new Comparator<SimpleLine>() {
        @Override
        public int compare(SimpleLine lhs, SimpleLine rhs) {
            return lhs.mLinename.compareToIgnoreCase(rhs.mLinename);
        }
    };


}
