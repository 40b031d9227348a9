package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.homepage.NewOfficialStandAloneItemBean;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;
import java.util.Map;

/**
 * 官版单机：标签页与请求
 */
public interface OfficialStandAloneContract {

    interface View {
        /** Binds a request to the screen's life, so it ends with the screen. */
        <T> AutoDisposeConverter<T> bindAutoDispose();

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        /** The tabs; an empty list when the server has none. */
        void getStandAloneTabData(List<NewOfficialStandAloneItemBean> natb);

        void showErrorView(String message);

        void showLoadingView();

        void showNoDataView();
    }

    interface Presenter {
        /** Asks for the tabs of the set named by params' "code". */
        void getStandAloneTab(Map<String, Object> params);
    }
}
