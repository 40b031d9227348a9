package app.agconnect;

import android.content.Context;

import java.util.List;

/**
 * 组件提供者接口
 */
public interface ComponentProvider {

    /**
     * 返回该提供者的组件列表
     *
     * @param context context
     * @return list
     */
    List<ResultCallback> getComponents(Context context);

    /**
     * 注册逻辑
     *
     * @param context context
     */
    void register(Context context);
}
