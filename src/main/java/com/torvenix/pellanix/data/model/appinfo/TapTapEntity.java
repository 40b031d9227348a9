package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class TapTapEntity extends Message {

    private ContentBean content;

    public TapTapEntity() {
    }

    public TapTapEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<TapTapApp> modelData;

        public List<TapTapApp> getModelData() {
            return modelData;
        }

        /** One card: the app's id, name and icon. */
        public static class TapTapApp {

            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            /** The card takes the other app's content in place (a "not interested" replacement). */
            public void updateAll(TapTapApp other) {
                id = other.id;
                name = other.name;
                icon = other.icon;
            }
        }
    }
}
