/*
 * Bridges page lifecycle events to page tracking for the page held in tracker: resuming prepares
 * resume state and may record a page end, while pausing reports the page exit, then resets the
 * current page.
 */
package app.albedor;

public class PageLifecycleCallbacks implements PageLifecycleListener {

    public final PageInfo tracker;

    public PageLifecycleCallbacks(PageInfo tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onResume() {
        PageHelper.prepareResume();
        // The page end is recorded only while the tracker counts at least one resumed page; at
        // zero, only the resume preparation runs.
        if (EventTracker.getInstance().resumedPageCount > 0) {
            PageHelper.recordPageEnd(PageInfo.getPageId(tracker), -1);
        }
    }

    @Override
    public void onPause() {
        EventTracker.getInstance().reportPageExit(PageInfo.getContext(tracker), null, PageInfo.getSessionInfo(tracker), true);
        PageHelper.resetCurrentPage();
    }
}
