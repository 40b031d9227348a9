package listener;

import android.content.Context;

/**
 * A home page that can load another batch of apps for one of its rows (the "change a batch" title
 * of a category row): page pageNum of count apps from data set dataSetId, shown at adapterPosition.
 */
public interface HomeRequestListener {

    void requestAnotherData(Context context, int adapterPosition, String pageNum, String count, String dataSetId);
}
