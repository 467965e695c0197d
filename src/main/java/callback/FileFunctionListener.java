package callback;

import com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet.FileFunction;

/** Told which action the user picked in a file's action sheet. */
public interface FileFunctionListener {
    void onFunctionClick(FileFunction function);
}
