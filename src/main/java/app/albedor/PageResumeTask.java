package app.albedor;

import android.content.Context;

/**
 * <p>
 * PageResumeTask records the start time of a resumed page.
 * </p>
 */
public final class PageResumeTask implements Runnable {

    public final String pageId;
    public final Context context;
    public final SessionConfig sessionInfo;

    public PageResumeTask(String pidentity, Context appContext, SessionConfig config) {
        this.pageId = pidentity;
        this.context = appContext;
        this.sessionInfo = config;
    }

    @Override
    public final void run() {
        try {
            /**
             * Check, if the number of page events reaches the maximum value
             * PageConfig.getMaxPageEvents(), discard the event;
             */
            int maxEvents;
            // Locking the map itself keeps the size check, duplicate check and put atomic for
            // threads locking the same map.
            synchronized (PageHelper.getPageStartTimes()) {
                if (PageHelper.getPageStartTimes().size() < (maxEvents = PageConfig.getMaxPageEvents())) {
                    // Set before the duplicate check, so a repeated resume still makes this the
                    // current page.
                    PageHelper.setCurrentPageId(pageId);
                    // Add the page id with its start time, unless it is already recorded
                    if (PageHelper.getPageStartTimes().containsKey(PageHelper.getCurrentPageId())) {
                        PageHelper.getLogger().debug("Duplicate PageID : " + PageHelper.getCurrentPageId() + ", onResume() repeated?");
                        return;
                    }
                    PageHelper.getPageStartTimes().put(PageHelper.getCurrentPageId(), System.currentTimeMillis());
                } else {
                    maxEvents = PageConfig.getMaxPageEvents();
                    PageHelper.getLogger().warn("The number of page events exceeds the maximum value " + Integer.toString(maxEvents));
                    return;
                }
            }
            // Reached only after a new start time was stored, and runs outside the lock.
            PageHelper.resumePageTracking(context, true, sessionInfo);
        } catch (Throwable e) {
            /**
             * Just record the exception message, do NOT pass any exception to caller,
             * to avoid interrupting the user's application.
             */
            PageHelper.getLogger().error(e);
            // Throwable also covers Errors, so none of them reach the caller.
            PageHelper.handleError(context, e);
        }
    }
}
