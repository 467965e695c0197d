/*
 * Two callbacks for an update prompt: one for cancel, one to move on.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils;

public interface InstallUpdatedListener {

    void onUpdateCancel();
    void onUpdateNextAction();
}
