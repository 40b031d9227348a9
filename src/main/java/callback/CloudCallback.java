package callback;

import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;

import java.util.List;

/**
 * Results of CloudManager's cloud-save requests, delivered on the main thread to the in-game
 * cloud panel.
 */
public interface CloudCallback {
    /** One page of the archives other players share for this game, and how many there are. */
    void onPlayerCloudFile(List<CloudArchiveShareVosBean> files, int totalCount);

    /** The user's own cloud archives of this game (never null). */
    void onMyCloudFile(List<MyCloudFileEntity> files);

    void onRenameResult(boolean success, String message);

    void onDeleteResult(boolean success, String message);

    /** A list came back empty or failed: true for the user's own archives, false for the players' shares. */
    void onNoData(boolean hasData);

    /** A screenshot for the upload dialog was taken and saved there. */
    void onScreenshot(String fileName);

    void onItemChanged(boolean success);

    void onUploadResult(boolean success);

    /** The shared archive last downloaded into this game. */
    void onRecentDownFile(String packageName);
}
